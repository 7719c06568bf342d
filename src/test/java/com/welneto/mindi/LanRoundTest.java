package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.game.Card;
import app.game.GameUtils;
import app.image.ConnectionManager;
import app.multiplayer.LanGameDiscovery;
import deal.DealHelper;
import model.ConnectedUser;
import model.GameState;
import network.socket.GameEvent;
import network.socket.ServerThread;
import quareRo.MultiplayerActivity;

/**
 * A whole round on loopback: the host's table (seat 0, robots at seats 2 and 3) and a scripted
 * joiner at seat 1 that speaks the app's JSON lines over a plain socket to the host's ServerThread
 * and answers each of its turns with a card of the suit led when it holds one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanRoundTest {
    private ServerThread server;
    private Socket joiner;

    @After
    public void close() throws Exception {
        if (joiner != null) {
            joiner.close();
        }
        if (server != null) {
            server.shutdown();
        }
        ConnectionManager.getInstance().clientList.clear();
    }

    @Test
    public void aRoundWithAJoinerAtSeatOneEndsOnTheScoreCard() throws Exception {
        GameUtils.timerCount = 1;
        GameState.getInstance().reset();
        // The score card of another test may have marked a round as ending, and the tables other
        // tests left open still listen on the one LocalBroadcastManager of the JVM.
        DealHelper.reset();
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        ConnectionManager.clientSeat = 0;
        ConnectionManager.getInstance().clientList.clear();
        PlayingActivityMultiPlayer.players.clear();
        PlayingActivityMultiPlayer.seatList.clear();

        // The lobby admits the joiner, as ServerThread requires, then the host opens the table.
        GameUtils.activity = Robolectric.buildActivity(MultiplayerActivity.class).setup().destroy().get();
        // The boot; the lobby sets it from its own bet seek bar.
        GameUtils.lastUpdateTime = 100;
        server = new ServerThread(GameUtils.activity);
        server.start();
        joiner = new Socket(InetAddress.getLoopbackAddress(), LanGameDiscovery.port);
        for (int i = 0; i < 100 && ConnectionManager.getInstance().clientList.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, ConnectionManager.getInstance().clientList.get(0).getUserIndex());
        ConnectionManager.getInstance().allConnectedUsers.clear();
        for (int s = 0; s < 4; s++) {
            ConnectionManager.getInstance().allConnectedUsers.add(new ConnectedUser(s, s, "p" + s, 5000, "", s > 1));
        }
        final LinkedBlockingQueue<JSONObject> lines = new LinkedBlockingQueue<>();
        final BufferedReader in = new BufferedReader(new InputStreamReader(joiner.getInputStream()));
        Thread reader = new Thread() {
            @Override
            public void run() {
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        lines.add(new JSONObject(line));
                    }
                } catch (Exception e) {
                    // the socket is closed when the test ends
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        PrintWriter out = new PrintWriter(joiner.getOutputStream(), true);

        PlayingActivityMultiPlayer table = Robolectric.buildActivity(PlayingActivityMultiPlayer.class).setup().get();
        ShadowActivity shadow = shadowOf(table);
        boolean winner = false;
        int thrown = 0;
        for (int second = 0; second < 900 && shadow.peekNextStartedActivityForResult() == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(2);
            for (JSONObject line; (line = lines.poll(5, TimeUnit.MILLISECONDS)) != null; ) {
                int code = line.getInt("eventCode");
                winner |= code == GameEvent.GAME_WINNER.getEventCode();
                if (code == GameEvent.USER_TURN.getEventCode() && line.getJSONObject("eventData").getInt("turnServerSeat") == 1) {
                    Card card = legalCard();
                    if (card == null) {
                        continue;
                    }
                    JSONObject data = new JSONObject().put("cardData", card.getCode()).put("deckNo", card.getDeckNo())
                            .put("serverSeatUser", 1).put("trumpanimShow", false);
                    out.println(new JSONObject().put("eventName", GameEvent.THROW_CARD.name())
                            .put("eventCode", GameEvent.THROW_CARD.getEventCode()).put("eventFromServer", false)
                            .put("eventFromSeat", 1).put("eventData", data));
                    thrown++;
                }
            }
        }
        ShadowActivity.IntentForResult card = shadow.peekNextStartedActivityForResult();
        assertNotNull("no score card; the joiner threw " + thrown, card);
        assertEquals(ScoreCardOnline.class.getName(), card.intent.getComponent().getClassName());
        assertEquals(10010, card.requestCode);
        assertTrue(winner);
        // The pot goes to the team that won the round: its seats end above their 5000, the others
        // below.
        boolean hostTeamWon = DealHelper.turnDirection == DealHelper.standardDeal;
        String result = "tens " + GameState.getInstance().myTenCount + ":" + GameState.getInstance().oppTenCount + ", hands "
                + GameState.getInstance().myTrickCount + ":" + GameState.getInstance().oppTrickCount;
        assertEquals(result, hostTeamWon, PlayingActivityMultiPlayer.players.get(0).getCoins() > 5000);
        assertEquals(result, !hostTeamWon, PlayingActivityMultiPlayer.players.get(1).getCoins() > 5000);
        // One card of seat 1 in each trick played: all 13, or fewer when the result was settled
        // early.
        assertEquals(GameState.getInstance().myTrickCount + GameState.getInstance().oppTrickCount, thrown);
    }

    // What the joiner's own screen would let it throw: a card of the suit led, else any card. Its
    // hand and the trick are read from the host's table, which holds the same cards.
    private static Card legalCard() {
        java.util.List<Card> hand = PlayingActivityMultiPlayer.players.get(1).getCards();
        if (!PlayingActivityMultiPlayer.seatList.isEmpty()) {
            String led = PlayingActivityMultiPlayer.seatList.get(0).getSuit();
            for (Card c : hand) {
                if (c.getSuit().equals(led)) {
                    return c;
                }
            }
        }
        return hand.isEmpty() ? null : hand.get(0);
    }
}
