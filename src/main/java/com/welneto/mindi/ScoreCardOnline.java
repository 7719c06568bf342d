/*
 * Shows the score card between rounds of an online game for four or six players and then tells the
 * activity that started it, through a result Intent, whether to start a new round or close the
 * playing screen. onCreate sizes the views, fills them from the shared GameState singleton and the
 * player list, wires the buttons, registers a local broadcast receiver and starts a countdown
 * whose end acts like pressing Continue. Continue goes through continueRound and notifyLeftUsers,
 * which checks coins against the round amount before choosing the result. Exit goes through
 * requestNextRound, and a relayed close event goes through finishFromServer. The isLeaving flag
 * and a shared 500 ms click guard stop these paths from running twice or overlapping.
 */
package com.welneto.mindi;

import model.GameState;
import model.ConnectedUser;

import app.res.AttrIds;
import app.res.ColorIds2;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import app.res2.StyleIds;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;

import app.image.ConnectionManager;
import app.image.ImageUtils;

import network.socket.BroadcastKeys;
import network.socket.GameEvent;

import util.DelayedHandler;

import deal.DealHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads state that must already be filled in before launch: PlayingActivityMultiPlayer.players,
 * the seat fields of ConnectionManager and the GameState singleton. Every exit path sets a result
 * with the boolean extras showInterstitial, closePlaying and startNewRound. The caller must
 * therefore have started this screen for a result to see them.
 */
public class ScoreCardOnline extends MyBaseClassActivity {

    /**
     * Assigned only in scheduleRatingPrompt, just before requestSession runs. requestSession
     * dereferences it, so it must be set before that call.
     */
    public static ReviewManager sessionClient;
    /**
     * Created in createScoreBoardHandler during onCreate. Because it is static, other code can
     * post to it to close this screen. A message whose what is 6 finishes the activity.
     */
    public static DelayedHandler scoreBoardHandler;

    /**
     * Both buttons are looked up in adjustLayoutSizes. setClickListeners and the countdown's
     * onTick dereference them, so they are null until that method has run.
     */
    Button exitButton;
    Button continueButton;

    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted Continue or Exit action,
     * and both share it. For example, if Exit is accepted at 1000 ms, a continueRound call at 1300
     * ms sees 300 < 500 and returns without doing anything.
     */
    private long lastClickTime = 0;
    SoundManager gameService;
    /**
     * Replaced in onCreate with GameState's value. Layout, names, markers and result handling
     * branch on 4, and most other branches treat any value other than 4 like 6. The name-filling
     * block in updateScoreCard only runs for exactly 4 or 6.
     */
    int playerCount = 6;
    /**
     * Set to true as soon as any leaving path starts, and no code here sets it back to false.
     * Timer ticks, the timer's finish, continueRound and the Exit click all check it, so only the
     * first leaving path does any work.
     */
    private boolean isLeaving = false;
    /**
     * Stays null until startCountdown runs. It is cancelled in onDestroy, finishFromServer,
     * notifyLeftUsers and the four-player branch of requestNextRound. Cancelling it keeps onFinish
     * from calling continueRound after another path has already started closing.
     */
    private CountDownTimer roundTimer = null;

