/*
 * A Robolectric check that the Dashboard's leaderboard button, with no Games user signed in,
 * starts nothing and leaves the Dashboard open.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.res.ViewIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Dashboard's leaderboard button, with Google Play Games' user not signed in. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void notSignedInOpensNoLeaderboard() {
        Activity dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(ViewIds2.leaderboardButton).performClick();
        ShadowLooper.idleMainLooper();

        // No activity started for a result means that no leaderboard screen was requested.
        assertNull(shadowOf(dashboard).getNextStartedActivityForResult());
        assertFalse(dashboard.isFinishing());
    }
}
