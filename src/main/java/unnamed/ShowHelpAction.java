/*
 * Menu action that shows text entry 8 as an info message on the game screen.
 */
package unnamed;

import coreLG.GameScreen;

final class ShowHelpAction
    implements MenuAction {

  public final void execute() {
    GameScreen.showInfo(Texts.get(8));
  }

}
