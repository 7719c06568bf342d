package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSlotHelper;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.GamePhase;
import app.game.GameUtils;
import app.game.DisplayUtils;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import java.util.ArrayList;
import java.util.Collections;

import app.image.ConnectionManager;
import app.res.ViewIds2;
import app.search.SearchDialog;
import debug.DebugLog;
import sound.GameSoundManager;
import network.socket.BroadcastKeys;
import network.socket.GameEvent;

import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

/**
 * Lint's DefaultLocale check is suppressed for the whole activity, so locale-less formatting
 * anywhere in it goes unflagged.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static long lastActionTime = 15000;
    public static boolean isActive = false;
    static final String TAG = PlayingActivityMultiPlayer.class.getSimpleName();
    private static PlayingActivityMultiPlayer instance;
    public static ArrayList players = new ArrayList();
    static ArrayList seatList = new ArrayList();
    Animation animation, slideInAnimation, slideOutAnimation, fadeOutAnimation;
    Button button, passButton, actionButton2;
    SoundManager cardDealer;
    FrameLayout boardLayout;
    FrameLayout bottomFrame, leftFrame, topLeftFrame, topFrame, topRightFrame, rightFrame, centerFrame;
    WinnerAnimator bottomAnimation, idleTimer, cardStackTwo, cardStackThree, cardStackFour, betAnimator;
    RoundedImageView firstAvatar, secondAvatar, thirdAvatar, fourthAvatar, fifthAvatar, sixthAvatar;
    CheckBox optionCheckBox;
    ImageView deckView, deckImage, centerImage, topImage, leftImage, rightImage, bottomImage;
    CountDownTimer turnTimer;
    Activity activity;
    AdView adView;
    FrameLayout adContainer;
    BannerHelper bannerHelper;
    public DelayedHandler gameHandler;
    private boolean paused = false;
    private boolean isVisible = true;
    private final float cardScale = 0.75f;
    ArrayList handCards = new ArrayList();
    ArrayList discardCards = new ArrayList();
    final int playerCount = 375;
    ArrayList bottomUserCards = new ArrayList();
    ArrayList charkatCards = new ArrayList();
    ArrayList playedCards = new ArrayList();
    ArrayList bottomCards = new ArrayList();
    ArrayList dealtCards2 = new ArrayList();
    ArrayList discardCards2 = new ArrayList();
    ArrayList tableCards = new ArrayList();
    String currentCardId = "";
    int currentPlayer = -1;
    String lastCardString = "";
    boolean cardHidden = false;
    int[] bidValues = {50, 100, 200, 400};
    int[] cardOffset = {180, 300, 480, 600};
    int chestIndex = 0;
    float cardSpacing = 1.4852f;

    int cardWidth2;
    int cardHeight2;
    boolean isCardDragging = false;
    boolean gameOver2 = false;

    // Dimensions
    int[] cardDimensions = new int[2];

    ArrayList cardsOnTable = new ArrayList();

    int firstCardX = 0, firstCardY = 0, cardGap = 0;

    private ImageView seatLeftImage, bottomSeatImage, bottomLeftIcon, bottomRightIcon;
    private GameSoundManager gameController;

    private FrameLayout infoFrame, backFrame;
    private Button closeButton, actionButton;
    private ViewPager cardPager;
    private SearchDialog cardPagerAdapter;
    private TextView infoText, collectLabel, bidCountText;
    private ImageView bidIcon, dealerImage, hiddenCardImage, selfAvatarView, backgroundImage;

    // Card size: width is 0.736 of the height
    private int cardHeight = DisplayUtils.scaleWidth(90), cardWidth = (int) (cardHeight * 0.7360000014305115);

    /**
     * Picks the table colour. The chosen theme is stored first, then the stored theme is sent for
     * this client's seat.
     */
    View.OnClickListener cardClickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
            if (view == findViewById(ViewIds2.tableColorBlack)) {
                GamePreferences.setTableTheme("black");
            } else if (view == findViewById(ViewIds2.tableColorBlue)) {
                GamePreferences.setTableTheme("blue");
            } else if (view == findViewById(ViewIds2.tableColorGreen)) {
                GamePreferences.setTableTheme("green");
            } else if (view == findViewById(ViewIds2.tableColorRed)) {
                GamePreferences.setTableTheme("red");
            }
            // This runs for any view using this listener. A click that matches none of the four
            // colour views resends the theme already stored.
            sendTableColor(ConnectionManager.clientSeat, GamePreferences.getTableTheme());
        }
    };
    private ArrayList cardImageViews = new ArrayList();
    private ArrayList selectedCards = new ArrayList();
    private int[] cardMarginsX = new int[2];
    private ArrayList cardHistory = new ArrayList();
    private int animationDelay = 375;
    private boolean closePending = false;
    private ArrayList cardQueue = new ArrayList();
    /**
     * Turns socket broadcasts into messages for bufferEventHandler. Nothing is processed once the
     * game is over.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            Log.d(TAG, "myBroadCastMessageReceiver=>onReceive: myBroadCastMessageReceiver");

            if (isGameOver()) {
                Log.d(TAG, "myBroadCastMessageReceiver=>onReceive: alreadyLeaved=>true=>returned");
                return;
            }


            if (intent != null) {
                Log.d(TAG, "myBroadCastMessageReceiver=>onReceive: intent = " + intent.toString());
                // Only intents with the socket broadcast action and a non-null extras bundle are
                // handled. Everything else is ignored without a log.
                if (intent.getAction() != null && intent.getAction().equals(BroadcastKeys.broadcastAction)) {
                    if (intent.getExtras() != null) {
                        // If the buffer handler is not created yet, the event is dropped and only
                        // logged. It is not queued for later.
                        if (bufferEventHandler != null)
                            bufferEventHandler.runTask(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject json = new JSONObject(intent.getExtras().getString(BroadcastKeys.broadcastDataKey));
                                        Log.d(TAG, "run: MainJSONReceivedData==> " + json.toString(5));

                                        int code = json.getInt("eventCode");
                                        // The close-score event is left alone here, so this screen
                                        // never dispatches it.
                                        if (code == GameEvent.CLOSE_SCORE_AND_OPEN_HOME_SCREEN.getEventCode())  //if score data coming then return
                                        {
                                            Log.e(TAG, "run: SCORE DATA BROAD CAST IN Playing Activity SO RETURN : code:" + code);
                                            return;
                                        }

                                        DebugLog.log("Event Come", json.toString());
                                        Message msg = new Message();
                                        // The handler receives the parsed JSONObject, not the raw
                                        // string, in msg.obj.
                                        msg.obj = json;
                                        Log.d(TAG, "run() called__" + bufferEventHandler);
                                        Log.d(TAG, "run() called__" + json);

                                        bufferEventHandler.sendMessage(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        else Log.d(TAG, "myBroadCastMessageReceiver=>onReceive: BufferEventGameHandler==null");


                    }

                }
            }


        }

    };

    ArrayList openDialogs = new ArrayList();
    private int[] cardIds = {161, 170, 165, 161, 172, 166};
    public DelayedHandler
            bufferEventHandler;
    private long lastClickTime = 0;
    private boolean gameOver = false;
    // Throws the tapped card when this player is allowed to play
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Taps are ignored until the game state allows this player to throw.
            if (!GameState.getInstance().canThrowCard) {
                return;
            }

            Log.d(TAG, "cardTouchBottomCards----->>>>: onTouch");

            Card c = (Card) v;

            hideFirstVisiblePanel();

            // In katte mode the thrown card's suit becomes the trump suit
            if (GameState.getInstance().isKatteMode) {
                GameState.getInstance().trumpSuit = c.getSuit();
                GameState.getInstance().trumpRevealed = true;
                GameState.getInstance().gameStatus = PlayerSlotHelper.TrumpCardThrownInKatteMode;
            }
            // The flag is cleared before sending, so a second tap before the server answers cannot
            // throw another card.
            GameState.getInstance().canThrowCard = false;
            sendCardThrow(ConnectionManager.clientSeat, c, GameState.getInstance().isKatteMode);
            // Katte mode covers a single throw. It is reset only after sendCardThrow has received
            // true, so the trump set above goes out with this card.
            GameState.getInstance().isKatteMode = false;
            isCardDragging = false;
        }
    };
    private int animationDelay2 = 500;
    /**
     * Hide-card selection takes two taps. The first tap raises a card. A second tap on that same
     * card confirms it and animates it into the hidden deck.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final Card mCard = (Card) view;
            lastCardString = mCard.getCardString();
            if (selectedCards.contains(mCard)) {
                // Listeners are removed from every card of this client's hand, so no other card
                // can be picked while the confirmed one is animating.
                for (int i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                }
                selectedCards.remove(mCard);

                // The first stage moves the card onto deckView at 0.8 scale and straightens its
                // rotation. The second stage shrinks it to 0.35 onto deckImage.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator deckAnimationX = ObjectAnimator.ofFloat(mCard, View.X, deckView.getX());
                ObjectAnimator deckAnimationY = ObjectAnimator.ofFloat(mCard, View.Y, deckView.getY());
                ObjectAnimator deckAnimationScaleX = ObjectAnimator.ofFloat(mCard, View.SCALE_X, 0.8f);
                ObjectAnimator deckAnimationScaleY = ObjectAnimator.ofFloat(mCard, View.SCALE_Y, 0.8f);
                ObjectAnimator deckAnimationRotate = ObjectAnimator.ofFloat(mCard, View.ROTATION, 0);
                animatorSet.playTogether(deckAnimationX, deckAnimationY, deckAnimationRotate, deckAnimationScaleX, deckAnimationScaleY);
                animatorSet.setInterpolator(new LinearInterpolator());

                ObjectAnimator deckAnimationX2 = ObjectAnimator.ofFloat(mCard, View.X, deckImage.getX());
                ObjectAnimator deckAnimationY2 = ObjectAnimator.ofFloat(mCard, View.Y, deckImage.getY());
                ObjectAnimator deckAnimationScaleX2 = ObjectAnimator.ofFloat(mCard, View.SCALE_X, 0.35f);
                ObjectAnimator deckAnimationScaleY2 = ObjectAnimator.ofFloat(mCard, View.SCALE_Y, 0.35f);

                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(deckAnimationX2, deckAnimationY2, deckAnimationScaleX2, deckAnimationScaleY2);
                animatorSet2.setInterpolator(new LinearInterpolator());
                findViewById(ViewIds2.hideCardHint).setVisibility(View.INVISIBLE);

                AnimatorSet animatorSet3 = new AnimatorSet();
                animatorSet3.play(animatorSet2).after(animatorSet);
                // AnimatorSet.setDuration applies to each child animation. Each stage lasts 375
                // ms, so the whole move takes about 750 ms.
                animatorSet3.setDuration(375L);
                animatorSet3.setInterpolator(new LinearInterpolator());

                animatorSet3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (gameController != null) {
                            gameController.stop();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mCard.setVisibility(View.INVISIBLE);

                        // deckImage carries the hidden card's string as its tag, so the face-down
                        // card can be identified later.
                        deckImage.setTag(mCard.getCardString());
                        deckImage.setVisibility(View.VISIBLE);

                        removeCardFromHand(GameState.getInstance().hideCardPlayer, mCard);

                        for (int i = 0; i < players.size(); i++) {
                            Log.d(TAG, "mAllUserListOnline: " + i + "   " + ((PlayerSeat) players.get(i)).getCards());
                        }

                        // The deck spins endlessly, one full turn every 1500 ms. The repeat count
                        // is INFINITE, and nothing in this listener stops it.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(deckImage, View.ROTATION, deckImage.getRotation(), deckImage.getRotation() + 360);
                        objectAnimator.setDuration(1500L);
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator.start();

                        cardHidden = false;
                        // The hand is re-sorted after the removal, then this client's cards are
                        // refreshed so the layout closes the gap.
                        Collections.sort(((PlayerSeat) players.get(GameState.getInstance().hideCardPlayer)).getCards());
                        for (int i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                            ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).refresh();
                        }
                        animateDealtCards(4005L);

                        // The phase moves to CARD_HIDDEN straight away. The network message and
                        // the stored hidden card follow only after the 1500 ms delay.
                        GameUtils.counter = GamePhase.CARD_HIDDEN;
                        if (gameHandler != null) {
                            // If gameHandler is null, the hidden card is never sent, never stored
                            // in GameState, and dealing is not scheduled.
                            gameHandler.runTaskDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject jObj = new JSONObject();
                                    try {
                                        jObj.put("hidecard", mCard.getCardString());
                                        jObj.put("hideCardDeckNo", mCard.getDeckNo());
                                        // The server broadcasts to all clients, while a client
                                        // reports to the server. Either way, the card string and
                                        // deck number travel together.
                                        if (ConnectionManager.getInstance().isServer)
                                            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD_SHOW, jObj);
                                        else{
                                            ConnectionManager.getInstance().sendDataToServer(GameEvent.HIDE_CARD_SHOW, jObj);
                                        }
                                        // The hidden card is recorded locally only after the send
                                        // call. A JSONException thrown by put skips both the
                                        // record and scheduleDealing.
                                        GameState.getInstance().hiddenCard = mCard.getCardString();
                                        GameState.getInstance().hiddenCardDeckNo = mCard.getDeckNo();
                                        Log.d(TAG, "hideCard : 1" + GameState.getInstance().hiddenCard);

                                        findViewById(ViewIds2.hideCardLayout).setVisibility(View.INVISIBLE);
                                        // Dealing starts only after the hide-card layout is
                                        // hidden, so the two never show at the same time.
                                        scheduleDealing();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1500L);
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet3.start();
            } else {
                // selectedCards never holds more than one card, because it is cleared here before
                // each add. The earlier card is lowered by the same 10 scaled pixels it was
                // raised.
                ArrayList list = selectedCards;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Card card = (Card) list.get(i);
                    card.setY(card.getY() + DisplayUtils.scaleWidth(10));
                    selectedCards.remove(card);

                }

                // A smaller Y moves the card up. It is raised by DisplayUtils.scaleWidth(10) to
                // mark it as selected.
                mCard.setY(mCard.getY() - DisplayUtils.scaleWidth(10));

                selectedCards.add(mCard);

            }
        }
    };

}
