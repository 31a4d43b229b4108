/*
 * The tests reach the game only through statics: TerrainMidlet.instance, GameScreen.instance and
 * GameScreen.menu, all set by the first startApp. Every step that changes screens runs on the
 * emulator's event thread through callSerially. Each helper then polls with waitFor until the
 * change can be seen, because MIDP's setCurrent need not take effect at once.
 */
package coreLG;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the game in the headless emulator, once for each test class (each runs in its own JVM),
 * and drives it as a user does: the menu command, choosing entries, keys.
 */
public abstract class GameTestCase {

  @BeforeClass
  public static void startGame() {
    System.setProperty("java.awt.headless", "true");
    // Uses an in-memory record store, so nothing persists between runs, and the system class
    // loader, so the MIDlet's statics are the ones the tests read.
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "coreLG.TerrainMidlet"});
    // Waits for both, because startApp sets instance last and shows the screen only after that.
    waitFor(() -> TerrainMidlet.instance != null && current() == GameScreen.instance);
  }

  static void waitFor(BooleanSupplier condition) {
    // Waits five seconds at most, busy-waiting with yield rather than sleeping.
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.yield();
    }
    // Checked once more, so a timeout fails the test instead of returning quietly.
    assertTrue(condition.getAsBoolean());
  }

  static Displayable current() {
    return Display.getDisplay(TerrainMidlet.instance).getCurrent();
  }

  /** Runs a step on the event thread, where the emulator shows screens, and waits until it is done. */
  static void onEventThread(final Runnable step) {
    // AtomicBoolean carries the flag from the event thread to the test thread.
    final AtomicBoolean done = new AtomicBoolean();
    Display.getDisplay(TerrainMidlet.instance).callSerially(() -> {
      step.run();
      done.set(true);
    });
    // callSerially runs calls in order, so once this step is done, every call queued before it has
    // run too.
    waitFor(done::get);
  }

  static void openMenu() {
    // GameScreen ignores the command argument, so null is enough to open the menu.
    onEventThread(() -> GameScreen.instance.commandAction(null, GameScreen.instance));
    waitFor(() -> current() == GameScreen.menu);
  }

  /** Chooses an entry and waits until its action has run. */
  static void choose(String label) {
    select(label);
    // An empty step queued behind the action that GameMenu queued; once it has run, so has the
    // action.
    onEventThread(() -> {});
  }

  static void select(final String label) {
    final GameMenu menu = GameScreen.menu;
    final AtomicBoolean found = new AtomicBoolean();
    onEventThread(() -> {
      // Stops at the first matching label, so a duplicate further down is never chosen.
      for (int i = 0; i < menu.size() && !found.get(); i++) {
        if (menu.getString(i).equals(label)) {
          menu.setSelectedIndex(i, true);
          // Sends SELECT_COMMAND, as an IMPLICIT list does when an entry is chosen.
          menu.commandAction(List.SELECT_COMMAND, menu);
          found.set(true);
        }
      }
    });
    // Fails with the label's name if no entry matched.
    assertTrue(label + " is not in the menu", found.get());
  }

  static String labels() {
    StringBuffer labels = new StringBuffer();
    for (int i = 0; i < GameScreen.menu.size(); i++) {
      labels.append(GameScreen.menu.getString(i)).append('|');
    }
    return labels.toString();
  }

  static void press(int gameAction) {
    // Goes through getKeyCode, so keyPressed maps the key back with getGameAction.
    GameScreen.instance.keyPressed(GameScreen.instance.getKeyCode(gameAction));
  }

  /** What the game screen draws: one line per string, line (with its colour) and image. */
  static String paint() {
    final StringBuffer log = new StringBuffer();
    GameScreen.instance.paint(new Graphics() {
      private int color;

      public void setColor(int rgb) {
        color = rgb;
      }

      // Fills are not logged, so the background and the player blocks leave no trace.
      public void fillRect(int x, int y, int width, int height) {
      }

      public void setFont(Font font) {
      }

      public void drawLine(int x1, int y1, int x2, int y2) {
        // ORing with 0x1000000 and dropping the first digit gives six hex digits with leading
        // zeros: 255 becomes 0000ff.
        log.append(Integer.toHexString(0x1000000 | color).substring(1)).append(" line ").append(x1).append(',').append(y1)
            .append(' ').append(x2).append(',').append(y2).append('\n');
      }

      public void drawString(String text, int x, int y, int anchor) {
        log.append(text).append('\n');
      }

      public void drawImage(Image image, int x, int y, int anchor) {
        log.append("image ").append(x).append(',').append(y).append('\n');
      }
    });
    return log.toString();
  }

}
