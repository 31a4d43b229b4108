/*
 * Menu action that builds a nine-entry submenu and shows it through the game screen's menu. Each
 * of the first eight entries pairs a label text with a LoadImageAction whose file name is another
 * text, with label index n going to image index n + 15. The last entry shows the help text.
 */
package unnamed;

import coreLG.GameScreen;

import java.util.Vector;

final class HelpMenuAction
    implements MenuAction {

  public final void execute() {
    Vector items = new Vector();
    // Label texts 9–16 map to image-name texts 24–31. Picking one of these entries only swaps the
    // shared crosshair image.
    items.addElement(new MenuItem(Texts.get(9), new LoadImageAction(Texts.get(24))));
    items.addElement(new MenuItem(Texts.get(10), new LoadImageAction(Texts.get(25))));
    items.addElement(new MenuItem(Texts.get(11), new LoadImageAction(Texts.get(26))));
    items.addElement(new MenuItem(Texts.get(12), new LoadImageAction(Texts.get(27))));
    items.addElement(new MenuItem(Texts.get(13), new LoadImageAction(Texts.get(28))));
    items.addElement(new MenuItem(Texts.get(14), new LoadImageAction(Texts.get(29))));
    items.addElement(new MenuItem(Texts.get(15), new LoadImageAction(Texts.get(30))));
    items.addElement(new MenuItem(Texts.get(16), new LoadImageAction(Texts.get(31))));
    items.addElement(new MenuItem(Texts.get(17), new ShowHelpAction()));
    
    GameScreen.menu.showItems(items);
  }

}
