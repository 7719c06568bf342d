/*
 * Builds the goal entries for the achievement screen. The constructor reads each counter and
 * claimed flag from GamePreferences once. It turns each counter into a percentage and a progress
 * text, and wraps each goal in a GoalItem. getPrimaryGoals (twelve goals) and getBonusGoals (five
 * goals) hand these out in a fixed order. The values are a snapshot taken at construction, so a
 * new instance is needed to show changed counters. The three level goals get their percentage from
 * AchievementTracker.checkLevelAchievement, which can also update its own reached-flags in
 * GamePreferences.
 */
package app.game;

import android.app.Activity;
import android.util.Log;

import game.AchievementListener;

import com.welneto.mindi.GamePreferences;

import java.util.ArrayList;

public class AchievementList {
    /**
     * Assigned only at the end of the constructor, so it is still null while the level goals are
     * built, and that null is what gets passed to checkLevelAchievement.
     */
    Activity activity;
    AchievementListener achievementListener;
    /******************** Primary Achievement ***************************/
    /**
     * Win a game for the first time.
     */
    String welcomeTitle, welcomeDescription;
    /**
     * Every goal group below follows the same pattern. It has a display title and description, a
     * reward passed to GoalItem as a long, and a progress percentage where 100 means the target
     * count is met, though nothing here caps it. It also has the claimed flag read from
     * GamePreferences.
     */
    long welcomeReward;
    float welcomeProgress;
    /**
     * Built once by the constructor from the four values above; both getters return this same
     * instance rather than a copy.
     */
    GoalItem welcomeGoal;
    boolean welcomeCompleted;

    /**
     * Mindicot achievement, tracked up to 50.
     */
    String mindicotTitle, mindicotDescription;
    long mindicotReward;
    float mindicotProgress;
    GoalItem mindicotGoal;
    boolean mindicotCompleted;

    /**
     * Win three games in a row.
     */
    String threeRowTitle, threeRowDescription;
    long threeRowReward;
    float threeRowProgress;
    GoalItem threeRowGoal;
    boolean threeRowCompleted;

    /**
     * Win 5 games in a row.
     */
    String fiveRowTitle, fiveRowDescription;
    long fiveRowReward;
    float fiveRowProgress;
    GoalItem fiveRowGoal;
    boolean fiveRowCompleted;

    /**
     * Win 10 games in a row.
     */
    String tenRowTitle, tenRowDescription;
    long tenRowReward;
    float tenRowProgress;
    GoalItem tenRowGoal;
    boolean tenRowCompleted;

    /**
     * Win 100 games in 4-player mode.
     */
    String fourPlayerWonTitle, fourPlayerWonDescription;
    long fourPlayerWonReward;
    float fourPlayerWonProgress;
    GoalItem fourPlayerWonGoal;
    boolean fourPlayerWonCompleted;

    /**
     * Win 100 games in 6-player mode.
     */
    String sixPlayerWonTitle, sixPlayerWonDescription;
    long sixPlayerWonReward;
    float sixPlayerWonProgress;
    GoalItem sixPlayerWonGoal;
    boolean sixPlayerWonCompleted;

    /**
     * Reach level 7.
     */
    String level7Title, level7Description;
    long level7Reward;
    float level7Progress;
    GoalItem level7Goal;
    boolean level7Completed;

    /**
     * Reach level 25.
     */
    String level25Title, level25Description;
    long level25Reward;
    float level25Progress;
    GoalItem level25Goal;
    boolean level25Completed;

    /**
     * Reach level 50.
     */
    String level50Title, level50Description;
    long level50Reward;
    float level50Progress;
    GoalItem level50Goal;
    boolean level50Completed;

    /**
     * Watch 100 videos.
     */
    String watchVideoTitle, watchVideoDescription;
    long watchVideoReward;
    float watchVideoProgress;
    GoalItem watchVideoGoal;
    boolean watchVideoCompleted;

    /**
     * Spin the wheel 100 times.
     */
    String spinWheelTitle, spinWheelDescription;
    long spinWheelReward;
    float spinWheelProgress;
    GoalItem spinWheelGoal;
    boolean spinWheelCompleted;

