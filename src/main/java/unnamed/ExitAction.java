package unnamed;

import coreLG.TerrainMidlet;

import javak.microedition.midlet.MiDlet;

/**
 * Ends the MIDlet at once through notifyDestroyed.
 */
public class ExitAction implements MenuAction {

    public void execute() {
        ((MiDlet)TerrainMidlet.instance).notifyDestroyed();
    }

}
