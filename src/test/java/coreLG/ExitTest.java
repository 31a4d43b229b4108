/*
 * Checks that the mod menu's exit entry ends the MIDlet, by waiting until the emulator no longer
 * holds a context for it.
 */
package coreLG;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** In a JVM of its own, as the game ends there. */
public class ExitTest extends GameTestCase {

  @Test
  public void exitEndsTheMidlet() {
    openMenu();
    choose("MOD");
    select("THO\u00c1T GAME");
    waitFor(() -> MIDletBridge.getMIDletContext(TerrainMidlet.instance) == null);
  }

}
