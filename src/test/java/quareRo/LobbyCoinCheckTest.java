/*
 * Each test hosts a table from a fresh MultiplayerActivity with 5000 coins and Wi-Fi on. It hands
 * the lobby one made-up joiner through the local broadcast that the socket side also uses, then
 * presses start and reads the host's countdown flag and the latest dialog. With the boot value at
 * 100, 50 coins is below the bet, 150 is below twice the bet (200), and 200 is enough.
 */
package quareRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welneto.mindi.GamePreferences;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameUtils;
import app.image.ConnectionManager;
import app.res.ViewIds2;
import app.ui.AlertDialogBuilder;
import network.socket.BroadcastKeys;
import network.socket.GameEvent;

/**
 * The host's coin checks on "Create Now": every player needs coins of at least the bet and at
 * least twice the bet, else an alert names them and no countdown starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyCoinCheckTest {
    private MultiplayerActivity host;

    @Before
    public void hostATable() {
        GamePreferences.setChips(5000);
        ((WifiManager) GamePreferences.getInstance().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        host = Robolectric.buildActivity(MultiplayerActivity.class).setup().get();
        idle(1000);
        host.findViewById(ViewIds2.create_game_button).performClick();
        idle(1000);
        // Pressing create must leave this device as the server before any joiner is fed in.
        assertTrue(ConnectionManager.getInstance().isServer);
    }

    @After
    public void closeTable() {
        // Shuts down the event handler the hosted table left behind, if one was set.
        if (ConnectionManager.eventHandler != null) {
            ConnectionManager.eventHandler.shutdown();
        }
    }

    @Test
    public void aPlayerBelowTwiceTheBetStopsTheCountdown() throws Exception {
        joins("POOR", 150);
        createNow();
        assertFalse(host.countdownRunning);
        assertEquals("POOR do not have enough coins for this bet.", alert());
    }

    @Test
    public void aPlayerBelowTheBetStopsTheCountdown() throws Exception {
        joins("BROKE", 50);
        createNow();
        assertFalse(host.countdownRunning);
        assertTrue(alert(), alert().startsWith("BROKE has not enough coins to enter the game."));
    }

    @Test
    public void twiceTheBetIsEnoughToStart() throws Exception {
        joins("RICH", 200);
        createNow();
        assertTrue(host.countdownRunning);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
    }

    /** A joiner's CLIENT_INFO line, handed to the lobby as SendReceiveThread hands each line it reads. */
    private void joins(String name, long coins) throws Exception {
        // Every joiner uses the same uniqueID 7; only the name and the coins vary between tests.
        JSONObject info = new JSONObject().put("uniqueID", 7).put("Username", name).put("UserChips", coins).put("Userimg", "");
        // Shaped like a line read off the socket: eventName, eventCode, eventFromServer false and
        // the player data under eventData.
        JSONObject line = new JSONObject().put("eventName", GameEvent.CLIENT_INFO.getEventName())
                .put("eventCode", GameEvent.CLIENT_INFO.getEventCode()).put("eventFromServer", false).put("eventData", info);
        LocalBroadcastManager.getInstance(host).sendBroadcast(
                new Intent(BroadcastKeys.broadcastAction).putExtra(BroadcastKeys.broadcastDataKey, line.toString()));
        idle(2000);
        // Two connected users are expected once the joiner is in, which confirms the line was
        // handled before start is pressed.
        assertEquals(2, ConnectionManager.getInstance().allConnectedUsers.size());
    }

    private void createNow() {
        // The coin thresholds these tests use assume a boot value of 100, so a test fails here
        // first if the value differs.
        assertEquals(100, GameUtils.lanBootValue);
        host.findViewById(ViewIds2.start_button).performClick();
        idle(100);
    }

    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when no dialog was shown or when it has been closed.
        assertTrue(dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(ViewIds2.bodyText)).getText().toString();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
