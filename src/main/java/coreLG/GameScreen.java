/*
 * Canvas that runs play. keyPressed changes the current player's aim, or on FIRE marks sound 0 as
 * pending and passes the turn, and then repaints. paint draws every player with its info, the
 * crosshair if one is set, and the wind read from GameWorld's statics. The constructor stores
 * itself and the single GameMenu in static fields, which other classes use to show the menu or to
 * return to this screen. Every command opens the menu through a GameDelegateAction on the world.
 */
package coreLG;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.GameDelegateAction;
import unnamed.GamePlayer;
import unnamed.GameWorld;
import unnamed.SkillConfigForm;
import unnamed.SoundManager;
import unnamed.TurnManager;

/**
 * Both players, the current player's crosshair and the wind. Arrow keys aim the current player,
 * FIRE shoots and passes the turn, and the "Menu" command opens the in-game menu.
 */
public class GameScreen
    extends Canvas
    implements CommandListener {

  /**
   * Set in the constructor, so a second GameScreen would replace it. TerrainMidlet, GameMenu and
   * the alerts all return to whichever screen is stored here.
   */
  public static GameScreen instance;
  public static GameMenu menu;

  private final GameWorld world = new GameWorld();

  public GameScreen() {
    instance = this;
    menu = new GameMenu();
    addCommand(new Command("Menu", Command.SCREEN, 1)); // no i18n
    setCommandListener(this);
  }

  /**
   * The command is never checked, so any command opens the menu; the tests pass null.
   */
  public void commandAction(Command c, Displayable d) {
    new GameDelegateAction(world).execute();
  }

  /**
   * A message that goes back to the game screen by itself.
   */
  public static void showMessage(String text) {
    // Alert timeouts are in milliseconds, so this is three seconds.
    show(text, 3000);
  }

  /**
   * Text that stays until it is dismissed, then goes back to the game screen.
   */
  public static void showInfo(String text) {
    show(text, Alert.FOREVER);
  }

  private static void show(String text, int timeout) {
    Alert alert = new Alert(null, text, null, null);
    alert.setTimeout(timeout);
    // The two-argument setCurrent shows the alert and then the game screen once the alert times
    // out or is dismissed.
    Display.getDisplay(TerrainMidlet.instance).setCurrent(alert, instance);
  }

  protected void keyPressed(int keyCode) {
    GamePlayer player = TurnManager.getCurrentPlayer();
    // getGameAction maps the device's key code to a game action. Keys that map to none of these
    // only repaint.
    switch (getGameAction(keyCode)) {
      case LEFT:
        player.velocityX = aim(player.velocityX - 1, player.maxPower);
        break;
      case RIGHT:
        player.velocityX = aim(player.velocityX + 1, player.maxPower);
        break;
      case UP:
        // UP raises velocityY because paint places the crosshair higher on screen as velocityY
        // grows.
        player.velocityY = aim(player.velocityY + 1, player.maxPower);
        break;
      case DOWN:
        player.velocityY = aim(player.velocityY - 1, player.maxPower);
        break;
      case FIRE:
        // FIRE does not shoot here: it only marks sound 0 as pending and hands over the turn,
        // which also brings a new wind.
        SoundManager.setPendingIndex(0);
        TurnManager.nextTurn();
        break;
    }
    repaint();
  }

  /**
   * Clamps to the range from -maxPower to maxPower. With maxPower 30, 31 becomes 30 and -31
   * becomes -30, so holding a key stops at the limit.
   */
  private static int aim(int velocity, int maxPower) {
    return Math.max(-maxPower, Math.min(maxPower, velocity));
  }

  protected void paint(Graphics g) {
    // Clears the whole canvas to white first, so nothing from the previous frame stays.
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    // All players are drawn, not only the current one. Each is a 10 by 10 block whose bottom
    // centre is at (x, y).
    for (int i = 0; i < TurnManager.players.length; i++) {
      GamePlayer player = TurnManager.players[i];
      g.setColor(0x804000);
      g.fillRect(player.x - 5, player.y - 10, 10, 10);
      SkillConfigForm.drawPlayerInfo(g, player);
    }
    // Example: player 0 at (40, 180) with velocity (1, 1) puts the crosshair centre at (45, 164),
    // that is 40 + 5 and 180 - 11 - 5.
    GamePlayer player = TurnManager.getCurrentPlayer();
    if (GamePlayer.crosshairImage != null) {
      // Along the aim line, a twentieth of its length from the player.
      g.drawImage(GamePlayer.crosshairImage,
          player.x + player.velocityX * 5,
          player.y - 10 - 1 - player.velocityY * 5,
          Graphics.HCENTER | Graphics.VCENTER);
    }
    g.setColor(0);
    // Wind force, then angle in degrees, drawn in black at the top-left corner.
    g.drawString("Gi\u00f3: " + GameWorld.windForce + " / " + GameWorld.windAngle + "\u00b0", 0, 0, Graphics.TOP | Graphics.LEFT); // no i18n
  }

}
