/*
 * Turns a level into a percentage of a target level and, for the targets 7, 25 and 50, can show a
 * one-time unlock toast. Each of those targets keeps a 0/1 reached-flag in GamePreferences, stored
 * through setPlayerIndex, setLossCount and setTurnCount respectively. The flag is reset to 0 while
 * the level is below target and set to 1 on the first call at or above it; only that first call
 * can show the toast.
 */
package app.game;

import android.app.Activity;

import com.welneto.mindi.GamePreferences;

import java.util.ArrayList;

public abstract class AchievementTracker {
    public static int checkLevelAchievement(Activity activity, int currentLevel, int targetLevel, Boolean unlock) {
        // The floor of the share in percent: level 5 of 7 gives 71, level 7 of 7 gives 100 and
        // level 14 of 7 gives 200.
        int percentage = (int) Math.floor(currentLevel / (float) targetLevel * 100);


        if (targetLevel == 7) {
            if (percentage < 100) {
                GamePreferences.setPlayerIndex(0);

            } else if (GamePreferences.getPlayerIndex() == 0) {
                GamePreferences.setPlayerIndex(1);
                // The toast also needs unlock true, the reward unclaimed and the achieved flag
                // unset. unlock is unboxed here, so a null Boolean throws NullPointerException.
                // Because the flag is already 1 after this call, later calls at the same level
                // will not toast.
                if (unlock && !GamePreferences.isLevel7RewardClaimed()) {
                    if (GamePreferences.getPlayerIndex() == 1 && !GamePreferences.isLevel7Achieved()) {
                        ArrayList messages = new ArrayList<>();
                        messages.add("Achievements-Reach Level 7");
                        new AchievementToast(activity, messages);
                        GamePreferences.setLevel7Achieved(true);
                    }
                }
            }

        } else if (targetLevel == 25) {
            if (percentage < 100) {
                GamePreferences.setLossCount(0);

            } else if (GamePreferences.getLossCount() == 0) {
                GamePreferences.setLossCount(1);

                if (unlock && !GamePreferences.isLevel25RewardClaimed()) {
                    if (GamePreferences.getLossCount() == 1 && !GamePreferences.isLevel25Achieved()) {
                        ArrayList messages = new ArrayList<>();
                        messages.add("Achievements-Reach Level 25");
                        new AchievementToast(activity, messages);
                        GamePreferences.setLevel25Achieved(true);
                    }
                }
            }

        } else if (targetLevel == 50) {
            if (percentage < 100) {
                GamePreferences.setTurnCount(0);

            } else if (GamePreferences.getTurnCount() == 0) {
                GamePreferences.setTurnCount(1);
                if (unlock && !GamePreferences.isLevel50RewardClaimed()) {
                    if (GamePreferences.getTurnCount() == 1 && !GamePreferences.isLevel50Achieved()) {
                        ArrayList messages = new ArrayList<>();
                        messages.add("Achievements-Reach Level 50");
                        new AchievementToast(activity, messages);
                        GamePreferences.setLevel50Achieved(true);
                    }
                }
            }
        }



        return percentage;
    }
}
