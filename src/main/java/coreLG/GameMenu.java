/*
 * Fills a list with the labels of a caller's MenuItem vector and shows it, keeping the vector so
 * the index of a chosen entry leads back to its item.
 */
package coreLG;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import unnamed.MenuItem;

/**
 * The menu as a list. Choosing an entry returns to the game screen and then runs its action on the
 * event thread, once that return is done, so a screen that the action shows stays up. Back only returns.
 */
public class GameMenu
    extends List
    implements CommandListener {

  /**
   * Kept from the last showItems call so that getSelectedIndex points into the same entries, in
   * the order they were appended.
   */
  private Vector items;

  public GameMenu() {
    super("Menu", List.IMPLICIT); // no i18n
    addCommand(new Command("Back", Command.BACK, 1)); // no i18n
    setCommandListener(this);
  }

  public void showItems(Vector items) {
    this.items = items;
    // Clears the old entries so that list positions match vector indices one to one.
    deleteAll();
    for (int i = 0; i < items.size(); i++) {
      append(((MenuItem) items.elementAt(i)).label, null);
    }
    Display.getDisplay(TerrainMidlet.instance).setCurrent(this);
  }

  public void commandAction(Command c, Displayable d) {
    Display display = Display.getDisplay(TerrainMidlet.instance);
    display.setCurrent(GameScreen.instance);
    if (c == SELECT_COMMAND) {
      // The item is read now, before the action is queued, so the entry chosen is the one that
      // runs even if the list is refilled before the action runs.
      final MenuItem item = (MenuItem) items.elementAt(getSelectedIndex());
      display.callSerially(new Runnable() {
        public void run() {
          item.action.execute();
        }
      });
    }
  }

}
