/*
 * On its first start, sets up the sounds at volume 5 and builds the game screen. Every start,
 * resumes included, then shows that screen.
 */
package coreLG;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SoundManager;

/**
 * The game's MIDlet. The first start loads the sounds and builds the game screen.
 */
public class TerrainMidlet
    extends MIDlet {

  public static TerrainMidlet instance;

  protected void startApp() {
    if (instance == null) {
      SoundManager.initSounds();
      SoundManager.setVolume(5);
      new GameScreen();
      // Set last so that the null check above runs the setup only once.
      instance = this;
    }
    Display.getDisplay(this).setCurrent(GameScreen.instance);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

}
