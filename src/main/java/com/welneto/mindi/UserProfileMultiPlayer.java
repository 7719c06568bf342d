/*
 * Shows a dialog-style screen with one player's profile statistics during a multiplayer game,
 * fetching them over the game connection. onCreate registers a local broadcast receiver, builds
 * and sizes the views, and seeds them with this device's stored stats. It then reads the target
 * seat from the launching intent and either builds the profile locally or sends a
 * REQUEST_PROFILE_INFO event through requestUserProfile. The receiver answers or relays requests,
 * and on a USER_PROFILE_INFO reply it parses the profile into userStatistics and fills the views
 * through showProfile, hiding the loading overlay. The receiver and the static instance live from
 * onCreate to onDestroy.
 */
package com.welneto.mindi;

import com.welneto.mindi.PageItem;

import app.res.AttrIds;
import app.res.LayoutIds;
import app.res.ViewIds2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.makeramen.roundedimageview.RoundedImageView;

import app.game.GameUtils;
import app.game.SoundManager;
import app.game.DisplayUtils;

import network.socket.BroadcastKeys;
import network.socket.GameEvent;

import app.image.ConnectionManager;
import app.image.ImageUtils;

import callback.CompletionCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the back button's clicks arrive in onClick.
 */
public class UserProfileMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {


    /**
     * Set in onCreate once the content view exists and cleared in onDestroy, so getInstance
     * returns null when no screen is live.
     */
    public static UserProfileMultiPlayer instance = null;
    private static final String TAG = "UserProfileMultiPlayer";
    private TextView nameText, goldText, trophyText, levelText, percentText, rankText, pointsText, moneyText, headerText;
    private Button backButton;
    private RoundedImageView avatarImage;
    /**
     * Elapsed realtime of the last accepted click; starting at 0 lets the first click through the
     * one-second debounce.
     */
    private long lastClickTime = 0;
    /**
     * Profile parsed from the latest received or locally built JSON; it stays null until one
     * arrives, and showProfile reads it without a null check, so it must be set first.
     */
    private PageItem userStatistics = null;
    private FrameLayout loadingOverlay;



