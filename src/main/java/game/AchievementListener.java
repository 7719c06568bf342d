package game;

/**
 * Implemented by the screen that lists the goals (AchivementClass) and handed to
 * app.game.AchievementList, which keeps it.
 */
public interface AchievementListener {
}