    /******************** Bonus Achievement ***************************/
    /**
     * Bonus achievement for winning 4-player games
     */
    String fourPlayerWonBonusTitle, fourPlayerWonBonusDescription;
    long fourPlayerWonBonusReward;
    float fourPlayerWonBonusProgress;
    GoalItem fourPlayerWonBonusGoal;
    boolean fourPlayerWonBonusCompleted;

    /**
     * Bonus achievement for winning 6-player games
     */
    String sixPlayerWonBonusTitle, sixPlayerWonBonusDescription;
    long sixPlayerWonBonusReward;
    float sixPlayerWonBonusProgress;
    GoalItem sixPlayerWonBonusGoal;
    boolean sixPlayerWonBonusCompleted;


    /**
     * Bonus achievement for achieving Mindicot
     */
    String mindicotBonusTitle, mindicotBonusDescription;
    long mindicotBonusReward;
    float mindicotBonusProgress;
    GoalItem mindicotBonusGoal;
    boolean mindicotBonusCompleted;

    /**
     * Bonus achievement for watching videos
     */
    String watchVideoBonusTitle, watchVideoBonusDescription;
    long watchVideoBonusReward;
    float watchVideoBonusProgress;
    GoalItem watchVideoBonusGoal;
    boolean watchVideoBonusCompleted;

    /**
     * Bonus achievement for spinning the wheel
     */
    String spinWheelBonusTitle, spinWheelBonusDescription;
    long spinWheelBonusReward;
    float spinWheelBonusProgress;
    GoalItem spinWheelBonusGoal;
    boolean spinWheelBonusCompleted;

    /**
     * The stored level with any fractional part dropped by Math.floor (for example 6.8 becomes 6);
     * used only to compute the three display caps below.
     */
    int currentLevel;


    /**
     * The level shown in each level goal's text: equal to currentLevel, but never above that
     * goal's target.
     */
    int displayLevel7;
    int displayLevel25;
    int displayLevel50;

