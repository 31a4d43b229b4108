/*
 * Drives the running game through GameTestCase's helpers and checks the paint log, the menu
 * labels, the alerts shown and the stored record. All tests share one JVM and the static state of
 * TurnManager, SkillConfigForm and SoundManager. So each test that changes a value sets it back,
 * and the tests expect the defaults: gravity 1, power factor 2, time factor 0, max power 30, with
 * aim and path shown.
 */
package coreLG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.GamePlayer;
import unnamed.GameWorld;
import unnamed.LoadImageAction;
import unnamed.SkillConfigForm;
import unnamed.SoundManager;
import unnamed.Texts;
import unnamed.TurnManager;

public class GameTest extends GameTestCase {

  /**
   * Label of the aim entry while the aim is shown; once it is hidden, the entry reads AIM_ON.
   */
  private static final String AIM_OFF = "T\u1eaeT K\u1eba G\u00d3C";
  private static final String AIM_ON = "B\u1eacT K\u1eba G\u00d3C";
  private static final String SETTINGS = "C\u00c0I \u0110\u1eb6T";
  private static final String HELP = "H\u1ed2NG T\u00c2M";
  /**
   * drawPlayerInfo logs one such line per player, since both players start at 100 of 100.
   */
  private static final String HP = "HP: 100/100\n";

  @Test
  public void startShowsBothPlayersTheAimAndTheWind() {
    String drawn = paint();
    // A split limit of -1 keeps trailing empty pieces, so the number of pieces minus one is the
    // number of HP lines.
    assertEquals(2, drawn.split(HP, -1).length - 1);
    // Player 0's red aim line runs from (40, 169), which is 11 above its feet at y 180, to (140,
    // 69): 100 times the velocity (1, 1), with y growing downward.
    assertTrue(drawn.contains("ff0000 line 40,169 140,69\n"));
    // Only the start of the blue path line is checked.
    assertTrue(drawn.contains("0000ff line 40,169 "));
    assertTrue(drawn.contains("Gi\u00f3: " + GameWorld.windForce + " / " + GameWorld.windAngle + "\u00b0\n"));
  }

  @Test
  public void arrowsAimWithinMaxPowerAndFirePassesTheTurn() {
    GamePlayer me = TurnManager.players[0];
    // From velocity (1, 1), one step each way gives (2, 2).
    press(Canvas.RIGHT);
    press(Canvas.UP);
    assertEquals(2, me.velocityX);
    assertEquals(2, me.velocityY);
    // Already at the lower limit, so DOWN must leave it there.
    me.velocityY = -me.maxPower;
    press(Canvas.DOWN);
    assertEquals(-me.maxPower, me.velocityY);
    // Puts back the starting aim for the tests that follow.
    me.velocityX = me.velocityY = 1;

    press(Canvas.FIRE);
    assertSame(TurnManager.players[1], TurnManager.getCurrentPlayer());
    // No red aim line is drawn while it is player 1's turn.
    assertFalse(paint().contains("ff0000 line"));
    // The second FIRE gives the turn back, so player 0 is current for other tests.
    press(Canvas.FIRE);
    assertTrue(TurnManager.isMyTurn());
  }

  @Test
  public void menuPutsTheSettingsFirstAndBackRunsNothing() {
    openMenu();
    // SkillConfigForm's two entries come first, then the two that GameWorld adds; labels ends each
    // one with a bar.
    assertEquals(AIM_OFF + "|" + SETTINGS + "|MOD|" + HELP + "|", labels());
    // Back is sent directly. It must return to the game screen without running any action, so the
    // aim flag stays on.
    GameScreen.menu.commandAction(new Command("Back", Command.BACK, 1), GameScreen.menu);
    waitFor(() -> current() == GameScreen.instance);
    assertTrue(SkillConfigForm.aimEnabled);
  }

  @Test
  public void aimToggleHidesTheAimButNotTheHp() {
    openMenu();
    // Turns the aim off. The entry then reads AIM_ON, which is chosen below to restore the flag.
    choose(AIM_OFF);
    waitFor(() -> current() == GameScreen.instance);
    assertFalse(SkillConfigForm.aimEnabled);
    String drawn = paint();
    // No line of either colour while the aim is off.
    assertFalse(drawn.contains(" line "));
    assertEquals(2, drawn.split(HP, -1).length - 1);
    openMenu();
    choose(AIM_ON);
    assertTrue(SkillConfigForm.aimEnabled);
  }

