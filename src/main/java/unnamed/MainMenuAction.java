/*
 * Menu action that builds the six-entry top-level menu and shows it through the game screen's
 * menu. The action of an entry runs when that entry is picked.
 */
package unnamed;

import coreLG.GameScreen;

import java.util.Vector;

final class MainMenuAction
    implements MenuAction {

  public final void execute() {
    Vector items = new Vector();
    // The label reads SkillConfigForm.aimEnabled when the menu is built, so it matches the current
    // setting only after this menu is rebuilt.
    items.addElement(new MenuItem((SkillConfigForm.aimEnabled ? "T\u1eaeT" : "B\u1eacT") + " K\u1eba G\u00d3C", new ToggleAimAction()));
    items.addElement(new MenuItem("XEM GI\u1edc", new GreetingAction()));
    items.addElement(new MenuItem("M\u00c3 SI\u00caU CAO NV", new CharacterCodeAction()));
    items.addElement(new MenuItem("M\u00c3 SI\u00caU CAO ITEM", new ItemCodeAction()));
    items.addElement(new MenuItem("FIX L\u1ed6I C\u00c0I AUTO TR\u00caN S60", new S60FixAction()));
    items.addElement(new MenuItem("THO\u00c1T GAME", new ExitAction()));

    GameScreen.menu.showItems(items);
  }

}
