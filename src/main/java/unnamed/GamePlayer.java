/*
 * One player's position, health and aim, as public fields that GameScreen and the tests read and
 * change directly.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A player on the terrain. The velocity is the aim, kept within plus or minus maxPower.
 */
public class GamePlayer {

    /** Drawn where the current player aims; none until one is chosen in the help menu. */
    public static Image crosshairImage;

    public int x, y, hp, maxHp, maxPower, velocityX, velocityY;

    public GamePlayer(int x, int y, int velocityX) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        // Every player starts aiming upward. TurnManager's velocityX of 1 or -1 turns each player
        // toward the other.
        velocityY = 1;
        hp = maxHp = 100;
        // Copied once, when the player is built; this constructor does not follow later changes to
        // SkillConfigForm.maxPower.
        maxPower = SkillConfigForm.maxPower;
    }

}
