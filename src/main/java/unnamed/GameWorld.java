/*
 * Keeps the wind in statics that GameScreen.paint reads and TurnManager.nextTurn renews, and
 * builds the in-game menu each time it is opened.
 */
package unnamed;

import coreLG.GameScreen;

import java.util.Random;
import java.util.Vector;

/**
 * The wind, new each turn, and the in-game menu.
 */
public class GameWorld {

    /** Degrees, counter-clockwise from the right. */
    public static int windAngle;
    public static int windForce;
    private static final Random random = new Random();

    static {
        // Runs once when the class loads, so the wind has values before the first paint.
        newWind();
    }

    public static void newWind() {
        // nextInt's bound is exclusive: the angle is 0 to 359 and the force is 0 to 10.
        windAngle = random.nextInt(360);
        windForce = random.nextInt(11);
    }

    /**
     * The mod menu and the help menu, after the two entries that SkillConfigForm puts first.
     */
    public void handleDelegateAction() {
        // Built fresh on every opening, so the entries SkillConfigForm adds match the settings at
        // that moment.
        Vector items = new Vector();
        items.addElement(new MenuItem("MOD", new MainMenuAction())); // no i18n
        items.addElement(new MenuItem("H\u1ed2NG T\u00c2M", new HelpMenuAction())); // no i18n
        SkillConfigForm.addMenuItems(items);
        GameScreen.menu.showItems(items);
    }

}
