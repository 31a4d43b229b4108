/*
 * MenuAction with no fields; its note stays until dismissed, and then the game screen comes back.
 */
package unnamed;

import coreLG.GameScreen;

final class S60FixAction
    implements MenuAction {

  /**
   * Shows text entry 20 through the game screen's info display.
   */
  public final void execute() {
    GameScreen.showInfo(Texts.get(20));
  }

}
