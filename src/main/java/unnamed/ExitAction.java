/*
 * Menu action that ends the application by telling the MIDlet runtime that it has been destroyed.
 */
package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.midlet.MIDlet;

public class ExitAction implements MenuAction {

    public void execute() {
        ((MIDlet)TerrainMidlet.instance).notifyDestroyed();
    }

}
