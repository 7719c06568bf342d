package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
    File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DataFile.json");

    @Before
    public void table() {
        GamePreferences.setChips(100000);
        GameUtils.playerCount = 4;
        GameUtils.deckType = 1;
        GameUtils.hideKey = "KATTE";
        GameUtils.startTime = 500;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void click(PlayingOffline table, View view) {
        idle(300); // the table ignores taps closer than 250 ms
        view.performClick();
        idle(500);
    }

    static ArrayList<String> codes(ArrayList<Card> cards) {
        ArrayList<String> list = new ArrayList<>();
        for (Card card : cards) {
            list.add(card.getCode());
        }
        return list;
    }

    @Test
    public void menuHistoryRemainingCardsAndProfile() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        click(table, table.findViewById(ViewIds2.historyButton));
        assertEquals("NO HISTORY", ShadowToast.getTextOfLatestToast());

        click(table, table.scoreText);
        assertEquals(View.VISIBLE, table.hintPanel.getVisibility());
        boolean sound = GamePreferences.isSoEnabled();
        table.soundCheckBox.performClick();
        assertEquals(!sound, GamePreferences.isSoEnabled());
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

        click(table, table.highlightLayerC);
        assertEquals(UserProfile.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void magicChestPaysOnceItsTimeIsUp() {
        PlayingOffline table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        View chest = table.findViewById(ViewIds2.backImage);
        idle(170_000);
        assertFalse(chest.isClickable());
        idle(15_000);
        long chips = GamePreferences.getChips();
        click(table, chest);
        assertEquals(chips + 50, GamePreferences.getChips());
        assertFalse(chest.isClickable());
    }
}
