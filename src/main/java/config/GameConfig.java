package config;

import app.game.GameUtils;

/**
 * The table's deck settings, read by the robots when they count the tens still out.
 */
public class GameConfig {
    private static GameConfig instance;
    /** Copies of each card in the deck. */
    public int deckCount = GameUtils.deckCount;

    public static GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }
}
