/*
 * Runs the host side of a LAN game against a second JVM running LanJoiner, and holds the static
 * helpers both classes share. hostAndJoiner opens the lobby and creates a table, then reads the
 * NSD registration back from Robolectric's shadow. It starts the joiner process with that
 * service's name and port and waits through the same stages as the joiner, in matching order,
 * before checking that the joiner exited with 0. The helpers drive the UI by idling the main
 * looper in 100 ms slices with short real sleeps, so messages the app's socket threads post get
 * delivered. Shared static state: LOBBIES, whose finished lobbies openTable destroys, and
 * tableController, which openTable sets and cover and uncover use.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNsdManager;

import app.image.ConnectionManager;
import app.image.ImageUtils;
import model.GameState;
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
        // The registration is read back from the shadow, so the joiner gets the exact service name
        // and port the host registered.
        NsdServiceInfo registered = registeredService();
        say("host", "registered with NSD: " + registered.getServiceName() + " " + registered.getServiceType()
                + " port " + registered.getPort() + "; ServerThread listens: " + ConnectionManager.getInstance().isServer);

        // The try/finally kills the joiner process and shuts the event handler down even when a
        // wait times out.
        Process joiner = startJoiner(registered, hostLeaves);
        try {
            // users() counts ConnectionManager's connected users, so 2 means the joiner's socket
            // reached the table.
            waitFor("the joiner at the host's table", () -> users() == 2, 90);
            idle(1500);
            say("host", "players: " + players(host) + "; the joiner's avatar: "
                    + ConnectionManager.getInstance().allConnectedUsers.get(1).getAvatar().length() + " base64 chars, shown "
                    + ((ImageView) host.findViewById(ViewIds2.avatar_2)).getDrawable().getIntrinsicWidth() + " px wide");

            // The joiner waits for HIDE, a DECK text of 2 and a bet text ending in 500, so these
            // three settings and that check must change together.
            click(host, ViewIds2.hide_mode_radio);
            click(host, ViewIds2.two_deck_radio);
            ((SeekBar) host.findViewById(ViewIds2.bet_seek_bar)).setProgress(3);
            idle(300);
            say("host", "rules: HIDE, 2 decks, " + text(host, ViewIds2.bet_text));
            AppStart.save(host.getWindow().getDecorView(), new File("target/lan-host.png"));

            if (hostLeaves) {
                // Three seconds give the joiner time to read the rules before the room back button
                // closes the lobby.
                idle(3000);
                click(host, ViewIds2.room_back_button);
                say("host", "left the table; lobby closed: " + host.isFinishing());
            } else {
                // The joiner taps Leave, so the count drops to 1; it then rejoins, bringing the
                // count back to 2.
                waitFor("the joiner to leave", () -> users() == 1, 60);
                say("host", "the joiner left; players: " + players(host));
                waitFor("the joiner back at the table", () -> users() == 2, 60);
                say("host", "players: " + players(host));

                // Create Now starts the game, and robots fill the empty seats, as the seat count
                // printed next shows.
                click(host, ViewIds2.start_button);
                say("host", "Create Now: " + text(host, ViewIds2.start_button));
                waitFor("the game to open", () -> shadowOf(host).peekNextStartedActivity() != null, 60);
                say("host", "seats: " + ConnectionManager.getInstance().allConnectedUsers.size() + " (robots fill the empty ones)");
                PlayingActivityMultiPlayer table = openTable(host, "host");
                continueFromScoreCard(table, playToScoreCard(table, "host"), "host");
                nextRound(table, "host");

                // The host sends one chat message, which the joiner counts as an unread badge of
                // 1.
                table.findViewById(ViewIds2.dialogButton).performClick();
                Dialog chat = ShadowDialog.getLatestDialog();
                ((EditText) chat.findViewById(ViewIds2.searchInput)).setText("hello from the host");
                chat.findViewById(ViewIds2.sendButton).performClick();
                idle(500);
                say("host", "chat sent: " + text(table, ViewIds2.chatTextSeat0));
                chat.dismiss();

                // Each of these waits matches one joiner action, in order: table colour, magic
                // chest, standing up.
                waitFor("the joiner's table colour", () -> "red".equals(GamePreferences.getTableTheme()), 120);
                say("host", "CHANGE_TABLE_COLOR from the joiner: table theme " + GamePreferences.getTableTheme());
                // Seat 1's coins are read before the wait, so any rise marks the joiner's chest
                // reward arriving.
                long seat1 = PlayingActivityMultiPlayer.players.get(1).getCoins();
                waitFor("the joiner's magic chest", () -> PlayingActivityMultiPlayer.players.get(1).getCoins() > seat1, 180);
                say("host", "ADD_MAGIC_CHEST_COIN: seat 1 coins " + seat1 + " -> " + PlayingActivityMultiPlayer.players.get(1).getCoins());
                long coins = GamePreferences.getChips();
                waitFor("the joiner to leave the table", () -> PlayingActivityMultiPlayer.players.get(1).hasLeft(), 300);
                say("host", "seat 1 left; only robots are left, so the game closes");
                // With only robots left, the table refunds the pot and finishes; the wait ends
                // only when both hold.
                waitFor("the refund", () -> GamePreferences.getChips() > coins && table.isFinishing(), 60);
                say("host", "the pot refunded: coins " + coins + " -> " + GamePreferences.getChips() + "; the table closed");
            }
            // JUnitCore's process exits with 0 when its tests pass, so a failure in the joiner
            // shows up here.
            assertTrue("the joiner did not finish", joiner.waitFor(90, TimeUnit.SECONDS));
            assertEquals("the joiner failed", 0, joiner.exitValue());
        } finally {
            joiner.destroyForcibly();
            // The app's event handler is shut down only when one exists, so it does not keep
            // working after the test.
            if (ConnectionManager.eventHandler != null) {
                ConnectionManager.eventHandler.shutdown();
            }
        }
    }

    /** Opens the lobby as the user does: splash, Dashboard, its "LAN game" button. */
    static MultiplayerActivity openLobby(String name, long coins, int avatar) {
        return reopenLobby(openDashboard(name, coins, avatar));
    }

    /**
     * Stores the name, chips and encoded avatar in GamePreferences before the splash starts, so
     * later screens read them there; WiFi is switched on in the WifiManager the app sees.
     */
    static Activity openDashboard(String name, long coins, int avatar) {
        GamePreferences.setUserName(name);
        GamePreferences.setChips(coins);
        GamePreferences.setAvatar(ImageUtils.encodeUserImage(BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), avatar)), true);
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash start the Dashboard, which is then built from
        // the splash's started intent.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds the lobby from the intent the LAN button started. Each controller is kept in LOBBIES
     * so that openTable can destroy the lobbies that finished.
     */
    static MultiplayerActivity reopenLobby(Activity dashboard) {
        dashboard.findViewById(ViewIds2.lanGameButton).performClick();
        Intent lobby = shadowOf(dashboard).getNextStartedActivity();
        ActivityController<MultiplayerActivity> controller = Robolectric.buildActivity(MultiplayerActivity.class, lobby).setup();
        LOBBIES.add(controller);
        // One second of idling lets the lobby finish its setup before it is returned.
        idle(1000);
        return controller.get();
    }

    /** The lobbies this copy opened; Android destroys the finished ones, as done here. */
    static final List<ActivityController<MultiplayerActivity>> LOBBIES = new ArrayList<>();

    /** This copy's table, opened with the intent the lobby started (START_PLAYING). */
    static PlayingActivityMultiPlayer openTable(Activity lobby, String who) {
        // Takes the intent the lobby queued, which callers have only peeked at.
        Intent game = shadowOf(lobby).getNextStartedActivity();
        // Lobbies that finished, such as one the joiner left, are paused, stopped and destroyed
        // before the table starts, as Android would do.
        for (ActivityController<MultiplayerActivity> controller : LOBBIES) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        say(who, "opens " + game.getComponent().getClassName() + " at seat " + ConnectionManager.clientSeat);
        // tableController has to be set here before cover or uncover run, since both dereference
        // it.
        tableController = Robolectric.buildActivity(PlayingActivityMultiPlayer.class, game).setup();
        return tableController.get();
    }

    /** This copy's table; another screen opened over it stops it, and its return resumes it. */
    static ActivityController<PlayingActivityMultiPlayer> tableController;

    static void cover() {
        // Called before another screen opens over the table; Android pauses and stops a covered
        // screen.
        tableController.pause().stop();
    }

    static void uncover() {
        // Brings the table back to resumed after the covering screen has been paused.
        tableController.restart().start().resume();
    }

    /**
     * Plays with no taps: this copy's own seat plays when its turn runs out, the host plays the
     * robots. Returns when the table opens the score card after the game winner.
     */
    static Intent playToScoreCard(PlayingActivityMultiPlayer table, String who) {
        // Coins are read before the deal, so the log shows the boot taken by the time the hand
        // appears.
        long coins = GamePreferences.getChips();
        // One-element arrays let the lambdas store values, since a local used in a lambda must be
        // effectively final.
        int[] cards = new int[1];
        waitFor("the first hand dealt", () -> (cards[0] = ownCards()) > 0, 120);
        say(who, "dealt " + cards[0] + " cards; coins " + coins + " -> " + GamePreferences.getChips() + " after the boot");
        long[] next = {System.currentTimeMillis()};
        // Polls for up to 900 s and logs hand size, cards on the table and trick counts every 20 s
        // of wall time.
        waitFor("the score card", () -> {
            if (System.currentTimeMillis() > next[0]) {
                next[0] += 20000;
                say(who, "cards in hand " + ownCards() + ", on the table " + PlayingActivityMultiPlayer.seatList.size()
                        + ", tricks " + GameState.getInstance().myTrickCount + ":" + GameState.getInstance().oppTrickCount);
            }
            return scoreCardOpened(table);
        }, 900);
        say(who, "tricks " + GameState.getInstance().myTrickCount + ":" + GameState.getInstance().oppTrickCount
                + ", tens " + GameState.getInstance().myTenCount + ":" + GameState.getInstance().oppTenCount
                + "; coins now " + GamePreferences.getChips());
        // The score card was started for result and left queued by scoreCardOpened's peek; taking
        // it here removes it from the queue.
        Intent card = shadowOf(table).getNextStartedActivityForResult().intent;
        say(who, "opens " + card.getComponent().getClassName());
        return card;
    }

    /**
     * Removes and logs each queued intent that is not ScoreCardOnline until the queue is empty or
     * its head is the score card. It returns true only in the second case, leaving that intent
     * queued. Example: with [X, ScoreCardOnline] queued, X is logged and removed, and the result
     * is true.
     */
    private static boolean scoreCardOpened(Activity table) {
        Intent next;
        while ((next = shadowOf(table).peekNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(ScoreCardOnline.class.getName())) {
            say("table", "also opened: " + shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        }
        return next != null;
    }

    /** The score card runs its countdown out (Continue) and hands its result to the table. */
    static void continueFromScoreCard(PlayingActivityMultiPlayer table, Intent card, String who) throws Exception {
        // The table stays covered while the score card runs. The card's result code and intent are
        // handed to the table with receiveResult before the table is uncovered.
        cover();
        ActivityController<ScoreCardOnline> controller = Robolectric.buildActivity(ScoreCardOnline.class, card).setup();
        // The continue button's text stays empty until the countdown starts writing into it.
        waitFor("the countdown's first seconds", () -> !((TextView) controller.get().findViewById(ViewIds2.continueButton)).getText().toString().isEmpty(), 60);
        save(controller.get(), "target/lan-" + who + "-score-card.png");
        waitFor("the score card's countdown", () -> controller.get().isFinishing(), 120);
        say(who, "score card: continue; result " + shadowOf(controller.get()).getResultCode());
        // The score card is paused before the table resumes, and stopped and destroyed only
        // afterwards, matching Android's order when a screen finishes.
        controller.pause();
        shadowOf(table).receiveResult(card, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
        uncover();
        controller.stop().destroy();
    }

    /** The host's countdown sends START_NEW_GAME; both copies collect the boot and deal again (a picture of the table mid-trick). */
    static void nextRound(PlayingActivityMultiPlayer table, String who) throws Exception {
        long coins = GamePreferences.getChips();
        // 13 cards in this seat's hand and chips below the earlier value together mark the new
        // deal with its boot taken.
        waitFor("the next round's deal", () -> ownCards() == 13 && GamePreferences.getChips() < coins, 180);
        say(who, "next round: dealt " + ownCards() + " cards; coins " + coins + " -> " + GamePreferences.getChips());
        // Waits for at least two played cards, so the saved picture shows a trick in progress.
        waitFor("two cards of the trick", () -> PlayingActivityMultiPlayer.seatList.size() >= 2, 120);
        save(table, "target/lan-" + who + "-table.png");
    }

    static void save(Activity activity, String file) throws Exception {
        AppStart.save(activity.getWindow().getDecorView(), new File(file));
    }

    /**
     * Returns 0 while the players list has no entry at clientSeat, for example clientSeat 1 with
     * only one player listed before the deal.
     */
    static int ownCards() {
        return PlayingActivityMultiPlayer.players.size() > ConnectionManager.clientSeat
                ? PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat).getCards().size() : 0;
    }

    /** The service the host registered, as NSD holds it. */
    private static NsdServiceInfo registeredService() throws Exception {
        // registeredListeners is a private static map in ShadowNsdManager, read by reflection;
        // exactly one entry is expected, the host's.
        Field field = ShadowNsdManager.class.getDeclaredField("registeredListeners");
        field.setAccessible(true);
        Map<?, ?> registered = (Map<?, ?>) field.get(null);
        assertEquals(1, registered.size());
        return (NsdServiceInfo) registered.values().iterator().next();
    }

    private static Process startJoiner(NsdServiceInfo service, boolean hostLeaves) throws Exception {
        // Surefire's test classpath is used when it is set and this JVM's own classpath otherwise,
        // so the child loads the same classes.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The child runs the same java binary with JUnitCore on LanJoiner and gets the service
        // name, port and leave flag as system properties; preinstrumented jars are off, and the
        // logging setting is passed through.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                "-Drobolectric.usePreinstrumentedJars=false", "-Drobolectric.logging=" + System.getProperty("robolectric.logging", "stderr"), "-Dlan.service=" + service.getServiceName(),
                "-Dlan.port=" + service.getPort(), "-Dleave=" + (hostLeaves ? "host" : ""),
                "org.junit.runner.JUnitCore", LanJoiner.class.getName());
        // The child shares this working directory, so its target/ files land beside this JVM's;
        // stderr is merged into stdout for the echo thread.
        builder.directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true);
        final Process process = builder.start();
        // Reads the child's output until it closes, writes every line to target/lan-joiner.log,
        // and echoes only say lines (starting with "["), exceptions and JUnit's result lines.
        Thread echo = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                 java.io.PrintWriter log = new java.io.PrintWriter(new java.io.FileWriter("target/lan-joiner.log"), true)) {
                for (String line; (line = in.readLine()) != null; ) {
                    log.println(line);
                    if (line.startsWith("[") || line.contains("Exception") || line.startsWith("OK") || line.startsWith("FAIL")
                            || line.startsWith("Tests run")) {
                        System.out.println("  (joiner JVM) " + line);
                    }
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        // As a daemon, the echo thread never keeps this JVM running.
        echo.setDaemon(true);
        echo.start();
        return process;
    }

    static int users() {
        return ConnectionManager.getInstance().allConnectedUsers.size();
    }

    /**
     * Builds "name (coins)" entries, separated by commas, from the four seat rows whose name text
     * is not empty.
     */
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

    /**
     * Idles 600 ms before the tap and 300 ms after it, so pending UI work settles and the tap's
     * effects are delivered.
     */
    static void click(Activity activity, int id) {
        idle(600);
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** Lets the app's main looper run for ms of its time, taking the messages the socket threads post. */
    static void idle(long ms) {
        // Advances looper time in 100 ms slices with 10 ms of real sleep each, so socket threads
        // get to run; ms rounds up to whole slices, so idle(250) runs three slices, or 300 ms.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    /**
     * The deadline is wall-clock time, but each poll advances the looper 100 ms and sleeps only 20
     * ms, so looper time runs ahead of real time. An AssertionError naming the awaited thing is
     * thrown once the deadline passes.
     */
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
            // Restores the interrupt flag instead of throwing, so the caller carries on.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The "[who]" prefix is what the echo thread forwards from the joiner's output.
     */
    static void say(String who, String what) {
        System.out.println("[" + who + "] " + what);
    }
}
