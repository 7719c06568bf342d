/*
 * Robolectric tests that drive the offline card game as a user would. The Dashboard's play buttons
 * open a boot-value dialog, and OK starts the PlayingOffline table. The static helper play idles
 * the main looper and taps the user's cards until the table starts another activity.
 * ScoreCardOffline is then built from that intent and settles chips and level. Game state sits in
 * statics of GameUtils, GamePreferences and PlayingOffline that outlive each test in the JVM, so
 * two of them are reset before every test. The other tests check the dialog's chip checks and
 * number format, save PNG pictures under target/, and check the rating prompt after a win.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.game.Card;
import app.game.GameUtils;
import app.res.ViewIds2;
import app.res2.StringIds;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The offline game as the Dashboard starts it: boot dialog, table, a whole game, score card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OfflineGameTest {

    /**
     * Runs before every test because these fields are static and keep whatever an earlier test
     * left. The rating test asserts that GameUtils.isReady is still false at its end, which only
     * means something if it starts false.
     */
    @org.junit.Before
    public void freshProcessState() {
        // statics other tests of this JVM leave behind: the shared ad manager and its ad-showing flag
        GamePreferences.getInstance().adsManager = null;
        GameUtils.isReady = false;
    }

    /** Idles the table; on each user turn taps the first card that takes a touch. Returns what it starts. */
    static Intent play(PlayingOffline table, int maxSeconds) {
        // Each step advances 250 ms of main-looper time, so maxSeconds * 4 steps cover maxSeconds
        // of simulated time; for example, 600 gives 2400 steps, ten simulated minutes.
        for (int step = 0; step < maxSeconds * 4; step++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // Checked after every idle, so the first activity the table starts (the score card at
            // game end) ends the loop; Robolectric's getNextStartedActivity also removes it from
            // the queue.
            Intent next = shadowOf(table).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A card counts as playable only when a touch listener is set on it, and taps are sent
            // only while the turn is the user's bottom seat.
            for (Card card : table.handCards2) {
                View.OnTouchListener listener = shadowOf(card).getOnTouchListener();
                if (listener != null && table.currentTurn == PlayingOffline.bottomSeat) {
                    long now = SystemClock.uptimeMillis();
                    // Only an ACTION_DOWN is sent and no ACTION_UP follows, so the loop relies on
                    // the table playing the card on the down event alone.
                    card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                    // At most one card is tapped per 250 ms step; the next idle gives the table
                    // time to take the card and move the turn on.
                    break;
                }
            }
        }
        // Null means the time ran out before the table started anything; callers read it as "did
        // not reach the score card" or as "still mid-game".
        return null;
    }

    @Test
    public void playsAGameFromTheDashboardToTheScoreCard() {
        // 100000 chips is far above the boot, so the dialog's chip checks pass, and it is the
        // baseline the result assertions compare against.
        GamePreferences.setChips(100000);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(ViewIds2.playOffline4Button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(ViewIds2.seekBootValue)).setProgress(3);
        // Progress 3 is the slider step that the next asserts expect to give a boot of 500.
        dialog.findViewById(ViewIds2.btnOk).performClick();
        Intent start = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlayingOffline.class.getName(), start.getComponent().getClassName());
        assertEquals(500, GameUtils.bootValue);

        // Read before the game, so the level gain the score card grants can be checked afterwards.
        float level = GamePreferences.getLevel();
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, start).setup().get();
        // The 600-second limit has to cover every trick of a whole game plus the table's
        // animations.
        Intent scoreCard = play(table, 600);
        assertNotNull("the game reaches the score card", scoreCard);
        assertEquals(ScoreCardOffline.class.getName(), scoreCard.getComponent().getClassName());
        // the score card decides the result (GameUtils.userTeamWon on a win) from the table's counts
        GameUtils.userTeamWon = false;
        // Building the card from the table's own intent runs its setup, and the chip and level
        // asserts that follow depend on that setup.
        ScoreCardOffline card = Robolectric.buildActivity(ScoreCardOffline.class, scoreCard).setup().get();
        // a win gets back more than the boot; a loss keeps the boot (and one more when the opponents took every ten)
        assertEquals(GameUtils.userTeamWon, GamePreferences.getChips() > 100000);
        // Worked numbers: a loss at a boot of 500 leaves 100000 - 500 = 99500, or 99000 when one
        // more boot goes; any other total must come with a win.
        assertTrue(GamePreferences.getChips() == 99500 || GamePreferences.getChips() == 99000 || GameUtils.userTeamWon);
        assertTrue(GamePreferences.getLevel() > level);

        // next game: the score card closes (after its interstitial) and the table deals again
        long chips = GamePreferences.getChips();
        // 600 ms lets the card's buttons take clicks; 100 ms after NEXT GAME the card must already
        // be finishing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        card.findViewById(ViewIds2.rightButton).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(card.isFinishing());
        // 8000 ms covers the card's close and the table's next deal, which takes one more boot.
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        // Worked: whatever the first game left, the new deal takes exactly the 500 boot from it.
        assertEquals(chips - 500, GamePreferences.getChips());
        // 13 cards is a whole four-player hand, so the second deal has finished.
        assertEquals(13, table.handCards2.size());
    }

    /** The Dashboard's PLAY 4 / PLAY 6 PLAYERS, the mode and the boot step in its dialog, OK: the table it starts. */
    static org.robolectric.android.controller.ActivityController<PlayingOffline> openTableFromDashboard(int players, boolean hide, int bootStep) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Any count other than 4 presses the six-player button.
        dashboard.findViewById(players == 4 ? ViewIds2.playOffline4Button : ViewIds2.playOffline6Button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The mode button is pressed before the boot step is set and OK is pressed, the order a
        // user follows in the dialog.
        dialog.findViewById(hide ? ViewIds2.btnHide : ViewIds2.btnKatte).performClick();
        ((SeekBar) dialog.findViewById(ViewIds2.seekBootValue)).setProgress(bootStep);
        dialog.findViewById(ViewIds2.btnOk).performClick();
        // setup() takes the table through create, start and resume; the controller is returned so
        // the caller can pause, stop and destroy it later.
        return Robolectric.buildActivity(PlayingOffline.class, shadowOf(dashboard).getNextStartedActivity()).setup();
    }

    /** Pictures of the table from the Dashboard, after a few tricks: target/offline-N-MODE.png, and -history, -menu opened. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesOfTheTableMidGame() throws Exception {
        GamePreferences.setChips(100000);
        Robolectric.buildActivity(SplashActivity.class).setup(); // measures the screen the table scales to
        // 2000 ms lets the splash finish its start work before any table is opened.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Each name gives the player count (4 or 6), the mode ("hide" or KATTE) and the prefix of
        // its picture files.
        for (String name : new String[] {"offline-4-katte", "offline-4-hide", "offline-6-hide", "offline-6-katte"}) {
            // a boot of 500, so the robots hold 25-40 boots
            org.robolectric.android.controller.ActivityController<PlayingOffline> controller =
                    openTableFromDashboard(name.contains("4") ? 4 : 6, name.contains("hide"), 3);
            PlayingOffline table = controller.get();
            // Five seconds of play carries the table past its deal before the trick check.
            play(table, 5);
            // playedCards is a private static list read by reflection; play goes on one second at
            // a time until the current trick holds at least two cards.
            while (((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getStaticField(PlayingOffline.class, "playedCards")).size() < 2) {
                assertNull("mid-game", play(table, 1)); // a trick with two cards or more on the table
            }
            View screen = table.getWindow().getDecorView();
            // NATIVE graphics mode makes Robolectric draw real pixels, so the decor view saves as
            // a usable PNG.
            AppStart.save(screen, new java.io.File("target/" + name + ".png"));
            table.findViewById(ViewIds2.historyButton).performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            AppStart.save(screen, new java.io.File("target/" + name + "-history.png"));
            // These two taps, each followed by 400 ms, open the menu shown in the -menu picture.
            table.findViewById(ViewIds2.viewIdq1).performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            table.findViewById(ViewIds2.viewIdk1).performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            AppStart.save(screen, new java.io.File("target/" + name + "-menu.png"));
            table.findViewById(ViewIds2.ivXP).performClick(); // leaves as a user does: EXIT, then EXIT in its dialog
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            ShadowDialog.getLatestDialog().findViewById(ViewIds2.viewIdU1).performClick();
            // The table is torn down, so the next name starts from a fresh Dashboard with no table
            // of this loop still alive.
            controller.pause().stop().destroy();
        }
    }

    /** Pictures of the score card as the Dashboard's games end: target/score-card-offline-6.png after a HIDE game,
     *  -4.png after a KATTE game with a penalty (NEXT GAME until one comes). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesOfTheScoreCard() throws Exception {
        // Ten million chips keep repeated games at boot step 4 from ever running short.
        GamePreferences.setChips(10000000);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get(); // measures the screen the card scales to
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Takes the Dashboard the splash started off the queue so it is not mistaken for a later
        // start.
        shadowOf(splash).getNextStartedActivity(); // its Dashboard
        for (int players : new int[] {6, 4}) {
            // Six players play HIDE and four play KATTE, both at boot step 4.
            PlayingOffline table = openTableFromDashboard(players, players == 6, 4).get();
            // No end condition here: the loop leaves only through the break below.
            for (int game = 1; ; game++) {
                // play returns the intent the table starts at game end, and the score card is
                // built straight from it.
                ScoreCardOffline card = Robolectric.buildActivity(ScoreCardOffline.class, play(table, 600)).setup().get();
                // Six players stop after one game; four players go on until
                // PlayingOffline.isPaused is set, which this test takes as the sign of a penalty,
                // or until game 30.
                if (players == 6 || PlayingOffline.isPaused || game == 30) {
                    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                    AppStart.save(card.getWindow().getDecorView(), new java.io.File("target/score-card-offline-" + players + ".png"));
                    // The frames, rows, slots, avatar, name and badge of both teams are checked;
                    // any view not shown is skipped.
                    assertSeenWhole(card, ViewIds2.team1Frame, ViewIds2.team2Frame, ViewIds2.team1PenaltyFrame, ViewIds2.team2PenaltyFrame,
                            ViewIds2.team1IconRow, ViewIds2.team2IconRow, ViewIds2.team1Slot1, ViewIds2.team1Slot2, ViewIds2.team1Slot3,
                            ViewIds2.team2Slot1, ViewIds2.team2Slot2, ViewIds2.team2Slot3, ViewIds2.team1Avatar1, ViewIds2.team2Avatar1,
                            ViewIds2.team1Name1, ViewIds2.team2Name1, ViewIds2.team1Badge1, ViewIds2.team2Badge1);
                    card.findViewById(ViewIds2.leftButton).performClick(); // HOME
                    break;
                }
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                // NEXT GAME closes this card and lets the same table deal again for the next pass.
                card.findViewById(ViewIds2.rightButton).performClick(); // NEXT GAME
                // 8000 ms covers the card's close and the new deal before play is called again.
                ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** Each shown view is whole on the card and under none of HOME, NEXT GAME and EYE; a name lies under its avatar;
     *  a penalty lies over nothing else. */
    private static void assertSeenWhole(ScoreCardOffline card, int... ids) {
        // Window rectangles of the shown views, keyed by id, kept for the avatar and penalty
        // checks after the loop.
        java.util.Map<Integer, android.graphics.Rect> seen = new java.util.HashMap<>();
        for (int id : ids) {
            View view = card.findViewById(id);
            android.graphics.Rect rect = new android.graphics.Rect();
            // Hidden views are skipped and left out of the map.
            if (view.isShown()) {
                String name = card.getResources().getResourceEntryName(id);
                // Whole means the visible rectangle in the window is as wide and tall as the view
                // itself, so no parent clips any part of it.
                assertTrue(name + " whole", view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight());
                for (int button : new int[] {ViewIds2.leftButton, ViewIds2.rightButton, ViewIds2.peekButton}) {
                    android.graphics.Rect under = new android.graphics.Rect();
                    // A button with no visible area makes getGlobalVisibleRect return false, so it
                    // never counts as covering.
                    assertFalse(name + " under a button", card.findViewById(button).getGlobalVisibleRect(under) && android.graphics.Rect.intersects(rect, under));
                }
                seen.put(id, rect);
            }
        }
        // Precondition: both the avatar and the name of each team are shown; otherwise the map
        // gives null and the test errors instead of failing.
        assertTrue(seen.get(ViewIds2.team1Name1).top >= seen.get(ViewIds2.team1Avatar1).bottom);
        assertTrue(seen.get(ViewIds2.team2Name1).top >= seen.get(ViewIds2.team2Avatar1).bottom);
        // A penalty frame that is not shown is null and passes; a shown one must not touch any
        // other shown view.
        for (int penalty : new int[] {ViewIds2.team1PenaltyFrame, ViewIds2.team2PenaltyFrame}) {
            android.graphics.Rect shown = seen.get(penalty);
            for (java.util.Map.Entry<Integer, android.graphics.Rect> other : seen.entrySet()) {
                assertTrue(shown == null || other.getKey() == penalty || !android.graphics.Rect.intersects(shown, other.getValue()));
            }
        }
    }

    @Test
    public void bootValueDialogRefusesABootTheChipsCannotCoverTwice() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The six-player dialog is used so the asserts below can show that OK sets the player
        // count and the mode.
        dashboard.findViewById(ViewIds2.playOffline6Button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens on the first boot, and shows it.
        assertEquals("BOOT VALUE : " + GameUtils.formatScore(GameUtils.scoreSteps[0]),
                ((TextView) dialog.findViewById(ViewIds2.tvBootValue)).getText().toString());
        ((SeekBar) dialog.findViewById(ViewIds2.seekBootValue)).setProgress(6); // 1000

        // Boot 1000 with 999 chips cannot be paid even once.
        GamePreferences.setChips(999);
        dialog.findViewById(ViewIds2.btnOk).performClick();
        assertEquals(dashboard.getString(StringIds.stringInsufficientChips), ShadowToast.getTextOfLatestToast());
        // 1999 covers one boot of 1000 but not two, which gives the second message; neither
        // refusal starts an activity.
        GamePreferences.setChips(1999);
        dialog.findViewById(ViewIds2.btnOk).performClick();
        assertEquals(dashboard.getString(StringIds.stringInsufficientDouble), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // HIDE is chosen and exactly 2000 = 2 × 1000 chips are set, the lowest amount the check
        // accepts.
        dialog.findViewById(ViewIds2.btnHide).performClick();
        GamePreferences.setChips(2000);
        dialog.findViewById(ViewIds2.btnOk).performClick();
        assertEquals(PlayingOffline.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1000, GameUtils.bootValue);
        assertEquals("HIDE", GameUtils.offlineMode);
        assertEquals(6, GameUtils.playerCount);

        // Close puts the boot, mode and player count back to the first step, KATTE and 4, even
        // after a start.
        dialog.findViewById(ViewIds2.btnClose).performClick();
        assertEquals(GameUtils.scoreSteps[0], GameUtils.bootValue);
        assertEquals("KATTE", GameUtils.offlineMode);
        assertEquals(4, GameUtils.playerCount);
    }

    @Test
    public void okWithoutSlidingStartsTheGameOnTheFirstBoot() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(ViewIds2.playOffline4Button).performClick();
        GamePreferences.setChips(5000);
        // Zeroed so the assert shows that OK itself sets the first step and does not keep an
        // earlier value.
        GameUtils.bootValue = 0;
        ShadowDialog.getLatestDialog().findViewById(ViewIds2.btnOk).performClick();
        assertEquals(PlayingOffline.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(GameUtils.scoreSteps[0], GameUtils.bootValue);
    }

    @Test
    public void bootValuesKeepTheirSuffixWhereTheDecimalSeparatorIsAComma() {
        // Saved and restored in finally so the German default never reaches later tests in this
        // JVM.
        Locale before = Locale.getDefault();
        // German formatting uses a comma as the decimal separator, yet the label is expected with
        // a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
            dashboard.findViewById(ViewIds2.playOffline4Button).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((SeekBar) dialog.findViewById(ViewIds2.seekBootValue)).setProgress(7); // 1500
            assertEquals("BOOT VALUE : 1.5 T", ((TextView) dialog.findViewById(ViewIds2.tvBootValue)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void ratingPromptAfterAWinFailsQuietlyWithoutThePlayStore() {
        // No game is played: the statics that follow are set directly so the score card reads a
        // win for the user's team.
        GameUtils.playerCount = 4;
        PlayingOffline.bonusCount2 = 3;
        PlayingOffline.levelNumber = 1;
        GamePreferences.setGamesWon(3);
        app.game.GameState robot = new app.game.GameState();
        robot.setName("Robot");
        robot.setAvatarId(app.res.DrawableIds.avatar_1);
        // One robot object fills all three other seats, which gives the card a name and avatar for
        // each.
        PlayingOffline.leftPlayer = PlayingOffline.rightPlayer = PlayingOffline.topPlayer = robot;
        // An empty intent is enough, because the card takes its data from the statics set above.
        ScoreCardOffline card = Robolectric.buildActivity(ScoreCardOffline.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(GameUtils.userTeamWon); // the score card shows the win
        // The card's setup has created the review manager that the next request uses.
        assertNotNull(ScoreCardOffline.reviewManager);
        // the real review library answers that no Play Store is there, so the flow is never launched
        com.google.android.gms.tasks.Task<?> info = ScoreCardOffline.reviewManager.requestReviewFlow();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(info.isSuccessful());
        assertTrue(info.getException() instanceof com.google.android.play.core.review.ReviewException);
        // The failed request leaves isReady false and the card open.
        assertFalse(GameUtils.isReady);
        assertFalse(card.isFinishing());
    }
}