    /**
     * Every GamePreferences read happens here only, so later changes to the stored counters are
     * not reflected until a new AchievementList is created.
     */
    public AchievementList(Activity activity1, AchievementListener achievementListener) {
        currentLevel = (int) Math.floor(GamePreferences.getLevel());


// Display the reached level, capped at each target level
        if (currentLevel >= 7) {
            displayLevel7 = 7;
        } else {
            displayLevel7 = currentLevel;
        }

        if (currentLevel >= 25) {
            displayLevel25 = 25;
        } else {
            displayLevel25 = currentLevel;
        }

        if (currentLevel >= 50) {
            displayLevel50 = 50;
        } else {
            displayLevel50 = currentLevel;
        }

/******************** Primary Achievement ***************************/

        /**
         * Win a game for the first time.
         */

        welcomeTitle = "Welcome to Mindi";
        // The description embeds the raw count from getStakeLevel, while the progress below treats
        // 1 as the target.
        welcomeDescription = "Win a Game.(Completed " + GamePreferences.getStakeLevel() + " of 1)";
        welcomeReward = 200;
        // A count of 1 gives 100, which marks the single required win as reached.
        welcomeProgress = (GamePreferences.getStakeLevel() * 100);
        welcomeCompleted = GamePreferences.isWelcomeRewardClaimed();
        welcomeGoal = new GoalItem(welcomeTitle, welcomeDescription, welcomeReward, welcomeProgress, welcomeCompleted);


        /**
         * Mindicot achievement, tracked up to 50.
         */

        mindicotTitle = "Mindicot";
        mindicotDescription = "(Completed " + GamePreferences.getCoinCount() + " of 50)";
        mindicotReward = 50000;
        // Scales a count out of 50 to a percentage: 25 gives 50 and 50 gives 100.
        mindicotProgress = (GamePreferences.getCoinCount() * 2);
        mindicotCompleted = GamePreferences.isMindicotRewardClaimed();
        mindicotGoal = new GoalItem(mindicotTitle, mindicotDescription, mindicotReward, mindicotProgress, mindicotCompleted);


        /**
         * Win three games in a row.
         */

        threeRowTitle = "Three Game Row";
        threeRowDescription = "Win three Game in row.(Completed " + GamePreferences.getDeckIndex() + " of 3)";

        threeRowReward = 1000;

        // The 3.0f divisor forces floating-point division, so a count of 2 gives about 66.67
        // rather than a truncated whole number.
        threeRowProgress = ((GamePreferences.getDeckIndex() / 3.0f) * 100);
        threeRowCompleted = GamePreferences.isThreeRowRewardClaimed();
        threeRowGoal = new GoalItem(threeRowTitle, threeRowDescription, threeRowReward, threeRowProgress, threeRowCompleted);

        /**
         * Win 5 games in a row.
         */

        fiveRowTitle = "Five Game Row";
        fiveRowDescription = "Win five Game in row.(Completed " + GamePreferences.getExperience() + " of 5)";

        fiveRowReward = 2500;

        // Same float scaling for a target of 5: a count of 3 gives 60.
        fiveRowProgress = ((GamePreferences.getExperience() / 5.0f) * 100);
        fiveRowCompleted = GamePreferences.isFiveRowRewardClaimed();
        fiveRowGoal = new GoalItem(fiveRowTitle, fiveRowDescription, fiveRowReward, fiveRowProgress, fiveRowCompleted);
        /**
         * Win 10 games in a row.
         */

        tenRowTitle = "Ten Game Row";
        tenRowDescription = "Win ten Game in row.(Completed " + GamePreferences.getFoldCount() + " of 10)";

        tenRowReward = 10000;

        // Same float scaling for a target of 10: a count of 7 gives 70.
        tenRowProgress = ((GamePreferences.getFoldCount() / 10.0f) * 100);
        tenRowCompleted = GamePreferences.isTenRowRewardClaimed();
        tenRowGoal = new GoalItem(tenRowTitle, tenRowDescription, tenRowReward, tenRowProgress, tenRowCompleted);
        /**
         * Win 100 games in 4-player mode.
         */

        fourPlayerWonTitle = "4 Player Games Won";
        fourPlayerWonDescription = "(Completed " + GamePreferences.getGameCount() + " of 100)";

        fourPlayerWonReward = 50000;

        // With a target of 100 the raw count already equals the percentage, so 42 games shows as
        // 42.
        fourPlayerWonProgress = ((GamePreferences.getGameCount()));
        fourPlayerWonCompleted = GamePreferences.isFourPlayerRewardClaimed();
        fourPlayerWonGoal = new GoalItem(fourPlayerWonTitle, fourPlayerWonDescription, fourPlayerWonReward, fourPlayerWonProgress, fourPlayerWonCompleted);

        /**
         * Win 100 games in 6-player mode.
         */

        sixPlayerWonTitle = "6 Player Games Won";
        sixPlayerWonDescription = "(Completed " + GamePreferences.getHandCount() + " of 100)";

        sixPlayerWonReward = 50000;

        // As with the 4-player goal, the count out of 100 is used as the percentage directly.
        sixPlayerWonProgress = ((GamePreferences.getHandCount()));
        sixPlayerWonCompleted = GamePreferences.isAutoPlay();
        sixPlayerWonGoal = new GoalItem(sixPlayerWonTitle, sixPlayerWonDescription, sixPlayerWonReward, sixPlayerWonProgress, sixPlayerWonCompleted);


        /**
         * Reach level 7.
         */

        level7Title = "Reach Level 7";
        // Uses the capped display level, so a player at level 9 reads 7 of 7.
        level7Description = "(Reached " + displayLevel7 + " of 7)";

        level7Reward = 7000;

        // The tracker returns floor(level / 7 * 100), so level 5 gives 71 and level 14 gives 200,
        // uncapped. With unlock false it never builds a toast, which is why the still-null
        // activity field is not used. It can still reset or set its stored reached-flag for this
        // target.
        level7Progress = AchievementTracker.checkLevelAchievement((Activity) activity, (int) Math.floor(GamePreferences.getLevel()), 7, false);
        // Each level goal uses the flag AchievementTracker checks before its toast:
        // isLevel7RewardClaimed, isLevel25RewardClaimed and isLevel50RewardClaimed.
        level7Completed = GamePreferences.isLevel7RewardClaimed();
        level7Goal = new GoalItem(level7Title, level7Description, level7Reward, level7Progress, level7Completed);

        /**
         * Reach level 25.
         */

        level25Title = "Reach Level 25";
        level25Description = "(Reached " + displayLevel25 + " of 25)";

        level25Reward = 25000;

        // Same call for target 25: level 20 gives 80.
        level25Progress = (AchievementTracker.checkLevelAchievement((Activity) activity, (int) Math.floor(GamePreferences.getLevel()), 25, false));
        level25Completed = GamePreferences.isLevel25RewardClaimed();
        level25Goal = new GoalItem(level25Title, level25Description, level25Reward, level25Progress, level25Completed);

        /**
         * Reach level 50.
         */

        level50Title = "Reach Level 50";
        level50Description = "(Reached " + displayLevel50 + " of 50)";

        level50Reward = 50000;

        // Same call for target 50: level 30 gives 60.
        level50Progress = (AchievementTracker.checkLevelAchievement((Activity) activity, (int) Math.floor(GamePreferences.getLevel()), 50, false));
        level50Completed = GamePreferences.isLevel50RewardClaimed();
        level50Goal = new GoalItem(level50Title, level50Description, level50Reward, level50Progress, level50Completed);


        /**
         * Watch 100 videos.
         */

        watchVideoTitle = "Watch Video";
        watchVideoDescription = "(Watched " + GamePreferences.getLevelIndex() + " of 100)";

        watchVideoReward = 25000;

        // A count out of 100 is used directly as the percentage.
        watchVideoProgress = (GamePreferences.getLevelIndex());
        watchVideoCompleted = GamePreferences.isWatchVideoRewardClaimed();
        watchVideoGoal = new GoalItem(watchVideoTitle, watchVideoDescription, watchVideoReward, watchVideoProgress, watchVideoCompleted);

        /**
         * Spin the wheel 100 times.
         */

        spinWheelTitle = "SPIN THE WHEEL";
        spinWheelDescription = "(Completed " + GamePreferences.getMoneyMark() + " of 100)";

        spinWheelReward = 30000;

        // As for the video goal, the raw count out of 100 is the percentage.
        spinWheelProgress = ((GamePreferences.getMoneyMark()));
        spinWheelCompleted = GamePreferences.isSpinWheelRewardClaimed();
        spinWheelGoal = new GoalItem(spinWheelTitle, spinWheelDescription, spinWheelReward, spinWheelProgress, spinWheelCompleted);


        /******************** Bonus Achievement ***************************/


        /**
         * Win 5 games in 4-player mode.
         */

        fourPlayerWonBonusTitle = "4 Player Games Won";
        fourPlayerWonBonusDescription = "(Completed " + GamePreferences.getBonus() + " of 5)";

        fourPlayerWonBonusReward = 1000;

        // Bonus target of 5, so each unit is 20 percent: a count of 3 gives 60.
        fourPlayerWonBonusProgress = (GamePreferences.getBonus()) * 20;
        fourPlayerWonBonusCompleted = GamePreferences.isFourPlayerQuestClaimed();
        fourPlayerWonBonusGoal = new GoalItem(fourPlayerWonBonusTitle, fourPlayerWonBonusDescription, fourPlayerWonBonusReward, fourPlayerWonBonusProgress, fourPlayerWonBonusCompleted);


        /**
         * Win 5 games in 6-player mode.
         */

        sixPlayerWonBonusTitle = "6 Player Games Won";
        sixPlayerWonBonusDescription = "(Completed " + GamePreferences.getCheckpoint() + " of 5)";

        sixPlayerWonBonusReward = 1000;

        // Also a target of 5 at 20 percent per unit: a count of 5 gives 100.
        sixPlayerWonBonusProgress = (GamePreferences.getCheckpoint()) * 20;
        sixPlayerWonBonusCompleted = GamePreferences.isSixPlayerQuestClaimed();
        sixPlayerWonBonusGoal = new GoalItem(sixPlayerWonBonusTitle, sixPlayerWonBonusDescription, sixPlayerWonBonusReward, sixPlayerWonBonusProgress, sixPlayerWonBonusCompleted);


        /**
         * Mindicot bonus, tracked up to 2.
         */

        mindicotBonusTitle = "Mindicot";
        mindicotBonusDescription = "(Completed " + GamePreferences.getDiamonds() + " of 2)";

        mindicotBonusReward = 5000;

        // Target of 2, so each unit is 50 percent: 1 gives 50 and 2 gives 100.
        mindicotBonusProgress = (GamePreferences.getDiamonds()) * 50;
        mindicotBonusCompleted = GamePreferences.isMindicotQuestClaimed();
        mindicotBonusGoal = new GoalItem(mindicotBonusTitle, mindicotBonusDescription, mindicotBonusReward, mindicotBonusProgress, mindicotBonusCompleted);


        /**
         * Watch 10 videos.
         */

        watchVideoBonusTitle = "Watch Video";
        watchVideoBonusDescription = "((Watched " + GamePreferences.getEnergy() + " of 10)";

        watchVideoBonusReward = 500;

        // Target of 10 at 10 percent per unit: a count of 4 gives 40.
        watchVideoBonusProgress = (GamePreferences.getEnergy()) * 10.0f;
        watchVideoBonusCompleted = GamePreferences.isWatchVideoQuestClaimed();
        watchVideoBonusGoal = new GoalItem(watchVideoBonusTitle, watchVideoBonusDescription, watchVideoBonusReward, watchVideoBonusProgress, watchVideoBonusCompleted);

        /**
         * Spin the wheel 10 times.
         */

        spinWheelBonusTitle = "SPIN THE WHEEL";
        spinWheelBonusDescription = "(Completed " + GamePreferences.getFreeSpins() + " of 10)";

        spinWheelBonusReward = 500;

        // Target of 10 at 10 percent per unit, as for the bonus video goal.
        spinWheelBonusProgress = (GamePreferences.getFreeSpins()) * 10;
        spinWheelBonusCompleted = GamePreferences.isSpinWheelQuestClaimed();
        spinWheelBonusGoal = new GoalItem(spinWheelBonusTitle, spinWheelBonusDescription, spinWheelBonusReward, spinWheelBonusProgress, spinWheelBonusCompleted);


        this.achievementListener = achievementListener;
        this.activity = activity1;

    }

