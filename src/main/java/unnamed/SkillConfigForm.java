/*
 * Keeps aiming settings in static fields, loads them from a record store when the class
 * initialises, and lets the user edit them in a form. The form's OK command validates the four
 * numeric fields, copies them and the trajectory choice into the statics, and saves them. The save
 * uses the same field order the loader reads. drawPlayerInfo reads the statics on every call to
 * draw the HP text and, on the local player's turn, an aim line and a predicted path. addMenuItems
 * places the aim toggle and the settings entry at the head of a menu list.
 */
package unnamed;

import coreLG.GameScreen;
import coreLG.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class SkillConfigForm
    extends Form
    implements CommandListener {

  /**
   * These defaults apply when no record exists. If loading fails partway, the fields already read
   * keep their loaded values and the rest stay at their defaults.
   */
  public static float gravity = 1f;
  public static float powerFactor = 2f;
  public static float timeFactor = 0f;
  public static int maxPower = 30;
  public static boolean aimEnabled = true;
  public static boolean trajectoryEnabled = true;

  static {
    try {
      // The store is created if it is absent. Only record 1 is read, and its layout must match
      // saveConfig: three floats, then an int, then two booleans.
      RecordStore store = RecordStore.openRecordStore("Army_v4_skill", true);
      if (store.getNumRecords() != 0) {
        ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(1));
        DataInputStream dis = new DataInputStream(bais);
        gravity = dis.readFloat();
        powerFactor = dis.readFloat();
        timeFactor = dis.readFloat();
        maxPower = dis.readInt();
        aimEnabled = dis.readBoolean();
        trajectoryEnabled = dis.readBoolean();
        dis.close();
        bais.close();
        bais = null;
        dis = null;
      }
      store.closeRecordStore();
      store = null;
    } catch (Exception ex) {
      // defaults are kept
    }
  }

  /**
   * Any command other than OK skips every check and returns to the game screen. On OK the fields
   * are parsed in form order, and the first invalid one shows an alert and returns, so nothing is
   * changed or saved unless all four fields pass.
   */
  public void commandAction(final Command c, final Displayable d) {
    if (c.getCommandType() == Command.OK) {
      try {
        // The item indexes depend on the constructor's append order: 0 is the choice group, 1
        // gravity, 2 power factor, 3 wind factor and 4 max power.
        final float gravityConfig = Float.parseFloat(((TextField) get(1)).getString());
        // Gravity must be strictly positive, while the next two factors accept 0. For example, a
        // gravity of 0 is rejected but a wind factor of 0 is accepted.
        if (gravityConfig <= 0) {
          Alert alert = new Alert("Error", "Tro\u0323ng l\u01b0\u0323c pha\u0309i l\u01a1\u0301n h\u01a1n 0", null, AlertType.ERROR); // no i18n
          alert.setTimeout(Alert.FOREVER);
          // With a FOREVER timeout the user must dismiss the alert, and the display then returns
          // to this form with the user's input still in place.
          Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, d);
          return;
        }
        final float powerFactorConfig = Float.parseFloat(((TextField) get(2)).getString());
        if (powerFactorConfig < 0) {
          Alert alert = new Alert("Error", "H\u00ea\u0323 s\u00f4\u0301 l\u01b0\u0323c pha\u0309i l\u01a1\u0301n h\u01a1n 0", null, AlertType.ERROR); // no i18n
          alert.setTimeout(Alert.FOREVER);
          Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, d);
          return;
        }
        final float timeFactorConfig = Float.parseFloat(((TextField) get(3)).getString());
        if (timeFactorConfig < 0) {
          Alert alert = new Alert("Error", "H\u00ea\u0323 s\u00f4\u0301 gio\u0301 pha\u0309i l\u01a1\u0301n h\u01a1n 0", null, AlertType.ERROR); // no i18n
          alert.setTimeout(Alert.FOREVER);
          Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, d);
          return;
        }
        final int maxPowerConfig = Integer.parseInt(((TextField) get(4)).getString());
        if (maxPowerConfig <= 0) {
          Alert alert = new Alert("Error", "L\u01b0\u0323c b\u0103\u0301n t\u00f4\u0301i \u0111a pha\u0309i l\u01a1\u0301n h\u01a1n 0", null, AlertType.ERROR); // no i18n
          alert.setTimeout(Alert.FOREVER);
          Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, d);
          return;
        }
        // The statics are assigned only after every check passes, so a rejected input leaves the
        // previous settings in force.
        gravity = gravityConfig;
        powerFactor = powerFactorConfig;
        timeFactor = timeFactorConfig;
        maxPower = maxPowerConfig;
        // aimEnabled has no form item, so it keeps its value and is saved alongside the others.
        trajectoryEnabled = ((ChoiceGroup) get(0)).isSelected(0);
        saveConfig();
      } catch (NumberFormatException ex) {
        // An empty field or a lone sign is no number; the form stays as it is.
        Alert alert = new Alert("Error", "Gi\u00e1 tr\u1ecb pha\u0309i l\u00e0 m\u00f4\u0323t s\u00f4\u0301", null, AlertType.ERROR); // no i18n
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, d);
        return;
      }
    }
    // Reached after a successful save or on Cancel.
    Display.getDisplay(TerrainMidlet.instance).setCurrent(GameScreen.instance);
  }

  /**
   * Always draws the player's HP. It then draws the aim line only when aim is enabled, it is the
   * local turn and this player is the current player, and it adds the predicted path only if
   * trajectoryEnabled is also set.
   */
  public static void drawPlayerInfo(Graphics g, GamePlayer player) {
    g.setColor(0x12aa11);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    // The text is anchored at its bottom centre, 50 pixels above the player's position.
    g.drawString("HP: " + String.valueOf(player.hp) + "/" + String.valueOf(player.maxHp),
        player.x,
        player.y - 50,
        Graphics.BOTTOM | Graphics.HCENTER);

    if (!aimEnabled) {
      return;
    }
    if (!TurnManager.isMyTurn()) {
      return;
    }
    if (!player.equals(TurnManager.getCurrentPlayer())) {
      return;
    }

    // The setting is written into the player only here, so it reaches a player only while that
    // player is drawn as the current player.
    player.maxPower = maxPower;

    g.setColor(0xff0000);
    // The line starts 11 pixels above the player and extends 100 times the velocity. velocityY is
    // subtracted because screen y grows downward, so a positive velocityY points up.
    g.drawLine(player.x,
        player.y - 10 - 1,
        player.x + player.velocityX * 100,
        player.y - 10 - 1 - player.velocityY * 100);

    if (!trajectoryEnabled) {
      return;
    }

    g.setColor(0xff);

    float x0, y0, vx, vy, x1, y1, ax, ay;

    x0 = player.x;
    y0 = player.y - 10 - 1;
    x1 = 0;
    y1 = 0;
    vx = player.velocityX;
    vy = player.velocityY;
    // acceleration from wind plus gravity
    ax = (float) (Math.cos(Math.toRadians(GameWorld.windAngle)) * GameWorld.windForce * timeFactor / 100);
    ay = (float) (Math.sin(Math.toRadians(GameWorld.windAngle)) * GameWorld.windForce * timeFactor / 100 -
        gravity);

    // Each of the 100 steps moves by the mid-step velocity times powerFactor. With the defaults
    // (gravity 1, powerFactor 2, no wind) and vy = 5, the first step rises (5 - 0.5) * 2 = 9
    // pixels and vy becomes 4.
    for (int i = 0; i < 100; i++) {
      x1 = x0 + (vx + ax / 2) * powerFactor;
      y1 = y0 - (vy + ay / 2) * powerFactor;
      vx += ax;
      vy += ay;
      // Values are truncated to int only for drawing; x0 and y0 keep float precision between
      // steps.
      g.drawLine((int) x0, (int) y0, (int) x1, (int) y1);
      x0 = x1;
      y0 = y1;
    }
  }

  /**
   * Inserting at index 0 and then 1 puts the toggle first and the settings entry second, ahead of
   * anything the vector already held. The toggle label is fixed at insertion time.
   */
  public static void addMenuItems(Vector items) {
    items.insertElementAt(new MenuItem((aimEnabled ? "T\u1eaeT" : "B\u1eacT") + " K\u1eba G\u00d3C", new ToggleAimAction()), 0); // no i18n
    items.insertElementAt(new MenuItem("C\u00c0I \u0110\u1eb6T", new OpenConfigAction()),1);
  }

  /**
   * Writes the six settings in the order the static loader reads them. It overwrites record 1 when
   * any record exists, and otherwise adds a new record. Any exception drops the save, but the
   * values in memory are kept.
   */
  public void saveConfig() {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeFloat(gravity);
      dos.writeFloat(powerFactor);
      dos.writeFloat(timeFactor);
      dos.writeInt(maxPower);
      dos.writeBoolean(aimEnabled);
      dos.writeBoolean(trajectoryEnabled);
      dos.flush();
      dos.close();
      dos = null;
      baos.flush();
      RecordStore store = RecordStore.openRecordStore("Army_v4_skill", true);
      byte[] data = baos.toByteArray();
      baos.close();
      baos = null;
      if (store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }
      store.closeRecordStore();
      store = null;
    } catch (Exception ex) {
      // saving is best effort
    }
  }

  /**
   * Appends the form items in the order commandAction indexes them, each filled from the current
   * static values. The decimal fields accept fractions, max power accepts digits only, and each
   * field holds at most 10 characters.
   */
  public SkillConfigForm() {
    super("Config"); // no i18n

    ChoiceGroup choiceGrp = new ChoiceGroup("Munti", Choice.MULTIPLE);  // no i18n
    choiceGrp.append("Ke\u0309 go\u0301c v4", null);  // no i18n
    // Item 0 of the multiple-choice group mirrors trajectoryEnabled and is read back on OK.
    choiceGrp.setSelectedIndex(0, trajectoryEnabled);
    append(choiceGrp);

    append(new TextField("Tro\u0323ng l\u01b0\u0323c", String.valueOf(gravity), 10, TextField.DECIMAL)); // no i18n

    append(new TextField("H\u00ea\u0323 s\u00f4\u0301 l\u01b0\u0323c", String.valueOf(powerFactor), 10, TextField.DECIMAL)); // no i18n

    append(new TextField("H\u00ea\u0323 s\u00f4\u0301 gio\u0301", String.valueOf(timeFactor), 10, TextField.DECIMAL)); // no i18n

    append(new TextField("L\u1ef1c b\u1eafn t\u1ed1i \u0111a", String.valueOf(maxPower), 10, TextField.NUMERIC)); // no i18n

    addCommand(new Command("OK", Command.OK, 1)); // no i18n
    addCommand(new Command("Cancel", Command.CANCEL, 1)); // no i18n
    // The form handles its own commands, so both OK and Cancel end in commandAction.
    setCommandListener(this);
  }

}