    /**
     * Registered in onCreate for BroadcastKeys.broadcastAction. It is unregistered in onDestroy,
     * and earlier in finishFromServer and in the six-player branch of notifyLeftUsers.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public synchronized void onReceive(Context context, Intent intent) {

            Log.d("TAG", "onReceive_: myBroadCastMessageReceiver");
            // Anything sent with a different action, or with no action, is dropped before any
            // parsing.
            if (intent == null || intent.getAction() == null || !intent.getAction().equals(BroadcastKeys.broadcastAction))
                return;

            if (intent.getExtras() == null) return;
            try {
                // The payload is a JSON string stored under broadcastDataKey. The fields read
                // below are required: getInt, getBoolean and getJSONObject throw JSONException
                // when a key is missing, and the catch at the end logs that and drops the message.
                JSONObject mData = new JSONObject(intent.getExtras().getString(BroadcastKeys.broadcastDataKey));
                Log.d("TAG", "onReceive_: DATA :" + mData.toString());
                // eventCode chooses the handler. eventFromServer marks events that this device's
                // server side has sent out itself.
                final int eventCode = mData.getInt("eventCode");
                boolean eventFromServer = mData.getBoolean("eventFromServer");

                // the server ignores events that it sent itself
                if (ConnectionManager.getInstance().isServer && eventFromServer) {
                    Log.d("TAG", "onReceive_: GET DATA FROM THIS DEVICE AND THIS IS SERVER : " + mData.toString());
                    return;
                }

                // Only the close-and-go-home event is acted on here, and every other event code
                // falls through and is ignored.
                if (eventCode == GameEvent.CLOSE_SCORE_AND_OPEN_HOME_SCREEN.getEventCode()) {
                    Log.d("TAG", "onReceive_: CLOSE_SCORE_AND_OPEN_HOME_SCREEN isServer");
                    // eventData must hold seatIndexInServer, which finishFromServer reads to
                    // record which seat left.
                    JSONObject data = mData.getJSONObject("eventData");
                    // Because the early return above already dropped the server's own events,
                    // reaching this point on the server means a client sent the event. The server
                    // forwards it to every client except the one at the sender's seat, so the
                    // sender does not get its own event back.
                    if (ConnectionManager.getInstance().isServer && !eventFromServer) {
                        final int SenderSeatIndex = mData.getInt("eventFromSeat");
                        ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CLOSE_SCORE_AND_OPEN_HOME_SCREEN, data, SenderSeatIndex);
                    }

                    // Both the relaying server and every receiving client then close this screen
                    // with the same event data.
                    finishFromServer(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills the card from the shared state. Each name and avatar comes from
     * PlayingActivityMultiPlayer.players, indexed by a seat value from ConnectionManager, so every
     * seat value must be a valid index into that list. It then writes the score rows, chooses
     * which team's turn markers to show, and sets the peek button and the penalty frame.
     */
    private void updateScoreCard() {
        // Hides every marker and icon on both sides first. The showRoundViews or
        // showBottomControls call below then reveals exactly one side.
        hideRoundViews();

        // With six players, team A uses clientSeat, tableSeat and serverSeat, and team B uses
        // seatIndex, roomSeat and userIndexCount. The same seat is always used for a slot's avatar
        // and its name.
        if (playerCount == 6) {
            ImageView imgPlayerA0 = findViewById(ViewIds2.teamAAvatar1);
            setPlayerImage(imgPlayerA0, ConnectionManager.clientSeat);
            ImageView imgPlayerC0 = findViewById(ViewIds2.teamAAvatar2);
            setPlayerImage(imgPlayerC0, ConnectionManager.tableSeat);
            ImageView imgPlayerE0 = findViewById(ViewIds2.teamAAvatar3);
            setPlayerImage(imgPlayerE0, ConnectionManager.serverSeat);

            TextView txtTeamA1 = findViewById(ViewIds2.teamAPlayerName1);
            txtTeamA1.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat)).getName());
            TextView txtTeamA2 = findViewById(ViewIds2.teamAPlayerName2);
            txtTeamA2.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.tableSeat)).getName());
            TextView txtTeamA3 = findViewById(ViewIds2.teamAPlayerName3);
            txtTeamA3.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.serverSeat)).getName());

            ImageView imgPlayerB0 = findViewById(ViewIds2.teamBAvatar1);
            setPlayerImage(imgPlayerB0, ConnectionManager.seatIndex);
            ImageView imgPlayerD0 = findViewById(ViewIds2.teamBAvatar2);
            setPlayerImage(imgPlayerD0, ConnectionManager.roomSeat);
            ImageView imgPlayerF0 = findViewById(ViewIds2.teamBAvatar3);
            setPlayerImage(imgPlayerF0, ConnectionManager.userIndexCount);

            TextView txtTeamB1 = findViewById(ViewIds2.teamBPlayerName1);
            txtTeamB1.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.seatIndex)).getName());
            TextView txtTeamB2 = findViewById(ViewIds2.teamBPlayerName2);
            txtTeamB2.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.roomSeat)).getName());
            TextView txtTeamB3 = findViewById(ViewIds2.teamBPlayerName3);
            txtTeamB3.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.userIndexCount)).getName());

        } else if (playerCount == 4) {
            TextView txtPlayer1 = findViewById(ViewIds2.teamAPlayerName1);
            txtPlayer1.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat)).getName());
            TextView txtPlayer2 = findViewById(ViewIds2.teamAPlayerName2);
            txtPlayer2.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.userIndexCount)).getName());
            ImageView imgPlayerA0 = findViewById(ViewIds2.teamAAvatar1);
            setPlayerImage(imgPlayerA0, ConnectionManager.clientSeat);
            ImageView imgPlayerC0 = findViewById(ViewIds2.teamAAvatar2);
            setPlayerImage(imgPlayerC0, ConnectionManager.userIndexCount);

            TextView txtPlayer3 = findViewById(ViewIds2.teamBPlayerName1);
            txtPlayer3.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.tableSeat)).getName());
            TextView txtPlayer4 = findViewById(ViewIds2.teamBPlayerName2);
            txtPlayer4.setText((PlayingActivityMultiPlayer.players.get(ConnectionManager.serverSeat)).getName());
            ImageView imgPlayerB0 = findViewById(ViewIds2.teamBAvatar1);
            setPlayerImage(imgPlayerB0, ConnectionManager.tableSeat);
            ImageView imgPlayerD0 = findViewById(ViewIds2.teamBAvatar2);
            setPlayerImage(imgPlayerD0, ConnectionManager.serverSeat);
        }

        // The numbers are turned into text by joining them with an empty string. The first two
        // rows per team show GameState's ten and trick counts. The next rows show bonus, penalty,
        // meld and sum.
        TextView txtPointsA = findViewById(ViewIds2.pointsValueA);
        txtPointsA.setText("" + GameState.getInstance().myTenCount);
        TextView txtCardsA = findViewById(ViewIds2.cardsValueA);
        txtCardsA.setText("" + GameState.getInstance().myTrickCount);
        TextView txtPointsB = findViewById(ViewIds2.pointsValueB);
        txtPointsB.setText("" + GameState.getInstance().oppTenCount);
        TextView txtCardsB = findViewById(ViewIds2.cardsValueB);
        txtCardsB.setText("" + GameState.getInstance().oppTrickCount);
        TextView txtShowbonusA = findViewById(ViewIds2.bonusValueA);
        txtShowbonusA.setText("" + GameState.getInstance().bonusA);
        TextView txtShowbonusB = findViewById(ViewIds2.bonusValueB);
        txtShowbonusB.setText("" + GameState.getInstance().bonusB);
        TextView txtPenaltyA = findViewById(ViewIds2.penaltyValueA);
        txtPenaltyA.setText(GameState.getInstance().penaltyA + "");
        TextView txtPenaltyB = findViewById(ViewIds2.penaltyValueB);
        txtPenaltyB.setText(GameState.getInstance().penaltyB + "");
        TextView txtMeldA = findViewById(ViewIds2.meldValueA);
        txtMeldA.setText(GameState.getInstance().meldA + "");
        TextView txtMeldB = findViewById(ViewIds2.meldValueB);
        txtMeldB.setText(GameState.getInstance().meldB + "");
        TextView txtSumA = findViewById(ViewIds2.sumValueA);
        txtSumA.setText(GameState.getInstance().sumA + "");
        TextView txtSumB = findViewById(ViewIds2.sumValueB);
        txtSumB.setText(GameState.getInstance().sumB + "");

        // The four- and six-player branches do the same steps, and the player count only matters
        // inside showRoundViews and showBottomControls. When turnDirection equals standardDeal,
        // team A's markers appear and the rating prompt is scheduled. Otherwise team B's markers
        // appear and no prompt is scheduled. In either case exactly one of isOwnTurn and
        // isOtherTurn ends up true.
        if (playerCount == 4) {
            if (DealHelper.turnDirection == DealHelper.standardDeal) {
                GameState.getInstance().isOwnTurn = true;
                GameState.getInstance().isOtherTurn = false;

                showRoundViews();

                // Posts the prompt check with a delay, so it runs after onCreate has finished.
                scheduleRatingPrompt();

            } else {
                GameState.getInstance().isOtherTurn = true;
                GameState.getInstance().isOwnTurn = false;
                showBottomControls();
            }
        } else {

            if (DealHelper.turnDirection == DealHelper.standardDeal) {
                GameState.getInstance().isOwnTurn = true;
                GameState.getInstance().isOtherTurn = false;
                showRoundViews();
                scheduleRatingPrompt();
            } else {
                GameState.getInstance().isOtherTurn = true;
                GameState.getInstance().isOwnTurn = false;
                showBottomControls();
            }
        }

        // Adds up the tricks taken by both sides. The peek button is hidden only when the total is
        // exactly 13: for example 7 + 6 = 13 hides it, and 7 + 5 = 12 shows it.
        final int totalCards = GameState.getInstance().myTrickCount + GameState.getInstance().oppTrickCount;
        if (totalCards == 13) {
            findViewById(ViewIds2.peekButton).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds2.peekButton).setVisibility(View.VISIBLE);
        }

        // When showScoreDetails is false, both penalty frames stay hidden. When it is true, the
        // frame shown follows the same turnDirection test as the markers: the own-turn frame for
        // standardDeal, the other-turn frame for anything else.
        final boolean cShowInvalidDeclareText = DealHelper.showScoreDetails;
        if (cShowInvalidDeclareText) {
            if (DealHelper.turnDirection == DealHelper.standardDeal) {
                ((FrameLayout) findViewById(ViewIds2.otherTurnPenaltyFrame)).setVisibility(View.GONE);
                ((FrameLayout) findViewById(ViewIds2.ownTurnPenaltyFrame)).setVisibility(View.VISIBLE);
                TextView txtPenaltyOwn = findViewById(ViewIds2.ownTurnPenaltyText);
                GameUtils.getInstance(MyBaseClassActivity.currentActivity);
                // The text is a minus sign followed by GameUtils.formatScore applied to
                // GameState's roundTime.
                txtPenaltyOwn.setText("-" + GameUtils.formatScore(GameState.getInstance().roundTime));
            } else {
                ((FrameLayout) findViewById(ViewIds2.otherTurnPenaltyFrame)).setVisibility(View.VISIBLE);
                ((FrameLayout) findViewById(ViewIds2.ownTurnPenaltyFrame)).setVisibility(View.GONE);
                TextView txtPenaltyOther = findViewById(ViewIds2.otherTurnPenaltyText);
                GameUtils.getInstance(MyBaseClassActivity.currentActivity);
                txtPenaltyOther.setText("-" + GameUtils.formatScore(GameState.getInstance().roundTime));

            }
        } else {
            ((FrameLayout) findViewById(ViewIds2.otherTurnPenaltyFrame)).setVisibility(View.GONE);
            ((FrameLayout) findViewById(ViewIds2.ownTurnPenaltyFrame)).setVisibility(View.GONE);
        }
    }


    /**
     * Counts down from PlayingActivityMultiPlayer.lastActionTime milliseconds and ticks every 1000
     * ms. When it ends, it starts the same continue path as the Continue button.
     */
    private void startCountdown() {
        roundTimer = new CountDownTimer(PlayingActivityMultiPlayer.lastActionTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // After a leaving path has started, the ticks stop touching the views, even before
                // cancel takes effect.
                if (!isLeaving) {
                    Button btnNext = findViewById(ViewIds2.continueButton);
                    // Integer division truncates the seconds: 7999 ms remaining shows "Continue
                    // (7)", and 1999 ms shows "Continue (1)".
                    btnNext.setText(String.format("Continue (%d)", millisUntilFinished / 1000));
                    // From the first tick with 2000 ms or less remaining, Exit is disabled, and
                    // nothing here enables it again. For the last two seconds the only way out is
                    // the automatic continue or a pressed Continue.
                    if (millisUntilFinished <= 2000) {
                        exitButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!isLeaving) {
                    // This goes through continueRound, so its isLeaving check and 500 ms guard
                    // also apply to the timer.
                    continueRound();
                }
            }
        }.start();
    }

    /**
     * Bots get a fixed drawable. Human players get a bitmap decoded from their Base64 avatar
     * string. The index must be valid for PlayingActivityMultiPlayer.players.
     */
    private void setPlayerImage(ImageView imgPlayerA0, int PlayerIndex) {

        if (PlayingActivityMultiPlayer.players.get(PlayerIndex).isBot()) {
            imgPlayerA0.setImageResource(DrawableIds.botAvatar);
        } else {
            imgPlayerA0.setImageBitmap(ImageUtils.decodeBase64Bitmap(PlayingActivityMultiPlayer.players.get(PlayerIndex).getAvatar()));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When checkPidChanged reports true, the method returns before the layout is set. None of
        // the steps below run, including registering the receiver and starting the timer.
        super.onCreate(savedInstanceState);
        if (checkPidChanged()) {
            return;
        }
        setContentView(LayoutIds.scoreCardOnline);
        gameService = SoundManager.getInstance(getApplicationContext());
        // Must be read before adjustLayoutSizes and updateScoreCard, because both branch on it.
        playerCount = GameState.getInstance().playerCount;
        enableImmersiveMode();
        createScoreBoardHandler();
        // Must come before setClickListeners and startCountdown. This call assigns exitButton and
        // continueButton, and both of those methods dereference them. Its layout changes are also
        // made before the first layout pass.
        adjustLayoutSizes();
        updateScoreCard();
        setClickListeners();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastKeys.broadcastAction);
        // Registered only after the views are filled in, so finishFromServer never runs against a
        // screen that has not been set up.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(messageReceiver, intentFilter);

        // START THE TIMER
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer could still reach onFinish and run continueRound on a
        // destroyed activity.
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Left empty, so the back key does nothing. The screen only closes through Continue, Exit, the
     * countdown, the close event or the handler message.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same process check as onCreate. When it reports true, this screen does not
        // become GameUtils.activity.
        if (checkPidChanged()) {
            return;
        }
        // Makes this screen GameUtils.activity again each time it comes back to the foreground,
        // and immersive mode is applied again as well.
        GameUtils.activity = this;

        enableImmersiveMode();
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user must pick one of its two buttons. Both
     * buttons play the knock sound and dismiss the dialog.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(new ContextThemeWrapper(this, StyleIds.f));
        builder.setMessage(getResources().getString(app.res2.StringIds.rateDialogMessage))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(app.res2.StringIds.rateDialogNegative), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SoundManager.getInstance(ScoreCardOnline.this).playKnockSound();
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(app.res2.StringIds.rateDialogPositive), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SoundManager.getInstance(ScoreCardOnline.this).playKnockSound();
                        // First tries the store app's market scheme for this package. If no
                        // activity can handle it, startActivity throws ActivityNotFoundException
                        // and the web store page for the same package is opened instead.
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(i);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(i);
                        }


                        if (dialog != null) dialog.dismiss();
                    }
                });

        builder.setIcon(ColorIds2.appIcon);
        AlertDialog alert = builder.create();
        alert.setTitle(getResources().getString(app.res2.StringIds.rateDialogTitle));

        // The dialog is reached through a delayed post, so the activity may already be closing by
        // then. In that case it is built but never shown.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Waits 500 ms on the main looper, then picks a prompt from the number of games won. A
     * remainder of 0 modulo 30, or a count of exactly 3, starts the in-app review flow. A
     * remainder of 15, which includes 15 itself, shows the custom dialog. For example, 30, 60 and
     * 3 go to the review, 45 goes to the dialog, and 31 does nothing. The two tests never both
     * pass, because a remainder cannot be both 0 and 15.
     */
    private void scheduleRatingPrompt() {
        final int delay = 500;
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                final int width = GamePreferences.getGamesWon();
                int remainder = (width % 30);
                if (remainder == 0 || width == 3) {
                    // A new ReviewManager is created for each qualifying check and stored in the
                    // static field, which requestSession then reads.
                    sessionClient = ReviewManagerFactory.create(ScoreCardOnline.this);
                    requestSession();
                }
                if (remainder == 15 || width == 15) {
                    showRateDialog();
                }
            }
        }, delay);
    }

    /**
     * Closes the score card and tells the caller to close the playing screen without starting a
     * new round. The seat that left is recorded in GameUtils.seatLeftFromScoreCard.
     */
    private void finishFromServer(JSONObject eventData) {
        // Sets the flag before cancelling the timer, so a tick already queued also sees that the
        // screen is leaving.
        isLeaving = true;
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        try {
            // Reads the seat of the player who left the score card and stores it in
            // GameUtils.seatLeftFromScoreCard, where other code can read it once this screen is
            // gone.
            int leftFromScorecardUserSeat = eventData.getInt("seatIndexInServer");
            GameUtils.seatLeftFromScoreCard = leftFromScorecardUserSeat;
            Intent returnIntent = new Intent();
            // These extras tell the caller to skip the interstitial, close the playing screen and
            // not start another round.
            returnIntent.putExtra("showInterstitial", false);
            returnIntent.putExtra("closePlaying", true);
            returnIntent.putExtra("startNewRound", false);
            setResult(Activity.RESULT_OK, returnIntent);
            // Unregisters before finish, so no further close events reach this instance while it
            // is shutting down. onDestroy then calls unregister again.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            finish();
            // Passing 0 means no enter animation for the screen underneath. The closing screen
            // uses the exit animation from AttrIds.exitAnimation.
            overridePendingTransition(0, AttrIds.exitAnimation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends with the same result extras as finishFromServer, but records this device's own
     * clientSeat as the seat that left. It does not cancel the timer or unregister the receiver
     * itself. Its only caller has already cancelled the timer, and onDestroy unregisters the
     * receiver.
     */
    private void finishWithLeave() {
        isLeaving = true;
        GameUtils.seatLeftFromScoreCard = ConnectionManager.clientSeat;
        Log.d("TAG", "called with: leftFromScorecardUserSeat = [" + GameUtils.seatLeftFromScoreCard + "]");
        Log.d("TAG", "called with: MySeatIndexInServer = [" + ConnectionManager.clientSeat + "]");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("showInterstitial", false);
        returnIntent.putExtra("closePlaying", true);
        returnIntent.putExtra("startNewRound", false);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(0, AttrIds.exitAnimation);
    }

    private void requestNextRound() {

        // The three checks apply one rule to three saved values, with different claimed flags and
        // kept values.
        final boolean threeRowRewardClaimed = GamePreferences.isThreeRowRewardClaimed();
        // While the three-row reward is unclaimed, deck index 3 is kept and any other value becomes
        // 0. The two checks below follow the same rule with 5 for experience and 10 for fold count.
        if (!threeRowRewardClaimed) {
            if (GamePreferences.getDeckIndex() != 3) {
                GamePreferences.setDeckIndex(0);
            }
        }
        final boolean fiveRowRewardClaimed = GamePreferences.isFiveRowRewardClaimed();
        if (!fiveRowRewardClaimed) {
            if (GamePreferences.getExperience() != 5) {
                GamePreferences.setExperience(0);
            }
        }
        final boolean tenRowRewardClaimed = GamePreferences.isTenRowRewardClaimed();
        if (!tenRowRewardClaimed) {
            if (GamePreferences.getFoldCount() != 10) {
                GamePreferences.setFoldCount(0);
            }
        }
        // Both branches reset the round flag and the score fields, set isLeaving and close the
        // playing screen with startNewRound false. In the four-player branch the timer is
        // cancelled here and the seat is recorded through finishWithLeave. In the six-player
        // branch finishWithSeatIndex goes through finishFromServer, which cancels the timer and
        // unregisters the receiver.
        if (playerCount == 4) {
            DealHelper.roundFinished = false;
            resetScores();
            isLeaving = true;
            if (roundTimer != null) {
                roundTimer.cancel();
            }
            finishWithoutServer();
        } else {
            DealHelper.roundFinished = false;
            resetScores();
            isLeaving = true;
            finishWithSeatIndex();
        }
    }

    /**
     * Decides between continuing and closing. It first marks the round as ending and finished and
     * stops the timer. It then looks for players who cannot cover the next round's amount and are
     * still playing. If it finds any, it closes the playing screen and broadcasts a message. If
     * not, it returns a result that starts a new round.
     */
    private void notifyLeftUsers() {
        DealHelper.roundEnding = true;
        isLeaving = true;
        DealHelper.roundFinished = true;
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        StringBuilder builderLeft100 = new StringBuilder();
        // Collects names whose coins are below one roundTime. Only the entry whose seat equals
        // clientSeat can match, so the list holds at most the local player. Names come from
        // allConnectedUsers at the same index i, so that list must be in the same order as players
        // and at least as long. For example, with roundTime 100, coins of 50 match and coins of
        // 150 do not.
        for (int i = 0; i < PlayingActivityMultiPlayer.players.size(); i++) {
            if (PlayingActivityMultiPlayer.players.get(i).getCoins() < GameState.getInstance().roundTime) {
                if (!PlayingActivityMultiPlayer.players.get(i).hasLeft()) {
                    if (PlayingActivityMultiPlayer.players.get(i).getSeatIndex() == ConnectionManager.clientSeat) {
                        // A comma is added only after the first index and only if a name is
                        // already in the list, so names are separated by commas and the list never
                        // starts with one.
                        if (i != 0) {
                            if (builderLeft100.length() > 0) builderLeft100.append(",");
                        }
                        builderLeft100.append(((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(i)).getName());
                    }
                }
            }
        }


        StringBuilder builderLeftDouble = new StringBuilder();
        // Uses the same rules, but the limit is twice roundTime. With roundTime 100, coins of 150
        // match here but not in the first list, while coins of 50 match in both lists.
        for (int i = 0; i < PlayingActivityMultiPlayer.players.size(); i++) {
            if (PlayingActivityMultiPlayer.players.get(i).getCoins() <
                    (GameState.getInstance().roundTime + GameState.getInstance().roundTime)) {
                if (!PlayingActivityMultiPlayer.players.get(i).hasLeft()) {
                    if (PlayingActivityMultiPlayer.players.get(i).getSeatIndex() == ConnectionManager.clientSeat) {
                        if (i != 0) {
                            if (builderLeftDouble.length() > 0) builderLeftDouble.append(",");
                        }
                        builderLeftDouble.append(((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(i)).getName());
                    }
                }
            }
        }

        // If either list has a name, requestNextRound closes the playing screen first and the
        // message is broadcast afterwards. When the one-round list has a name, the leftUserMessage
        // text is chosen; when only the two-round list has one, leftUsersMessage is chosen.
        if (builderLeftDouble.length() > 0 || builderLeft100.length() > 0) {
            requestNextRound();
            String message;
            if (builderLeft100.length() > 0) {
                message = MyBaseClassActivity.currentActivity.getResources().getString(app.res2.StringIds.leftUserMessage);

            } else {
                message = MyBaseClassActivity.currentActivity.getResources().getString(app.res2.StringIds.leftUsersMessage);
            }
            // This broadcast uses its own action name rather than broadcastAction, so
            // messageReceiver's filter does not match it. The text travels under the MessageInfo
            // extra.
            Intent iLeftUserMessage = new Intent("MessageLeftUser");
            iLeftUserMessage.putExtra("MessageInfo", message);
            LocalBroadcastManager.getInstance(ScoreCardOnline.this).sendBroadcast(iLeftUserMessage);

        } else {


            // In both branches the result asks the caller to show the interstitial, keep the
            // playing screen and start a new round. The six-player branch also unregisters the
            // receiver before finishing. In the four-player branch onDestroy does that.
            if (playerCount == 4) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("showInterstitial", true);
                returnIntent.putExtra("closePlaying", false);
                returnIntent.putExtra("startNewRound", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                overridePendingTransition(0, AttrIds.exitAnimation);

            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("showInterstitial", true);
                returnIntent.putExtra("closePlaying", false);
                returnIntent.putExtra("startNewRound", true);
                setResult(Activity.RESULT_OK, returnIntent);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);

                finish();
                overridePendingTransition(0, AttrIds.exitAnimation);
            }
        }
    }

    /**
     * Used by the four-player path of requestNextRound, and finishes through finishWithLeave,
     * which records this device's clientSeat.
     */
    private void finishWithoutServer() {
        JSONObject data = new JSONObject();
        finishWithLeave();
    }

    /**
     * Puts this device's clientSeat under seatIndexInServer, the same key that a relayed close
     * event carries. finishFromServer can then handle a local exit in the same way as a remote
     * one.
     */
    private void finishWithSeatIndex() {
        JSONObject data = new JSONObject();
        try {
            data.put("seatIndexInServer", ConnectionManager.clientSeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finishFromServer(data);
    }

    private void setClickListeners() {

        // The listener removes itself and turns off clicks before continuing, so Continue acts
        // once at most. If continueRound then returns early because of the 500 ms guard, the
        // button stays inert and the countdown's onFinish is what continues.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueButton.setOnClickListener(null);
                continueButton.setClickable(false);
                continueRound();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit is ignored once leaving has begun, and within 500 ms of the last accepted
                // action. It then takes the path that closes the playing screen, not the one that
                // continues.
                if (isLeaving) return;

                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                requestNextRound();
            }
        });
    }

    /**
     * Sizes every view from DisplayUtils.scaleWidth(base). Widths and margins are written as
     * tempSize * n / base, which keeps the n:base ratio. Multiplying before dividing keeps integer
     * precision: if scaleWidth(340) returns 680, the panel width is 680 * 600 / 340 = 1200. Each
     * cast must match the type of the view's parent in the layout, or the cast throws
     * ClassCastException.
     */
    private void adjustLayoutSizes() {
        // The button fields are assigned here, and setClickListeners and the countdown depend on
        // that.
        exitButton = findViewById(ViewIds2.exitButton);
        continueButton = findViewById(ViewIds2.continueButton);

        int tempSize = DisplayUtils.scaleWidth(340);
        View cardHolder = findViewById(ViewIds2.scoreCardPanel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardHolder.getLayoutParams();
        params.width = tempSize * 600 / 340;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(70);
        View centerHolder = findViewById(ViewIds2.scoreCardTitle);
        params = (FrameLayout.LayoutParams) centerHolder.getLayoutParams();
        params.height = tempSize;

        // The table container gets equal left and right side margins, plus a top margin that has
        // the same scaled size as the title's height.
        tempSize = DisplayUtils.scaleWidth(15);
        View GCHolder = findViewById(ViewIds2.scoreTableContainer);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) GCHolder.getLayoutParams();
        params1.rightMargin = tempSize;
        params1.topMargin = DisplayUtils.scaleWidth(70);
        params1.leftMargin = tempSize;

        tempSize = DisplayUtils.scaleWidth(55);
        View bottomHolder = findViewById(ViewIds2.bottomButtonBar);
        params1 = (RelativeLayout.LayoutParams) bottomHolder.getLayoutParams();
        params1.height = tempSize;

        // The peek button is square. Its margins are fractions of its size, and integer division
        // truncates them: if tempSize is 100, the top margin is 100 * 15 / 45 = 33.
        tempSize = DisplayUtils.scaleWidth(45);
        View clockHolder = findViewById(ViewIds2.peekButton);
        params = (FrameLayout.LayoutParams) clockHolder.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;
        params.topMargin = tempSize * 15 / 45;
        params.leftMargin = tempSize * 25 / 45;

        // The two penalty frames are given the same size and bottom margin, because
        // updateScoreCard shows at most one of them in the same spot.
        tempSize = DisplayUtils.scaleWidth(18);
        clockHolder = findViewById(ViewIds2.otherTurnPenaltyFrame);
        params = (FrameLayout.LayoutParams) clockHolder.getLayoutParams();
        params.width = tempSize * 130 / 18;
        params.height = tempSize;
        params.bottomMargin = tempSize * 51 / 18;

        tempSize = DisplayUtils.scaleWidth(18);
        clockHolder = findViewById(ViewIds2.ownTurnPenaltyFrame);
        params = (FrameLayout.LayoutParams) clockHolder.getLayoutParams();
        params.width = tempSize * 130 / 18;
        params.height = tempSize;
        params.bottomMargin = tempSize * 51 / 18;

        tempSize = DisplayUtils.scaleWidth(30);
        View darkView = findViewById(ViewIds2.teamAHeader);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) darkView.getLayoutParams();
        params2.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(85);
        View fLayout = findViewById(ViewIds2.teamAPanel);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 85;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(70);
        fLayout = findViewById(ViewIds2.teamANamesRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 70;
        params.height = tempSize;
        params.topMargin = tempSize * 12 / 70;
        params.bottomMargin = tempSize * 5 / 70;

        tempSize = DisplayUtils.scaleWidth(50);
        fLayout = findViewById(ViewIds2.teamAInfoRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 50;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(46);
        fLayout = findViewById(ViewIds2.teamABadge);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 130 / 46;
        params.height = tempSize;
        params.bottomMargin = tempSize * 6 / 46;

        tempSize = DisplayUtils.scaleWidth(110);
        fLayout = findViewById(ViewIds2.teamABanner);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 235 / 110;
        params.height = tempSize;
        // Java integer division truncates toward zero, so negative margins round toward zero. If
        // tempSize is 220, the left margin is 220 * -7 / 110 = -14. A negative margin lets the
        // banner extend past its parent's left edge.
        params.leftMargin = tempSize * -7 / 110;
        params.bottomMargin = tempSize * 71 / 110;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamAUpperRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 230 / 80;
        params.height = tempSize;
        params.leftMargin = tempSize * 7 / 80;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamAUpperSlot1);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamAUpperSlot2);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamAUpperSlot3);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        //IMAGES
        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamAAvatar1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        // Multiplying by 55 / 55 leaves the width equal to tempSize, so each avatar is square.
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamAAvatar2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamAAvatar3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamANameFrame1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamANameFrame2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamANameFrame3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamALabelFrame1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamALabelFrame2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamALabelFrame3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        // The markers are square, and updateScoreCard's show and hide calls only toggle their
        // visibility.
        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamAMarker1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;

        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamAMarker2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;

        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamAMarker3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;

        tempSize = DisplayUtils.scaleWidth(30);
        View linLayout = findViewById(ViewIds2.teamABottomBar);
        params = (FrameLayout.LayoutParams) linLayout.getLayoutParams();
        params.width = tempSize * 220 / 30;
        params.height = tempSize;
        params.leftMargin = tempSize * 15 / 30;
        params.rightMargin = tempSize * 5 / 30;

        tempSize = DisplayUtils.scaleWidth(45);
        View icon = findViewById(ViewIds2.teamAIcon1);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        // The negative side and bottom margins pull neighbouring icons into each other, so the
        // icons overlap along the row.
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamAIcon3);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamAIcon2);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamAIcon4);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;
        // The lower row uses the same proportions as the upper row, including its 7/80 left
        // margin.
        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamALowerRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 230 / 80;
        params.height = tempSize;
        params.leftMargin = tempSize * 7 / 80;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamALowerSlot1);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamALowerSlot2);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamALowerSlot3);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;


        // Must come after the general sizing above, because it overwrites some of those values.
        // With four players the third slots and two icons are set to GONE. The bottom bar narrows
        // from 220/30 to 180/30, and the rows from 230/80 to 150/80. The remaining icons' right
        // margin changes from -18/45 to -15/45.
        if (playerCount == 4) {

            findViewById(ViewIds2.teamAUpperSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.teamAIcon4).setVisibility(View.GONE);
            findViewById(ViewIds2.teamALowerSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.teamAIcon3).setVisibility(View.GONE);

            tempSize = DisplayUtils.scaleWidth(30);
            linLayout = findViewById(ViewIds2.teamABottomBar);
            params = (FrameLayout.LayoutParams) linLayout.getLayoutParams();
            params.width = tempSize * 180 / 30;
            params.height = tempSize;
            params.leftMargin = tempSize * 15 / 30;
            params.rightMargin = tempSize * 5 / 30;


            tempSize = DisplayUtils.scaleWidth(80);
            fLayout = findViewById(ViewIds2.teamAUpperRow);
            params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
            params.width = tempSize * 150 / 80;
            params.height = tempSize;
            // The upper row's left margin is 8/80 here, compared with 7/80 in the general sizing
            // above.
            params.leftMargin = tempSize * 8 / 80;

            tempSize = DisplayUtils.scaleWidth(80);
            fLayout = findViewById(ViewIds2.teamALowerRow);
            params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
            params.width = tempSize * 150 / 80;
            params.height = tempSize;
            params.leftMargin = tempSize * 7 / 80;

            tempSize = DisplayUtils.scaleWidth(45);
            icon = findViewById(ViewIds2.teamAIcon2);
            params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
            params4.width = tempSize;
            params4.height = tempSize;
            params4.leftMargin = tempSize * -10 / 45;
            params4.rightMargin = tempSize * -15 / 45;
            params4.bottomMargin = tempSize * -5 / 45;

            tempSize = DisplayUtils.scaleWidth(45);
            icon = findViewById(ViewIds2.teamAIcon1);
            params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
            params4.width = tempSize;
            params4.height = tempSize;
            params4.leftMargin = tempSize * -10 / 45;
            params4.rightMargin = tempSize * -15 / 45;
            params4.bottomMargin = tempSize * -5 / 45;
        }


        // Team B repeats team A's sizing. The one difference is the general upper row left margin,
        // which is 8/80 here against 7/80 for team A, and this is reversed in the four-player
        // block below.
        tempSize = DisplayUtils.scaleWidth(30);
        View horizontalLine = findViewById(ViewIds2.teamBHeader);
        params2 = (LinearLayout.LayoutParams) horizontalLine.getLayoutParams();
        params2.height = tempSize;


        tempSize = DisplayUtils.scaleWidth(85);
        fLayout = findViewById(ViewIds2.teamBPanel);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 85;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(70);
        fLayout = findViewById(ViewIds2.teamBNamesRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 70;
        params.height = tempSize;
        params.topMargin = tempSize * 12 / 70;
        params.bottomMargin = tempSize * 5 / 70;

        tempSize = DisplayUtils.scaleWidth(50);
        fLayout = findViewById(ViewIds2.teamBInfoRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 240 / 50;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(46);
        fLayout = findViewById(ViewIds2.teamBBadge);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 130 / 46;
        params.height = tempSize;
        params.bottomMargin = tempSize * 6 / 46;

        tempSize = DisplayUtils.scaleWidth(110);
        fLayout = findViewById(ViewIds2.teamBBanner);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 235 / 110;
        params.height = tempSize;
        params.leftMargin = tempSize * -7 / 110;
        params.bottomMargin = tempSize * 71 / 110;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBUpperRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 230 / 80;
        params.height = tempSize;
        params.leftMargin = tempSize * 8 / 80;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBUpperSlot1);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBUpperSlot2);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBUpperSlot3);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        //IMAGES
        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamBAvatar1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamBAvatar2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(55);
        fLayout = findViewById(ViewIds2.teamBAvatar3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 55;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamBNameFrame1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamBNameFrame2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(27);
        fLayout = findViewById(ViewIds2.teamBNameFrame3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 27;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamBLabelFrame1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamBLabelFrame2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(17);
        fLayout = findViewById(ViewIds2.teamBLabelFrame3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 55 / 17;
        params.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamBMarker1);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;

        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamBMarker2);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;

        tempSize = DisplayUtils.scaleWidth(22);
        fLayout = findViewById(ViewIds2.teamBMarker3);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.height = tempSize;
        params.width = tempSize;
        tempSize = DisplayUtils.scaleWidth(30);
        linLayout = findViewById(ViewIds2.teamBBottomBar);
        params = (FrameLayout.LayoutParams) linLayout.getLayoutParams();
        params.width = tempSize * 220 / 30;
        params.height = tempSize;
        params.leftMargin = tempSize * 15 / 30;
        params.rightMargin = tempSize * 5 / 30;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamBIcon1);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamBIcon3);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamBIcon2);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;

        tempSize = DisplayUtils.scaleWidth(45);
        icon = findViewById(ViewIds2.teamBIcon4);
        params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params4.width = tempSize;
        params4.height = tempSize;
        params4.leftMargin = tempSize * -10 / 45;
        params4.rightMargin = tempSize * -18 / 45;
        params4.bottomMargin = tempSize * -5 / 45;
        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBLowerRow);
        params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
        params.width = tempSize * 230 / 80;
        params.height = tempSize;
        params.leftMargin = tempSize * 7 / 80;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBLowerSlot1);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBLowerSlot2);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;

        tempSize = DisplayUtils.scaleWidth(80);
        fLayout = findViewById(ViewIds2.teamBLowerSlot3);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 63 / 80;
        params3.height = tempSize;


        // This is the same four-player override for team B and has to stay after the general team
        // B sizing. Here the upper row's left margin becomes 7/80.
        if (playerCount == 4) {

            findViewById(ViewIds2.teamBUpperSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.teamBIcon4).setVisibility(View.GONE);
            findViewById(ViewIds2.teamBLowerSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.teamBIcon3).setVisibility(View.GONE);

            tempSize = DisplayUtils.scaleWidth(30);
            linLayout = findViewById(ViewIds2.teamBBottomBar);
            params = (FrameLayout.LayoutParams) linLayout.getLayoutParams();
            params.width = tempSize * 180 / 30;
            params.height = tempSize;
            params.leftMargin = tempSize * 15 / 30;
            params.rightMargin = tempSize * 5 / 30;

            tempSize = DisplayUtils.scaleWidth(80);
            fLayout = findViewById(ViewIds2.teamBUpperRow);
            params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
            params.width = tempSize * 150 / 80;
            params.height = tempSize;
            params.leftMargin = tempSize * 7 / 80;

            tempSize = DisplayUtils.scaleWidth(80);
            fLayout = findViewById(ViewIds2.teamBLowerRow);
            params = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
            params.width = tempSize * 150 / 80;
            params.height = tempSize;
            params.leftMargin = tempSize * 7 / 80;

            tempSize = DisplayUtils.scaleWidth(45);
            icon = findViewById(ViewIds2.teamBIcon2);
            params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
            params4.width = tempSize;
            params4.height = tempSize;
            params4.leftMargin = tempSize * -10 / 45;
            params4.rightMargin = tempSize * -15 / 45;
            params4.bottomMargin = tempSize * -5 / 45;

            tempSize = DisplayUtils.scaleWidth(45);
            icon = findViewById(ViewIds2.teamBIcon1);
            params4 = (LinearLayout.LayoutParams) icon.getLayoutParams();
            params4.width = tempSize;
            params4.height = tempSize;
            params4.leftMargin = tempSize * -10 / 45;
            params4.rightMargin = tempSize * -15 / 45;
            params4.bottomMargin = tempSize * -5 / 45;
        }

        // Both buttons have the same 150:42 size. Exit also has a right margin that separates it
        // from Continue.
        tempSize = DisplayUtils.scaleWidth(42);
        fLayout = findViewById(ViewIds2.exitButton);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 150 / 42;
        params3.height = tempSize;
        params3.rightMargin = tempSize * 20 / 42;
        params3.bottomMargin = tempSize * 2 / 42;

        tempSize = DisplayUtils.scaleWidth(42);
        fLayout = findViewById(ViewIds2.continueButton);
        params3 = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
        params3.width = tempSize * 150 / 42;
        params3.height = tempSize;
        params3.bottomMargin = tempSize * 2 / 42;

        ((TextView) findViewById(ViewIds2.scoreCardTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        ((TextView) findViewById(ViewIds2.scoreCardTitle)).setTypeface(GameUtils.fontBold);

        ((TextView) findViewById(ViewIds2.teamAHeader)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.teamAHeader)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamBHeader)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.teamBHeader)).setTypeface(GameUtils.fontBold);


        //NAMES
        float nameTextSize = DisplayUtils.scaleWidth(13);
        ((TextView) findViewById(ViewIds2.teamAPlayerName1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamAPlayerName1)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamAPlayerName1)).setSelected(true);

        ((TextView) findViewById(ViewIds2.teamAPlayerName2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamAPlayerName2)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamAPlayerName2)).setSelected(true);

        ((TextView) findViewById(ViewIds2.teamAPlayerName3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamAPlayerName3)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamAPlayerName3)).setSelected(true);

        ((TextView) findViewById(ViewIds2.teamBPlayerName1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamBPlayerName1)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamBPlayerName1)).setSelected(true);

        ((TextView) findViewById(ViewIds2.teamBPlayerName2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamBPlayerName2)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamBPlayerName2)).setSelected(true);

        ((TextView) findViewById(ViewIds2.teamBPlayerName3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        ((TextView) findViewById(ViewIds2.teamBPlayerName3)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamBPlayerName3)).setSelected(true);


        // All the point and card labels and values share one scaled size, so the two teams' rows
        // line up.
        float rowTextSize = DisplayUtils.scaleWidth(15);
        ((TextView) findViewById(ViewIds2.pointsLabelA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.pointsValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.cardsLabelA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.cardsValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.pointsLabelB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.pointsValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.cardsLabelB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
        ((TextView) findViewById(ViewIds2.cardsValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);

        //ROW BONUS
        float smallTextSize = DisplayUtils.scaleWidth(12);
        ((TextView) findViewById(ViewIds2.bonusValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.bonusValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.penaltyValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.penaltyValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.bonusValueA)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.bonusValueB)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.penaltyValueA)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.penaltyValueB)).setTypeface(GameUtils.fontBold);

        ((TextView) findViewById(ViewIds2.meldValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.meldValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.sumValueA)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.sumValueB)).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        ((TextView) findViewById(ViewIds2.meldValueA)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.meldValueB)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.sumValueA)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.sumValueB)).setTypeface(GameUtils.fontBold);

        // Labels and values in both penalty frames share one size, so the frame that becomes
        // visible looks the same in either turn direction.
        float penaltyTextSize = DisplayUtils.scaleWidth(13);
        ((TextView) findViewById(ViewIds2.otherTurnPenaltyLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyTextSize);
        ((TextView) findViewById(ViewIds2.otherTurnPenaltyText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyTextSize);
        ((TextView) findViewById(ViewIds2.ownTurnPenaltyLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyTextSize);
        ((TextView) findViewById(ViewIds2.ownTurnPenaltyText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyTextSize);
        ((TextView) findViewById(ViewIds2.otherTurnPenaltyLabel)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.otherTurnPenaltyText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.ownTurnPenaltyLabel)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.ownTurnPenaltyText)).setTypeface(GameUtils.fontBold);


        ((Button) findViewById(ViewIds2.continueButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((Button) findViewById(ViewIds2.continueButton)).setTypeface(GameUtils.fontBold);

        ((Button) findViewById(ViewIds2.exitButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((Button) findViewById(ViewIds2.exitButton)).setTypeface(GameUtils.fontBold);


        // holding the peek button hides the score card panel
        findViewById(ViewIds2.peekButton).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing hides the card panel by setting its alpha to 0, and lifting the finger
                // sets it back to 1. Returning true consumes the touch, which the view needs in
                // order to receive the later ACTION_UP.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        findViewById(ViewIds2.scoreCardPanel).setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        findViewById(ViewIds2.scoreCardPanel).setAlpha(0.0f);
                        break;
                }
                return true;
            }
        });

    }


    /**
     * Shared by the Continue button and the countdown's onFinish. It applies the isLeaving check
     * and the 500 ms guard before notifyLeftUsers, which then chooses between a new round and
     * closing.
     */
    private void continueRound() {
        if (isLeaving) return;

        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        notifyLeftUsers();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The handler uses the tag "ScoreBoardMultiPlayer". Only what == 6 is acted on, and any other
     * message code is ignored.
     */
    private void createScoreBoardHandler() {
        scoreBoardHandler = new DelayedHandler(this, "ScoreBoardMultiPlayer") {
            public void handleMessage(Message msg) {
                if (msg.what == 6)
                    ScoreCardOnline.this.finish();
            }
        };
    }

    /**
     * Zeroes twelve GameState fields before leaving. The ten and trick counts shown in the first
     * score rows are not among them.
     */
    private void resetScores() {
        GameState.getInstance().meldA = 0;
        GameState.getInstance().penaltyA = 0;
        GameState.getInstance().penaltyB = 0;
        GameState.getInstance().bonusB = 0;
        GameState.getInstance().pointsA = 0;
        GameState.getInstance().sumB = 0;
        GameState.getInstance().sumA = 0;
        GameState.getInstance().meldB = 0;
        GameState.getInstance().cardsA = 0;
        GameState.getInstance().pointsB = 0;
        GameState.getInstance().cardsB = 0;
        GameState.getInstance().bonusA = 0;
    }

    /**
     * The review request is asynchronous, and the callback does nothing when the request fails.
     * GameUtils.isReady is set to true before the flow is launched and back to false when the flow
     * completes or fails. While it is true, later successful requests skip launching another flow.
     */
    public void requestSession() {
        sessionClient.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful() && !GameUtils.isReady) {

                // The callback may arrive after the screen has started closing. In that case the
                // flow is not launched and isReady is left unchanged.
                if (isFinishing()) {
                    return;
                }
                GameUtils.isReady = true;
                ReviewInfo reviewInfo = request.getResult();
                Task<Void> flow = sessionClient.launchReviewFlow(ScoreCardOnline.this, reviewInfo);
                flow.addOnCompleteListener(task -> {
                    GameUtils.isReady = false;
                });
                flow.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        GameUtils.isReady = false;
                    }
                });
            }
        });
    }

    /**
     * Reveals team B's turn markers and icons. The third marker and icons 3 and 4 are shown only
     * with six players, because the four-player layout hides them.
     */
    public void showBottomControls() {
        findViewById(ViewIds2.teamBMarker1).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamBMarker2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamBIcon2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamBIcon1).setVisibility(View.VISIBLE);

        if (playerCount == 6) {
            findViewById(ViewIds2.teamBMarker3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.teamBIcon3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.teamBIcon4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden markers and icons keep their space in the
     * layout.
     */
    public void hideRoundViews() {
        findViewById(ViewIds2.teamAMarker1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAMarker2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAMarker3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAIcon2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAIcon4).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAIcon1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamAIcon3).setVisibility(View.INVISIBLE);

        findViewById(ViewIds2.teamBMarker1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBMarker2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBMarker3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBIcon2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBIcon4).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBIcon1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.teamBIcon3).setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals team A's turn markers and icons. As on team B's side, the third marker and the extra
     * icons are shown only with six players.
     */
    public void showRoundViews() {
        findViewById(ViewIds2.teamAMarker1).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamAMarker2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamAIcon2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.teamAIcon1).setVisibility(View.VISIBLE);

        if (playerCount == 6) {
            findViewById(ViewIds2.teamAMarker3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.teamAIcon3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.teamAIcon4).setVisibility(View.VISIBLE);
        }
    }
}
