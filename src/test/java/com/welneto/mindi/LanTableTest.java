/*
 * Robolectric tests of PlayingActivityMultiPlayer opened as the LAN host, with no sockets
 * involved. Before each test, seats() resets the static state the table reads: the GameState
 * singleton, ConnectionManager's seat and user list, and the players and seatList lists. openTable
 * then builds the activity and advances the main looper one second at a time so that the table's
 * timed steps run. Another device's events are delivered as JSON strings in a
 * LocalBroadcastManager broadcast under BroadcastKeys.broadcastAction. The tests check coins,
 * chips, views and the result intents of the score card.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.image.ConnectionManager;
import app.res.ViewIds2;
import deal.DealHelper;
import model.ConnectedUser;
import model.GameState;
import model.PlayerSeat;
import network.socket.BroadcastKeys;
import network.socket.GameEvent;

/**
 * The LAN table as the host opens it (seat 0 here, seat 1 a player on another device, seats 2 and
 * 3 robots), the chat, the score card between rounds and another player's profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanTableTest {

    /**
     * This runs before every test because the state it sets is static or held by singletons, so it
     * outlives one test inside the JVM; without it, a round or a seat list left by an earlier test
     * would change the deal and the coin counts.
     */
    @Before
    public void seats() {
        // The screen's sizes as SplashActivity measures them on this landscape screen.
        GameUtils.screenHeight = 480;
        GameUtils.screenWidth = 800;
        // 800 / 480 gives a density of about 1.667, which is what DisplayUtils.scaleWidth uses in
        // the hide-card test.
        DisplayUtils.density = 800f / 480f;
        GameUtils.lanDeckCount = 1;
        GameState.getInstance().reset();
        GameUtils.lanBootValue = 100;
        ConnectionManager.clientSeat = 0;
        ConnectionManager.getInstance().allConnectedUsers.clear();
        for (int s = 0; s < 4; s++) {
            // The last argument is true only for seats 2 and 3, the two robots named in the class
            // comment. Each seat starts with 5000 coins.
            ConnectionManager.getInstance().allConnectedUsers.add(new ConnectedUser(s, s, "p" + s, 5000, "", s > 1));
        }
        PlayingActivityMultiPlayer.players.clear();
        PlayingActivityMultiPlayer.seatList.clear();
    }

    /**
     * Each iteration runs the tasks that fall due in the next second of looper time. Sixty seconds
     * is enough for the boot to be collected and the cards dealt, while one second only starts the
     * table.
     */
    private PlayingActivityMultiPlayer openTable(int seconds) {
        PlayingActivityMultiPlayer table = Robolectric.buildActivity(PlayingActivityMultiPlayer.class).setup().get();
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return table;
    }

    @Test
    public void theHostCollectsTheBootAndDeals() {
        openTable(60);
        int cards = 0;
        for (PlayerSeat seat : PlayingActivityMultiPlayer.players) {
            // 5000 coins less the boot of 100 leaves 4900 at every seat, robots included.
            assertEquals(4900, seat.getCoins());
            cards += seat.getCards().size();
        }
        // All 52 cards are dealt: in the hands, on the trick, and the one the dealer may have hid.
        assertTrue(cards + PlayingActivityMultiPlayer.seatList.size() >= 51);
        // Together with the line above, the count must be 51 or 52, which allows for the one card
        // that may be hidden.
        assertTrue(cards + PlayingActivityMultiPlayer.seatList.size() <= 52);
    }

    @Test
    public void whenTheLastOtherPlayerLeavesTheHostIsRefundedThePot() throws Exception {
        // Fixing the chips at 5000 gives the refund arithmetic below a known start.
        GamePreferences.setChips(5000);
        PlayingActivityMultiPlayer table = openTable(60);
        // The boot is paid from the player's own chips.
        assertEquals(4900, GamePreferences.getChips());
        // This message has the same shape as one from seat 1's device: eventFromServer is false,
        // and the leaving seat and its coins after the boot are in eventData.
        JSONObject left = new JSONObject().put("eventCode", GameEvent.CLIENT_LEFT_GAME.getEventCode())
                .put("eventFromServer", false).put("eventFromSeat", 1)
                .put("eventData", new JSONObject().put("serverSeatOfLeavedUser", 1).put("newCoins", 4900));
        LocalBroadcastManager.getInstance(table).sendBroadcast(new Intent(BroadcastKeys.broadcastAction)
                .putExtra(BroadcastKeys.broadcastDataKey, left.toString()));
        // Three seconds of looper time let the table handle the broadcast and close. Worked
        // example: 4900 + 4 × 100 = 5300 chips.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Only robots are left: the table closes and the four boots in the pot come back.
        assertEquals(4900 + 4 * 100, GamePreferences.getChips());
    }

    @Test
    public void aChatMessageIsSentAndListed() {
        PlayingActivityMultiPlayer table = openTable(1);
        // The button opens the chat as a dialog, and getLatestDialog returns it because it is the
        // most recent dialog shown.
        table.findViewById(ViewIds2.dialogButton).performClick();
        android.app.Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(ViewIds2.searchInput)).setText("hello table");
        chat.findViewById(ViewIds2.sendButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = chat.findViewById(ViewIds2.searchResults);
        // After one send the list holds exactly one message, and this device's own seat shows the
        // same text in its chat bubble.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("hello table", ((TextView) table.findViewById(ViewIds2.chatTextSeat0)).getText().toString());
    }

    @Test
    public void theScoreCardContinuesToTheNextRoundWhenItsTimeRunsOut() throws Exception {
        openTable(1);
        // The card is built after the table because it is tied to that table's state, including
        // lastActionTime, which the looper idle below uses.
        Activity card = Robolectric.buildActivity(ScoreCardOnline.class).setup().get();
        AppStart.save(card.getWindow().getDecorView(), new File("target/score-card-online.png"));
        // Idling for lastActionTime plus one second lets the card's time run out, so it finishes
        // with RESULT_OK and startNewRound set, without any click.
        ShadowLooper.idleMainLooper(PlayingActivityMultiPlayer.lastActionTime + 1000, TimeUnit.MILLISECONDS);
        Intent result = shadowOf(card).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(result.getBooleanExtra("startNewRound", false));
        assertTrue(card.isFinishing());
    }

    @Test
    public void aPlayerBelowTheBootLeavesFromTheScoreCard() {
        openTable(1);
        // 50 coins is below the boot of 100, so when the card's time runs out it asks the table to
        // close with closePlaying rather than start a new round.
        PlayingActivityMultiPlayer.players.get(0).setCoins(50);
        // The other team won the round: the card marks its players, not this device's team.
        DealHelper.turnDirection = DealHelper.dealModeTeams;
        Activity card = Robolectric.buildActivity(ScoreCardOnline.class).setup().get();
        assertEquals(View.INVISIBLE, card.findViewById(ViewIds2.teamAMarker1).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(ViewIds2.teamBMarker1).getVisibility());
        ShadowLooper.idleMainLooper(PlayingActivityMultiPlayer.lastActionTime + 1000, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("closePlaying", false));
    }

    @Test
    public void anotherPlayersProfileShowsTheStatsItsDeviceSends() throws Exception {
        openTable(1);
        GamePreferences.setUserName("Asha");
        GamePreferences.setChips(12500);
        // The serverSeatIndex extra selects seat 1 as the profile to show.
        Activity profile = Robolectric.buildActivity(UserProfileMultiPlayer.class,
                new Intent().putExtra("serverSeatIndex", 1)).setup().get();
        // What seat 1's device answers (sendProfileCallback): its own stats as a JSON string.
        JSONObject data = new JSONObject().put("requestedUser", 0).put("requestInfoOfUser", 1)
                .put("data", PlayingActivityMultiPlayer.buildGameState().toJson().toString());
        JSONObject event = new JSONObject().put("eventCode", GameEvent.USER_PROFILE_INFO.getEventCode())
                .put("eventFromServer", false).put("eventFromSeat", 1).put("eventData", data);
        LocalBroadcastManager.getInstance(profile).sendBroadcast(new Intent(BroadcastKeys.broadcastAction)
                .putExtra(BroadcastKeys.broadcastDataKey, event.toString()));
        // With no duration this runs only the tasks already due, which is enough to handle a
        // broadcast that needs no timer.
        ShadowLooper.idleMainLooper();
        AppStart.save(profile.getWindow().getDecorView(), new File("target/profile-other.png"));
        assertEquals("Asha", ((TextView) profile.findViewById(ViewIds2.userNameText)).getText().toString());
        assertEquals(GameUtils.formatScore(12500), ((TextView) profile.findViewById(ViewIds2.chipsValue)).getText().toString());
    }

    @Test
    public void aMendicotAgainstThisDevicesTeamPaysTheWinnersTheBootAndTheirShare() throws Exception {
        PlayingActivityMultiPlayer table = openTable(60);
        // Mode 1 with the opponents holding all four tens and this team none is a mendicot against
        // seats 0 and 2.
        GameState.getInstance().mode = 1;
        GameState.getInstance().oppTenCount = 4;
        GameState.getInstance().myTenCount = 0;
        // The coins are read after the deal, so the boot has already been taken from each seat.
        long[] before = new long[4];
        for (int s = 0; s < 4; s++) {
            before[s] = PlayingActivityMultiPlayer.players.get(s).getCoins();
        }
        // setupRound is private, so it is found by reflection and made accessible before it is
        // invoked on this table.
        java.lang.reflect.Method setupRound = PlayingActivityMultiPlayer.class.getDeclaredMethod("setupRound");
        setupRound.setAccessible(true);
        setupRound.invoke(table);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Boot 100, pot 400: each winner gets the boot back and half the pot, each loser pays the boot.
        assertEquals(before[1] + 300, PlayingActivityMultiPlayer.players.get(1).getCoins());
        assertEquals(before[3] + 300, PlayingActivityMultiPlayer.players.get(3).getCoins());
        assertEquals(before[0] - 100, PlayingActivityMultiPlayer.players.get(0).getCoins());
    }

    @Test
    public void aWonGamesAchievementsLeaveTheNextHideCardPickAlone() {
        PlayingActivityMultiPlayer table = openTable(1);
        // The first game won unlocks "Welcome to Mindi"; the next round's hide card is then picked.
        table.recordGameResult(true);
        app.game.Card card = new app.game.Card(table);
        card.setCardImage("l-9");
        card.setY(50);
        // A picked card is lifted by scaleWidth(10), so with density 800/480 the expected Y is 50
        // minus that scaled value.
        table.clickListener.onClick(card);
        assertEquals(50 - DisplayUtils.scaleWidth(10), card.getY(), 0.01);
    }

    @Test
    public void aTableClosedOtherwiseThanByItsOwnExitHearsNoMoreGameEvents() throws Exception {
        // The controller is kept so that the activity can be taken through its lifecycle without
        // the table's own exit path.
        org.robolectric.android.controller.ActivityController<PlayingActivityMultiPlayer> controller =
                Robolectric.buildActivity(PlayingActivityMultiPlayer.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // pause, stop and destroy close the table the way the system would, not the way its exit
        // button does.
        controller.pause().stop().destroy();
        JSONObject chat = new JSONObject().put("eventCode", GameEvent.CHAT_MESSAGE.getEventCode())
                .put("eventFromServer", false).put("eventFromSeat", 1)
                .put("eventData", new JSONObject().put("magData", "hello table").put("userServerSeat", 1));
        // The broadcast goes through the manager reached from the destroyed activity's context,
        // and the chat view must stay empty after a second of looper time.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent(BroadcastKeys.broadcastAction)
                .putExtra(BroadcastKeys.broadcastDataKey, chat.toString()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", ((TextView) controller.get().findViewById(ViewIds2.chatTextSeat2)).getText().toString());
    }
}
