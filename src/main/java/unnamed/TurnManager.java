/*
 * Holds the two players in a fixed array and an index that alternates between them.
 */
package unnamed;

/**
 * Whose turn it is. players[0] is this phone's player; passing the turn brings a new wind.
 */
public class TurnManager {

    public static final GamePlayer[] players = {new GamePlayer(40, 180, 1), new GamePlayer(136, 180, -1)};
    private static int current;

    public static boolean isMyTurn() {
        return current == 0;
    }

    public static GamePlayer getCurrentPlayer() {
        return players[current];
    }

    public static void nextTurn() {
        // Works only for two players: 0 becomes 1 and 1 becomes 0.
        current = 1 - current;
        GameWorld.newWind();
    }

}
