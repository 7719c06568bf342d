/*
 * Drives the joiner side of the two-process LAN game that LanLobbyRun starts, and skips itself
 * when run without the lan.service property. It opens the Dashboard and lobby through
 * LanLobbyRun's helpers. It plays NSD by calling the lobby's registered listeners with the host's
 * service resolved to 127.0.0.1. It then goes through the stages the host waits for, in the same
 * order: rules, leaving and rejoining, a played round, chat, table colour, a profile view, the
 * magic chest, hand points, trick history and standing up. Each stage acts or waits with a
 * timeout, so a change to the order on either side makes the other side time out.
 */
package com.welneto.mindi;

import static com.welneto.mindi.LanLobbyRun.click;
import static com.welneto.mindi.LanLobbyRun.idle;
import static com.welneto.mindi.LanLobbyRun.players;
import static com.welneto.mindi.LanLobbyRun.say;
import static com.welneto.mindi.LanLobbyRun.text;
import static com.welneto.mindi.LanLobbyRun.users;
import static com.welneto.mindi.LanLobbyRun.waitFor;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import quareRo.MultiplayerActivity;

/**
 * The joiner's copy of the app in LanLobbyRun's LAN game; LanLobbyRun starts it in a second JVM
 * (-Dlan.service, -Dlan.port: the host's registered service). It plays NSD's part for this copy
 * only: the host's service (and this copy's own name, which the lobby skips) is found, then
 * resolved to 127.0.0.1 and the host's port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanJoiner {

    @Test
    public void join() throws Exception {
        String service = System.getProperty("lan.service");
        // assumeTrue marks the test skipped rather than failed when the property is absent, as it
        // is in a plain test run.
        assumeTrue("started by LanLobbyRun", service != null);
        // Integer.getInteger falls back to 8080 when -Dlan.port is missing or not a number.
        int port = Integer.getInteger("lan.port", 8080);
        boolean hostLeaves = "host".equals(System.getProperty("leave", ""));

        Activity dashboard = LanLobbyRun.openDashboard("JOINER", 4000, DrawableIds.avatar_7);
        MultiplayerActivity lobby = joinTable(LanLobbyRun.reopenLobby(dashboard), service, port);

        // These are the values the host sets: hide mode, two decks and a bet text ending in 500.
        // The wait polls for up to 60 s.
        waitFor("the rules the host picked", () -> text(lobby, ViewIds2.mode_text).equals("MODE : HIDE")
                && text(lobby, ViewIds2.deck_text).equals("DECK : 2") && text(lobby, ViewIds2.bet_text).endsWith("500"), 60);
        say("joiner", "sees the host's rules: " + text(lobby, ViewIds2.deck_text) + ", " + text(lobby, ViewIds2.mode_text)
                + ", " + text(lobby, ViewIds2.bet_text));
        AppStart.save(lobby.getWindow().getDecorView(), new java.io.File("target/lan-joiner.png"));

        // With -Dleave=host the host closes its table, so the joiner only waits for its own lobby
        // to finish and reports the toast it got.
        if (hostLeaves) {
            waitFor("the host to leave", lobby::isFinishing, 60);
            say("joiner", "toast: " + ShadowToast.getTextOfLatestToast() + "; lobby closed: " + lobby.isFinishing());
            return;
        }
        // On the joiner the start button acts as Leave; the host waits for the user count to fall
        // to 1 and then rise back to 2.
        click(lobby, ViewIds2.start_button);
        say("joiner", "tapped Leave; lobby closed: " + lobby.isFinishing());
        idle(1500);

        // Clears the NSD shadow's recorded listeners, so the found and resolve calls of the second
        // join reach the reopened lobby and not the first one.
        ShadowNsdManager.reset();
        MultiplayerActivity again = joinTable(LanLobbyRun.reopenLobby(dashboard), service, port);
        // peek leaves the game's intent queued, because openTable takes it with
        // getNextStartedActivity.
        waitFor("the game to open", () -> shadowOf(again).peekNextStartedActivity() != null, 90);
        say("joiner", "START_PLAYING; seats: " + users());
        PlayingActivityMultiPlayer table = LanLobbyRun.openTable(again, "joiner");
        LanLobbyRun.continueFromScoreCard(table, LanLobbyRun.playToScoreCard(table, "joiner"), "joiner");
        LanLobbyRun.nextRound(table, "joiner");

        TextView badge = table.findViewById(ViewIds2.chatMessageText);
        // The badge reads "1" once the host's single chat message arrives; opening the dialog then
        // shows the message list.
        waitFor("the host's chat message", () -> badge.getText().toString().equals("1"), 120);
        table.findViewById(ViewIds2.dialogButton).performClick();
        android.app.Dialog chat = ShadowDialog.getLatestDialog();
        say("joiner", "chat: unread badge was 1; the list holds " + ((RecyclerView) chat.findViewById(ViewIds2.searchResults))
                .getAdapter().getItemCount() + " message");
        chat.dismiss();

        // Choosing red in the menu is what the host waits for as the table theme "red".
        click(table, ViewIds2.menuButton);
        LanLobbyRun.save(table, "target/lan-joiner-menu.png");
        click(table, ViewIds2.tableColorRed);
        click(table, ViewIds2.closeButton);
        say("joiner", "table colour: " + GamePreferences.getTableTheme());

        // Each pair links a seat frame view to a ConnectionManager value; only frames whose value
        // is 0 are tapped, and the next intent they start is taken as the profile screen.
        int[][] frames = {{ViewIds2.serverSeatFrame, ConnectionManager.serverSeat}, {ViewIds2.tableSeatFrame, ConnectionManager.tableSeat},
                {ViewIds2.userIndexSeatFrame, ConnectionManager.userIndexCount}};
        for (int[] frame : frames) {
            if (frame[1] == 0) {
                click(table, frame[0]);
            }
        }
        Intent profile = shadowOf(table).getNextStartedActivity();
        // The table is paused and stopped before the profile opens over it. The profile is paused
        // before the table resumes and is only then stopped and destroyed, which is Android's
        // order when a top screen closes.
        LanLobbyRun.cover();
        ActivityController<UserProfileMultiPlayer> opened = Robolectric.buildActivity(UserProfileMultiPlayer.class, profile).setup();
        Activity hostProfile = opened.get();
        waitFor("the host's profile", () -> text(hostProfile, ViewIds2.userNameText).equals("HOST"), 60);
        say("joiner", "the host's profile (USER_PROFILE_INFO): " + text(hostProfile, ViewIds2.userNameText) + ", "
                + text(hostProfile, ViewIds2.chipsValue));
        hostProfile.finish();
        opened.pause();
        LanLobbyRun.uncover();
        opened.stop().destroy();

        // The chest's coins arrive asynchronously, so the balance is polled until it exceeds the
        // value read before the tap; meanwhile the host waits for seat 1's coins to rise.
        waitFor("the magic chest", () -> table.findViewById(ViewIds2.chestButton).isClickable(), 120);
        long before = GamePreferences.getChips();
        click(table, ViewIds2.chestButton);
        waitFor("the chest's coins", () -> GamePreferences.getChips() > before, 30);
        say("joiner", "magic chest: coins " + before + " -> " + GamePreferences.getChips());

        click(table, ViewIds2.resultButton);
        android.app.Dialog points = ShadowDialog.getLatestDialog();
        say("joiner", "hand points: " + dialogText(points, ViewIds2.kaali_label) + " " + dialogText(points, ViewIds2.kaali_value)
                + ", " + dialogText(points, ViewIds2.laal_label) + " " + dialogText(points, ViewIds2.laal_value));
        points.dismiss();
        // The history pager has pages only after a trick ends, so the button is tapped once the
        // adapter count is above 0.
        waitFor("a trick in the history", () -> ((ViewPager) table.findViewById(ViewIds2.viewIdBa)).getAdapter().getCount() > 0, 120);
        click(table, ViewIds2.showPagerButton);
        LanLobbyRun.save(table, "target/lan-joiner-history.png");
        say("joiner", "trick history shown: " + (table.findViewById(ViewIds2.pagerContainer).getVisibility() == android.view.View.VISIBLE));

        // Standing up asks for confirmation, and the dialog's positive button leaves the table;
        // the host sees this as seat 1 having left.
        click(table, ViewIds2.standUpButton);
        ShadowDialog.getLatestDialog().findViewById(ViewIds2.positiveButton).performClick();
        waitFor("the table to close", table::isFinishing, 60);
        say("joiner", "stood up: the table closed; coins " + GamePreferences.getChips());
    }

    private static MultiplayerActivity joinTable(MultiplayerActivity lobby, String service, int port) throws Exception {
        click(lobby, ViewIds2.join_game_button);
        NsdServiceInfo host = found(service);
        // The own service name is "UMD_2_6_0_" followed by the stored user name.
        NsdServiceInfo own = found("UMD_2_6_0_" + GamePreferences.getUserName());
        idle(600);
        resolve(host, port);
        resolve(own, port);
        idle(300);
        LinearLayout list = lobby.findViewById(ViewIds2.server_list_layout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(ViewIds2.server_name_text)).getText()).append(' ');
        }
        say("joiner", "tables found: " + names.toString().trim());
        idle(1100);
        // Row 0 is taken to be the host's table, which holds as long as the own service is left
        // out of the list.
        list.getChildAt(0).performClick();
        waitFor("a seat at the host's table", () -> users() == 2, 60);
        idle(300);
        say("joiner", "seated as seat " + app.image.ConnectionManager.clientSeat + "; players: " + players(lobby));
        return lobby;
    }

    private static String dialogText(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** NSD's part: the discovery listeners hear of a service of that name. */
    private static NsdServiceInfo found(String name) {
        // Only the name and type are set; every listener registered for "_http._tcp." receives the
        // object through onServiceFound.
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("_http._tcp.");
        for (NsdManager.DiscoveryListener listener : nsd().getDiscoveryListeners("_http._tcp.")) {
            listener.onServiceFound(info);
        }
        // resolve looks up the resolve listeners for this NsdServiceInfo, so callers pass it the
        // object returned here.
        return info;
    }

    /** NSD's part: the service resolves to this machine's loopback address and the host's port. */
    private static void resolve(NsdServiceInfo info, int port) throws Exception {
        // A fresh info copies the name and type and adds the loopback host and the port, which is
        // where the lobby's socket connects.
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(info.getServiceName());
        resolved.setServiceType(info.getServiceType());
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(port);
        for (NsdManager.ResolveListener listener : nsd().getResolveListeners(info)) {
            listener.onServiceResolved(resolved);
        }
    }

    private static ShadowNsdManager nsd() {
        // Shadow.extract gives the ShadowNsdManager behind the application's NSD service, where
        // the lobby's listeners are recorded.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE));
    }
}