  @Test
  public void settingsAreAppliedSavedAndLoadedAtTheNextStart() throws Exception {
    // Item 0 is a choice group and items 1 to 4 are text fields; 1 holds gravity and 4 holds max
    // power, as the asserts after OK show.
    SkillConfigForm form = openSettings();
    ((TextField) form.get(1)).setString("2.5");
    ((TextField) form.get(4)).setString("20");
    form.commandAction(new Command("OK", Command.OK, 1), form);
    waitFor(() -> current() == GameScreen.instance);
    assertEquals(2.5f, SkillConfigForm.gravity, 0);

    URL classes = SkillConfigForm.class.getProtectionDomain().getCodeSource().getLocation();
    // A second loader that defines SkillConfigForm again from the same classes, so its static
    // initializer runs as at a new start and reads the stored record. Every other class,
    // RecordStore included, comes from the parent, so the emulator's in-memory store is shared.
    ClassLoader nextStart = new URLClassLoader(new URL[] {classes}) {
      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.equals(SkillConfigForm.class.getName())) {
          return super.loadClass(name, resolve);
        }
        // Returns its own copy if this loader already has one, since defining the same class twice
        // in one loader throws LinkageError.
        Class<?> loaded = findLoadedClass(name);
        return loaded != null ? loaded : findClass(name);
      }
    };
    // Passing true for initialize runs the static initializer now.
    Class<?> loaded = Class.forName(SkillConfigForm.class.getName(), true, nextStart);
    assertEquals(2.5f, loaded.getField("gravity").getFloat(null), 0);
    assertEquals(20, loaded.getField("maxPower").getInt(null));
    // Defaults are put back for later tests; the stored record still holds 2.5 and 20.
    SkillConfigForm.gravity = 1;
    SkillConfigForm.maxPower = 30;

    form = openSettings();
    ((TextField) form.get(1)).setString("3");
    // Cancel must discard the edit, so gravity stays at the 1 just restored.
    form.commandAction(new Command("Cancel", Command.CANCEL, 1), form);
    waitFor(() -> current() == GameScreen.instance);
    assertEquals(1f, SkillConfigForm.gravity, 0);
  }

  @Test
  public void aRejectedSettingShowsItsErrorAndChangesNothing() throws Exception {
    // Each row gives gravity, power factor, time factor and max power, and breaks one rule:
    // gravity 0, a negative power factor, a negative time factor, max power 0, empty text, or text
    // that is not a number.
    String[][] rejected = {{"0", "2", "0", "30"}, {"1", "-1", "0", "30"}, {"1", "2", "-1", "30"}, {"1", "2", "0", "0"},
        {"", "2", "0", "30"}, {"1", "2", "0", "-"}};
    for (int i = 0; i < rejected.length; i++) {
      SkillConfigForm form = openSettings();
      for (int field = 0; field < 4; field++) {
        ((TextField) form.get(field + 1)).setString(rejected[i][field]);
      }
      ((ChoiceGroup) form.get(0)).setSelectedIndex(0, false);
      // The first choice was cleared too; trajectoryEnabled staying true shows that a rejected
      // form applies none of its items. The record is read before OK.
      String stored = stored();
      form.commandAction(new Command("OK", Command.OK, 1), form);
      // A rejected OK shows an error alert instead of returning to the game screen.
      waitFor(() -> current() instanceof Alert);
      assertSame(AlertType.ERROR, ((Alert) current()).getType());
      assertEquals(stored, stored());
      assertEquals(1f, SkillConfigForm.gravity, 0);
      assertEquals(2f, SkillConfigForm.powerFactor, 0);
      assertEquals(0f, SkillConfigForm.timeFactor, 0);
      assertEquals(30, SkillConfigForm.maxPower);
      assertTrue(SkillConfigForm.trajectoryEnabled);
    }
  }

  @Test
  public void theAimLineIsTheCurrentPlayersAndThePathCanBeTurnedOff() {
    // On player 0's turn, no line starts at player 1's point (136, 169).
    assertFalse(paint().contains(" line 136,169 "));
    // Set directly and restored right after paint, before any assert can fail and leave the path
    // off for other tests.
    SkillConfigForm.trajectoryEnabled = false;
    String drawn = paint();
    SkillConfigForm.trajectoryEnabled = true;
    assertTrue(drawn.contains("ff0000 line 40,169 "));
    // The blue path is gone and the red aim line stays.
    assertFalse(drawn.contains("0000ff line"));
  }

  @Test
  public void modMenuShowsItsSixEntries() {
    openMenu();
    choose("MOD");
    // MOD refills the same list object, so the test waits on its size rather than on the current
    // screen.
    waitFor(() -> GameScreen.menu.size() == 6);
    assertEquals(AIM_OFF + "|XEM GI\u1edc|M\u00c3 SI\u00caU CAO NV|M\u00c3 SI\u00caU CAO ITEM|FIX L\u1ed6I C\u00c0I AUTO TR\u00caN S60|THO\u00c1T GAME|",
        labels());
  }

  @Test
  public void clockShowsTheTimeAndAGreetingBriefly() {
    openMenu();
    choose("MOD");
    choose("XEM GI\u1edc");
    waitFor(() -> current() instanceof Alert);
    Alert shown = (Alert) current();
    // Each part of the time may be one or two digits, followed by a newline and some non-empty
    // text.
    assertTrue(shown.getString().matches("\\d{1,2}:\\d{1,2}:\\d{1,2}\n.+"));
    // A timed alert, unlike the notes that wait to be dismissed.
    assertTrue(shown.getTimeout() != Alert.FOREVER);
  }

  @Test
  public void codeAndS60EntriesShowTheirTextsUntilDismissed() {
    String[] labels = {"M\u00c3 SI\u00caU CAO NV", "M\u00c3 SI\u00caU CAO ITEM", "FIX L\u1ed6I C\u00c0I AUTO TR\u00caN S60"};
    for (int i = 0; i < labels.length; i++) {
      openMenu();
      choose("MOD");
      choose(labels[i]);
      // The entries keep their order, so the i-th label shows text 18 + i.
      assertInfo(Texts.get(18 + i));
    }
  }

  @Test
  public void helpMenuListsTheCrosshairsAndTheHelpText() {
    openMenu();
    choose(HELP);
    StringBuffer expected = new StringBuffer();
    // Texts 9 to 17: the eight crosshair labels, then the help entry, in menu order.
    for (int i = 9; i <= 17; i++) {
      expected.append(Texts.get(i)).append('|');
    }
    assertEquals(expected.toString(), labels());
    // The help entry shows text 8 until it is dismissed.
    choose(Texts.get(17));
    assertInfo(Texts.get(8));
  }

  @Test
  public void aChosenCrosshairIsDrawnWhereTheAimPointsAndAMissingOneIsIgnored() {
    openMenu();
    choose(HELP);
    choose(Texts.get(11));
    Image chosen = GamePlayer.crosshairImage;
    assertNotNull(chosen);
    // For player 0 with velocity (1, 1) the crosshair is at (45, 164), as worked out in
    // GameScreen.paint.
    assertTrue(paint().contains("image 45,164\n"));
    // Loading a name that has no image leaves the chosen crosshair in place.
    new LoadImageAction("none").execute();
    assertSame(chosen, GamePlayer.crosshairImage);
  }

  @Test
  public void firePlaysSoundZeroAtVolumeTimesTwentyAndVolumeZeroSkipsPlayback() throws Exception {
    // SoundManager's private fields are read by reflection to watch the pending sound and the
    // players.
    Field pending = SoundManager.class.getDeclaredField("pendingIndex");
    Field players = SoundManager.class.getDeclaredField("players");
    pending.setAccessible(true);
    players.setAccessible(true);
    Player[] sounds = (Player[]) players.get(null);

    SoundManager.setVolume(3);
    // Two presses, so the turn ends back with player 0.
    press(Canvas.FIRE);
    press(Canvas.FIRE);
    // The pending index returns to -1 once the pending sound has been handled.
    waitFor(() -> getInt(pending) == -1);
    // Volume 3 gives level 60, 20 per step.
    assertEquals(60, ((VolumeControl) sounds[0].getControl("VolumeControl")).getLevel());
    assertEquals(Player.STARTED, sounds[0].getState());

    SoundManager.setVolume(0);
    // At volume 0 the pending sound is cleared without being started, so player 1 stays
    // PREFETCHED.
    SoundManager.setPendingIndex(1);
    waitFor(() -> getInt(pending) == -1);
    assertEquals(Player.PREFETCHED, sounds[1].getState());
    // Back to the volume that TerrainMidlet sets at start.
    SoundManager.setVolume(5);
  }

  /**
   * Field.getInt throws a checked exception that a BooleanSupplier cannot throw, so it is rethrown
   * as an AssertionError.
   */
  private static int getInt(Field field) {
    try {
      return field.getInt(null);
    } catch (IllegalAccessException ex) {
      throw new AssertionError(ex);
    }
  }

  private static SkillConfigForm openSettings() {
    openMenu();
    choose(SETTINGS);
    waitFor(() -> current() instanceof SkillConfigForm);
    return (SkillConfigForm) current();
  }

  private static String stored() throws Exception {
    // Opened with create set to true, so the store exists before the first save; null means
    // nothing has been stored yet.
    RecordStore store = RecordStore.openRecordStore("Army_v4_skill", true);
    // Record ids start at 1. ISO-8859-1 maps each byte to one char, so equal strings mean equal
    // bytes.
    String stored = store.getNumRecords() == 0 ? null : new String(store.getRecord(1), "ISO-8859-1");
    store.closeRecordStore();
    return stored;
  }

  /**
   * Checks the shown alert's text and that it has no timeout.
   */
  private static void assertInfo(String text) {
    waitFor(() -> current() instanceof Alert);
    assertEquals(text, ((Alert) current()).getString());
    assertEquals(Alert.FOREVER, ((Alert) current()).getTimeout());
  }

}
