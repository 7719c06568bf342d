/*
 * Each test first sets chips and progress through GamePreferences. It then reaches the list screen
 * the way a player does: splash, then Dashboard, then a button. It taps the claim button of the
 * first row and checks the stored chips and claim flags. Because open() reads the stored
 * preferences each time, calling it again shows whether a claim was kept.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.res.ViewIds2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The achievements and daily quests lists, opened from the Dashboard, and their claims. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AchievementsTest {

    /** Starts the app as AppStart does, taps the Dashboard button and starts the screen it opens. */
    static Activity open(int button) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Letting 2 s of main-looper time pass runs the splash's delayed start of the Dashboard,
        // whose intent is then read back.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity dashboard = Robolectric.buildActivity(Dashboard.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        dashboard.findViewById(button).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AchivementClass.class, opened).setup().get();
        // Lets 150 ms of the screen's posted work run before its rows are read.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        return screen;
    }

    static Button claimButton(Activity screen, int row) {
        ViewGroup items = screen.findViewById(ViewIds2.itemContainer);
        // Rows are the item container's children in list order, and each row holds its own claim
        // button.
        return items.getChildAt(row).findViewById(ViewIds2.claimButton);
    }

    @Test
    public void completedGoalPaysOnceOnly() {
        // These settings make the first achievement claimable, and claiming it adds 200 chips:
        // 1000 becomes 1200.
        GamePreferences.setStakeLevel(1);
        GamePreferences.setChips(1000);
        Activity screen = open(ViewIds2.achievementsButton);

        Button claim = claimButton(screen, 0);
        assertTrue(claim.isEnabled());
        shadowOf(claim).checkedPerformClick();
        assertEquals(1200, GamePreferences.getChips());
        assertTrue(GamePreferences.isWelcomeRewardClaimed());
        assertFalse(claim.isEnabled());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());

        // Opened again, the claimed goal stays done and pays nothing more.
        assertFalse(claimButton(open(ViewIds2.achievementsButton), 0).isEnabled());
        // The second screen is a new activity, so the unchanged chips show that the claim was
        // stored and not only reflected in the view.
        assertEquals(1200, GamePreferences.getChips());
    }

    @Test
    public void uncompletedGoalCannotBeClaimed() {
        GamePreferences.setChips(1000);
        // A bonus of 4 leaves the first quest unfinished, while 5 (in the next test) completes it.
        GamePreferences.setBonus(4);
        Activity screen = open(ViewIds2.questsButton);

        TextView title = screen.findViewById(ViewIds2.titleText);
        assertEquals("DAILY QUESTS", title.getText().toString());
        assertFalse(claimButton(screen, 0).isEnabled());
        assertEquals(1000, GamePreferences.getChips());
    }

    @Test
    public void claimedQuestStoresTheQuestFlag() {
        // Starting from zero chips makes the quest's payment show as exactly 1000.
        GamePreferences.setChips(0);
        GamePreferences.setBonus(5);
        Activity screen = open(ViewIds2.questsButton);

        shadowOf(claimButton(screen, 0)).checkedPerformClick();
        assertEquals(1000, GamePreferences.getChips());
        assertTrue(GamePreferences.isFourPlayerQuestClaimed());
        // Claiming the quest sets only its own flag, and the welcome reward stays unclaimed.
        assertFalse(GamePreferences.isWelcomeRewardClaimed());
    }
}
