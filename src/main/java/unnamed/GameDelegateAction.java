/*
 * Menu action that passes its execution on to the game world it was built with, calling
 * handleDelegateAction on each run.
 */
package unnamed;

public class GameDelegateAction implements MenuAction {

    private GameWorld world;

    public GameDelegateAction(GameWorld g) {
        this.world = g;
    }

    public void execute() {
        world.handleDelegateAction();
    }

}