    /**
     * Returns a new list on each call, holding the constructor's GoalItem instances in display
     * order: welcome, Mindicot, the three win streaks, 4-player and 6-player wins, the three
     * levels, video and wheel. The list is a raw ArrayList, so callers cast its elements to
     * GoalItem. Two counters are logged at error level first.
     */
    public ArrayList getPrimaryGoals() {
        Log.e("WatchVideo", "::" + GamePreferences.getLevelIndex());
        Log.e("SPINVideo", "::" + GamePreferences.getMoneyMark());
        ArrayList<GoalItem> goals = new ArrayList<>();
        goals.add(welcomeGoal);
        goals.add(mindicotGoal);
        goals.add(threeRowGoal);
        goals.add(fiveRowGoal);
        goals.add(tenRowGoal);
        goals.add(fourPlayerWonGoal);
        goals.add(sixPlayerWonGoal);
        goals.add(level7Goal);
        goals.add(level25Goal);
        goals.add(level50Goal);
        goals.add(watchVideoGoal);
        goals.add(spinWheelGoal);

        return goals;
    }

    /**
     * Returns a new list of the five bonus GoalItem instances in display order; like
     * getPrimaryGoals, it reuses the objects built by the constructor.
     */
    public ArrayList getBonusGoals() {
        ArrayList<GoalItem> goals = new ArrayList<>();
        goals.add(fourPlayerWonBonusGoal);
        goals.add(sixPlayerWonBonusGoal);
        goals.add(mindicotBonusGoal);
        goals.add(watchVideoBonusGoal);
        goals.add(spinWheelBonusGoal);

        return goals;
    }
}
