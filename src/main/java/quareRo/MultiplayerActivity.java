/*
 * Runs the local-network multiplayer lobby. A host registers a discoverable service and seats
 * joining players, while a client discovers hosts, connects through a ClientThread and mirrors the
 * host's rules, seats and player list. Network events arrive as local broadcasts, are parsed on
 * eventHandler, and are dispatched by event code in the handler built in registerReceivers; the
 * host updates ConnectionManager's shared allConnectedUsers list and rebroadcasts the result. Game
 * settings, partner choices and seats live in static fields of GameUtils, ConnectionManager and
 * DealHelper, shared with the playing screen. Starting a game runs Create Now, then a five-second
 * countdown, robots filling empty seats, partner reordering, a seat broadcast and finally
 * START_PLAYING.
 */
package quareRo;

import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res.ViewIds2;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.LoadingDialog;
import app.game.SoundManager;

import app.image.ConnectionManager;
import app.image.ImageUtils;

import app.multiplayer.LanGameDiscovery;

import app.ui.AlertDialogBuilder;

import network.socket.BroadcastKeys;
import network.socket.ClientThread;
import network.socket.GameEvent;

import debug.DebugLog;

import callback.CompletionCallback;
import callback.ConnectionListener;
import callback.ToastUtils;

import model.ConnectedUser;

import util.DelayedHandler;

import deal.DealHelper;

