/*
 * Pair that GameMenu reads: label becomes the list entry, and action runs when that entry is
 * chosen.
 */
package unnamed;

/**
 * A menu entry: the label shown and the action run when it is chosen.
 */
public class MenuItem {

    public final String label;
    public final MenuAction action;

    public MenuItem(String label, MenuAction action) {
        this.label = label;
        this.action = action;
    }

}
