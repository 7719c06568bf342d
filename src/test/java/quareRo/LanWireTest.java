package quareRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welneto.mindi.GamePreferences;

import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameUtils;
import app.image.ConnectionManager;
import app.multiplayer.LanGameDiscovery;
import callback.ConnectionListener;
import network.socket.BroadcastKeys;
import network.socket.ClientThread;
import network.socket.GameEvent;
import network.socket.ServerThread;

/**
 * The lobby's wire on loopback: ServerThread and ClientThread of one JVM exchange one JSON line
 * per event, and each line received comes out as the local broadcast the screens listen to.
 */
@RunWith(RobolectricTestRunner.class)
public class LanWireTest {
    private final List<JSONObject> received = new ArrayList<>();
    private ServerThread server;
    private ClientThread client;

    @After
    public void close() {
        if (client != null) {
            client.clearData();
        }
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void messagesRoundTripBetweenServerAndClient() throws Exception {
        GamePreferences.setUserName("JOINER");
        GamePreferences.setChips(1234);
        GamePreferences.setAvatar("QUJD", true);
        // ServerThread admits a client only while the lobby is the current screen; the lobby's own
        // receivers are gone once it is destroyed, so only the wire is seen here.
        MultiplayerActivity lobby = Robolectric.buildActivity(MultiplayerActivity.class).setup().destroy().get();
        GameUtils.activity = lobby;
        LocalBroadcastManager.getInstance(lobby).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    received.add(new JSONObject(intent.getStringExtra(BroadcastKeys.broadcastDataKey)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, new IntentFilter(BroadcastKeys.broadcastAction));
        final boolean[] connected = new boolean[1];

        server = new ServerThread(lobby);
        server.start();
        client = new ClientThread(lobby, InetAddress.getLoopbackAddress(), new ConnectionListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onConnectionFailed(String error) {
                throw new AssertionError(error);
            }
        });
        client.start();

        // The client's first line: CLIENT_INFO with this device's id, name, coins and avatar.
        JSONObject join = next();
        assertEquals(GameEvent.CLIENT_INFO.getEventCode(), join.getInt("eventCode"));
        assertFalse(join.getBoolean("eventFromServer"));
        JSONObject info = join.getJSONObject("eventData");
        assertEquals(GameUtils.deviceId, info.getInt("uniqueID"));
        assertEquals("JOINER", info.getString("Username"));
        assertEquals(1234, info.getLong("UserChips"));
        assertEquals("QUJD", info.getString("Userimg"));
        assertEquals(1, ConnectionManager.getInstance().clientList.size());
        // A second connection from the same device is closed at once and takes no seat.
        try (Socket again = new Socket(InetAddress.getLoopbackAddress(), LanGameDiscovery.port)) {
            again.setSoTimeout(5000);
            assertEquals(-1, again.getInputStream().read());
        }
        assertEquals(1, ConnectionManager.getInstance().clientList.size());

        // Host and client share ConnectionManager's flag in one JVM: each side sends as itself.
        ConnectionManager.getInstance().isServer = true;
        JSONObject rules = new JSONObject().put("bootSeekProgress", 3).put("totalDeck", 2).put("mode", 0).put("numberOfPlayers", 4);
        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.RULES_CHANGES_ON_CONNECTED, rules);
        JSONObject fromHost = next();
        assertEquals(GameEvent.RULES_CHANGES_ON_CONNECTED.getEventCode(), fromHost.getInt("eventCode"));
        assertTrue(fromHost.getBoolean("eventFromServer"));
        assertEquals(rules.toString(), fromHost.getJSONObject("eventData").toString());
        assertTrue(connected[0]);
        // Lines sent back to back arrive in the order sent, as the lobby's seats, players and
        // START_PLAYING must.
        for (int i = 0; i < 20; i++) {
            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.START_COUNTDOWN, new JSONObject().put("n", i));
        }
        for (int i = 0; i < 20; i++) {
            assertEquals(i, next().getJSONObject("eventData").getInt("n"));
        }

        ConnectionManager.getInstance().isServer = false;
        ConnectionManager.clientSeat = 1;
        ConnectionManager.getInstance().sendDataToServer(GameEvent.CLIENT_LEFT_GAME, new JSONObject().put("serverSeatOfLeavedUser", 1));
        JSONObject fromClient = next();
        assertEquals(GameEvent.CLIENT_LEFT_GAME.getEventCode(), fromClient.getInt("eventCode"));
        assertEquals(1, fromClient.getInt("eventFromSeat"));
        assertEquals(1, fromClient.getJSONObject("eventData").getInt("serverSeatOfLeavedUser"));
    }

    /** The next line that came out of either end, within 10 s. */
    private JSONObject next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse("no line arrived", received.isEmpty());
        return received.remove(0);
    }
}