import model.GameState;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welneto.mindi.GamePreferences;
import com.welneto.mindi.MyBaseClassActivity;
import com.welneto.mindi.PlayingActivityMultiPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiplayerActivity extends MyBaseClassActivity {
    /**
     * Holds the single live lobby. onCreate finishes any older instance before replacing it,
     * onResume sets it again, and onDestroy or resetConnection(true) clear it, so getInstance can
     * return null after the screen is gone.
     */
    private static MultiplayerActivity instance;
    /**
     * Set in onCreate from the application context and read only by checkWifiConnection, which
     * calls a hidden method on it by reflection.
     */
    public static WifiManager wifiManager;
    /**
     * Same object as this; onCreateRoomClicked uses it to read a string resource for the second
     * coin alert.
     */
    Activity activity;
    /**
     * Crown-style markers, one per player slot; at most the seats chosen as partners are visible,
     * and every partner routine hides all of them before showing the current choice.
     */
    ImageView[] partnerIcons;
    /**
     * Loading dialog shown while connecting, while a new client is being seated and late in the
     * countdown; each use null-checks it.
     */
    public LoadingDialog connectionHelper;
    /**
     * Discovery helper. The host calls registerService, a client calls startDiscovery and
     * stopDiscovery, and reset runs when the lobby is left or a game starts.
     */
    LanGameDiscovery roomHelper;
    /**
     * Created fresh by each startCountdown; stopCountdown cancels it only if one was ever created.
     */
    CountDownTimer countdownTimer;
    /**
     * True from startCountdown until stopCountdown or clearDataAndStartPlaying. While it is true,
     * partner clicks and repeated Create Now taps are ignored, and onDestroy cancels the timer.
     */
    public boolean countdownRunning = false;
    /**
     * Host-side map from each human client's unique id to its ConnectedUser, in join order; the
     * host itself is never put in it. assignSeatsAndBroadcast walks it to build finalSeat,
     * resetSeatOfAllPlayers pairs it with clientList by position, and handleUserLeftGame removes a
     * leaver by id.
     */
    LinkedHashMap allConnectedUserListNew = new LinkedHashMap();
    /**
     * Seat numbers of the clients in the iteration order of allConnectedUserListNew. It is rebuilt
     * on every assignSeatsAndBroadcast and sent with SEND_SEAT_INDEX_TO_ALL.
     */
    ArrayList finalSeat = new ArrayList();
    /**
     * The six per-slot view arrays below are parallel: index i shows the user at position i of
     * allConnectedUsers, and initViews fills each in slot order 1 to 6.
     */
    private TextView[] nameViews;
    private RoundedImageView[] avatarViews;
    private FrameLayout[] avatarFrames;
    private TextView[] coinViews;
    /**
     * Boot value of the seek bar step last moved to, written on every progress change.
     */
    private long coin;
    private LinearLayout[] panel;

    private Animation slideInUP, slideOutDown;
    /**
     * Runs delayed UI work: the first seek bar setup, the one-second rebroadcast in
     * setupBetSeekBar, and the seat broadcasts in assignSeatsAndBroadcast. When it is null the
     * seat broadcast is skipped entirely.
     */
    private DelayedHandler gameHandler;
    /**
     * Receives both the parsing runnables queued by gameEventReceiver and the parsed JSON
     * messages; handleMessage is defined in registerReceivers. clearHandlerCallbacks drops
     * whatever is still pending on it.
     */
    private DelayedHandler eventHandler;
    /**
     * Attached only in becomeServer to avatars 1 to 5, so only the host can pick partners. Clicks
     * are ignored during the countdown, and the choice between the 4- and 6-player routine follows
     * GameUtils.maxPlayers.
     */
    View.OnClickListener partnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (!countdownRunning && ConnectionManager.getInstance().isServer) {
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                if (GameUtils.maxPlayers == 4) {
                    selectPartner4P(v);
                } else {
                    selectPartner6P(v);
                }
            }
        }
    };
    /**
     * Header label showing the local user's name; setSelected(true) lets a long name scroll as a
     * marquee when the layout allows it.
     */
    private TextView userNameView = null;
    /**
     * Index into GameUtils.scoreSteps for the current bet. The host changes it through updateBet,
     * a client takes it from the host's rules, and sendRulesChange sends it as bootSeekProgress.
     */
    private int betProgress = 0;
    /**
     * One debounce timestamp shared by every button and server list item. A tap on any of them
     * blocks all others for 500 ms, or 1000 ms for list items.
     */
    private long lastClickTime = 0;
    /**
     * Accepts local broadcasts whose extras carry the event JSON as a string under
     * broadcastDataKey, and drops any intent without the expected action or extras. Parsing runs
     * inside a runnable queued on eventHandler, and the resulting object is posted back to the
     * same handler as a Message. Malformed JSON is printed and discarded, and every event is lost
     * while eventHandler is null.
     */
    private BroadcastReceiver gameEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Multiplayer___", "onReceive: myBroadCastMessageReceiver");
            if (intent == null || intent.getAction() == null || !intent.getAction().equals(BroadcastKeys.broadcastAction) || intent.getExtras() == null) {
                return;
            }
            DebugLog.log("myMessageReceiver", "Event Come => " + intent.getExtras().toString());

            if (eventHandler != null) {
                eventHandler.queue(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject mainJsonReceivedData = new JSONObject(intent.getExtras().getString(BroadcastKeys.broadcastDataKey));


                            Message msg = new Message();
                            msg.obj = mainJsonReceivedData;
                            eventHandler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        }
    };

    /**
     * Receives the filtered list of discovered NsdServiceInfo objects under the key data. On the
     * UI thread an empty list shows the no-server text and hides the list; a non-empty list is
     * rebuilt and shown. A null list changes nothing.
     */
    private BroadcastReceiver deviceListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context1, Intent intent) {
            String action = intent.getAction();
            if (action != null && intent.getExtras() != null) {
                if (action.contentEquals("mindi_lib_welneto_on_filtered_device_available")) {
                    if (intent.getExtras() != null) {

                        final ArrayList services = (ArrayList) intent.getExtras().getSerializable("data");

                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (services != null) {
                                    DebugLog.log("mLocalReceiver ", "Event Come  " + services.toString());
                                    if (services.size() == 0) {
                                        findViewById(ViewIds2.no_server_text).setVisibility(View.VISIBLE);
                                        findViewById(ViewIds2.server_list_scroll).setVisibility(View.GONE);
                                    } else {
                                        showServiceList(services);
                                        findViewById(ViewIds2.no_server_text).setVisibility(View.GONE);
                                        findViewById(ViewIds2.server_list_scroll).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Sizes the lobby from DisplayUtils.scaleWidth so every margin and size follows the screen
     * width, and derives widths from heights to keep each button's proportions. It reads the view
     * arrays, so initViews must run first. It also fills slot 0 with the local user and attaches
     * the button listeners, so the buttons do nothing until this has run.
     */
    private void applyLayoutSizes() {
        LinearLayout.LayoutParams paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.join_title_text).getLayoutParams());
        paint.topMargin = DisplayUtils.scaleWidth(40);
        paint.bottomMargin = DisplayUtils.scaleWidth(15);

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.join_hint_text).getLayoutParams());
        paint.topMargin = DisplayUtils.scaleWidth(15);

        FrameLayout.LayoutParams lm = ((FrameLayout.LayoutParams) findViewById(ViewIds2.header_layout).getLayoutParams());
        lm.topMargin = DisplayUtils.scaleWidth(3);

        lm = ((FrameLayout.LayoutParams) findViewById(ViewIds2.back_button).getLayoutParams());
        lm.width = lm.height = DisplayUtils.scaleWidth(40);

        // Both main buttons keep a 230:60 ratio; if scaleWidth(60) returns 90, each button is 90
        // high and 90*230/60 = 345 wide.
        int h = DisplayUtils.scaleWidth(60);
        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.create_game_button).getLayoutParams());
        paint.height = h;
        paint.width = h * 230 / 60;

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.join_game_button).getLayoutParams());
        paint.height = h;
        paint.width = h * 230 / 60;

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.header_bar).getLayoutParams());
        paint.height = DisplayUtils.scaleWidth(50);
        paint.topMargin = DisplayUtils.scaleWidth(3);

        lm = ((FrameLayout.LayoutParams) findViewById(ViewIds2.user_name_text).getLayoutParams());
        lm.leftMargin = DisplayUtils.scaleWidth(25);
        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.players_bar).getLayoutParams());
        paint.height = DisplayUtils.scaleWidth(60);
        paint.topMargin = DisplayUtils.scaleWidth(3);

        lm = ((FrameLayout.LayoutParams) findViewById(ViewIds2.room_back_button).getLayoutParams());
        h = DisplayUtils.scaleWidth(40);
        lm.height = lm.width = h;
        // Top and right margins are 3/40 of the button size; a 40-unit button gets a margin of 3,
        // an 80-unit button a margin of 6.
        lm.topMargin = lm.rightMargin = h * 3 / 40;

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.bet_text).getLayoutParams());
        paint.bottomMargin = DisplayUtils.scaleWidth(3);


        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.bet_seek_layout).getLayoutParams());
        h = DisplayUtils.scaleWidth(42);
        paint.height = h;
        // The bet area keeps a 300:42 ratio with a bottom margin of 5/42 of its height; h = 84
        // gives width 600 and margin 10.
        paint.width = h * 300 / 42;
        paint.bottomMargin = h * 5 / 42;


        Bitmap thumb = BitmapFactory.decodeResource(getResources(), DrawableIds.seek_thumb);
        Bitmap thumbCopy = thumb;
        // The thumb is scaled to scaleWidth(38) only once the screen width is known. While
        // GameUtils.screenWidth is 0 the unscaled resource bitmap is used as is.
        if (GameUtils.screenWidth > 0) {
            thumbCopy = Bitmap.createScaledBitmap(thumb, DisplayUtils.scaleWidth(38), DisplayUtils.scaleWidth(38), true);
        }

        Drawable d = new BitmapDrawable(getResources(), thumbCopy);

        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setThumb(d);
        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setThumbOffset(DisplayUtils.scaleWidth(2));
        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.deck_text).getLayoutParams());
        paint.topMargin = DisplayUtils.scaleWidth(3);

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.mode_text).getLayoutParams());
        paint.topMargin = DisplayUtils.scaleWidth(3);

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.deck_radio_group).getLayoutParams());
        paint.height = DisplayUtils.scaleWidth(29);


        RadioGroup.LayoutParams radioParams = ((RadioGroup.LayoutParams) findViewById(ViewIds2.one_deck_radio).getLayoutParams());
        radioParams.leftMargin = DisplayUtils.scaleWidth(10);

        radioParams = ((RadioGroup.LayoutParams) findViewById(ViewIds2.two_deck_radio).getLayoutParams());
        radioParams.leftMargin = DisplayUtils.scaleWidth(10);

        radioParams = ((RadioGroup.LayoutParams) findViewById(ViewIds2.three_deck_radio).getLayoutParams());
        radioParams.leftMargin = DisplayUtils.scaleWidth(10);

        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.mode_radio_group).getLayoutParams());
        paint.height = DisplayUtils.scaleWidth(29);

        radioParams = ((RadioGroup.LayoutParams) findViewById(ViewIds2.hide_mode_radio).getLayoutParams());
        radioParams.leftMargin = DisplayUtils.scaleWidth(10);

        radioParams = ((RadioGroup.LayoutParams) findViewById(ViewIds2.katte_mode_radio).getLayoutParams());
        radioParams.leftMargin = DisplayUtils.scaleWidth(10);


        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.rules_layout).getLayoutParams());
        paint.topMargin = DisplayUtils.scaleWidth(5);


        lm = ((FrameLayout.LayoutParams) findViewById(ViewIds2.join_back_button).getLayoutParams());
        lm.width = lm.height = DisplayUtils.scaleWidth(40);


        // Walks all six slots by panel.length and indexes the other arrays with the same i, so all
        // of them must keep six entries in the same order.
        for (int i = 0; i < panel.length; i++) {
            nameViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
            nameViews[i].setTypeface(GameUtils.fontBold);
            nameViews[i].setSelected(true);

            paint = ((LinearLayout.LayoutParams) avatarFrames[i].getLayoutParams());
            paint.width = paint.height = DisplayUtils.scaleWidth(55);
            avatarFrames[i].setPadding(DisplayUtils.scaleWidth(3), DisplayUtils.scaleWidth(3), DisplayUtils.scaleWidth(3), DisplayUtils.scaleWidth(3));


            lm = ((FrameLayout.LayoutParams) avatarViews[i].getLayoutParams());
            lm.width = lm.height = DisplayUtils.scaleWidth(47);


            coinViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
            coinViews[i].setTypeface(GameUtils.fontBold);
            coinViews[i].setSelected(true);


        }


        // Before any connection, slot 0 shows the local user; refreshUserData later overwrites
        // every slot from allConnectedUsers.
        nameViews[0].setText(GamePreferences.getUserName());

        ImageUtils.loadUserAvatar(this, avatarViews[0]);

        setClickListeners();

        // The start button keeps a 193:50 ratio with a top margin of a fifth of its height; h = 50
        // gives width 193 and margin 10.
        h = DisplayUtils.scaleWidth(50);
        paint = ((LinearLayout.LayoutParams) findViewById(ViewIds2.start_button).getLayoutParams());
        paint.height = h;
        paint.width = h * 193 / 50;
        paint.topMargin = h * 10 / 50;
    }

    /**
     * Reads partnerindex and shows exactly that seat's marker. A missing key leaves -1, so every
     * marker is hidden and GameUtils.partnerSeat keeps its old value. A valid index, for example
     * 2, shows the third marker and stores 2 in GameUtils.partnerSeat, which resetDataForPartner2
     * later uses to move that player opposite the host.
     */
    private void showPartnerIndex(JSONObject msg) {
        if (msg == null) return;
        int partnerIndex = -1;
        try {
            partnerIndex = msg.getInt("partnerindex");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < partnerIcons.length; i++) {
            partnerIcons[i].setVisibility(View.GONE);
        }

        if (partnerIndex >= 0 && partnerIndex < partnerIcons.length) {
            partnerIcons[partnerIndex].setVisibility(View.VISIBLE);
            GameUtils.partnerSeat = partnerIndex;
            Log.d("Multiplayer___", "indexOfPartner: handleMessage " + partnerIndex);
        }
    }

    private void showPartnersFor6P(JSONObject msg) {
        if (msg == null) return;
        try {

            // Replaces the shared partner list with the received array. If parsing fails the
            // previous list stays and is still filtered below.
            GameUtils.partnerSeats = DealHelper.parseIntList(msg.getJSONArray("arrayofpartnerindex"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Walks backwards so a removal does not shift entries not yet checked; nulls and
        // out-of-range seats are dropped, so [1, 7] becomes [1] with six markers.
        for (int i = GameUtils.partnerSeats.size() - 1; i >= 0; i--) {
            Integer partnerIndex = GameUtils.partnerSeats.get(i);
            if (partnerIndex == null || partnerIndex < 0 || partnerIndex >= partnerIcons.length) {
                GameUtils.partnerSeats.remove(i);
            }
        }

        Log.d("Multiplayer___", "onClick() called with: setPartnerLayoutFor6P =" + GameUtils.partnerSeats);
        for (int i = 0; i < partnerIcons.length; i++) {
            partnerIcons[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < GameUtils.partnerSeats.size(); i++) {
            partnerIcons[GameUtils.partnerSeats.get(i)].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the bar's maximum to scoreSteps.length - 1 so every progress value is a valid index
     * into GameUtils.scoreSteps. On the host each move goes through updateBet and is rebroadcast.
     * On a client any move snaps back to betProgress, so only the host can change the bet. A
     * second later it reapplies betProgress, which on the host also resends the rules.
     */
    private void setupBetSeekBar(long betValue) {
        long maxBoot = betValue;


        Log.d("Multiplayer___", "setSeekBarData: =>maxBoot =" + maxBoot);


        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setMax(GameUtils.scoreSteps.length - 1);
        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                coin = GameUtils.scoreSteps[progress];

                // The host role is read on every change, not when the listener is installed, so
                // one listener serves both roles as they switch.
                if (ConnectionManager.getInstance().isServer) {
                    updateBet(progress);

                } else {

                    // The animated setProgress overload exists only from API 24 (N); older devices
                    // jump to the value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setProgress(betProgress, true);
                    } else {
                        ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setProgress(betProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        gameHandler.schedule(new Runnable() {
            @Override
            public void run() {
                updateBet(betProgress);
            }
        }, 1000);

    }

    /**
     * Wires the lobby buttons. Each handler shares the lastClickTime debounce and plays the knock
     * sound. Create and Join check Wi-Fi before becoming host or client; both back buttons run
     * leaveGame, which finishes the activity. Join-back only stops discovery and hides the join
     * panel. Start defers to onCreateRoomClicked, which behaves differently for host and client.
     */
    private void setClickListeners() {
        /*
        Create New Game
         */
        findViewById(ViewIds2.create_game_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps less than 500 ms after the last accepted tap are ignored: taps at 1000 ms
                // and 1300 ms accept only the first, and a tap at 1600 ms is accepted again.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                // canProceed always returns true here, so only the Wi-Fi check can stop the flow.
                if (!canProceed()) {
                    return;
                }
                // Fails, with a toast, only when neither the hotspot nor Wi-Fi is on.
                if (checkWifiConnection()) {
                    becomeServer();
                }
            }
        });
        /*
        Join Game
         */
        findViewById(ViewIds2.join_game_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                if (!canProceed()) {
                    return;
                }
                if (checkWifiConnection()) {
                    joinAsClient();
                }
            }
        });


        findViewById(ViewIds2.room_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                leaveGame();
                overridePendingTransition(AttrIds.slide_in_up, AttrIds.slide_out_down);
            }
        });

        findViewById(ViewIds2.join_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                // Stops discovery before closing the join panel so no further device lists arrive
                // for a hidden list.
                roomHelper.stopDiscovery();
                hidePanels(0);
                overridePendingTransition(AttrIds.slide_in_up, AttrIds.slide_out_down);
            }
        });

        findViewById(ViewIds2.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                leaveGame();
                overridePendingTransition(AttrIds.slide_in_up, AttrIds.slide_out_down);
            }
        });

        findViewById(ViewIds2.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onCreateRoomClicked();
            }
        });
    }

    // it will auto hide player layout according to game type
    private void showPlayerPanels(int showPlayer) {

        // Shows the first showPlayer slots and hides the rest; 4 shows slots 0 to 3 and hides 4
        // and 5, 6 shows all of them.
        for (int i = 0; i < panel.length; i++) {

            if (i < showPlayer) {
                panel[i].setVisibility(View.VISIBLE);
            } else {
                panel[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a five-second timer that ticks once a second. Each tick shows the seconds left on the
     * start button, as Create Now for the host and Leave for a client, and the loading dialog
     * appears at the tick showing 2. When it ends both buttons are disabled. Only the host then
     * fills seats and starts the game; clients wait for START_PLAYING from the host.
     */
    private void startCountdown() {
        countdownRunning = true;
        countdownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                countdownRunning = true;
                // Integer division floors the remaining time and the +1 rounds it up, so 3400 ms
                // left gives 3 + 1 = 4 and the label reads 04.
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                seconds++;
                if (ConnectionManager.getInstance().isServer) {
                    ((Button) findViewById(ViewIds2.start_button)).setText("Create Now(0" + seconds + ")");
                } else {
                    ((Button) findViewById(ViewIds2.start_button)).setText("Leave(0" + seconds + ")");

                }

                if (seconds == 2) {
                    // it show connecting dialog
                    if (connectionHelper != null) {
                        connectionHelper.showLoading();
                    }


                }


            }

            public void onFinish() {

                ((Button) findViewById(ViewIds2.start_button)).setEnabled(false);
                ((Button) findViewById(ViewIds2.room_back_button)).setEnabled(false);
                if (ConnectionManager.getInstance().isServer) {
                    // Robots are added and seats broadcast first; only once makeRobots' callback
                    // runs does the host send START_PLAYING to clients and switch screens itself.
                    makeRobots(new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            JSONObject data = null;
                            try {
                                data = new JSONObject();
                                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.START_PLAYING, data);
                                // it will clear all data and remove handler callback and save data to main list and start playing game
                                clearDataAndStartPlaying(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        }.start();
    }

    //STOP TIMER WHILE COUNTDOWN
    private void stopCountdown() {
        // The flag is cleared only when a timer exists; with no timer, countdownRunning keeps its
        // current value.
        if (countdownTimer != null) {
            countdownRunning = false;
            countdownTimer.cancel();

            //it will dismiss connection dialog
            if (connectionHelper != null) {
                connectionHelper.dismissLoading();
            }


        }
        // Resets the start button from its countdown text back to Create Now or Leave for the
        // current role.
        updateButtonsForRole(ConnectionManager.getInstance().isServer);

        // Re-enables the rule controls that onCreateRoomClicked disabled for the host; clients
        // keep them disabled.
        if (ConnectionManager.getInstance().isServer) {

            findViewById(ViewIds2.one_deck_radio).setEnabled(true);
            findViewById(ViewIds2.two_deck_radio).setEnabled(true);
            findViewById(ViewIds2.three_deck_radio).setEnabled(true);
            findViewById(ViewIds2.bet_seek_bar).setEnabled(true);
            findViewById(ViewIds2.hide_mode_radio).setEnabled(true);
            findViewById(ViewIds2.katte_mode_radio).setEnabled(true);
        }
    }


    // it will save data in main list and start playing game
    private void clearDataAndStartPlaying(JSONObject jsonObject) {
        // Discovery is reset and pending lobby events are dropped before switching, so no lobby
        // event is handled after the game screen starts.
        GameUtils.dismissDialog();
        roomHelper.reset();

        clearHandlerCallbacks();

        // The player count must equal maxPlayers exactly, 4 or 6. The host has filled empty seats
        // with robots by now, and a client relies on the last CLIENT_INFO_ALL_USER. Any mismatch
        // resets the connection and leaves instead of starting with gaps.
        if (GameUtils.maxPlayers == 4) {

            if (ConnectionManager.getInstance().allConnectedUsers.size() != 4) {
                ConnectionManager.getInstance().reset();
                leaveGame();
                return;
            }
        } else {

            if (ConnectionManager.getInstance().allConnectedUsers.size() != 6) {
                ConnectionManager.getInstance().reset();
                leaveGame();
                return;
            }
        }

        Log.d("MARLO__NEW", "ClearDataAndStartPlaying 11: " + ConnectionManager.getInstance().allConnectedUsers.size());
        startActivity(new Intent(this, PlayingActivityMultiPlayer.class));
        // Finishing the lobby means returning from the game never lands back on a half-torn-down
        // lobby.
        finish();
        overridePendingTransition(AttrIds.slide_in_down, AttrIds.slide_out_up);
        countdownRunning = false;
    }


    // it will clear data
    private void resetConnection(boolean isFinish) {
        // Sends the leave notice first, while the connection objects still exist; only the host
        // actually sends it.
        sendClientLeftGame();
        roomHelper.reset();

        // Clears markers and avatars for all six slots by the marker array's length.
        for (int i = 0; i < partnerIcons.length; i++) {

            partnerIcons[i].setVisibility(View.GONE);
            avatarViews[i].setImageDrawable(null);

        }


        // Shutting down the handler and clearing the bridge are in separate try blocks so a
        // failure in one still runs the other.
        try {
            if (ConnectionManager.eventHandler != null) {
                ConnectionManager.eventHandler.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            if (ConnectionManager.eventBridge != null) {
                ConnectionManager.eventBridge.clearData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearHandlerCallbacks();
        // Both statics are nulled so connectToServer, which refuses to start while eventBridge is
        // set, can open a fresh ClientThread next time.
        ConnectionManager.eventHandler = null;
        ConnectionManager.eventBridge = null;

        refreshUserData();


        // With isFinish the screen closes and instance is cleared; without it, as from
        // hidePanels(1), the activity stays open for another attempt.
        if (isFinish) {
            instance = null;
            finish();
            overridePendingTransition(0, AttrIds.slide_out_down);
        }
    }

    /**
     * Resets shared connection state, drops pending events and redraws the slots;
     * registerReceivers calls it before creating the receivers and handler.
     */
    private void resetConnectionData() {
        ConnectionManager.getInstance().reset();
        clearHandlerCallbacks();
        refreshUserData();
    }

    /**
     * Adds a seat to the 6-player partner list unless it is already there. With exactly 3 users
     * only one partner fits, so the list is cleared first. With 4 or more it keeps at most two,
     * dropping the oldest: [1, 2] plus a click on 4 gives [2, 4]. Clicking a seat already in the
     * list changes nothing.
     */
    private void updatePartnerSelection(int index) {
        if (!GameUtils.partnerSeats.contains(index)) {
            if (ConnectionManager.getInstance().allConnectedUsers.size() == 3) {
                GameUtils.partnerSeats.clear();
            }
            if (ConnectionManager.getInstance().allConnectedUsers.size() >= 4 && GameUtils.partnerSeats.size() == 2) {
                GameUtils.partnerSeats.remove(0);
            }
            GameUtils.partnerSeats.add(index);

        }
    }

    /**
     * With two users or fewer it only broadcasts partnerindex -1 so clients hide their markers.
     * Otherwise it uses the clicked avatar's tag as the seat, broadcasts it and shows it locally.
     * Avatars with no image, meaning empty slots, are ignored.
     */
    private void selectPartner4P(View view) {
        Log.d("Multiplayer___", "onClick() called with: numberOfPlayer = [" + GameUtils.maxPlayers + "]");
        if (ConnectionManager.getInstance().allConnectedUsers.size() <= 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("partnerindex", -1);
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SERVER_IS_SELECTING_PARTNER_4P, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (((ImageView) view).getDrawable() != null && ConnectionManager.getInstance().allConnectedUsers.size() >= 3) {
                try {
                    // Tags are set only in becomeServer, so on a client, where refreshPartnerViews
                    // also calls this, the method returns here without sending anything.
                    if (view.getTag() == null) return;
                    int index = (int) view.getTag();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("partnerindex", index);
                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SERVER_IS_SELECTING_PARTNER_4P, jsonObject);
                    showPartnerIndex(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }



    }


    /**
     * 6-player form of partner selection. With two users or fewer it rebroadcasts the current list
     * unchanged. Otherwise the clicked seat is merged into GameUtils.partnerSeats by
     * updatePartnerSelection, and the whole list is broadcast and then shown locally.
     */
    private void selectPartner6P(View view) {

        Log.d("Multiplayer___", "onClick() called with: numberOfPlayer = [" + GameUtils.maxPlayers + "]");
        if (ConnectionManager.getInstance().allConnectedUsers.size() <= 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("arrayofpartnerindex", DealHelper.toJsonArray(GameUtils.partnerSeats));
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SERVER_IS_SELECTING_PARTNER_6P, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (((ImageView) view).getDrawable() != null && ConnectionManager.getInstance().allConnectedUsers.size() >= 3) {
                try {
                    if (view.getTag() == null) return;
                    int index = (int) view.getTag();
                    Log.d("Multiplayer___", "onClick() called with: v =" + index);
                    updatePartnerSelection(index);
                    Log.d("Multiplayer___", "onClick() called with: v =" + GameUtils.partnerSeats);
                    JSONObject jsonObject1 = new JSONObject();


                    jsonObject1.put("arrayofpartnerindex", DealHelper.toJsonArray(GameUtils.partnerSeats));
                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SERVER_IS_SELECTING_PARTNER_6P, jsonObject1);
                    showPartnersFor6P(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    // it will handle data which server send when connect client
    private void handleRulesChange(final JSONObject data) {

        // Runs on the UI thread and reads every key before changing anything, so a missing key or
        // an out-of-range bet index drops the whole message and leaves the old rules in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Multiplayer___", "HandleRulesChange:  JSONObject : " + data.toString());
                try {
                    int decksCount = data.getInt("totalDeck");
                    int mode = data.getInt("mode");
                    int unUsedData = data.getInt("numberOfPlayers");
                    int maxPlayer = data.getInt("numberOfPlayers");
                    int receivedProgress = data.getInt("bootSeekProgress");
                    if (receivedProgress < 0 || receivedProgress >= GameUtils.scoreSteps.length) {
                        return;
                    }
                    betProgress = receivedProgress;
                    updateBet(betProgress);
                    GameUtils.lanBootValue = GameUtils.scoreSteps[betProgress];
                    GameUtils.lanDeckCount = decksCount;
                    GameUtils.lanMode = mode;
                    GameUtils.maxPlayers = maxPlayer;
                    // New rules from the host invalidate earlier partner choices and the leftover
                    // score-card seat, so they are cleared here.
                    GameUtils.partnerSeat = -1;
                    GameUtils.partnerSeats = new ArrayList<>();
                    GameUtils.seatLeftFromScoreCard = -1;

                    ((TextView) findViewById(ViewIds2.bet_text)).setText(String.format("BET :%s", GameUtils.formatScore(GameUtils.lanBootValue)));

                    if (decksCount == 1) {
                        ((RadioButton) findViewById(ViewIds2.one_deck_radio)).setChecked(true);
                        ((TextView) findViewById(ViewIds2.deck_text)).setText(String.format("DECK : %d", decksCount));

                        // One- and two-deck games seat four players, so a client holding seat 4 or
                        // 5 no longer has a slot and leaves: seat 5 receiving a 2-deck rule runs
                        // resetConnection(true) and closes the lobby.
                        if (ConnectionManager.clientSeat >= 4) {
                            resetConnection(true);
                        }
                        Log.d("Multiplayer___", "run: " + GameUtils.lanDeckCount);
                    } else if (decksCount == 2) {
                        ((RadioButton) findViewById(ViewIds2.two_deck_radio)).setChecked(true);
                        ((TextView) findViewById(ViewIds2.deck_text)).setText(String.format("DECK : %d", decksCount));
                        if (ConnectionManager.clientSeat >= 4) {
                            resetConnection(true);
                        }
                        Log.d("Multiplayer___", "run: " + GameUtils.lanDeckCount);
                    } else if (decksCount == 3) {
                        ((RadioButton) findViewById(ViewIds2.three_deck_radio)).setChecked(true);
                        ((TextView) findViewById(ViewIds2.deck_text)).setText(String.format("DECK : %d", decksCount));
                    }

                    // The hide radio stands for GameUtils.gameState and the katte radio for
                    // GameUtils.gameMode, the same mapping the host's mode listener uses; any
                    // other value leaves the radios unchanged.
                    if (mode == GameUtils.gameState) {
                        ((RadioButton) findViewById(ViewIds2.hide_mode_radio)).setChecked(true);
                        ((TextView) findViewById(ViewIds2.mode_text)).setText("MODE : HIDE");
                    } else if (mode == GameUtils.gameMode) {
                        ((RadioButton) findViewById(ViewIds2.katte_mode_radio)).setChecked(true);
                        ((TextView) findViewById(ViewIds2.mode_text)).setText("MODE : KATTE");
                    }

                    showPlayerPanels(maxPlayer);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Turns this device into the host. After a reset it registers the service and tags avatars 1
     * to 5 with their seat numbers for partner clicks; avatar 0 is the host and cannot be picked.
     * The host is added at seat 0 with team index 0, before the slots are redrawn and the room
     * panel opens.
     */
    private void becomeServer() {
        ConnectionManager.getInstance().reset();
        roomHelper.registerService();
        for (int i = 1; i < avatarViews.length; i++) {
            avatarViews[i].setTag(i);
            avatarViews[i].setOnClickListener(partnerClickListener);
        }
        ConnectionManager.getInstance().allConnectedUsers.add(new ConnectedUser(GameUtils.deviceId, 0, GamePreferences.getUserName(), GamePreferences.getChips(), GamePreferences.getAvatar(), false));
        DealHelper.teamSeatIndex = 0;
        refreshUserData();
        updateButtonsForRole(true);
        showPanels(1);
    }

    /**
     * Code 0 hides the join panel. Code 1 also resets the connection, without finishing, and hides
     * the room panel. Each panel animates out only if it was visible, so repeated calls do not
     * replay the animation.
     */
    private void hidePanels(final int showScreenCode) {
        Log.d("Multiplayer___", "HidePanels() called with: showScreenCode = [" + showScreenCode + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (showScreenCode) {
                    case 0:
                        if (findViewById(ViewIds2.join_panel).getVisibility() == View.VISIBLE) {
                            findViewById(ViewIds2.join_panel).setVisibility(View.GONE);
                            findViewById(ViewIds2.join_panel).startAnimation(slideOutDown);
                        }


                        break;
                    case 1:
                        resetConnection(false);
                        if (findViewById(ViewIds2.room_panel).getVisibility() == View.VISIBLE) {
                            findViewById(ViewIds2.room_panel).setVisibility(View.GONE);
                            findViewById(ViewIds2.room_panel).startAnimation(slideOutDown);
                        }

                        break;
                }

            }
        });
    }

    /**
     * Starts discovery and shows the client layout with the join panel; found hosts arrive through
     * deviceListReceiver and are listed by showServiceList.
     */
    private void joinAsClient() {
        ConnectionManager.getInstance().reset();
        roomHelper.startDiscovery();
        updateButtonsForRole(false);
        showPanels(0);
    }

    public static MultiplayerActivity getInstance() {
        return instance;
    }

    /**
     * Fills empty seats up to maxPlayers with robots; 6 required and 4 connected adds 2. Names and
     * avatars are shuffled copies of the DealHelper pools, so those pools must hold at least that
     * many entries. Each robot gets id -1 and the next seat, equal to the list size at that
     * moment. Then partners are moved into place and seats broadcast, and the callback runs once
     * the delayed broadcast has been sent.
     */
    private void makeRobots(CompletionCallback completionCallback) {

        int requiredUser = GameUtils.maxPlayers;

        int connectedUser = ConnectionManager.getInstance().allConnectedUsers.size();

        int count = requiredUser - connectedUser;
        if (connectedUser == requiredUser) {
            Log.e("Multiplayer___", "MakeRobots: SAME NUMBER OF REQUIRED AND CONNECTED USERS", null);

        } else if (connectedUser < requiredUser) {
            String message = "Required " + count + " ROBOTS";

            Log.e("Multiplayer___", "MakeRobots: " + message, null);


            ArrayList<String> names = new ArrayList<>(Arrays.asList(DealHelper.robotNames));
            ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(DealHelper.robotAvatarIds));

            Collections.shuffle(names);
            Collections.shuffle(ids);

            for (int i = 0; i < count; i++) {
                final int robotId = -1;
                final int seat = ConnectionManager.getInstance().allConnectedUsers.size();
                final String name = names.get(i).toUpperCase();
                // randomBet gives 25 to 40, so a 100 boot gives a robot 2500 to 4000 coins, always
                // at least twice the boot, which onCreateRoomClicked's checks require.
                final long coins = randomBet() * GameUtils.lanBootValue;
                // Robot avatars are encoded the same way as human ones, so refreshUserData and
                // clients decode every avatar identically.
                final String image = ImageUtils.encodeUserImage(BitmapFactory.decodeResource(getResources(), ids.get(i)));
                final boolean isRobot = true;

                final ConnectedUser robotUser = new ConnectedUser(robotId, seat, name, coins, image, isRobot);
                ConnectionManager.getInstance().allConnectedUsers.add(robotUser);
            }

            Log.d("Multiplayer___", "ConnectionData.getInstance().allConnectedUserList : " + ConnectionManager.getInstance().allConnectedUsers.toString());

        }
        resetDataForPartner2();

        assignSeatsAndBroadcast(completionCallback);

    }


    /**
     * Collects every player's coins and passes half the smallest to setupBetSeekBar; with no
     * players getMinValue returns 100, giving 50.
     */
    private void setupBetSeekBarFromPlayers() {
        ArrayList<Long> chipsList = new ArrayList<>();
        for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
            chipsList.add(ConnectionManager.getInstance().allConnectedUsers.get(i).getCoins());
        }
        setupBetSeekBar(getMinValue(chipsList) / 2);
    }

    /**
     * Sets each user's seat to its list position, so after any removal or reorder seats run 0, 1,
     * 2 without gaps. In 6-player games, when the join map and clientList have equal size, the
     * k-th client gets the seat of the k-th map entry, pairing them by position.
     */
    private void resetSeatOfAllPlayers() {
        int index = 0;
        if (ConnectionManager.getInstance().allConnectedUsers != null) {
            for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {

                if (ConnectionManager.getInstance().allConnectedUsers.get(i) != null) {
                    ConnectionManager.getInstance().allConnectedUsers.get(i).setSeat(i);
                }
                Log.d("Multiplayer___", "ResetSeatOfAllPlayers() called" + ConnectionManager.getInstance().allConnectedUsers.get(i).getName());
                Log.d("Multiplayer___", "ResetSeatOfAllPlayers() called" + ConnectionManager.getInstance().allConnectedUsers.get(i).getSeat());

            }
        }

        if (GameUtils.maxPlayers == 6 && allConnectedUserListNew.size() == ConnectionManager.getInstance().clientList.size()) {
            for (Object entry : allConnectedUserListNew.entrySet()) {
                ConnectionManager.getInstance().clientList.get(index).setUserIndex(((ConnectedUser) allConnectedUserListNew.get(((Map.Entry) entry).getKey())).getSeat());
                index++;
            }

            return;
        }

        Log.d("Multiplayer___", "allConnectedUserListNew   -->  " + allConnectedUserListNew.toString());
        Log.d("Multiplayer___", "ConnectionData.getInstance().ClientList   -->  " + ConnectionManager.getInstance().clientList.toString());
    }


    /**
     * Returns the smallest value in the list, or 100 when the list is empty; [500, 200, 900] gives
     * 200.
     */
    private long getMinValue(ArrayList<Long> list) {
        long i = 100;
        if (list.size() > 0) {
            i = list.get(0);
        }

        for (long v : list) {
            if (i > v) {
                i = v;
            }
        }
        return i;
    }

    /**
     * Connects to the tapped host. If a bridge already exists it only dismisses the loading dialog
     * and returns, so double taps cannot open two connections. On success the join panel is hidden
     * and the client waits for the host's events; on failure the error is toasted and leaveGame
     * closes the lobby.
     */
    private void connectToServer(NsdServiceInfo serverInfo) {
        Log.d("Multiplayer___", "initClient() called with: wifiP2pInfo = [" + serverInfo + "]");
        if (ConnectionManager.eventBridge != null) {
            Log.e("Multiplayer___", "initClient: ALREADY WORKING");

            if (connectionHelper != null) {
                connectionHelper.dismissLoading();
            }
            return;
        }


        ConnectionManager.eventBridge = new ClientThread(this, serverInfo.getHost(), new ConnectionListener() {
            @Override
            public void onConnected() {
                ToastUtils.showToast(MultiplayerActivity.this, "Connection Success");
                Log.d("Multiplayer___", "onSuccess: Connect");
                hidePanels(0);
            }

            @Override
            public void onConnectionFailed(String errorString) {
                ToastUtils.showToast(MultiplayerActivity.this, errorString);
                Log.d("Multiplayer___", "OnConnectionCancel: errorString : " + errorString);
                leaveGame();

            }
        });
        ConnectionManager.eventBridge.start();

    }


    /**
     * Renumbers seats, then builds finalSeat by matching each map key with a user's unique id, in
     * map order. One second later the seat list and the full user list are sent to all clients,
     * the room panel is shown and the callback runs. With no gameHandler nothing is sent and the
     * callback never runs.
     */
    private void assignSeatsAndBroadcast(final CompletionCallback completionCallback) {
        resetSeatOfAllPlayers();

        finalSeat = new ArrayList();

        for (Object entry : allConnectedUserListNew.entrySet()) {

            for (int j = 0; j < ConnectionManager.getInstance().allConnectedUsers.size(); j++) {

                final ConnectedUser connectedUser = ConnectionManager.getInstance().allConnectedUsers.get(j);

                // A client whose id is no longer in allConnectedUsers contributes no entry, so
                // finalSeat can be shorter than the map.
                if (((Map.Entry) entry).getKey().equals(connectedUser.getUniqueId()
                )) {
                    finalSeat.add(ConnectionManager.getInstance().allConnectedUsers.get(j).getSeat());
                    break;
                }
            }

        }

        Log.d("Multiplayer___", "MakeRobots() called with: finalSeat = [" + finalSeat + "]");

        if (gameHandler != null) {

            gameHandler.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        ConnectionManager.getInstance().sendSeatIndexToAllClients(GameEvent.SEND_SEAT_INDEX_TO_ALL, finalSeat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uinfo", ConnectedUser.toJsonArray(ConnectionManager.getInstance().allConnectedUsers));
                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CLIENT_INFO_ALL_USER, jsonObject);
                        showPanels(1);


                        if (completionCallback != null) {
                            completionCallback.onComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, 1000);
        }
    }

    /**
     * Resets connection state, registers both local receivers and builds eventHandler's
     * dispatcher. Every event carries eventFromServer and, from clients, eventFromSeat. The
     * recurring test "not host, or not from the server" lets clients handle everything while the
     * host skips the echoes of its own broadcasts.
     */
    private synchronized void registerReceivers() {
        resetConnectionData();

        // this broadcast will receive data from connection class
        IntentFilter filter = new IntentFilter();


        filter.addAction("mindi_lib_welneto_on_filtered_device_available");
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceListReceiver, filter);

        // this broadcast will receive data from connection class
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(BroadcastKeys.broadcastAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(gameEventReceiver, filter2);

        eventHandler = new DelayedHandler(this, "BufferEventGameHandlerMultiPlayreScreen") {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);

                JSONObject data = (JSONObject) msg.obj;


                try {
                    Log.d("Multiplayer___", "onReceive: DATA :" + data.toString());


                    final int eventCode_s = data.getInt("eventCode");


                    if (eventCode_s == GameEvent.START_COUNTDOWN.getEventCode()) {
                        // Clients start their countdown on the host's signal; the host starts its
                        // own in onCreateRoomClicked.
                        if (!ConnectionManager.getInstance().isServer || !data.getBoolean("eventFromServer")) {
                            startCountdown();
                        }
                    } else if (eventCode_s == GameEvent.STOP_COUNTDOWN.getEventCode()) {
                        // A stop raised by a client is relayed by the host to every other client,
                        // skipping the sender, before the host stops its own timer.
                        if (ConnectionManager.getInstance().isServer) {
                            if (!data.getBoolean("eventFromServer")) {
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.STOP_COUNTDOWN, new JSONObject(), data.getInt("eventFromSeat"));
                            }
                        }
                        stopCountdown();

                    } else if (eventCode_s == GameEvent.CLIENT_INFO.getEventCode()) {
                        // Host-side join handling. The client's name, chips, image and id are
                        // added as a new user whose seat is the current list size, once per id.
                        // Then the slots are redrawn, seats and the user list broadcast after a
                        // second, and the bet range recomputed. After another second the loading
                        // dialog closes and partners are refreshed if three or more players are
                        // present.
                        if (!ConnectionManager.getInstance().isServer || !data.getBoolean("eventFromServer")) {
                            if (data.has("eventData")) {
                                stopCountdown();
                                if (connectionHelper != null) {
                                    connectionHelper.showLoading();
                                }
                                final JSONObject dataJson = data.getJSONObject("eventData");
                                // The host's own seat is 0; sendClientLeftGame relies on this so
                                // clients can tell a host leaving from a client leaving.
                                ConnectionManager.clientSeat = 0;
                                final String clientName = dataJson.getString("Username");
                                final long clientBet = dataJson.getLong("UserChips");
                                final String clientImage = dataJson.getString("Userimg");
                                final int clientId = dataJson.getInt("uniqueID");

                                final int savedAvailableSeatCount = ConnectionManager.getInstance().allConnectedUsers.size();
                                // Capacity is the six on-screen slots; with six users already
                                // present the join is not recorded.
                                if (savedAvailableSeatCount < coinViews.length) {

                                    boolean find = false;
                                    for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
                                        // A client re-sending its info with the same uniqueID is
                                        // not added twice, but the seats are still rebroadcast
                                        // below.
                                        if (ConnectionManager.getInstance().allConnectedUsers.get(i).getUniqueId() == clientId) {
                                            find = true;
                                            break;
                                        }
                                    }
                                    if (!find) {
                                        ConnectionManager.getInstance().allConnectedUsers.add(new ConnectedUser(clientId, savedAvailableSeatCount, clientName, clientBet, clientImage, false));

                                        ConnectedUser connectedUser = ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.getInstance().allConnectedUsers.size() - 1);

                                        allConnectedUserListNew.put(clientId, connectedUser);
                                    }


                                    refreshUserData();

                                    assignSeatsAndBroadcast(null);

                                    setupBetSeekBarFromPlayers();

                                    if (gameHandler != null) {
                                        gameHandler.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (connectionHelper != null) {
                                                    connectionHelper.dismissLoading();
                                                }
                                                if (ConnectionManager.getInstance().allConnectedUsers.size() >= 3) {
                                                    refreshPartnerViews();
                                                }

                                            }
                                        }, 1000);
                                    }
                                    return;


                                }
                            }


                        }
                    } else if (eventCode_s == GameEvent.CLIENT_INFO_ALL_USER.getEventCode()) {
                        // Client side: the host's full user list replaces the local one wholesale.
                        // Each entry's keys are read in a fixed order, and a missing key keeps the
                        // values read so far plus defaults for the rest (id -1, seat 0, empty
                        // name, 100 coins, no image, not a robot). Slots, bet range, partners and
                        // panel are then refreshed, and any countdown stopped.
                        if (!ConnectionManager.getInstance().isServer || !data.getBoolean("eventFromServer")) {
                            if (data.has("eventData")) {

                                final JSONObject dataJson = data.getJSONObject("eventData");

                                final JSONArray models = dataJson.getJSONArray("uinfo");
                                ArrayList<ConnectedUser> ConnectedUser = new ArrayList<>();


                                Log.d("__MARLO_CHECK__", "getJSONFromArray: models :  " + models.toString());
                                for (int i = 0; i < models.length(); i++) {
                                    try {
                                        JSONObject jsonArray = models.getJSONObject(i);
                                        int uniqueID = -1;
                                        int seat = 0;
                                        String uName = "";
                                        long uCoins = 100;
                                        String uImageDataString = "";
                                        boolean isRobot = false;
                                        try {

                                            uniqueID = jsonArray.getInt("uniqueID");
                                            seat = jsonArray.getInt("Seat");
                                            uName = jsonArray.getString("uName");
                                            uCoins = jsonArray.getLong("uCoins");
                                            uImageDataString = jsonArray.getString("uImageDataString");
                                            isRobot = jsonArray.getBoolean("isRobot");


                                        } catch (JSONException e) {
                                            // keep the values read so far
                                        }

                                        ConnectedUser.add(new ConnectedUser(uniqueID, seat, uName, uCoins, uImageDataString, isRobot));


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("__MARLO_CHECK__", "getListFromJSONArray: " + e.getMessage());

                                    }
                                }


                                Log.d("__MARLO_CHECK__", "getJSONFromArray: DataJson :  " + ConnectedUser);

                                ConnectionManager.getInstance().allConnectedUsers = ConnectedUser;


                                refreshUserData();


                                setupBetSeekBarFromPlayers();
                                refreshPartnerViews();

                                showPanels(1);
                                if (connectionHelper != null) {
                                    connectionHelper.dismissLoading();
                                }
                                stopCountdown();

                            }
                        }
                    } else if (eventCode_s == GameEvent.SEND_SEAT_INDEX_TO_ALL.getEventCode()) {
                        // The host sends each client its own seat under ServerSeat. The team is
                        // the seat's parity, so seats 0, 2 and 4 form one team and 1, 3 and 5 the
                        // other: seat 3 gives team 1.
                        if (!ConnectionManager.getInstance().isServer || !data.getBoolean("eventFromServer")) {
                            if (data.has("eventData")) {
                                final JSONObject dataJson = data.getJSONObject("eventData");
                                Log.d("Multiplayer___", "onReceive: MainJsonReceivedData :SEND_SEAT_INDEX_TO_ALL => " + dataJson.toString());
                                if (dataJson.has("ServerSeat")) {

                                    ConnectionManager.clientSeat = dataJson.getInt("ServerSeat");
                                    DealHelper.teamSeatIndex = ConnectionManager.clientSeat % 2;
                                    Log.d("Multiplayer___", "handleMessage() called with: msg = [MySeatIndexInServer: " + ConnectionManager.clientSeat + " myTeamSeatIndex: " + DealHelper.teamSeatIndex + "]");

                                }


                            }
                        }
                    } else if (eventCode_s == GameEvent.RULES_CHANGES_ON_CONNECTED.getEventCode()) {

                        // Only clients apply rule changes; the host already holds the values it
                        // sent.
                        if (!ConnectionManager.getInstance().isServer) {
                            final JSONObject dataJson = data.getJSONObject("eventData");
                            Log.d("Multiplayer___", "onReceive: dataJson : " + dataJson);
                            handleRulesChange(dataJson);

                        }

                    } else if (eventCode_s == GameEvent.START_PLAYING.getEventCode()) {

                        if (!ConnectionManager.getInstance().isServer) {
                            Log.d("Multiplayer___", "onReceive: START_PLAYING Client");
                            final JSONObject dataJson = data.getJSONObject("eventData");
                            Log.d("Multiplayer___", "onReceive: dataJson : " + dataJson);
                            clearDataAndStartPlaying(dataJson);

                        }

                    } else if (eventCode_s == GameEvent.CLIENT_LEFT_GAME.getEventCode()) {

                        // A leave reported by a client is relayed by the host to every other
                        // client, then each side updates its own lobby through handleUserLeftGame.
                        if (!ConnectionManager.getInstance().isServer || !data.getBoolean("eventFromServer")) {
                            final JSONObject dataJson = data.getJSONObject("eventData");
                            if (ConnectionManager.getInstance().isServer) {
                                if (!data.getBoolean("eventFromServer")) {

                                    final int eventfromseat = data.getInt("eventFromSeat");
                                    ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CLIENT_LEFT_GAME, dataJson, eventfromseat);
                                }
                            }

                            handleUserLeftGame(dataJson);

                            refreshPartnerViews();
                        }

                    } else if (eventCode_s == GameEvent.SERVER_IS_SELECTING_PARTNER_4P.getEventCode()) {
                        // Partner choices are applied on every device without a role check; the
                        // host shows its choice locally before sending, so the echo only repeats
                        // it.
                        final JSONObject dataJson = data.getJSONObject("eventData");
                        Log.d("Multiplayer___", "handleMessage() called with: msg_4 = [" + GameUtils.maxPlayers + "]");

                        showPartnerIndex(dataJson);

                    } else if (eventCode_s == GameEvent.SERVER_IS_SELECTING_PARTNER_6P.getEventCode()) {
                        final JSONObject dataJson = data.getJSONObject("eventData");
                        Log.d("Multiplayer___", "handleMessage() called with: msg_6 = [" + GameUtils.maxPlayers + "]");

                        showPartnersFor6P(dataJson);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Sends bet index, deck count, mode and player count to all clients, then runs the callback.
     * While ConnectionManager.eventHandler is null nothing is sent and the callback is skipped, so
     * refreshPartnerViews does not run after a deck change at that point.
     */
    private void sendRulesChange(CompletionCallback completionCallback) {

        if (ConnectionManager.eventHandler != null) {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bootSeekProgress", betProgress);
                jsonObject.put("totalDeck", GameUtils.lanDeckCount);
                jsonObject.put("mode", GameUtils.lanMode);
                jsonObject.put("numberOfPlayers", GameUtils.maxPlayers);

                Log.d("Multiplayer___", "sendRulesChange: data : " + jsonObject);

                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.RULES_CHANGES_ON_CONNECTED, jsonObject);
                if (completionCallback != null) {
                    completionCallback.onComplete();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the platform's hidden isWifiApEnabled by reflection, because it is not public API.
     * Returns false, with a toast, only when the hotspot is off and Wi-Fi is disabled. If the
     * method is missing or the call throws, the trace is printed and true is returned.
     */
    private boolean checkWifiConnection() {
        Method[] wmMethods = wifiManager.getClass().getDeclaredMethods();
        for (Method method : wmMethods) {
            if (method.getName().equals("isWifiApEnabled")) {
                try {
                    if (!((Boolean) method.invoke(wifiManager, new Object[0])).booleanValue() && !wifiManager.isWifiEnabled()) {
                        Toast.makeText(this, "Make sure you are Conneted to same network", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return true;
    }


    /**
     * Code 0 slides the join panel in. Code 1 re-seeds the bet bar from half the local chips on
     * every call, then slides the room panel in and dismisses the global dialog only the first
     * time it becomes visible.
     */
    private void showPanels(final int showScreenCode) {
        Log.d("Multiplayer___", "ShowPanels() called with: screenCode = [" + showScreenCode + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (showScreenCode) {
                    case 0:
                        if (findViewById(ViewIds2.join_panel).getVisibility() != View.VISIBLE) {
                            findViewById(ViewIds2.join_panel).setVisibility(View.VISIBLE);
                            findViewById(ViewIds2.join_panel).startAnimation(slideInUP);

                        }
                        break;
                    case 1:
                        setupBetSeekBar(GamePreferences.getChips() / 2);
                        if (findViewById(ViewIds2.room_panel).getVisibility() != View.VISIBLE) {
                            findViewById(ViewIds2.room_panel).setVisibility(View.VISIBLE);
                            findViewById(ViewIds2.room_panel).startAnimation(slideInUP);
                            GameUtils.dismissDialog();

                        }

                        break;
                }
            }
        });
    }

    /**
     * For a client the start button reads Leave, so it leaves. For the host, taps during the
     * countdown are ignored and a 4-player game needs two or more users. Anyone below the boot,
     * then anyone below twice the boot, blocks the start with an alert. With a 500 boot, a player
     * holding 800 passes the first check and fails the second. Otherwise the rules lock and the
     * countdown starts.
     */
    private void onCreateRoomClicked() {
        if (!ConnectionManager.getInstance().isServer) {
            SoundManager.getInstance(this).playKnockSound();
            leaveGame();
            return;
        }
        if (countdownRunning) {
            return;
        }
        SoundManager.getInstance(this).playKnockSound();

        if (GameUtils.maxPlayers == 4) {
            // at least 2 players are required to start the game
            if (ConnectionManager.getInstance().allConnectedUsers.size() < 2) {
                Toast.makeText(GameUtils.activity, "Minimum 2 player required for multiplayer game.", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        StringBuilder usersNoViable = new StringBuilder();
        for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
            if (ConnectionManager.getInstance().allConnectedUsers.get(i).getCoins() < GameUtils.lanBootValue) {
                // A comma goes before a name only when earlier names exist, so failing users at
                // positions 1 and 3 named A and B give "A,B".
                if (i != 0 && usersNoViable.length() > 0) {
                    usersNoViable.append(",");
                }
                usersNoViable.append(ConnectionManager.getInstance().allConnectedUsers.get(i).getName());
            }
        }
        if (usersNoViable.length() > 0) {
            new AlertDialogBuilder(this, "ALERT").setMessage(usersNoViable + " has not enough coins to enter the game. Would you adjust the " + GameUtils.formatScore(GameUtils.lanBootValue) + "?").setPositiveButton("OK", DrawableIds.dialog_button, new AlertDialogBuilder.DialogActionListener() {
                @Override
                public void onAction(Dialog dialog) {
                    dialog.dismiss();

                }
            }).show();
            return;
        }

        usersNoViable = new StringBuilder();
        for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
            if (ConnectionManager.getInstance().allConnectedUsers.get(i).getCoins() < (2 * GameUtils.lanBootValue)) {
                if (i != 0 && usersNoViable.length() > 0) {
                    usersNoViable.append(",");
                }
                usersNoViable.append(ConnectionManager.getInstance().allConnectedUsers.get(i).getName());
            }
        }
        if (usersNoViable.length() > 0) {
            new AlertDialogBuilder(this, "ALERT").setMessage(usersNoViable + " " + activity.getResources().getString(StringIds.not_enough_coins_message)).setPositiveButton("OK", DrawableIds.dialog_button, new AlertDialogBuilder.DialogActionListener() {
                @Override
                public void onAction(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
            return;
        }


        // it will disable rules change button after click create now game
        findViewById(ViewIds2.one_deck_radio).setEnabled(false);
        findViewById(ViewIds2.two_deck_radio).setEnabled(false);
        findViewById(ViewIds2.three_deck_radio).setEnabled(false);
        findViewById(ViewIds2.bet_seek_bar).setEnabled(false);
        findViewById(ViewIds2.hide_mode_radio).setEnabled(false);
        findViewById(ViewIds2.katte_mode_radio).setEnabled(false);

        try {
            // Clients are told first and the host's own timer starts right after, keeping the two
            // countdowns close together.
            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.START_COUNTDOWN, new JSONObject());
            Log.d("Multiplayer___", "onCreateRoomNowClicked: ");
            startCountdown();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // show available server list
    private void showServiceList(final ArrayList services) {

        // Rebuilds the list from scratch on every discovery update. The label is the part of the
        // service name after the first "_0_", so a service named x_0_Room shows Room.
        LinearLayout parent = (LinearLayout) findViewById(ViewIds2.server_list_layout);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        parent.removeAllViews();
        int margin = DisplayUtils.scaleWidth(2);
        for (int i = 0; i < services.size(); i++) {
            final String[] name = ((NsdServiceInfo) services.get(i)).getServiceName().split("_0_");

            LinearLayout l = (LinearLayout) layoutInflater.inflate(LayoutIds.multiplayer_list_item, null, false);


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            l.setLayoutParams(lp);

            int height = DisplayUtils.scaleWidth(50);

            LinearLayout.LayoutParams paint = ((LinearLayout.LayoutParams) l.findViewById(ViewIds2.server_item_layout).getLayoutParams());
            paint.width = height * 450 / 50;
            paint.height = height;
            // margin is overwritten inside the loop, so the first item's outer margin uses
            // scaleWidth(2) and every later item uses scaleWidth(50)*2/50.
            margin = height * 2 / 50;
            paint.setMargins(margin, margin, margin, margin);

            TextView textView = (TextView) l.findViewById(ViewIds2.server_name_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
            textView.setTypeface(GameUtils.fontBold);


            textView.setText(String.valueOf(name[1]));

            final int position = i;
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundManager.getInstance(MultiplayerActivity.this).playKnockSound();
                    // Taps are debounced at 1000 ms, but the sound plays before the check, so
                    // ignored taps still knock.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    } else if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (connectionHelper != null) {
                            connectionHelper.showLoading();
                        }
                        // The services list is the one captured when the item was built; the size
                        // check stops a tap from reaching past its end.
                        if (services.size() > position) {
                            // The chosen host's port is stored in a static field before the
                            // ClientThread is created, which only receives the host address.
                            LanGameDiscovery.port = ((NsdServiceInfo) services.get(position)).getPort();
                            connectToServer((NsdServiceInfo) services.get(position));
                        }
                    }
                }
            });
            parent.addView(l);
        }
    }

    private int randomBet() {

        // nextInt(16) gives 0 to 15, so the result is 25 to 40 inclusive.
        return new Random().nextInt(16) + 25;
    }

    /**
     * On the UI thread, clears all six slots and refills them from allConnectedUsers in list
     * order, decoding each Base64 avatar; users beyond the sixth are not shown. Clearing first
     * removes leftovers from departed users. The log line below can run before the posted redraw.
     */
    private void refreshUserData() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < coinViews.length; i++) {
                    coinViews[i].setText("");
                    nameViews[i].setText("");
                    avatarViews[i].setImageDrawable(null);
                    avatarViews[i].setBackgroundResource(0);
                }

                for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
                    if (i < coinViews.length) {
                        final ConnectedUser connectedUser = ConnectionManager.getInstance().allConnectedUsers.get(i);
                        coinViews[i].setText(GameUtils.formatScore(connectedUser.getCoins()));
                        nameViews[i].setText(connectedUser.getName());
                        avatarViews[i].setImageDrawable(ImageUtils.toDrawable(MultiplayerActivity.this, ImageUtils.decodeBase64Bitmap(ConnectionManager.getInstance().allConnectedUsers.get(i).getAvatar())));


                    }
                }
            }
        });

        Log.d("Multiplayer___", "refreshUserDataOnLayout: ConnectionData.getInstance().allConnectedUserList=> " + ConnectionManager.getInstance().allConnectedUsers.toString());

    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable and message on eventHandler,
     * so queued lobby events never run.
     */
    private void clearHandlerCallbacks() {
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler.removeCallbacks(null);
        }
    }

    // it will reset partner seat
    private void resetDataForPartner2() {


        // 4-player: the chosen partner moves to index 2, opposite the host at 0, so after
        // renumbering both have even seats and share team 0. With [H, A, B, C] and partner seat 3,
        // C is removed and reinserted at 2, giving [H, A, C, B]. Each client entry then gets the
        // seat stored on the user after the host at the same offset.
        if (GameUtils.maxPlayers == 4) {
            if (GameUtils.partnerSeat != -1) {

                Log.d("Multiplayer___", "resetDataForPartner() called" + GameUtils.partnerSeat);


                final ConnectedUser partnerUser = ConnectionManager.getInstance().allConnectedUsers.remove(GameUtils.partnerSeat);
                ConnectionManager.getInstance().allConnectedUsers.add(2, partnerUser);
                for (int i = 0; i < ConnectionManager.getInstance().clientList.size(); i++) {
                    ConnectionManager.getInstance().clientList.get(i).setUserIndex(ConnectionManager.getInstance().allConnectedUsers.get(i + 1).getSeat());
                }
            }
        } else {
            if (GameUtils.partnerSeats.size() > 0) {
                // Sorting and removing the higher index first keeps the lower index valid. With
                // [H, A, B, C, D, E] and partners [3, 5], E is removed, then C, giving [H, A, B,
                // D]; C goes in at 2 and E at 4, giving [H, A, C, B, E, D], so H, C and E share
                // even seats.
                Collections.sort(GameUtils.partnerSeats);
                Log.d("Multiplayer___", "resetDataForPartner() called" + GameUtils.partnerSeats);
                ConnectedUser cc = null;
                if (GameUtils.partnerSeats.size() > 1) {
                    cc = ConnectionManager.getInstance().allConnectedUsers.remove(GameUtils.partnerSeats.get(1).intValue());
                }
                final ConnectedUser user1 = ConnectionManager.getInstance().allConnectedUsers.remove(GameUtils.partnerSeats.get(0).intValue());
                // it will add on main partner
                if (ConnectionManager.getInstance().allConnectedUsers.size() == 1) {
                    ConnectionManager.getInstance().allConnectedUsers.add(user1);
                } else
                    ConnectionManager.getInstance().allConnectedUsers.add(2, user1);

                if (GameUtils.partnerSeats.size() > 1 && cc != null) {
                    if (ConnectionManager.getInstance().allConnectedUsers.size() == 3) {
                        ConnectionManager.getInstance().allConnectedUsers.add(cc);
                    } else
                        ConnectionManager.getInstance().allConnectedUsers.add(4, cc);
                }

                ArrayList<Integer> arrayListOfIndex = new ArrayList<>();
                // Only human users after the host are collected, since robots have no client
                // connection; the loop below assumes at least one such seat for each clientList
                // entry.
                for (int i = 1; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
                    if (!ConnectionManager.getInstance().allConnectedUsers.get(i).isRobot()) {
                        arrayListOfIndex.add(ConnectionManager.getInstance().allConnectedUsers.get(i).getSeat());
                    }
                }
                Log.d("Multiplayer___", "resetDataForPartner() called arrayListOfIndex: " + arrayListOfIndex);

                for (int i = 0; i < ConnectionManager.getInstance().clientList.size(); i++) {

                    ConnectionManager.getInstance().clientList.get(i).setUserIndex(arrayListOfIndex.get(i));

                }

            }

        }
        Log.d("Multiplayer___", "resetDataForPartner() called allConnectedUserList: " + ConnectionManager.getInstance().allConnectedUsers);
        Log.d("Multiplayer___", "resetDataForPartner() called ClientList:  " + ConnectionManager.getInstance().clientList);

    }

    // it will hide/show rules change button
    private void updateButtonsForRole(final boolean isServer) {
        // Host layout enables the deck, mode and bet controls, shows their labels and radio
        // groups, hides the read-only texts, shows the back button and labels the start button
        // Create Now. Client layout is the inverse: controls disabled and hidden, read-only deck
        // and mode texts shown, back hidden, button labelled Leave, with larger text. Runs on the
        // UI thread so handler callbacks can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isServer) {
                    findViewById(ViewIds2.one_deck_radio).setEnabled(true);
                    findViewById(ViewIds2.two_deck_radio).setEnabled(true);
                    findViewById(ViewIds2.three_deck_radio).setEnabled(true);
                    findViewById(ViewIds2.bet_seek_bar).setEnabled(true);
                    findViewById(ViewIds2.hide_mode_radio).setEnabled(true);
                    findViewById(ViewIds2.katte_mode_radio).setEnabled(true);

                    findViewById(ViewIds2.deck_label_text).setVisibility(View.VISIBLE);
                    findViewById(ViewIds2.deck_text).setVisibility(View.GONE);
                    findViewById(ViewIds2.mode_text).setVisibility(View.GONE);

                    findViewById(ViewIds2.deck_radio_group).setVisibility(View.VISIBLE);
                    findViewById(ViewIds2.mode_radio_group).setVisibility(View.VISIBLE);
                    findViewById(ViewIds2.bet_label_text).setVisibility(View.VISIBLE);
                    findViewById(ViewIds2.bet_seek_layout).setVisibility(View.VISIBLE);

                    findViewById(ViewIds2.room_back_button).setVisibility(View.VISIBLE);
                    ((Button) findViewById(ViewIds2.start_button)).setText("Create Now");
                    ((Button) findViewById(ViewIds2.start_button)).setVisibility(View.VISIBLE);

                    ((TextView) findViewById(ViewIds2.deck_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(17));

                    ((TextView) findViewById(ViewIds2.bet_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
                    ((TextView) findViewById(ViewIds2.bet_label_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
                } else {
                    findViewById(ViewIds2.one_deck_radio).setEnabled(false);
                    findViewById(ViewIds2.two_deck_radio).setEnabled(false);
                    findViewById(ViewIds2.three_deck_radio).setEnabled(false);
                    findViewById(ViewIds2.hide_mode_radio).setEnabled(false);
                    findViewById(ViewIds2.katte_mode_radio).setEnabled(false);
                    findViewById(ViewIds2.bet_seek_bar).setEnabled(false);

                    findViewById(ViewIds2.deck_label_text).setVisibility(View.GONE);
                    findViewById(ViewIds2.bet_label_text).setVisibility(View.GONE);
                    findViewById(ViewIds2.deck_text).setVisibility(View.VISIBLE);
                    findViewById(ViewIds2.mode_text).setVisibility(View.VISIBLE);

                    findViewById(ViewIds2.deck_radio_group).setVisibility(View.GONE);
                    findViewById(ViewIds2.mode_radio_group).setVisibility(View.GONE);
                    findViewById(ViewIds2.bet_seek_layout).setVisibility(View.GONE);

                    findViewById(ViewIds2.room_back_button).setVisibility(View.GONE);
                    ((Button) findViewById(ViewIds2.start_button)).setText("Leave");
                    ((Button) findViewById(ViewIds2.start_button)).setVisibility(View.VISIBLE);

                    ((TextView) findViewById(ViewIds2.deck_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));

                    ((TextView) findViewById(ViewIds2.bet_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
                    ((TextView) findViewById(ViewIds2.bet_label_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
                }
            }
        });

    }

    /**
     * Applies fonts and sizes to the lobby texts, sets the default rules, and installs the deck
     * and mode listeners, which act only on the host. A delayed step then seeds the bet bar and
     * checks the one-deck radio.
     */
    private void applyTypefaceAndSizes() {

        ((Button) findViewById(ViewIds2.create_game_button)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.create_game_button)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        ((Button) findViewById(ViewIds2.join_game_button)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.join_game_button)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        ((Button) findViewById(ViewIds2.start_button)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.start_button)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        ((Button) findViewById(ViewIds2.join_back_button)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.back_button)).setTypeface(GameUtils.fontBold);

        ((TextView) findViewById(ViewIds2.no_server_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.no_server_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));

        ((TextView) findViewById(ViewIds2.join_title_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.join_title_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));

        ((TextView) findViewById(ViewIds2.join_hint_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.join_hint_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));

        ((TextView) findViewById(ViewIds2.bet_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.bet_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((TextView) findViewById(ViewIds2.user_name_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.user_name_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(17));

        ((TextView) findViewById(ViewIds2.deck_label_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.deck_label_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.deck_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.deck_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((RadioButton) findViewById(ViewIds2.katte_mode_radio)).setTypeface(GameUtils.fontBold);
        ((RadioButton) findViewById(ViewIds2.katte_mode_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((RadioButton) findViewById(ViewIds2.hide_mode_radio)).setTypeface(GameUtils.fontBold);
        ((RadioButton) findViewById(ViewIds2.hide_mode_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((RadioButton) findViewById(ViewIds2.one_deck_radio)).setTypeface(GameUtils.fontBold);
        ((RadioButton) findViewById(ViewIds2.one_deck_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((RadioButton) findViewById(ViewIds2.two_deck_radio)).setTypeface(GameUtils.fontBold);
        ((RadioButton) findViewById(ViewIds2.two_deck_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((RadioButton) findViewById(ViewIds2.three_deck_radio)).setTypeface(GameUtils.fontBold);
        ((RadioButton) findViewById(ViewIds2.three_deck_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((TextView) findViewById(ViewIds2.mode_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.mode_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));

        ((TextView) findViewById(ViewIds2.bet_label_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.bet_label_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.heading_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.heading_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(35));

        ((TextView) findViewById(ViewIds2.subheading_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.subheading_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(32));

        ((TextView) findViewById(ViewIds2.caption_text)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.caption_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(30));

        findViewById(ViewIds2.rules_layout).setVisibility(View.VISIBLE);
        // These defaults overwrite the player count, deck count and mode that onCreate copied from
        // GameState just before calling this method; the boot value is not touched.
        GameUtils.maxPlayers = 4;
        GameUtils.lanDeckCount = 1;
        GameUtils.lanMode = GameUtils.gameMode;

        showPlayerPanels(4);
        ((RadioGroup) findViewById(ViewIds2.deck_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (ConnectionManager.getInstance().isServer) {
                    SoundManager.getInstance(MultiplayerActivity.this).playSound(SoundManager.soundKnock);
                    // One or two decks mean a 4-player table and three decks a 6-player table.
                    // Each change resends the rules, and once they are sent refreshPartnerViews
                    // recomputes partners for the new table size.
                    if (checkedId == ViewIds2.one_deck_radio) {
                        GameUtils.lanDeckCount = 1;
                        GameUtils.maxPlayers = 4;
                        showPlayerPanels(4);


                    } else if (checkedId == ViewIds2.two_deck_radio) {
                        GameUtils.lanDeckCount = 2;
                        GameUtils.maxPlayers = 4;
                        showPlayerPanels(4);


                    } else if (checkedId == ViewIds2.three_deck_radio) {
                        GameUtils.lanDeckCount = 3;
                        GameUtils.maxPlayers = 6;
                        showPlayerPanels(6);


                    }
                    sendRulesChange(new CompletionCallback() {
                        @Override
                        public void onComplete() {

                            refreshPartnerViews();
                        }
                    });

                }


            }
        });
        ((RadioGroup) findViewById(ViewIds2.mode_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (ConnectionManager.getInstance().isServer) {
                    SoundManager.getInstance(MultiplayerActivity.this).playSound(SoundManager.soundKnock);
                    // Hide maps to GameUtils.gameState and katte to GameUtils.gameMode, the values
                    // handleRulesChange maps back on clients.
                    if (checkedId == ViewIds2.hide_mode_radio) {
                        GameUtils.lanMode = GameUtils.gameState;
                    } else if (checkedId == ViewIds2.katte_mode_radio) {
                        GameUtils.lanMode = GameUtils.gameMode;
                    }
                    sendRulesChange(null);
                }


            }
        });

        // Waits 100 ms before seeding the bar from half the local chips and checking one deck,
        // which also fires the deck listener if the device is host by then.
        gameHandler.schedule(new Runnable() {
            @Override
            public void run() {
                setupBetSeekBar(GamePreferences.getChips() / 2);
                ((RadioButton) findViewById(ViewIds2.one_deck_radio)).setChecked(true);
            }
        }, 100);

    }

    /**
     * Shifts partner references after the user at serverSeat leaves and everyone after them moves
     * down one. In 6-player games, partners [2, 4] with seat 3 leaving give [2, 3], and seat 2
     * leaving gives [3]. In 4-player games a departed partner is replaced by seat 1 if at least
     * three users remain, otherwise cleared to -1.
     */
    private void adjustPartnerIndexAfterLeave(int serverSeat) {
        if (GameUtils.maxPlayers == 6) {
            for (int i = GameUtils.partnerSeats.size() - 1; i >= 0; i--) {
                if (GameUtils.partnerSeats.get(i) == serverSeat) {
                    GameUtils.partnerSeats.remove(i);
                } else if (GameUtils.partnerSeats.get(i) > serverSeat) {
                    GameUtils.partnerSeats.set(i, GameUtils.partnerSeats.get(i) - 1);
                }
            }
        }

        if (GameUtils.partnerSeat > serverSeat) {
            GameUtils.partnerSeat = GameUtils.partnerSeat - 1;
        } else if (GameUtils.partnerSeat == serverSeat && GameUtils.maxPlayers == 4) {
            if (ConnectionManager.getInstance().allConnectedUsers.size() >= 3) {
                GameUtils.partnerSeat = 1;
            } else GameUtils.partnerSeat = -1;
        }
    }

    /**
     * Has the public void method taking a View that Android requires for a layout onClick
     * attribute, and does nothing, so a view naming it absorbs taps.
     */
    public void doNothing(View view) {
    }

    /**
     * Hides every marker, then re-picks partners by calling the select routines as if avatars were
     * tapped, which broadcasts the result from the host. With three or more users it keeps or
     * restores one partner. A 6-player table then adds a second partner: with four users and none
     * chosen, seat 1 is picked first, then seat 2, giving [1, 2].
     */
    void refreshPartnerViews() {
        for (int i = 0; i < partnerIcons.length; i++) {
            partnerIcons[i].setVisibility(View.GONE);
        }

        if (ConnectionManager.getInstance().allConnectedUsers.size() >= 3) {

            if (GameUtils.maxPlayers == 6) {
                // Zero or more than one stored partner restarts from seat 1; exactly one is
                // reselected so it stays marked.
                if (GameUtils.partnerSeats.size() == 0) {
                    selectPartner6P(avatarViews[1]);
                } else if (GameUtils.partnerSeats.size() == 1) {
                    selectPartner6P(avatarViews[GameUtils.partnerSeats.get(0).intValue()]);
                } else {
                    GameUtils.partnerSeats.clear();
                    selectPartner6P(avatarViews[1]);
                }
            } else {
                if (GameUtils.partnerSeat == -1) {
                    selectPartner4P(avatarViews[1]);
                } else {
                    selectPartner4P(avatarViews[GameUtils.partnerSeat]);

                }
            }
        }


        if (GameUtils.maxPlayers == 6 && ConnectionManager.getInstance().allConnectedUsers.size() >= 4) {
            // Picks seat 2 as the second partner unless seat 2 is already the only one, in which
            // case seat 1 is added instead.
            if (GameUtils.partnerSeats.size() == 1 && GameUtils.partnerSeats.contains(2)) {
                selectPartner6P(avatarViews[1]);
            } else {
                selectPartner6P(avatarViews[2]);
            }

        } else if (GameUtils.maxPlayers == 6 && ConnectionManager.getInstance().allConnectedUsers.size() == 3) {

            selectPartner6P(avatarViews[1]);

        }
    }

    /**
     * Leaving always does a full reset, including the leave notice, and closes the lobby.
     */
    public void leaveGame() {
        resetConnection(true);
    }



    /*
    THIS METHOD WILL HANDLE USER LEFT GAME
     */

    public void handleUserLeftGame(JSONObject jsonObject) {
        // The countdown stops so a game never starts while the table changes.
        stopCountdown();
        Log.d("Multiplayer___", "HandleData_UserLeftGame:  jsonData : " + jsonObject);

        int serverSeat = -1;
        try {
            serverSeat = jsonObject.getInt("serverSeatOfLeavedUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Ignores seats that are missing, negative or past the list end. Seat 0 is the host, so
        // its departure makes every device leave.
        if (serverSeat >= 0 && ConnectionManager.getInstance().allConnectedUsers.size() > serverSeat && ConnectionManager.getInstance().allConnectedUsers.get(serverSeat) != null) {
            if (serverSeat != 0) {

                for (int i = 0; i < partnerIcons.length; i++) {
                    partnerIcons[i].setVisibility(View.GONE);
                }

                // Only the host edits the lists; clients just hide markers here and get the new
                // list from the following CLIENT_INFO_ALL_USER broadcast.
                if (ConnectionManager.getInstance().isServer) {


                    final ConnectedUser remove = ConnectionManager.getInstance().allConnectedUsers.get(serverSeat);
                    allConnectedUserListNew.remove(remove.getUniqueId());
                    Log.d("Multiplayer___", "MakeRobots() called with: finalSeat = [" + allConnectedUserListNew + "]");

                    Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: jsonObject = [" + serverSeat + "]");
                    Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: allConnectedUserList = [" + ConnectionManager.getInstance().allConnectedUsers + "]");

                    ConnectionManager.getInstance().allConnectedUsers.remove(serverSeat);
                    Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: allConnectedUserList = [" + ConnectionManager.getInstance().allConnectedUsers + "]");


                    refreshUserData();

                    Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: ClientList = [" + ConnectionManager.getInstance().clientList + "]");

                    try {
                        // Clients sit at seat minus one in clientList because the host holds seat
                        // 0 but has no client entry: seat 3 leaving removes clientList index 2.
                        if (ConnectionManager.getInstance().clientList.get(serverSeat - 1) != null) {
                            ConnectionManager.getInstance().clientList.remove(serverSeat - 1);
                        }
                        Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: ClientList = [" + ConnectionManager.getInstance().clientList + "]");

                        ConnectionManager.getInstance().resetSeats();

                        Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: ClientList = [" + ConnectionManager.getInstance().clientList + "]");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Partners are shifted before reseating so the stored seats match the
                    // compacted list that assignSeatsAndBroadcast sends.
                    adjustPartnerIndexAfterLeave(serverSeat);

                    Log.d("Multiplayer___", "HandleData_ClientLeftGame() called with: arrayOfpartnerIndex = [" + GameUtils.partnerSeats + "]");

                    assignSeatsAndBroadcast(new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            refreshPartnerViews();
                        }
                    });

                }
            } else {
                Log.d("Multiplayer___", "HandleData_UserLeftGame: Server Left Game");
                Toast.makeText(this, "Server Left Game", Toast.LENGTH_SHORT).show();
                // Clients cannot continue without the host, so they reset and close the lobby.
                leaveGame();
            }


        }


    }

    public boolean canProceed() {
        // No precondition is checked; Create and Join always pass this gate.
        return true;
    }

    public void initViews() {
        // Creates the loading dialog, discovery helper and slide animations, then collects six
        // views of each kind in slot order so index i always means slot i + 1. It must run before
        // applyLayoutSizes, which reads these arrays.
        connectionHelper = new LoadingDialog(this);
        roomHelper = new LanGameDiscovery(this);
        slideInUP = AnimationUtils.loadAnimation(this, AttrIds.slide_in_up);
        slideOutDown = AnimationUtils.loadAnimation(this, AttrIds.slide_out_down);

        panel = new LinearLayout[]{(LinearLayout) findViewById(ViewIds2.player_panel_1), (LinearLayout) findViewById(ViewIds2.player_panel_2), (LinearLayout) findViewById(ViewIds2.player_panel_3), (LinearLayout) findViewById(ViewIds2.player_panel_4), (LinearLayout) findViewById(ViewIds2.player_panel_5), (LinearLayout) findViewById(ViewIds2.player_panel_6)};
        nameViews = new TextView[]{(TextView) findViewById(ViewIds2.player_name_1), (TextView) findViewById(ViewIds2.player_name_2), (TextView) findViewById(ViewIds2.player_name_3), (TextView) findViewById(ViewIds2.player_name_4), (TextView) findViewById(ViewIds2.player_name_5), (TextView) findViewById(ViewIds2.player_name_6)};
        avatarFrames = new FrameLayout[]{(FrameLayout) findViewById(ViewIds2.avatar_frame_1), (FrameLayout) findViewById(ViewIds2.avatar_frame_2), (FrameLayout) findViewById(ViewIds2.avatar_frame_3), (FrameLayout) findViewById(ViewIds2.avatar_frame_4), (FrameLayout) findViewById(ViewIds2.avatar_frame_5), (FrameLayout) findViewById(ViewIds2.avatar_frame_6)};
        avatarViews = new RoundedImageView[]{(RoundedImageView) findViewById(ViewIds2.avatar_1), (RoundedImageView) findViewById(ViewIds2.avatar_2), (RoundedImageView) findViewById(ViewIds2.avatar_3), (RoundedImageView) findViewById(ViewIds2.avatar_4), (RoundedImageView) findViewById(ViewIds2.avatar_5), (RoundedImageView) findViewById(ViewIds2.avatar_6)};
        coinViews = new TextView[]{(TextView) findViewById(ViewIds2.player_coins_1), (TextView) findViewById(ViewIds2.player_coins_2), (TextView) findViewById(ViewIds2.player_coins_3), (TextView) findViewById(ViewIds2.player_coins_4), (TextView) findViewById(ViewIds2.player_coins_5), (TextView) findViewById(ViewIds2.player_coins_6)};
        partnerIcons = new ImageView[]{(ImageView) findViewById(ViewIds2.partner_icon_1), (ImageView) findViewById(ViewIds2.partner_icon_2), (ImageView) findViewById(ViewIds2.partner_icon_3), (ImageView) findViewById(ViewIds2.partner_icon_4), (ImageView) findViewById(ViewIds2.partner_icon_5), (ImageView) findViewById(ViewIds2.partner_icon_6)};
    }

    /**
     * The system back button does nothing here; leaving goes through the on-screen buttons, which
     * run leaveGame and notify the table.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one lobby may exist, so an older instance is finished before this one takes the
        // static slot.
        if (getInstance() != null) {
            getInstance().finish();
        }
        instance = this;
        this.activity = this;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        setContentView(LayoutIds.activity_multiplayer);
        enableImmersiveMode();

        GameUtils.activity = this;

        // Connection state is reset before any defaults are loaded, so nothing from an earlier
        // session carries into the new lobby.
        ConnectionManager.getInstance().reset();
        GameUtils.maxPlayers = 4;
        gameHandler = new DelayedHandler(this, "GameHandlerMultiPlayerScreen");

        // Seeds boot value, deck count, mode and player count from GameState;
        // applyTypefaceAndSizes later replaces all but the boot value.
        GameUtils.lanBootValue = GameState.getInstance().roundTime;
        GameUtils.lanDeckCount = GameState.getInstance().mode;
        GameUtils.lanMode = GameState.getInstance().variant;
        GameUtils.maxPlayers = GameState.getInstance().playerCount;
        GameUtils.partnerSeat = -1;
        GameUtils.partnerSeats = new ArrayList();
        GameUtils.seatLeftFromScoreCard = -1;
        userNameView = (TextView) findViewById(ViewIds2.user_name_text);

        userNameView.setText(GamePreferences.getUserName());
        userNameView.setSelected(true);

        // Views are gathered, sized and styled before receivers and handlers exist, so no event
        // can touch an uninitialised view.
        initViews();
        applyLayoutSizes();
        applyTypefaceAndSizes();
        registerReceivers();
        // Cleared after registerReceivers so connectToServer and sendRulesChange start from no
        // bridge and no network handler.
        ConnectionManager.eventBridge = null;
        ConnectionManager.eventHandler = null;
        showPlayerPanels(4);


    }

    @Override
    protected void onDestroy() {
        if (connectionHelper != null) {
            connectionHelper.dismissLoading();
        }
        // Both local receivers are unregistered so broadcasts stop reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gameEventReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceListReceiver);
        instance = null;
        // The timer is cancelled only while it runs, which keeps onFinish from reaching a
        // destroyed screen.
        if (countdownRunning) {
            countdownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity again as the current one in both static fields.
        GameUtils.activity = this;
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the leave notice from ConnectionManager.clientSeat but sends it only when this device
     * is host, whose seat is 0, so clients receiving it treat it as the host leaving and quit.
     */
    public void sendClientLeftGame() {
        try {
            Log.d("Multiplayer___", "SendData_ClientLeftGame() called with: serverSeatIndex = [" + ConnectionManager.clientSeat + "]");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serverSeatOfLeavedUser", ConnectionManager.clientSeat);

            if (ConnectionManager.getInstance().isServer) {
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CLIENT_LEFT_GAME, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the step index, sets the boot value from GameUtils.scoreSteps, moves the bar, updates
     * the BET label and resends the rules. The index must lie within scoreSteps; handleRulesChange
     * checks this before calling.
     */
    public void updateBet(int i) {
        betProgress = i;
        GameUtils.lanBootValue = GameUtils.scoreSteps[betProgress];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setProgress(betProgress, true);
        } else {
            ((SeekBar) findViewById(ViewIds2.bet_seek_bar)).setProgress(betProgress);
        }
        ((TextView) findViewById(ViewIds2.bet_text)).setText("BET :" + GameUtils.formatScore(GameUtils.scoreSteps[i]));
        sendRulesChange(null);
    }
}
