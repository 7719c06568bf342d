package model;

/**
 * The state of the LAN game that the lobby, the table and the score card share: one instance
 * for the process.
 */
public class GameState {
    private static GameState instance;

    public long bet;
    public int deckType;
    public int gameMode;
    public int playerCount;

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }
}
