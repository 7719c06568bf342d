package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNsdManager;

import app.image.ConnectionManager;
import app.image.ImageUtils;
import app.res.DrawableIds;
import app.res.ViewIds2;
import quareRo.MultiplayerActivity;

/**
 * A LAN game between two copies of the app on this machine: this JVM is the host, a second JVM
 * (LanJoiner, started from here with the test classpath) is the joiner; both open the lobby from
 * the Dashboard's "LAN game" button and talk over 127.0.0.1 through the app's own sockets.
 * Robolectric's NSD does not reach another process, so the example plays NSD's part only: here
 * Robolectric's NsdManager reports the host's registration to the host (which starts ServerThread);
 * the joiner is handed the registered service, found and resolved with host 127.0.0.1.
 *
 *     mvn -q test -Dtest=LanLobbyRun                  (join, rules, leave and join again, Create Now)
 *     mvn -q test -Dtest=LanLobbyRun -Dleave=host     (join, rules, then the host leaves)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanLobbyRun {

    @Test
    public void hostAndJoiner() throws Exception {
        boolean hostLeaves = "host".equals(System.getProperty("leave", ""));
        MultiplayerActivity host = openLobby("HOST", 3000, DrawableIds.avatar_3);
        click(host, ViewIds2.create_game_button);
        NsdServiceInfo registered = registeredService();
        say("host", "registered with NSD: " + registered.getServiceName() + " " + registered.getServiceType()
                + " port " + registered.getPort() + "; ServerThread listens: " + ConnectionManager.getInstance().isServer);

        Process joiner = startJoiner(registered, hostLeaves);
        try {
            waitFor("the joiner at the host's table", () -> users() == 2, 90);
            idle(1500);
            say("host", "players: " + players(host) + "; the joiner's avatar: "
                    + ConnectionManager.getInstance().allConnectedUsers.get(1).getAvatar().length() + " base64 chars, shown "
                    + ((ImageView) host.findViewById(ViewIds2.avatar_2)).getDrawable().getIntrinsicWidth() + " px wide");

            click(host, ViewIds2.hide_mode_radio);
            click(host, ViewIds2.two_deck_radio);
            ((SeekBar) host.findViewById(ViewIds2.bet_seek_bar)).setProgress(3);
            idle(300);
            say("host", "rules: HIDE, 2 decks, " + text(host, ViewIds2.bet_text));
            AppStart.save(host.getWindow().getDecorView(), new File("target/lan-host.png"));

            if (hostLeaves) {
                idle(3000);
                click(host, ViewIds2.room_back_button);
                say("host", "left the table; lobby closed: " + host.isFinishing());
            } else {
                waitFor("the joiner to leave", () -> users() == 1, 60);
                say("host", "the joiner left; players: " + players(host));
                waitFor("the joiner back at the table", () -> users() == 2, 60);
                say("host", "players: " + players(host));

                click(host, ViewIds2.start_button);
                say("host", "Create Now: " + text(host, ViewIds2.start_button));
                waitFor("the game to open", () -> shadowOf(host).peekNextStartedActivity() != null, 60);
                say("host", "seats: " + ConnectionManager.getInstance().allConnectedUsers.size() + " (robots fill the empty ones)");
                say("host", "opens " + shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            }
            assertTrue("the joiner did not finish", joiner.waitFor(90, TimeUnit.SECONDS));
            assertEquals("the joiner failed", 0, joiner.exitValue());
        } finally {
            joiner.destroyForcibly();
            if (ConnectionManager.eventHandler != null) {
                ConnectionManager.eventHandler.shutdown();
            }
        }
    }

    /** Opens the lobby as the user does: splash, Dashboard, its "LAN game" button. */
    static MultiplayerActivity openLobby(String name, long coins, int avatar) {
        return reopenLobby(openDashboard(name, coins, avatar));
    }

    static Activity openDashboard(String name, long coins, int avatar) {
        GamePreferences.setUserName(name);
        GamePreferences.setChips(coins);
        GamePreferences.setAvatar(ImageUtils.encodeUserImage(BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), avatar)), true);
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static MultiplayerActivity reopenLobby(Activity dashboard) {
        dashboard.findViewById(ViewIds2.lanGameButton).performClick();
        Intent lobby = shadowOf(dashboard).getNextStartedActivity();
        MultiplayerActivity activity = Robolectric.buildActivity(MultiplayerActivity.class, lobby).setup().get();
        idle(1000);
        return activity;
    }

    /** The service the host registered, as NSD holds it. */
    private static NsdServiceInfo registeredService() throws Exception {
        Field field = ShadowNsdManager.class.getDeclaredField("registeredListeners");
        field.setAccessible(true);
        Map<?, ?> registered = (Map<?, ?>) field.get(null);
        assertEquals(1, registered.size());
        return (NsdServiceInfo) registered.values().iterator().next();
    }

    private static Process startJoiner(NsdServiceInfo service, boolean hostLeaves) throws Exception {
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                "-Drobolectric.usePreinstrumentedJars=false", "-Dlan.service=" + service.getServiceName(),
                "-Dlan.port=" + service.getPort(), "-Dleave=" + (hostLeaves ? "host" : ""),
                "org.junit.runner.JUnitCore", LanJoiner.class.getName());
        builder.directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true);
        final Process process = builder.start();
        Thread echo = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("[") || line.contains("Exception") || line.startsWith("OK") || line.startsWith("FAIL")
                            || line.startsWith("Tests run")) {
                        System.out.println("  (joiner JVM) " + line);
                    }
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        echo.setDaemon(true);
        echo.start();
        return process;
    }

    static int users() {
        return ConnectionManager.getInstance().allConnectedUsers.size();
    }

    static String players(Activity lobby) {
        int[] names = {ViewIds2.player_name_1, ViewIds2.player_name_2, ViewIds2.player_name_3, ViewIds2.player_name_4};
        int[] coins = {ViewIds2.player_coins_1, ViewIds2.player_coins_2, ViewIds2.player_coins_3, ViewIds2.player_coins_4};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (text(lobby, names[i]).length() > 0) {
                out.append(out.length() > 0 ? ", " : "").append(text(lobby, names[i])).append(" (").append(text(lobby, coins[i])).append(")");
            }
        }
        return out.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        idle(600);
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** Lets the app's main looper run for ms of its time, taking the messages the socket threads post. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    static void waitFor(String what, BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void say(String who, String what) {
        System.out.println("[" + who + "] " + what);
    }
}
