/*
 * MenuAction with no fields, so one instance can be reused. Its text stays on screen until
 * dismissed.
 */
package unnamed;

import coreLG.GameScreen;

final class CharacterCodeAction
    implements MenuAction {

  /**
   * Shows text entry 18 through the game screen's info display.
   */
  public final void execute() {
    GameScreen.showInfo(Texts.get(18));
  }

}
