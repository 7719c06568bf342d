package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welneto.mindi.Dashboard;
import com.welneto.mindi.GamePreferences;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameUtils;

/**
 * The app-open ad that the Application (GamePreferences) sets up: shown when the app comes back to
 * the foreground over the screen in front, never under remove-ads. The test plays the host: it
 * sends the app to the background and back through ProcessLifecycleOwner's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Before
    public void noFullScreenAdUp() {
        GameUtils.isReady = false;
    }

    /** What the app-open manager did when the app came to the foreground over this screen. */
    private static String decisionOver(Activity screen) {
        List<String> logs = ShadowLog.getLogsForTag("AppOpenManager__").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        int at = logs.lastIndexOf("current activity: " + screen);
        return logs.get(at + 1);
    }

    private static void backgroundAndBack() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appOpenAdShowsOnForeground() {
        // The ad the Application asked for loads.
        ShadowLooper.idleMainLooper();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        backgroundAndBack();
        assertEquals("Will show ad.", decisionOver(dashboard));
        // The ad closed and a new one was loaded for the next return.
        backgroundAndBack();
        assertEquals("Will show ad.", decisionOver(dashboard));
    }

    @Test
    public void noAppOpenAdUnderRemoveAds() {
        ShadowLooper.idleMainLooper();
        GamePreferences.setPur(true);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        backgroundAndBack();
        assertEquals("onStart", decisionOver(dashboard));
    }
}