    private BroadcastReceiver profileReceiver = new BroadcastReceiver() {


        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: myBroadCastMessageReceiver");
            // Only the game's broadcast action is handled; a missing intent or any other action is
            // ignored.
            if (intent == null || intent.getAction() == null || !intent.getAction().equals(BroadcastKeys.broadcastAction))
                return;
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            try {

                // The event is a JSON string under broadcastDataKey; malformed text or a missing
                // field throws JSONException, which the catch at the end logs, dropping the event.
                JSONObject jsonObject = new JSONObject(bundle.getString(BroadcastKeys.broadcastDataKey));
                Log.d(TAG, "onReceive: DATA :" + jsonObject.toString());
                int eventCode = jsonObject.getInt("eventCode");
                boolean isDataFromServer = jsonObject.getBoolean("eventFromServer");
                // A server device ignores events flagged eventFromServer, so it does not act on
                // server-side traffic a second time.
                if (ConnectionManager.getInstance().isServer && isDataFromServer) {
                    Log.d(TAG, "onReceive: GET DATA FROM THIS DEVICE AND THIS IS SERVER : " + jsonObject.toString());
                    return;
                }
                // A request: requestInfoOfUser holds the seat that must answer, which
                // requestUserProfile fills with the seat being viewed, and requestedUser holds the
                // seat that asked.
                if (eventCode == GameEvent.REQUEST_PROFILE_INFO.getEventCode()) {
                    JSONObject dataObj = jsonObject.getJSONObject("eventData");
                    if (dataObj != null) {
                        Log.e(TAG, "onReceive: dataObj = " + dataObj.toString());
                        int seatOfUserWhoRequestInfo = dataObj.getInt("requestInfoOfUser");
                        int seatOfUserWhoseInfoRequested = dataObj.getInt("requestedUser");
                        if (seatOfUserWhoRequestInfo == ConnectionManager.clientSeat) {
                            Log.d(TAG, "onReceive: SeatFound");
                            // This device owns the answering seat, so it hands the request to
                            // PlayingActivityMultiPlayer.sendProfileCallback together with the
                            // asking seat.
                            PlayingActivityMultiPlayer.sendProfileCallback(dataObj, seatOfUserWhoseInfoRequested, null);
                        } else {
                            Log.e(TAG, "onReceive: WRONG CALL FOR GETTING PROFILE");
                            // the server forwards requests meant for another seat
                            if (ConnectionManager.getInstance().isServer) {
                                Log.d(TAG, "handleMessage: SERVER________");
                                // Passes the request on to the answering seat. Example: a client
                                // viewing seat 3 sends to the server, and the server, not being
                                // seat 3, forwards it to seat 3.
                                ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.REQUEST_PROFILE_INFO, dataObj, seatOfUserWhoRequestInfo);
                            }
                        }
                    } else {
                        Log.e(TAG, "onReceive: dataObj is NULL");
                    }
                } else if (eventCode == GameEvent.USER_PROFILE_INFO.getEventCode()) {
                    JSONObject dataObj = jsonObject.getJSONObject("eventData");
                    if (dataObj != null) {
                        Log.e(TAG, "onReceive: dataObj = " + dataObj.toString());
                        int seatOfUserWhoseInfoRequested = dataObj.getInt("requestedUser");
                        int seatOfUserWhoRequestInfo = dataObj.getInt("requestInfoOfUser");
                        // the server relays profile replies that do not involve its own seat
                        if (ConnectionManager.getInstance().isServer && (seatOfUserWhoseInfoRequested != ConnectionManager.clientSeat && seatOfUserWhoRequestInfo != ConnectionManager.clientSeat)) {
                            Log.d(TAG, "handleMessage: =asf-sf pas fas fasf");
                            // The reply goes to the asking seat, and the return keeps the server
                            // from displaying a profile meant for someone else.
                            ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.USER_PROFILE_INFO, dataObj, seatOfUserWhoseInfoRequested);

                            return;
                        }
                        Log.d(TAG, "onReceive: data =" + dataObj.toString());
                        // The profile is a JSON string nested under data, so it is parsed a second
                        // time before PageItem.fromJson converts it.
                        String data = dataObj.getString("data");
                        JSONObject obtainedObject = new JSONObject(data);
                        userStatistics = PageItem.fromJson(obtainedObject);
                        if (userStatistics != null) {
                            // The overlay shown in onCreate is hidden only after the views are
                            // filled; a null profile leaves it showing.
                            showProfile(new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    if (loadingOverlay != null) {
                                        loadingOverlay.setVisibility(View.GONE);

                                    }
                                }
                            });
                        }
                        else {
                            Log.d(TAG, "onReceive: NULL userStatistics");
                        }

                    }else {
                        Log.e(TAG, "onReceive: dataObj is NULL");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Seat whose profile is shown, taken from the serverSeatIndex extra; -1 means no seat was
     * given.
     */
    private int seatIndex=-1;


    /**
     * Either builds the profile locally or sends a request event. requestedUser is written as the
     * asking seat and requestFrom as the seat that must answer, matching how the receiver reads
     * the two fields.
     */
    private void requestUserProfile(int requestedUser, int requestFrom) {

        Log.d(TAG, "RequestForUserProfile() called with: requestedUser = [" + requestedUser + "], requestInfoOfUser = [" + requestFrom + "]");

        try {
            // Viewing one's own seat needs no round trip: the profile JSON comes from the current
            // game state and is shown at once, with the same overlay-hiding callback a received
            // reply uses.
            if (requestedUser == requestFrom) {
                // Serialising to text and parsing it again gives fromJson a new JSONObject, the
                // same shape of input a network reply produces.
                String data = PlayingActivityMultiPlayer.buildGameState().getProfileJson().toString();
                JSONObject obtainedObject = new JSONObject(data);
                userStatistics = PageItem.fromJson(obtainedObject);
                if (userStatistics != null) {
                    showProfile(new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            if (loadingOverlay != null) {
                                loadingOverlay.setVisibility(View.GONE);

                            }
                        }
                    });
                }
                else {
                    Log.d(TAG, "onReceive: NULL userStatistics");
                    return;
                }

                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestedUser", requestedUser);
            jsonObject.put("requestInfoOfUser", requestFrom);
            Log.d(TAG, "RequestForUserProfile: isServer = " + ConnectionManager.getInstance().isServer);
            // A server can send straight to the answering seat; a client must go through the
            // server, whose receiver forwards the request.
            if (ConnectionManager.getInstance().isServer) {
                ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.REQUEST_PROFILE_INFO, jsonObject, requestFrom);

            } else {
                ConnectionManager.getInstance().sendDataToServer(GameEvent.REQUEST_PROFILE_INFO, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Asks for the profile of seatIndex on behalf of this device's seat,
     * ConnectionManager.clientSeat.
     */
    private void requestProfileInfo() {
        Log.d(TAG, "RequestProfileInfo: ");
        requestUserProfile(ConnectionManager.clientSeat, seatIndex);

    }

    /**
     * Copies userStatistics into the views, then runs the callback. The fields map as follows:
     * trophyText shows the level, levelText games played, pointsText games won, rankText the high
     * chip lead and moneyText the high hand win.
     */
    private void showProfile(CompletionCallback completionCallback) {
        nameText.setText(userStatistics.getName());
        ((RoundedImageView) findViewById(ViewIds2.profileAvatar)).setImageBitmap(ImageUtils.decodeBase64Bitmap(userStatistics.getAvatar()));
        goldText.setText( String.valueOf(GameUtils.formatScore(userStatistics.getChips())));
        trophyText.setText(String.valueOf((int) userStatistics.getLevel()));
        levelText.setText(String.valueOf( userStatistics.getGamesPlayed()));
        pointsText.setText(String.valueOf(userStatistics.getGamesWon()));
        rankText.setText(String.valueOf(GameUtils.formatScore(userStatistics.getHighChipLead())));
        moneyText.setText( String.valueOf( GameUtils.formatScore(userStatistics.getHighHandWin())));
        try{
            // Multiplying by 100L keeps the product in long arithmetic before dividing, and the
            // result truncates. Example: 7 won of 20 played gives 700 / 20 = 35, shown as 35%; 2
            // of 3 gives 66%. If the division throws, as integer division by zero does, the catch
            // shows 0%.
            int percent = (int) ((userStatistics.getGamesWon() * 100L) / userStatistics.getGamesPlayed());
            percentText.setText(percent + "%");}catch (Exception e){
            percentText.setText("0%");
            e.printStackTrace();
        }
        if (completionCallback != null) completionCallback.onComplete();
    }

    /**
     * Looks up each label and value view, gives it a bold font and a pixel text size scaled to
     * screen width, and seeds the values from this device's GamePreferences. The screen shows
     * these local stats until showProfile replaces them. This must run before adjustLayouts, which
     * reads the fields set here.
     */
    private void initViews() {
        nameText = (TextView) findViewById(ViewIds2.userNameText);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        nameText.setTypeface(GameUtils.fontBold);
        nameText.setText(GamePreferences.getUserName());

        TextView goldTagText = (TextView) findViewById(ViewIds2.chipsLabel);
        goldTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
        goldTagText.setTypeface(GameUtils.fontBold);

        // Left padding that separates the chips and level values from their labels.
        int paddingDp = DisplayUtils.scaleWidth(10);
        goldText = (TextView) findViewById(ViewIds2.chipsValue);
        goldText.setPadding(paddingDp, 0, 0, 0);
        goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
        goldText.setTypeface(GameUtils.fontBold);
        goldText.setText(GameUtils.formatScore(GamePreferences.getChips()) + "");

        TextView trophyTagText = (TextView) findViewById(ViewIds2.levelLabel);
        trophyTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
        trophyTagText.setTypeface(GameUtils.fontBold);
        trophyText = (TextView) findViewById(ViewIds2.levelValue);
        trophyText.setPadding(paddingDp, 0, 0, 0);
        trophyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
        trophyText.setTypeface(GameUtils.fontBold);
        trophyText.setText( (int) (GamePreferences.getLevel()) + "");

        headerText = (TextView) findViewById(ViewIds2.headerText);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
        headerText.setTypeface(GameUtils.fontBold);
        backButton = (Button) findViewById(ViewIds2.backButton);
        backButton.setOnClickListener(this);

        TextView levelTagText = (TextView) findViewById(ViewIds2.gamesPlayedLabel);
        levelTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        levelTagText.setTypeface(GameUtils.fontBold);
        levelText = (TextView) findViewById(ViewIds2.gamesPlayedValue);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        levelText.setTypeface(GameUtils.fontBold);
        try {
            levelText.setText(GamePreferences.getGamesPlayed() + "");
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView rankTagText = (TextView) findViewById(ViewIds2.highChipLeadLabel);
        rankTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        rankTagText.setTypeface(GameUtils.fontBold);
        rankText = (TextView) findViewById(ViewIds2.highChipLeadValue);
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        rankText.setTypeface(GameUtils.fontBold);
        rankText.setText(GameUtils.formatScore(GamePreferences.getHighChipLead()) + "");

        TextView pointTagText = (TextView) findViewById(ViewIds2.gamesWonLabel);
        pointTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        pointTagText.setTypeface(GameUtils.fontBold);
        pointsText = (TextView) findViewById(ViewIds2.gamesWonValue);
        pointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        pointsText.setTypeface(GameUtils.fontBold);
        pointsText.setText(GamePreferences.getGamesWon() + "");

        TextView moneyTagText = (TextView) findViewById(ViewIds2.highHandWinLabel);
        moneyTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        moneyTagText.setTypeface(GameUtils.fontBold);
        moneyText = (TextView) findViewById(ViewIds2.highHandWinValue);
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        moneyText.setTypeface(GameUtils.fontBold);
        moneyText.setText(GameUtils.formatScore(GamePreferences.getHighHandWin())+ "");

        TextView percentTagText = (TextView) findViewById(ViewIds2.winRateLabel);
        percentTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        percentTagText.setTypeface(GameUtils.fontBold);
        percentText = (TextView) findViewById(ViewIds2.winRateValue);
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        percentText.setTypeface(GameUtils.fontBold);

        try{
            // Same percentage as in showProfile, computed without the long operand; when the
            // division throws, the catch shows 0%.
            int percent = (GamePreferences.getGamesWon() * 100) / GamePreferences.getGamesPlayed();
            percentText.setText(percent + "%");}catch (Exception e){
            percentText.setText("0%");
            e.printStackTrace();
        }

        // Only stored here; showProfile sets the image through a fresh findViewById lookup of the
        // same id.
        avatarImage = (RoundedImageView) findViewById(ViewIds2.profileAvatar);
    }

    public static UserProfileMultiPlayer getInstance() {
        return instance;
    }

    /**
     * Sizes views in pixels from DisplayUtils.scaleWidth, editing each existing layout params
     * object in place. Several sizes keep a design ratio by scaling one base value.
     */
    private void adjustLayouts() {
        FrameLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams layoutParams1;

        int dialogHeight = DisplayUtils.scaleWidth(305);
        layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogFrame).getLayoutParams();
        // Keeps the dialog at a 555:305 width-to-height ratio. Example: if scaleWidth(305) returns
        // 610, the width is 610 * 555 / 305 = 1110.
        layoutParams.width = (dialogHeight * 555) / 305;
        layoutParams.height = dialogHeight;

        int backBtnDimen = DisplayUtils.scaleWidth(40);
        layoutParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.height = backBtnDimen;
        layoutParams.width = backBtnDimen;
        // Margins of 15 and 12 units against a 40-unit button. Example: a button size of 80 px
        // gives margins of 30 and 24 px.
        layoutParams.rightMargin = (backBtnDimen * 15) / 40;
        layoutParams.topMargin = (backBtnDimen * 12) / 40;

        int topMargin = DisplayUtils.scaleWidth(18);
        layoutParams1 = (LinearLayout.LayoutParams) nameText.getLayoutParams();
        layoutParams1.topMargin = topMargin;
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.profileInfoLayout).getLayoutParams();
        layoutParams1.topMargin = DisplayUtils.scaleWidth(25);

        int profileImageDimen = DisplayUtils.scaleWidth(80);
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.avatarFrame).getLayoutParams();
        layoutParams1.height = profileImageDimen;
        layoutParams1.width = profileImageDimen;
        // Three units smaller than the 80-unit frame that holds it.
        int avatarDimen = DisplayUtils.scaleWidth(77);
        layoutParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        layoutParams.height = avatarDimen;
        layoutParams.width = avatarDimen;

        int barHeight = DisplayUtils.scaleWidth(60);
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.summaryLayout).getLayoutParams();
        // Width and left margin are 180 and 20 units against the 60-unit height, so a 120 px
        // height gives 360 px and 40 px.
        layoutParams1.width = (barHeight * 180) / 60;
        layoutParams1.height = barHeight;
        layoutParams1.leftMargin = (barHeight * 20) / 60;

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.statsPanel).getLayoutParams();
        layoutParams1.rightMargin = layoutParams1.leftMargin = DisplayUtils.scaleWidth(5);
        layoutParams1.topMargin = DisplayUtils.scaleWidth(6);

        layoutParams = (FrameLayout.LayoutParams) headerText.getLayoutParams();
        layoutParams.height = DisplayUtils.scaleWidth(30);

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.firstStatsRow).getLayoutParams();
        layoutParams1.topMargin = DisplayUtils.scaleWidth(5);

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.gamesPlayedLabel).getLayoutParams();
        layoutParams1.width = DisplayUtils.scaleWidth(210);
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.highChipLeadLabel).getLayoutParams();
        layoutParams1.width = DisplayUtils.scaleWidth(190);

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.secondStatsRow).getLayoutParams();
        layoutParams1.topMargin = DisplayUtils.scaleWidth(10);

        // Repeats the first row's 210 and 190 label widths so the second row's columns match.
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.gamesWonLabel).getLayoutParams();
        layoutParams1.width = DisplayUtils.scaleWidth(210);
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.highHandWinLabel).getLayoutParams();
        layoutParams1.width = DisplayUtils.scaleWidth(190);

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.thirdStatsRow).getLayoutParams();
        layoutParams1.topMargin = DisplayUtils.scaleWidth(10);
    }

    @Override
    public void onClick(View view) {
        // Clicks within 1000 ms of the last accepted one are dropped, so a quick double tap cannot
        // finish the screen twice or replay the sound.
        if ((SystemClock.elapsedRealtime() - this.lastClickTime) < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (view == this.backButton) {
            SoundManager.getInstance(this).playKnockSound();
            finish();
            // No enter animation; the exit animation comes from AttrIds.
            overridePendingTransition(0, AttrIds.exitAnimation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkPidChanged reports true, setup is skipped entirely: no layout, no receiver and
        // no instance.
        if (checkPidChanged()) {
            return;
        }
        setContentView(LayoutIds.userProfileMultiPlayer);
        instance = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastKeys.broadcastAction);
        // Registered before any request is sent, so a reply cannot arrive before the receiver is
        // in place.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, intentFilter);
        initViews();
        // Runs after initViews because it reads view fields assigned there.
        adjustLayouts();
        seatIndex = getIntent().getIntExtra("serverSeatIndex", -1);
        Log.d(TAG, "onCreate:seatOfRequestedUser :  " + seatIndex);
        // Without a seat extra there is no profile to fetch, so the screen is closed.
        if (seatIndex == -1) {
            finish();
        }
        loadingOverlay = (FrameLayout) findViewById(ViewIds2.loadingOverlay);
        // The overlay covers the seeded local values until showProfile completes.
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.VISIBLE);
        requestProfileInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check again each time the screen returns to the foreground; its result is not
        // used here.
        checkPidChanged();
    }

}
