/*
 * Robolectric tests of the offline table's side tools and of its leave and resume paths. The setup
 * method puts chips and a four-player KATTE game at boot 500 into the statics. Each test then
 * builds PlayingOffline with an empty or RESUME intent and drives it through click, which idles
 * the main looper around each tap. Some tests use playTwoTricks instead, which taps the user's
 * first playable card until two tricks are counted. The saved-game tests check DataFile.json in
 * the app's files folder and the saved flag in GamePreferences, both after a real SAVE & EXIT and
 * with a damaged file.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.game.Card;
import app.game.GameUtils;
import app.res.ViewIds2;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The offline table's tools, leaving it (EXIT, SAVE & EXIT) and resuming a saved game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OfflineTableToolsTest {
    /**
     * The file a save is expected to write and a resume to read; the damaged-save test writes it
     * by hand.
     */
    File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DataFile.json");

    @Before
    public void table() {
        GamePreferences.setChips(100000);
        GameUtils.playerCount = 4;
        GameUtils.deckType = 1;
        GameUtils.offlineMode = "KATTE";
        // A boot of 500 against 100000 chips gives the 99500 that EXIT and a fresh deal are
        // expected to leave.
        GameUtils.bootValue = 500;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void click(PlayingOffline table, View view) {
        idle(300); // the table ignores taps closer than 250 ms
        view.performClick();
        // 500 ms after the tap lets any dialog, panel or started activity appear before the
        // asserts.
        idle(500);
    }

    static ArrayList<String> codes(ArrayList<Card> cards) {
        ArrayList<String> list = new ArrayList<>();
        for (Card card : cards) {
            // Hands are compared by code, since a rebuilt table holds new Card objects.
            list.add(card.getCode());
        }
        return list;
    }

    @Test
    public void menuHistoryRemainingCardsAndProfile() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        // Before any trick is taken, the history button only shows a toast.
        click(table, table.findViewById(ViewIds2.historyButton));
        assertEquals("NO HISTORY", ShadowToast.getTextOfLatestToast());

        click(table, table.scoreText);
        assertEquals(View.VISIBLE, table.hintPanel.getVisibility());
        boolean sound = GamePreferences.isSoundEnabled();
        // The sound box is clicked at once, without the idle of click, and flips the stored
        // preference.
        table.soundCheckBox.performClick();
        assertEquals(!sound, GamePreferences.isSoundEnabled());
        // actionButtonB is expected to store the blue table theme.
        click(table, table.actionButtonB);
        assertEquals("blue", GamePreferences.getTableTheme());
        click(table, table.findViewById(ViewIds2.imgHintClose));
        assertEquals(View.GONE, table.hintPanel.getVisibility());

        click(table, table.findViewById(ViewIds2.remainingCardsButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Remaining Cards", ((TextView) dialog.findViewById(ViewIds2.dialogTitle)).getText().toString());
        click(table, dialog.findViewById(ViewIds2.closeButton));
        assertFalse(dialog.isShowing());

        // highlightLayerC is expected to open the user's profile.
        click(table, table.highlightLayerC);
        assertEquals(UserProfile.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void magicChestPaysOnceItsTimeIsUp() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        View chest = table.findViewById(ViewIds2.backImage);
        // 170 s in, the chest is still not clickable; 15 s more (185 s in all) and it pays 50
        // chips once, then turns unclickable again.
        idle(170_000);
        assertFalse(chest.isClickable());
        idle(15_000);
        long chips = GamePreferences.getChips();
        click(table, chest);
        assertEquals(chips + 50, GamePreferences.getChips());
        assertFalse(chest.isClickable());
    }

    /** Plays until two tricks are taken. */
    static void playTwoTricks(PlayingOffline table) {
        // Stops when phaseIdle plus coinTotal, the hands each team has taken as the trick tests
        // count them, reaches 2, or after 400 steps of 250 ms, 100 s.
        for (int step = 0; step < 400 && PlayingOffline.phaseIdle + PlayingOffline.coinTotal < 2; step++) {
            idle(250);
            // Taps only on the user's turn, and only the first card with a touch listener.
            if (table.currentTurn == PlayingOffline.bottomSeat) {
                for (Card card : table.handCards2) {
                    if (shadowOf(card).getOnTouchListener() != null) {
                        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
                        break;
                    }
                }
            }
        }
        // 3000 ms lets the second trick's sweep end before the caller acts.
        idle(3000);
    }

    static Dialog playTwoTricksAndLeave(PlayingOffline table) {
        playTwoTricks(table);
        // ivXP opens the leave dialog that is returned to the caller.
        click(table, table.findViewById(ViewIds2.ivXP));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void undoHandsThePlayedCardsBack() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        playTwoTricks(table);
        int hand = table.handCards2.size();
        click(table, table.findViewById(ViewIds2.distributeButton));
        idle(3000);
        // Undo is expected to put cards back, so the hand grows past its size after two tricks.
        assertTrue(table.handCards2.size() > hand);
    }

    @Test
    public void exitLosesTheBootAndClearsTheSavedGame() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        Dialog leave = playTwoTricksAndLeave(table);
        // After two tricks the game is kept either by the saved flag or by the file.
        assertTrue(GamePreferences.isGameSaved() || saved.exists());
        // viewIdU1 is the dialog's EXIT: the table finishes, the saved flag clears and the boot of
        // 500 stays lost.
        click(table, leave.findViewById(ViewIds2.viewIdU1));
        assertTrue(table.isFinishing());
        assertFalse(GamePreferences.isGameSaved());
        assertEquals(100000 - 500, GamePreferences.getChips());
    }

    @Test
    public void saveAndExitThenResumeRestoresTheTable() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        Dialog leave = playTwoTricksAndLeave(table);
        // The hand, trump, turn and four static counts are captured before leaving, for comparison
        // after the resume.
        ArrayList<String> hand = codes(table.handCards2);
        String trump = table.trumpSuit;
        int turn = table.currentTurn;
        int[] counts = {PlayingOffline.bonusCount2, PlayingOffline.phaseIdle, PlayingOffline.levelNumber, PlayingOffline.coinTotal};
        // viewIdv3 is the SAVE & EXIT choice, after which both the flag and the file must remain.
        click(table, leave.findViewById(ViewIds2.viewIdv3));
        assertTrue(table.isFinishing());
        assertTrue(GamePreferences.isGameSaved());
        assertTrue(saved.exists());

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // A saved game shows the Dashboard's resume button, which starts the table with RESUME set
        // to true.
        assertEquals(View.VISIBLE, dashboard.findViewById(ViewIds2.resumeGameButton).getVisibility());
        dashboard.findViewById(ViewIds2.resumeGameButton).performClick();
        Intent resume = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(resume.getBooleanExtra("RESUME", false));
        PlayingOffline resumed = Robolectric.buildActivity(PlayingOffline.class, resume).setup().get();
        // 1000 ms lets the resumed table restore its state before the comparisons.
        idle(1000);
        assertEquals(hand, codes(resumed.handCards2));
        assertEquals(trump, resumed.trumpSuit);
        assertEquals(turn, resumed.currentTurn);
        // The counts are statics, so they are read after the resumed table has set them.
        assertEquals(counts[0], PlayingOffline.bonusCount2);
        assertEquals(counts[1], PlayingOffline.phaseIdle);
        assertEquals(counts[2], PlayingOffline.levelNumber);
        assertEquals(counts[3], PlayingOffline.coinTotal);
    }

    @Test
    public void damagedSaveFileFallsBackToAFreshDeal() throws Exception {
        try (FileWriter out = new FileWriter(saved)) {
            // Settings only, with UserCards as a lone number; the test expects the table to fall
            // back to a fresh deal from this.
            out.write("{\"bootValue\":500,\"Modes\":\"KATTE\",\"NumberOfPlayers\":4,\"Deck\":1,\"UserCards\":7}");
        }
        GamePreferences.setGameSaved(true);
        Intent resume = new Intent().putExtra("RESUME", true);
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, resume).setup().get();
        // Twelve idles of 500 ms, six seconds in all, for the fallback deal.
        for (int i = 0; i < 12; i++) {
            idle(500);
        }
        // A fresh deal: 13 cards in hand and one boot of 500 taken.
        assertEquals(13, table.handCards2.size());
        assertEquals(100000 - 500, GamePreferences.getChips());
    }

    @Test
    public void aBannerThatLoadsWhileTheTableHasFocusIsNotRequestedOverAndOver() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        // One second lets the table settle before focus is given.
        idle(1000);
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(
                table.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // Runs queued tasks one at a time, at most 100; a banner requested again on every load
        // would keep the looper busy past that cap.
        for (int task = 0; task < 100 && !main.isIdle(); task++) {
            main.runOneTask();
        }
        // The banner that loads is handled once: no new request follows each load.
        assertTrue(main.isIdle());
    }
}
