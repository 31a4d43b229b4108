/*
 * GameMenu runs an action on the event thread, after it has already returned to the game screen.
 */
package unnamed;

/**
 * What choosing a menu entry does.
 */
public interface MenuAction {

    void execute();

}
