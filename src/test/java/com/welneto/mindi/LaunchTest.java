/*
 * Robolectric checks of app start-up, all driven by values kept in GamePreferences: the splash
 * opens the Dashboard after two seconds, a stored version below the current one clears the saved
 * game, and a Dashboard that finds a different stored process id sends the app back to the splash.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensDashboardAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1900 ms nothing has started yet, and the next 100 ms reach the 2000 ms mark at which
        // the Dashboard starts.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newVersionClearsSavedGame() throws Exception {
        // With the stored version at 18, the splash updates it to 19 and drops both the saved flag
        // and DataFile.json.
        GamePreferences.setVersion(18);
        GamePreferences.setGameSaved(true);
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DataFile.json");
        // createNewFile is asserted so that the file exists before the splash runs, which makes
        // its removal a real check.
        assertTrue(saved.createNewFile());

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(19, GamePreferences.getVersion());
        assertFalse(GamePreferences.isGameSaved());
        assertFalse(saved.exists());
    }

    @Test
    public void changedPidRestartsAtSplash() {
        // Adding one guarantees that the stored pid differs from the current process.
        GamePreferences.setPid(Process.myPid() + 1);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
