/*
 * Drives the spin-wheel screen the way a user reaches it, from the splash screen through
 * Dashboard's spin-wheel button, and checks what a spin pays. open() builds that chain of
 * activities, and watchVideo() presses spin and accepts the confirmation dialog. The payout test
 * runs the main looper one task at a time until the chip balance moves, then matches the payout to
 * the wheel segment where the rotation stopped. The other test removes the active network and
 * checks that nothing is paid.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ViewIds2;
import app.res2.StringIds;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The spin wheel, opened from the Dashboard: a rewarded video, then a 5 s turn that pays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SpinnerTest {

    static Activity open() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time let the splash screen start Dashboard, whose intent is
        // then read from the splash's started activities.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity dashboard = Robolectric.buildActivity(Dashboard.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        dashboard.findViewById(ViewIds2.spinWheelButton).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Spinner.class, opened).setup().get();
    }

    static void watchVideo(Activity spinner) {
        spinner.findViewById(ViewIds2.spinButton).performClick();
        AlertDialog watch = (AlertDialog) ShadowDialog.getLatestDialog();
        watch.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spinPaysTheValueTheWheelStopsOn() {
        GamePreferences.setChips(1000);
        GamePreferences.setFreeSpins(9);
        Activity spinner = open();

        spinner.findViewById(ViewIds2.spinButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Frame by frame until the wheel stops and pays.
        long start = SystemClock.uptimeMillis();
        // The loop is capped at 1000 tasks so that a wheel that never pays still ends it, and it
        // stops as soon as the balance differs from the 1000 set above.
        for (int frame = 0; frame < 1000 && GamePreferences.getChips() == 1000; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);

        float stop = spinner.findViewById(ViewIds2.spinWheel).getRotation();
        int[] wheel = {800, 950, 750, 400, 250, 1000, 650, 500, 700, 200, 350, 100};
        // Twelve segments of 30 degrees cover one turn, so a rotation of 95 gives index 3 and a
        // payout of 400; a rotation of 360 or more would run past the table.
        int value = wheel[(int) (stop / 30)];
        assertEquals(1000 + value, GamePreferences.getChips());
        Dialog reward = ShadowDialog.getLatestDialog();
        TextView message = reward.findViewById(ViewIds2.dialogMessage);
        assertTrue(message.getText().toString().contains(" " + value + " Coins"));
        // The free-spin count goes from the 9 set above to 10.
        assertEquals(10, GamePreferences.getFreeSpins());
        assertEquals(1, GamePreferences.getMoneyMark());
        assertTrue(GamePreferences.isShowSpinTheWheel());
        ViewGroup toasts = spinner.findViewById(ViewIds2.toastContainer);
        TextView toast = toasts.getChildAt(0).findViewById(ViewIds2.toastTitle);
        assertEquals("QUEST UNLOCKED", toast.getText().toString());
    }

    @Test
    public void noNetworkNoSpin() {
        GamePreferences.setChips(1000);
        Activity spinner = open();
        ConnectivityManager manager = (ConnectivityManager) spinner.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        watchVideo(spinner);
        // Five seconds covers the length of a turn, so a spin would have paid by now if it had
        // started.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(spinner.getString(StringIds.networkError), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, GamePreferences.getChips());
        // No free spin is counted either; the test relies on the count starting at 0.
        assertEquals(0, GamePreferences.getFreeSpins());
    }
}
