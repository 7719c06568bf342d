package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import app.res.ViewIds2;
import app.image.ConnectionManager;
import app.multiplayer.LanGameDiscovery;
import deal.DealHelper;
import model.ConnectedUser;
import model.GameState;
import network.socket.GameEvent;
import network.socket.ServerThread;
import quareRo.MultiplayerActivity;

/**
 * Whole rounds on loopback: the host's table (seat 0, robots at the seats no joiner takes) and
 * scripted joiners at seats 1 and up that speak the app's JSON lines over plain sockets to the
 * host's ServerThread and answer each of their turns with a card of the suit led when they hold
 * one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanRoundTest {
    private ServerThread server;
    private final List<Socket> joiners = new ArrayList<>();
    private final List<PrintWriter> outs = new ArrayList<>();
    private final LinkedBlockingQueue<JSONObject> lines = new LinkedBlockingQueue<>();
    /** The lines the joiners were sent, counted by event code. */
    private final int[] seen = new int[64];
    private PlayingActivityMultiPlayer table;
    private int thrown;
    private final int appPort = LanGameDiscovery.port;

    @After
    public void close() throws Exception {
        LanGameDiscovery.port = appPort;
        for (Socket joiner : joiners) {
            joiner.close();
        }
        if (server != null) {
            server.shutdown();
        }
        ConnectionManager.getInstance().clientList.clear();
    }

    @Test
    public void aRoundWithAJoinerAtSeatOneEndsOnTheScoreCardAndTheNextMovesTheDeal() throws Exception {
        openTable(1);
        ShadowActivity.IntentForResult scoreCard = playRound(-1);
        assertEquals(1, seen[GameEvent.GAME_WINNER.getEventCode()]);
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
        // The table's panel counts each team's tens suit by suit.
        assertEquals(result, GameState.getInstance().myTenCount + ":" + GameState.getInstance().oppTenCount,
                tensShown(ViewIds2.pointsSlot1Text, ViewIds2.pointsSlot2Text, ViewIds2.pointsSlot3Text, ViewIds2.pointsSlot4Text) + ":"
                + tensShown(ViewIds2.pointsSlot5Text, ViewIds2.pointsSlot6Text, ViewIds2.pointsSlot7Text, ViewIds2.pointsSlot8Text));

        // The score card runs out and the next round is dealt: no new draw for the dealer, who
        // hands the deal on when his team (the host's: seats 0 and 2) won the round, else deals
        // again.
        int dealer = GameState.getInstance().dealerIndex;
        boolean dealerTeamWon = (dealer % 2 == 0) == hostTeamWon;
        Activity card = Robolectric.buildActivity(ScoreCardOnline.class).setup().get();
        // The card shows the host team's tens and hands as the tricks counted them.
        assertEquals(GameState.getInstance().myTenCount + " " + GameState.getInstance().myTrickCount,
                ((TextView) card.findViewById(ViewIds2.pointsValueA)).getText() + " " + ((TextView) card.findViewById(ViewIds2.cardsValueA)).getText());
        ShadowLooper.idleMainLooper(PlayingActivityMultiPlayer.lastActionTime + 1000, TimeUnit.MILLISECONDS);
        shadowOf(table).receiveResult(scoreCard.intent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        play(() -> seen[GameEvent.DEAL_CARD.getEventCode()] > 1, -1);
        assertEquals(1, seen[GameEvent.DEALER_SELECT.getEventCode()]);
        assertEquals((dealer + (dealerTeamWon ? 1 : 0)) % 4, GameState.getInstance().dealerIndex);
    }

    @Test
    public void aJoinerWhoStandsUpMidRoundIsPlayedByTheHost() throws Exception {
        // Joiners at seats 1 and 2, a robot at seat 3; seat 2 stands up after its second card.
        openTable(2);
        playRound(2);
        assertTrue(PlayingActivityMultiPlayer.players.get(2).hasLeft());
        // Seat 2 threw two cards itself; the host played its cards in the tricks after.
        assertTrue(GameState.getInstance().myTrickCount + GameState.getInstance().oppTrickCount > 2);
    }

    private int tensShown(int... slots) {
        int sum = 0;
        for (int id : slots) {
            sum += Integer.parseInt(((TextView) table.findViewById(id)).getText().toString());
        }
        return sum;
    }

    /** Opens the host's table with joiners at seats 1 .. joinerCount and robots after them. */
    private void openTable(int joinerCount) throws Exception {
        GameUtils.lanDeckCount = 1;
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

        // The lobby admits the joiners, as ServerThread requires, then the host opens the table.
        GameUtils.activity = Robolectric.buildActivity(MultiplayerActivity.class).setup().destroy().get();
        // The boot; the lobby sets it from its own bet seek bar.
        GameUtils.lanBootValue = 100;
        // A free port, so that another LAN run on this machine does not answer.
        try (ServerSocket free = new ServerSocket(0)) {
            LanGameDiscovery.port = free.getLocalPort();
        }
        server = new ServerThread(GameUtils.activity);
        server.start();
        for (int seat = 1; seat <= joinerCount; seat++) {
            // Each joiner is its own device: ServerThread admits one connection an address.
            Socket joiner = new Socket(InetAddress.getLoopbackAddress(), LanGameDiscovery.port,
                    InetAddress.getByName("127.0.0." + (seat + 1)), 0);
            joiners.add(joiner);
            for (int i = 0; i < 100 && ConnectionManager.getInstance().clientList.size() < seat; i++) {
                Thread.sleep(20);
            }
            assertEquals(seat, ConnectionManager.getInstance().clientList.get(seat - 1).getUserIndex());
            final BufferedReader in = new BufferedReader(new InputStreamReader(joiner.getInputStream()));
            final int own = seat;
            Thread reader = new Thread() {
                @Override
                public void run() {
                    try {
                        for (String line; (line = in.readLine()) != null; ) {
                            lines.add(new JSONObject(line).put("to", own));
                        }
                    } catch (Exception e) {
                        // the socket is closed when the test ends
                    }
                }
            };
            reader.setDaemon(true);
            reader.start();
            outs.add(new PrintWriter(joiner.getOutputStream(), true));
        }
        ConnectionManager.getInstance().allConnectedUsers.clear();
        for (int s = 0; s < 4; s++) {
            ConnectionManager.getInstance().allConnectedUsers.add(new ConnectedUser(s, s, "p" + s, 5000, "", s > joinerCount));
        }
        table = Robolectric.buildActivity(PlayingActivityMultiPlayer.class).setup().get();
    }

    /** Plays the round to the score card the host opens (request 10010), and returns its start. */
    private ShadowActivity.IntentForResult playRound(int leaveAfter) throws Exception {
        ShadowActivity shadow = shadowOf(table);
        play(() -> shadow.peekNextStartedActivityForResult() != null, leaveAfter);
        ShadowActivity.IntentForResult card = shadow.peekNextStartedActivityForResult();
        assertNotNull("no score card; the last joiner threw " + thrown, card);
        assertEquals(ScoreCardOnline.class.getName(), card.intent.getComponent().getClassName());
        assertEquals(10010, card.requestCode);
        return card;
    }

    /**
     * Runs the table until done, answering the joiners' turns. The last joiner stands up once it
     * has thrown leaveAfter cards (-1: it stays), as the app's Stand up does: it closes its
     * connection. thrown counts the last joiner's cards.
     */
    private void play(BooleanSupplier done, int leaveAfter) throws Exception {
        int last = joiners.size();
        for (int second = 0; second < 900 && !done.getAsBoolean(); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(2);
            for (JSONObject line; (line = lines.poll(5, TimeUnit.MILLISECONDS)) != null; ) {
                int code = line.getInt("eventCode");
                int seat = line.getInt("to");
                seen[code] += seat == 1 ? 1 : 0;
                // It stands up on the next turn after its throw, which the host has then taken.
                if (seat == last && thrown == leaveAfter && code == GameEvent.USER_TURN.getEventCode()) {
                    joiners.get(seat - 1).close();
                }
                if (code != GameEvent.USER_TURN.getEventCode() || line.getJSONObject("eventData").getInt("turnServerSeat") != seat
                        || joiners.get(seat - 1).isClosed()) {
                    continue;
                }
                Card card = legalCard(seat);
                if (card == null) {
                    continue;
                }
                JSONObject data = new JSONObject().put("cardData", card.getCode()).put("deckNo", card.getDeckNo())
                        .put("serverSeatUser", seat).put("trumpanimShow", false);
                outs.get(seat - 1).println(new JSONObject().put("eventName", GameEvent.THROW_CARD.name())
                        .put("eventCode", GameEvent.THROW_CARD.getEventCode()).put("eventFromServer", false)
                        .put("eventFromSeat", seat).put("eventData", data));
                thrown += seat == last ? 1 : 0;
            }
        }
    }

    // What the joiner's own screen would let it throw: a card of the suit led, else any card. Its
    // hand and the trick are read from the host's table, which holds the same cards.
    private static Card legalCard(int seat) {
        List<Card> hand = PlayingActivityMultiPlayer.players.get(seat).getCards();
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
