/*
 * MenuAction with no fields; its text stays on screen until the user dismisses it.
 */
package unnamed;

import coreLG.GameScreen;

final class ItemCodeAction
    implements MenuAction {

  /**
   * Shows text entry 19 through the game screen's info display.
   */
  public final void execute() {
    GameScreen.showInfo(Texts.get(19));
  }

}
