package com.welneto.mindi;

import app.game.Card;
import app.game.CardListUtils;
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
import model.SeatPosition;
import android.widget.RatingBar;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.game.PlayedCard;
import java.util.Comparator;
import anim.CardFanLayout;
import app.res.AttrIds;
import app.res.DrawableIds;
import deal.DealHelper;
import callback.CompletionCallback;
import app.game.AnimationCallback;
import model.CardEntry;
import model.ConnectedUser;
import android.os.Handler;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.player.PlayerRegistry;
import app.search.ResultItem;
import java.util.Random;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import app.res.ColorIds;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import model.TrickPagerAdapter;
import cards.PlayerSeatViews;
import style.GlowStyle;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import effects.BannerBuilder;
import model.PlayerProfile;
import android.widget.CompoundButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.res2.StringIds;
import app.ui.AlertDialogBuilder;
import ads.NativeAdCallback;
import app.res.LayoutIds;
import java.util.HashMap;
import java.util.Set;
import app.res2.StyleIds;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.view.Window;
import ads.AdCallback;
import app.game.AchievementToast;
import app.game.AchievementTracker;
import app.game.SuitRankFilterAlt;
import java.util.Arrays;
import app.game.LoadingDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import java.util.Calendar;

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
    /**
     * Static list of PlayerSeat, indexed by the playerIndex passed to pickCardToPlay.
     * Shared by every instance of this activity. Entries are read as PlayerSeat and indexed by
     * seat number.
     * Indexed by seat and holds PlayerSeat entries.
     */
    public static ArrayList<PlayerSeat> players = new ArrayList();
    /**
     * Static, so it is shared by every instance. It holds PlayedCard entries for the cards on the
     * current trick, lead first. pickCardToPlay reads it but never changes it.
     * Static, so every instance shares it. chooseCard reads entry 0 as the lead, so the list must
     * not be empty when chooseCard runs, or get(0) throws IndexOutOfBoundsException.
     * Holds PlayedCard entries and is read by hasTenCountOfSuit.
     */
    static ArrayList<PlayedCard> seatList = new ArrayList();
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
    /**
     * Starts false: the activity is not paused when created.
     */
    private boolean paused = false;
    /**
     * Starts true: the activity is visible when created.
     */
    private boolean isVisible = true;
    private final float cardScale = 0.75f;
    /**
     * Holds suit codes as String. Empty entries are dropped when leading, and the suit of a forced
     * lone ten is added when isPlayableCard is true.
     */
    ArrayList handCards = new ArrayList();
    /**
     * Holds suit codes as String. Empty entries are dropped when leading, and the suit of a forced
     * lone ten is added when isPlayableCard is false.
     */
    ArrayList discardCards = new ArrayList();
    final int playerCount = 375;
    /**
     * Declare cards for every player
     */
    ArrayList bottomUserCards = new ArrayList();
    ArrayList charkatCards = new ArrayList();
    ArrayList playedCards = new ArrayList();
    ArrayList bottomCards = new ArrayList();
    ArrayList dealtCards2 = new ArrayList();
    ArrayList discardCards2 = new ArrayList();
    /**
     * Holds Card objects. pickCardToPlay counts the lead-suit tens in it and tests its cards with
     * beats.
     */
    ArrayList<Card> tableCards = new ArrayList();
    String currentCardId = "";
    int currentPlayer = -1;
    String lastCardString = "";
    boolean cardHidden = false;
    int[] bidValues = {50, 100, 200, 400};
    int[] cardOffset = {180, 300, 480, 600};
    int chestIndex = 0;
    float cardSpacing = 1.4852f;

    /**
     * Set by layoutGameViews to the display width in pixels.
     */
    int cardWidth2;
    /**
     * Set by layoutGameViews to the display height in pixels.
     */
    int cardHeight2;
    boolean isCardDragging = false;
    boolean gameOver2 = false;

    // Dimensions
    int[] cardDimensions = new int[2];

    ArrayList<Card> cardsOnTable = new ArrayList();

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
    /**
     * Card views used for the deal. dealCards takes them from the front, thirteen per seat, so it
     * needs at least playerCount * 13 entries or remove(0) throws.
     */
    private ArrayList cardImageViews = new ArrayList();
    private ArrayList selectedCards = new ArrayList();
    private int[] cardMarginsX = new int[2];
    /**
     * One CardEntry per page of cardPager. The trick-winner lookup uses the page position as the
     * index.
     */
    private ArrayList<model.CardEntry> cardHistory = new ArrayList();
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
    /**
     * Six base sizes, passed to DisplayUtils.scaleWidth to size D3. Indexed by level and game kind
     * in layoutGameViews.
     */
    private int[] cardIds = {161, 170, 165, 161, 172, 166};
    public DelayedHandler
            bufferEventHandler;
    private long lastClickTime = 0;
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
                GameState.getInstance().trumpSelected = true;
                GameState.getInstance().phase = PlayerSlotHelper.TrumpCardThrownInKatteMode;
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
            lastCardString = mCard.getCode();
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
                        deckImage.setTag(mCard.getCode());
                        deckImage.setVisibility(View.VISIBLE);

                        removeCardFromHand(GameState.getInstance().hideCardSeatIndex, mCard);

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
                        Collections.sort(((PlayerSeat) players.get(GameState.getInstance().hideCardSeatIndex)).getCards());
                        for (int i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                            ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setCardImage(((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getCode());
                        }
                        animateDealtCards(4005L);

                        // The phase moves to CARD_HIDDEN straight away. The network message and
                        // the stored hidden card follow only after the 1500 ms delay.
                        GameUtils.gamePhase = GamePhase.CARD_HIDDEN;
                        if (gameHandler != null) {
                            // If gameHandler is null, the hidden card is never sent, never stored
                            // in GameState, and dealing is not scheduled.
                            gameHandler.runTaskDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject jObj = new JSONObject();
                                    try {
                                        jObj.put("hidecard", mCard.getCode());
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
                                        GameState.getInstance().hideCard = mCard.getCode();
                                        GameState.getInstance().hideCardDeckNo = mCard.getDeckNo();
                                        Log.d(TAG, "hideCard : 1" + GameState.getInstance().hideCard);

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



    // The table's new-round countdown: the score card's own countdown, then 5 s on the table.
    public static long roundDelayMillis = lastActionTime + 5000;
    RoundedImageView firstAvatarImage;
    RoundedImageView secondAvatarImage;
    Animation highlightAnimation;
    ImageView statusImage;
    ImageView infoImage;
    FrameLayout overlayFrame;
    FrameLayout bottomSlotSeven;
    FrameLayout bottomSeat;
    AdView bannerAdView;
    ArrayList allCards;
    ArrayList remainingCards;
    ArrayList teamOneCards;
    ArrayList teamTwoCards;
    ArrayList collectedCards;
    ArrayList thrownCards;
    ArrayList trickCards;
    int currentTurn;
    String selectedSuit;

    private void handleCardThrown(JSONObject dataJson) {
        int numCards1 = -1;
        String cardString1 = null;
        int seatIndex = -1;
        boolean isTrump = false;
        try {
            Log.d(logTag, "e_HandlerCardThrow() called with: dataJson = [" + dataJson.toString(5) + "]");
            seatIndex = dataJson.getInt("serverSeatUser");
            cardString1 = dataJson.getString("cardData");
            numCards1 = dataJson.getInt("deckNo");
            isTrump = dataJson.getBoolean("trumpanimShow");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // lastEvent is set before the payload is validated. A payload that fails to parse leaves
        // isTrump false and still records UserThrowCard before the checks below return.
        if (isTrump) {
            GameState.getInstance().phase = PlayerSlotHelper.TrumpCardThrownInKatteMode;
        } else {
            GameState.getInstance().phase = PlayerSlotHelper.UserThrowCard;
        }

        // The JSON defaults (-1 and null) fall through to this check, so a payload that fails to
        // parse is dropped here.
        if (cardString1 == null || cardString1.isEmpty() || seatIndex < 0 || seatIndex >= players.size()) {
            return;
        }

        // The card string is "<suit>-<rank>". Only the first two parts are read, and a rank that
        // is not an integer drops the throw.
        String[] cardString = cardString1.split("-");
        if (cardString.length < 2) {
            return;
        }
        String cardSuit = cardString[0];
        int cardRank;
        try {
            cardRank = Integer.parseInt(cardString[1]);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return;
        }
        Card cardImage = null;
        Log.d(logTag, "e_HandlerCardThrow: -----------------------------------------------------------------");
        Log.d(logTag, "e_HandlerCardThrow: thrownCard=> " + cardString1);
        Log.d(logTag, "e_HandlerCardThrow: serverSeatUser=> " + seatIndex);
        Log.d(logTag, "e_HandlerCardThrow: CardList_before=> " + ((PlayerSeat) players.get(seatIndex)).getCards().toString());
        for (int i = 0; i < players.size(); i++) {
            Log.d(logTag, "e_HandlerCardThrow_: CardList=>  " + i + "  "
                    + ((PlayerSeat) players.get(i)).getCards().toString());

        }

        // Without a match, the last card of the hand is the one thrown.
        for (int i = 0; i < ((PlayerSeat) players.get(seatIndex)).getCards().size(); i++) {
            cardImage = (Card) ((PlayerSeat) players.get(seatIndex)).getCards().get(i);
            if (cardImage.getRank() == cardRank && cardImage.getSuit().contentEquals(cardSuit) && cardImage.getDeckNo() == numCards1) {
                break;
            }
        }
        if (cardImage == null) {
            Log.d(logTag, "e_HandlerCardThrow: EMPTY CARD");
            return;
        }
        cardImage.setCardImage(cardImage.getCode());
        Log.d(logTag, "e_HandlerCardThrow: targetCardImage=> " + cardImage.toString());
        // Element 0 of seatList holds the lead suit. A card of another suit records this seat
        // against that suit.
        if (seatList.size() > 0) {
            String leadSuit = ((PlayedCard) seatList.get(0)).getSuit();
            if (!cardImage.getSuit().contentEquals(leadSuit)) {
                addUserToSeat(seatIndex, leadSuit);
            }
        }
        // Cards not yet on screen are attached to the playing area so the animation has something
        // to move.
        if (cardImage.getParent() == null) {
            ((FrameLayout) findViewById(ViewIds2.playingArea)).addView(cardImage);
        }
        ObjectAnimator animScaleX,animScaleY,animTranslateX,animTranslateY,animRotate;

        // The first branch whose seat index matches wins. Any seat matching none of them flies to
        // seatLeftImage. The client's own card uses single-value animators, so it starts from its
        // current position, scale and rotation. Other seats start from their slot view at
        // spreadScale.
        if (seatIndex == ConnectionManager.clientSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X, bottomSeatImage.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y, bottomSeatImage.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                    cardImage.getRotation(), CardFanLayout.halfCircleAlt);
        }
        else if (seatIndex == ConnectionManager.serverSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.bottomRightIcon2.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.bottomRightIcon2.getY());
            // Mode 4 uses a different rotation arc for the same seat.
            if (GameState.getInstance().variant == 4) {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.arcStartNeg, CardFanLayout.arcStart);
            } else {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                        CardFanLayout.arcOffsetNegLarge, CardFanLayout.arcSpanSmall);
            }
        }
        else if (seatIndex == ConnectionManager.userIndexCount) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.selfAvatarView.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.selfAvatarView.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.halfCircle,CardFanLayout.fullCircle);
        }
        else if (seatIndex == ConnectionManager.tableSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.bottomLeftIcon.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.bottomLeftIcon.getY());
            if (GameState.getInstance().variant == 4) {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.rotationStart, CardFanLayout.arcEnd);
            } else {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                        CardFanLayout.rotationSpanLarge, CardFanLayout.arcMaxEnd);
            }
        }
        else if (seatIndex == ConnectionManager.seatIndex) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.bottomRightIcon.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.bottomRightIcon.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.tightScale, CardFanLayout.arcMidEnd);
        }
        else {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.seatLeftImage.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.seatLeftImage.getY());
           animRotate= ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.arcOffsetNegSmall, CardFanLayout.arcSpanLarge);
        }


        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animTranslateX,
                animTranslateY,
                animRotate,
                animScaleX,
                animScaleY);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(300);
        // Follow-up work for the throw runs in CardThrowListener once the 300 ms animation ends.
        // It receives the original payload.
        animSet.addListener(new CardThrowListener(this, cardImage, seatIndex, dataJson));

        animSet.start();
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Asset views are registered before they are filled. setNativeAd comes last, after every
        // view is populated.
        adView.setMediaView((MediaView) adView.findViewById(ViewIds2.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds2.adHeadline));
        adView.setCallToActionView(adView.findViewById(ViewIds2.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds2.adIcon));
        adView.setStarRatingView(adView.findViewById(ViewIds2.adStars));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getCallToAction() == null) {
            // A missing call to action or rating turns INVISIBLE and keeps its space. A missing
            // icon turns GONE and collapses.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    final void sendCardThrow(int seatIndex, Card cardImageRefd, boolean trumpAnimShow) {
        // The turn timer is cancelled even when the card is null. pickCardToPlay returns null on
        // IndexOutOfBoundsException, and the method then sends nothing.
        cancelTimers();
        if (cardImageRefd == null) {
            return;
        }
        // Clearing the listener first stops a second tap from sending the same card twice.
        cardImageRefd.setOnClickListener(null);
        Log.d(logTag, "e_SendCardThrow() called with: serverSeatUser = [" + seatIndex + "], cardImageRefd = ["
                + cardImageRefd.toString() + "]");
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("cardData", cardImageRefd.getCode());
            dataJson.put("deckNo", cardImageRefd.getDeckNo());
            dataJson.put("serverSeatUser", seatIndex);
            dataJson.put("trumpanimShow", trumpAnimShow);
            // A client throwing for its own human seat sends to the server. The host, or any
            // client throwing for a robot seat, broadcasts instead.
            if (!ConnectionManager.getInstance().isServer && !((PlayerSeat) players.get(seatIndex)).isRobot()) {
                ConnectionManager.getInstance().sendDataToServer(GameEvent.THROW_CARD, dataJson);
                DebugLog.log("MyDataTransferEvents.THROW_CARD    !isServer-->    ", dataJson.toString());
            } else {
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.THROW_CARD, dataJson);
                DebugLog.log("MyDataTransferEvents.THROW_CARD   isServer -->    ", dataJson.toString());
            }
            // The sender applies its own throw right away through the same handler that processes
            // throws received over the network.
            handleCardThrown(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Only the host sends turns. It both broadcasts the turn and applies it locally 150 ms later.
    // If gameHandler is null, no turn is sent.
    private void sendUserTurn(int turnSeat, int delay) {
        if (ConnectionManager.getInstance().isServer) {
            DelayedHandler handler = gameHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("turnServerSeat", turnSeat);
                            dataJson.put("delay", delay);
                            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.USER_TURN, dataJson);
                            handleTurnStart(dataJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 150);
            }
        }
    }

    // Sorts ascending by getIndex. Collections.sort is stable, so equal indexes keep their order.
    // Every element must be a SeatPosition or the cast throws.
    private void sortByIndex(ArrayList list) {
        Collections.sort(list, new Comparator() {
            public int compareEntries(SeatPosition first, SeatPosition second) {
                if (first.getIndex() > second.getIndex()) {
                    return 1;
                }
                if (first.getIndex() == second.getIndex()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((SeatPosition) o1, (SeatPosition) o2);
            }
        });
    }

    // cardString must contain a '-' followed by an integer rank, or this throws. cardDimensions
    // must already hold width and height.
    private Card placeCardOnView(ImageView targetView, String cardString, int deckNo) {
        Card card = new Card(this);
        String[] cardParts = cardString.split("-");
        card.setSuit(cardParts[0]);
        card.setRank(Integer.valueOf(cardParts[1]));
        // The card back is set first. setCardImage then replaces it with the face for
        // this card and deck.
        card.setImageResource(DrawableIds.cardBack);
        card.setCardImage(cardString);
        card.setDeckNo(deckNo);
        card.setX(targetView.getX());
        card.setY(targetView.getY());
        card.setScaleX(CardFanLayout.shortScale);
        card.setScaleY(CardFanLayout.shortScale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardDimensions[0], cardDimensions[1]);
        ((FrameLayout) findViewById(ViewIds2.playingArea)).addView(card, params);
        card.setVisibility(View.VISIBLE);
        // The new card takes the place of targetView on screen, so the target is hidden rather
        // than removed.
        targetView.setVisibility(View.INVISIBLE);
        return card;
    }

    // Returns without broadcasting once gameOver2 is set. Timers stop before the winner is sent,
    // and the host applies the result locally too.
    private void sendGameWinner() {
        if (gameOver2) {
            return;
        }
        cancelTimers();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("mindicoat", DealHelper.mindiCoat);
            dataJson.put("winnerSeatFinal", DealHelper.winnerSeatFinal);
            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.GAME_WINNER, dataJson);
            handleRoundData(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Sorts ascending by getValue. Equal values keep their order, and every element must be a
    // SeatPosition.
    private void sortByValue(ArrayList list) {
        Collections.sort(list, new Comparator() {
            public int compareEntries(SeatPosition first, SeatPosition second) {
                if (first.getValue() > second.getValue()) {
                    return 1;
                }
                if (first.getValue() == second.getValue()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((SeatPosition) o1, (SeatPosition) o2);
            }
        });
    }

    // A single card is forced. Otherwise the lowest card is played when canTakePile refuses, or
    // when no card reaches cardRank. Returns null if an index goes out of range.
    private Card pickCardToPlay(ArrayList cards, int cardRank, String meldSuit, Boolean hasMeldSuitCard, int setMeldSize) {
        try {
            if (cards.size() == 1) {
                return (Card) cards.get(0);
            }
            // Passes 0 when the seat holds a card of the meld suit, otherwise 10.
            if (!canTakePile(meldSuit, hasMeldSuitCard ? 0 : 10, setMeldSize)) {
                return findLowestCard(cards);
            }
            if (findCardAtLeastRank(cards, cardRank) == null) {
                return findLowestCard(cards);
            }

            // findCardAtLeastRank runs a second time here with the same arguments.
            return findCardAtLeastRank(cards, cardRank);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }

    }


    private void startNewRoundCountdown() {
        if (isGameOver()) {
            return;
        }
        if (findViewById(ViewIds2.handPanel).getVisibility() == View.VISIBLE) {
            animateHandOut(false);
        }
        if(GameState.getInstance().variant == 4) {
            Intent intent = new Intent(this, ScoreCardOnline.class);
            // 0x271A is request code 10010. The score card result returns to onActivityResult
            // under that code.
            startActivityForResult(intent, 0x271A);
            overridePendingTransition(AttrIds.scoreCardEnter, 0);
        }else{
            Intent intent = new Intent(this, ScoreCardOnline.class);
            startActivityForResult(intent, 0x271A);
            overridePendingTransition(AttrIds.scoreCardEnter, 0);
        }
        findViewById(ViewIds2.topBar).setClickable(false);

        findViewById(ViewIds2.playingArea).bringToFront();
        findViewById(ViewIds2.leftTeamPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.rightTeamPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.handCountPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.infoPanel).setVisibility(View.INVISIBLE);
        // closePending is reset before the countdown starts. Setting it later silences the tick
        // text and cancels the new round in onFinish.
        closePending = false;

        new CountDownTimer(roundDelayMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (!closePending) {
                    ((TextView) findViewById(ViewIds2.roundCountdownText))
                            .setText(String.format("New round will be start after %d seconds", millisUntilFinished / 1000));

                }
            }

            public void onFinish() {
                // The new round starts only if the activity is still alive, the game is not over,
                // no team is all robots and no close is pending.
                if (!isFinishing() && !isGameOver() && !handleIfAllPlayerAreRobotInOneTeam() && !closePending) {
                    findViewById(ViewIds2.roundCountdownText).setVisibility(View.GONE);
                    Log.d(logTag, "onFinish() called");
                    Log.d(logTag, "onFinish() called" + GameUtils.seatLeftFromScoreCard);

                    // A pending player departure is applied before the next game. It is then reset
                    // to -1 so it runs only once.
                    if (GameUtils.seatLeftFromScoreCard != -1) {
                        userLeftGame(GameUtils.seatLeftFromScoreCard);
                        GameUtils.seatLeftFromScoreCard = -1;
                    }

                    // startNewGame runs 750 ms later. It is skipped entirely if gameHandler is
                    // null.
                    if (PlayingActivityMultiPlayer.this.gameHandler != null) {
                        PlayingActivityMultiPlayer.this.gameHandler.postDelayed(new Runnable() {
                            public void run() {
                                startNewGame();
                            }
                        }, 750);
                    }

                }
            }

        }.start();
    }


    // Clears every team and per-player counter, then redraws the score views so they match.
    private void resetScores() {
        GameState.getInstance().teamOneHands = 0;
        GameState.getInstance().teamOneMindis = 0;
        GameState.getInstance().teamTwoHands = 0;
        GameState.getInstance().teamTwoMindis = 0;
        GameState.getInstance().teamOneCoats = 0;
        GameState.getInstance().teamOneRounds = 0;
        GameState.getInstance().teamTwoCoats = 0;
        GameState.getInstance().teamTwoRounds = 0;
        GameState.getInstance().playerOneWins = 0;
        GameState.getInstance().playerTwoWins = 0;
        GameState.getInstance().playerThreeWins = 0;
        GameState.getInstance().playerFourWins = 0;
        updateScoreViews();
    }

    private void animateTrickCollect(CompletionCallback callback) {
        if (isGameOver()) {
            return;
        }
        isVisible = true;
        hideAdView();
        findViewById(ViewIds2.topBar).bringToFront();
        updateHandSummary();
        findViewById(ViewIds2.trickWinnerText).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.trumpSelectPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.waitingText).setVisibility(View.INVISIBLE);
        // The start positions are captured before the animation moves the views, and handed to
        // CardFlyListener.
        float[] targetSlow = new float[]{bottomSlotSeven.getX(), bottomSlotSeven.getY()};
        float[] targetFast = new float[]{bottomSeat.getX(), bottomSeat.getY()};
        int[] positionSlow = new int[2];
        // getLocationInWindow gives window coordinates, while View.X is relative to the parent.
        // The views move by their parent's offset in the window.
        bottomSlotSeven.getLocationInWindow(positionSlow);
        ObjectAnimator scaleXSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.SCALE_X, 1.5f);
        ObjectAnimator scaleYSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.SCALE_Y, 1.5f);
        ObjectAnimator xSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.X, (float) positionSlow[0]);
        ObjectAnimator ySlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.Y, (float) positionSlow[1]);
        int[] positionFast = new int[2];
        bottomSeat.getLocationInWindow(positionFast);
        ObjectAnimator scaleXFast = ObjectAnimator.ofFloat(this.bottomSeat, View.SCALE_X, 1.5f);
        ObjectAnimator scaleYFast = ObjectAnimator.ofFloat(this.bottomSeat, View.SCALE_Y, 1.5f);
        ObjectAnimator xFast = ObjectAnimator.ofFloat(this.bottomSeat, View.X, (float) positionFast[0]);
        ObjectAnimator yFast = ObjectAnimator.ofFloat(this.bottomSeat, View.Y, (float) positionFast[1]);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXSlow, scaleYSlow, xSlow, ySlow, scaleXFast, scaleYFast, xFast, yFast);
        // Both views scale to 1.5x and move together over 750 ms. The callback is passed on to
        // CardFlyListener.
        animSet.setDuration(750);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new CardFlyListener(this, bottomSlotSeven, targetSlow, bottomSeat, targetFast, callback));
        animSet.start();
    }

    // Suit, rank and deck number must all match, so copies from different decks stay distinct.
    // Only the first match is removed, and no match leaves the hand unchanged.
    private void removeCardFromHand(int seatIndex, Card cardImageRefd) {
        for (int i = 0; i < ((PlayerSeat) players.get(seatIndex)).getCards().size(); i++) {
            Card card = (Card) ((PlayerSeat) players.get(seatIndex)).getCards().get(i);
            if (card.getRank() == cardImageRefd.getRank() && card.getSuit().contentEquals(cardImageRefd.getSuit()) && card.getDeckNo() == cardImageRefd.getDeckNo()) {
                ((PlayerSeat) players.get(seatIndex)).getCards().remove(i);
                return;
            }
        }
    }


    CheckBox autoPlayCheckBox;
    private ArrayList dealtCards = new ArrayList();
    boolean           hasStarted;
    RoundedImageView avatarSix;
    RoundedImageView avatarTwo;
    FrameLayout        bottomSlotTwo;
    FrameLayout        bottomSlotThree;
    FrameLayout        bottomSlotSix;
    /**
     * Collects distinct card ids from cardHistory that were played by the seats on the other side
     * from seat i. The sides are the groups startPlayerTimers uses: with four seats {clientSeat,
     * userIndexCount} and {tableSeat, serverSeat}; with six seats {clientSeat, tableSeat,
     * serverSeat} and {seatIndex, roomSeat, userIndexCount}. Ids keep their first-seen order. Any
     * seat not matched below, such as clientSeat, gets an empty list.
     */
    private ArrayList getPlayableCardIds(int i) {
        ArrayList playableCardIds = new ArrayList();
        if (this.cardHistory.size() > 0) {
            for (int i2 = 0; i2 < this.cardHistory.size(); i2++) {
                if (GameState.getInstance().playerCount == 6) {
                    if (i == ConnectionManager.seatIndex || i == ConnectionManager.userIndexCount || i == ConnectionManager.roomSeat) {
                        // The negated "not equal and not equal" test means the entry's seat is
                        // tableSeat, serverSeat or clientSeat.
                        if ((!(((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.tableSeat &&
                                ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.serverSeat &&
                                ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.clientSeat)) && !playableCardIds.contains(((CardEntry) this.cardHistory.get(i2)).getCard())) {
                            playableCardIds.add(((CardEntry) this.cardHistory.get(i2)).getCard());
                        }
                    } else if (i == ConnectionManager.tableSeat || i == ConnectionManager.serverSeat) {
                        if (!(((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.userIndexCount &&
                                ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.roomSeat &&
                                ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.seatIndex)) {
                            if (!playableCardIds.contains(((CardEntry) this.cardHistory.get(i2)).getCard())) {
                                playableCardIds.add(((CardEntry) this.cardHistory.get(i2)).getCard());
                            }
                        }
                    }
                } else if (i == ConnectionManager.tableSeat || i == ConnectionManager.serverSeat) {
                    if (!(((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.userIndexCount &&
                            ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.clientSeat)) {
                        if (!playableCardIds.contains(((CardEntry) this.cardHistory.get(i2)).getCard())) {
                            playableCardIds.add(((CardEntry) this.cardHistory.get(i2)).getCard());
                        }
                    }
                } else if (i == ConnectionManager.userIndexCount) {
                    if (!(((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.tableSeat &&
                            ((CardEntry) this.cardHistory.get(i2)).getSeat() != ConnectionManager.serverSeat)) {
                        if (!playableCardIds.contains(((CardEntry) this.cardHistory.get(i2)).getCard())) {
                            playableCardIds.add(((CardEntry) this.cardHistory.get(i2)).getCard());
                        }
                    }
                }
            }
        }
        return playableCardIds;
    }

    /**
     * isServerWin and isSpecialWin must not be null, because they are unboxed inside the
     * callbacks. completionCallback may be null.
     */
    private void applyRoundResult(final int winnerSeatIndex, final Boolean isServerWin,
                          final Boolean isSpecialWin, final long coinsEarned, final CompletionCallback completionCallback) {
        // The level is read once, before the sound and animation. onEnd writes back from this
        // snapshot, so any level change made during the animation is overwritten. For example, 1.0
        // becomes 1.2 for the local seat and 1.1 for any other seat.
        final float previousHandCount = GamePreferences.getLevel();
        SoundManager.getInstance(this).playDiscardSound();

        animateCoinText(
                winnerSeatIndex,
                isServerWin,
                coinsEarned,
                new AnimationCallback() {
                    @Override
                    public void onStart() {
                        if (isSpecialWin) {
                            ((PlayerSeat) players.get(winnerSeatIndex)).getSlot().getView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        // A server win credits the seat, and any other result debits the same
                        // amount.
                        if (isServerWin) {
                            ((PlayerSeat) players.get(winnerSeatIndex)).addCoins(coinsEarned);
                        } else {
                            ((PlayerSeat) players.get(winnerSeatIndex)).removeCoins(coinsEarned);
                        }

                        if (winnerSeatIndex == ConnectionManager.clientSeat) {
                            // stats for the local player's seat
                            GamePreferences.setGamesWon(GamePreferences.getGamesWon() + 1);
                            // The best single-hand amount is replaced only when it is strictly
                            // larger.
                            if (GamePreferences.getHighHandWin() < coinsEarned) {
                                GamePreferences.setHighHandWin(coinsEarned);
                            }
                            GamePreferences.setLevel((float) (previousHandCount + 0.2));
                        } else {
                            GamePreferences.setLevel((float) (previousHandCount + 0.1));
                        }

                        if (completionCallback != null) completionCallback.onComplete();
                    }
                }
        );
    }

    /**
     * A null list is ignored and null entries are skipped. Each view is hidden and then detached
     * from its parent, and the list is always left empty.
     */
    private static void removeViews(ArrayList viewList) {
        if (viewList == null) {
            return;
        }
        int nViews = viewList.size();
        if (nViews == 0) {
            viewList.clear();
            return;
        }
        View view;
        ViewGroup vp;
        for (int i = 0; i < nViews; i++) {
            view = (View) viewList.get(i);
            if (view != null) {
                view.setVisibility(View.GONE);
                vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            }
        }

        viewList.clear();
    }

    /**
     * Builds a distinct list of card ids for seat i. First it takes the per-seat tracked lists,
     * then the history pass adds more. Every tracked list must hold Strings because of the casts.
     */
    private ArrayList getVisibleCardIds(int i) {
        ArrayList visibleCardIds = new ArrayList();
        int i3 = 0;
        // The list pass reads GameUtils.playerCount while the history pass reads GameState's
        // playerCount. Both must hold the same count, or the two passes use different seat rules.
        if (GameUtils.playerCount == 6) {
            if (i == ConnectionManager.seatIndex) {
                if (this.playedCards.size() > 0) {
                    for (int i4 = 0; i4 < this.playedCards.size(); i4++) {
                        if (!visibleCardIds.contains(this.playedCards.get(i4))) {
                            visibleCardIds.add((String) this.playedCards.get(i4));
                        }
                    }
                }
                if (this.discardCards2.size() > 0) {
                    for (int i5 = 0; i5 < this.discardCards2.size(); i5++) {
                        if (!visibleCardIds.contains(this.discardCards2.get(i5))) {
                            visibleCardIds.add((String) this.discardCards2.get(i5));
                        }
                    }
                }
            } else if (i == ConnectionManager.tableSeat) {
                if (this.bottomCards.size() > 0) {
                    for (int i6 = 0; i6 < this.bottomCards.size(); i6++) {
                        if (!visibleCardIds.contains(this.bottomCards.get(i6))) {
                            visibleCardIds.add((String) this.bottomCards.get(i6));
                        }
                    }
                }
                if (this.bottomUserCards.size() > 0) {
                    for (int i7 = 0; i7 < this.bottomUserCards.size(); i7++) {
                        if (!visibleCardIds.contains(this.bottomUserCards.get(i7))) {
                            visibleCardIds.add((String) this.bottomUserCards.get(i7));
                        }
                    }
                }
            } else if (i == ConnectionManager.userIndexCount) {
                if (this.discardCards2.size() > 0) {
                    for (int i8 = 0; i8 < this.discardCards2.size(); i8++) {
                        if (!visibleCardIds.contains(this.discardCards2.get(i8))) {
                            visibleCardIds.add((String) this.discardCards2.get(i8));
                        }
                    }
                }
                if (this.dealtCards2.size() > 0) {
                    for (int i9 = 0; i9 < this.dealtCards2.size(); i9++) {
                        if (!visibleCardIds.contains(this.dealtCards2.get(i9))) {
                            visibleCardIds.add((String) this.dealtCards2.get(i9));
                        }
                    }
                }
            } else if (i == ConnectionManager.serverSeat) {
                if (this.bottomUserCards.size() > 0) {
                    for (int i10 = 0; i10 < this.bottomUserCards.size(); i10++) {
                        if (!visibleCardIds.contains(this.bottomUserCards.get(i10))) {
                            visibleCardIds.add((String) this.bottomUserCards.get(i10));
                        }
                    }
                }
                if (this.charkatCards.size() > 0) {
                    for (int i11 = 0; i11 < this.charkatCards.size(); i11++) {
                        if (!visibleCardIds.contains(this.charkatCards.get(i11))) {
                            visibleCardIds.add((String) this.charkatCards.get(i11));
                        }
                    }
                }
            } else if (i == ConnectionManager.roomSeat) {
                if (this.dealtCards2.size() > 0) {
                    for (int i12 = 0; i12 < this.dealtCards2.size(); i12++) {
                        if (!visibleCardIds.contains(this.dealtCards2.get(i12))) {
                            visibleCardIds.add((String) this.dealtCards2.get(i12));
                        }
                    }
                }
                if (this.playedCards.size() > 0) {
                    for (int i13 = 0; i13 < this.playedCards.size(); i13++) {
                        if (!visibleCardIds.contains(this.playedCards.get(i13))) {
                            visibleCardIds.add((String) this.playedCards.get(i13));
                        }
                    }
                }
            }
        } else if (i == ConnectionManager.tableSeat) {
            if (this.bottomCards.size() > 0) {
                for (int i14 = 0; i14 < this.bottomCards.size(); i14++) {
                    if (!visibleCardIds.contains(this.bottomCards.get(i14))) {
                        visibleCardIds.add((String) this.bottomCards.get(i14));
                    }
                }
            }
        } else if (i == ConnectionManager.userIndexCount) {
            if (this.bottomUserCards.size() > 0) {
                for (int i15 = 0; i15 < this.bottomUserCards.size(); i15++) {
                    if (!visibleCardIds.contains(this.bottomUserCards.get(i15))) {
                        visibleCardIds.add((String) this.bottomUserCards.get(i15));
                    }
                }
            }
        } else if (i == ConnectionManager.serverSeat && this.charkatCards.size() > 0) {
            for (int i16 = 0; i16 < this.charkatCards.size(); i16++) {
                if (!visibleCardIds.contains(this.charkatCards.get(i16))) {
                    visibleCardIds.add((String) this.charkatCards.get(i16));
                }
            }
        }
        // The history pass adds cards played by seats on the same side as seat i. For example,
        // with six seats, seat tableSeat takes the cards of serverSeat and clientSeat.
        if (this.cardHistory.size() > 0) {
            while (i3 < this.cardHistory.size()) {
                if (GameState.getInstance().playerCount == 6) {
                    if (i == ConnectionManager.seatIndex) {
                        if ((((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.userIndexCount ||
                                ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.roomSeat) &&
                                !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                            visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                        }
                    } else if (i == ConnectionManager.tableSeat) {
                        if ((((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.serverSeat ||
                                ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.clientSeat) &&
                                !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                            visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                        }
                    } else if (i == ConnectionManager.userIndexCount) {
                        if ((((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.seatIndex ||
                                ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.roomSeat) &&
                                !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                            visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                        }
                    } else if (i == ConnectionManager.serverSeat) {
                        if ((((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.tableSeat ||
                                ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.clientSeat) &&
                                !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                            visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                        }
                    } else if (i == ConnectionManager.roomSeat &&
                            (((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.seatIndex || ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.userIndexCount) &&
                            !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                        visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                    }
                } else if (i == ConnectionManager.tableSeat) {
                    if (((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.serverSeat &&
                            !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                        visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                    }
                } else if (i == ConnectionManager.userIndexCount) {
                    if (((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.clientSeat &&
                            !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                        visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                    }
                } else if (i == ConnectionManager.serverSeat &&
                        ((CardEntry) this.cardHistory.get(i3)).getSeat() == ConnectionManager.tableSeat &&
                        !visibleCardIds.contains(((CardEntry) this.cardHistory.get(i3)).getCard())) {
                    visibleCardIds.add(((CardEntry) this.cardHistory.get(i3)).getCard());
                }
                i3++;
            }
        }
        return visibleCardIds;
    }

    private void dealCards(JSONObject jSONObject, CompletionCallback completionCallback) {
        try {
            // Each entry is [card string, deck number]. In modes 2 and 3 the deck number must be
            // decimal digits, because a NumberFormatException from parseInt is not caught here.
            ArrayList parseCards = DealHelper.parseCards(jSONObject.getJSONArray("CardsForDistribute"));
            dealtCards.clear();
            for (int i = 0; i < parseCards.size(); i++) {
                Card card = new Card(this);
                if (GameState.getInstance().mode == 3) {
                    card.setCardImage((String) ((ArrayList) parseCards.get(i)).get(0)); card.setDeckNo(Integer.parseInt((String) ((ArrayList) parseCards.get(i)).get(1)));
                } else if (GameState.getInstance().mode == 2) {
                    card.setCardImage((String) ((ArrayList) parseCards.get(i)).get(0)); card.setDeckNo(Integer.parseInt((String) ((ArrayList) parseCards.get(i)).get(1)));
                } else {
                    // Modes other than 2 and 3 always use deck number 1.
                    card.setCardImage((String) ((ArrayList) parseCards.get(i)).get(0)); card.setDeckNo(1);
                }
                card.setLayoutParams(new FrameLayout.LayoutParams(this.cardDimensions[0], this.cardDimensions[1]));
                card.setScaleX(CardFanLayout.shortScale);
                card.setScaleY(CardFanLayout.shortScale);
                card.setX(findViewById(ViewIds2.dealOrigin).getX());
                card.setY(findViewById(ViewIds2.dealOrigin).getY());
                // ViewGroup.addView throws for a child that already has a parent, so only
                // unattached cards are added.
                if (card.getParent() == null) {
                    ((FrameLayout) findViewById(ViewIds2.cardLayer)).addView(card);
                }

                this.dealtCards.add(card);
                Log.d(logTag,
                        "e_cardDealingAnimation() called with: distributeCards =[" + (card.getCode() + "] [" + card.getDeckNo()) + "]");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This step and everything after it also runs after a parse failure, using only the cards
        // built before the failure, since dealtCards was cleared first.
        GameState.getInstance().dealing = false;
        this.cardHistory.clear();
        findViewById(ViewIds2.pagerContainer).setVisibility(View.GONE);
        if (this.cardPager.getAdapter() != null) {
            this.cardPager.getAdapter().notifyDataSetChanged();
        }
        // Bringing cards forward from the last index to the first leaves dealtCards.get(0) on top.
        for (int size2 = this.dealtCards.size() - 1; size2 >= 0; size2--) {
            ((Card) this.dealtCards.get(size2)).bringToFront();
        }

        // fill the seats in order, 13 cards each
        for (int i2 = 0; i2 < this.dealtCards.size(); i2++) {
            // Each seat's current card count is used, so a seat must start empty or it receives
            // fewer new cards. Players must hold at least four entries, and six in six-seat mode.
            // With four seats, cards beyond 52 go to no seat. With six seats, seat 5 takes every
            // card left after the first 65.
            if (((PlayerSeat) players.get(0)).getCards().size() < 13) {
                ((PlayerSeat) players.get(0)).getCards().add((Card) this.dealtCards.get(i2));
            } else if (((PlayerSeat) players.get(1)).getCards().size() < 13) {
                ((PlayerSeat) players.get(1)).getCards().add((Card) this.dealtCards.get(i2));
            } else if (((PlayerSeat) players.get(2)).getCards().size() < 13) {
                ((PlayerSeat) players.get(2)).getCards().add((Card) this.dealtCards.get(i2));
            } else if (((PlayerSeat) players.get(3)).getCards().size() < 13) {
                ((PlayerSeat) players.get(3)).getCards().add((Card) this.dealtCards.get(i2));
            } else {
                if (GameState.getInstance().playerCount == 6) {
                    if (((PlayerSeat) players.get(4)).getCards().size() < 13) {
                        ((PlayerSeat) players.get(4)).getCards().add((Card) this.dealtCards.get(i2));
                    } else {
                        ((PlayerSeat) players.get(5)).getCards().add((Card) this.dealtCards.get(i2));
                    }
                }
            }
        }
        Log.d("__DEBUG_NEW_LOG__", "mAllUserListOnline_: " + GameState.getInstance().onlineUsers);

        for (int i2 = 0; i2 < players.size(); i2++) {
            Log.d("__DEBUG_NEW_LOG__", "mAllUserListOnline_: " +
                    ((PlayerSeat) players.get(i2)).getName() + "---> " + i2 + " <---" +
                    ((PlayerSeat) players.get(i2)).getCards());
        }

        int i2 = 0;
        for (int i3 = 0; i3 < this.dealtCards.size(); i3++) {
            Log.d(logTag, "CardsForDistribute: " + i3 + "   " + this.dealtCards.get(i3));
        }
        if (GameState.getInstance().playerCount == 6) {
            // There is one view per dealt card: 6 × 13 = 78 or 4 × 13 = 52.
            i2 = 78;
        } else {
            i2 = 52;
        }

        for (int i3 = 0; i3 < i2; i3++) {
            this.cardImageViews.add(createSeatCardView(i3, GameState.getInstance().onlineUsers));
        }
        for (int size3 = this.cardImageViews.size() - 1; size3 >= 0; size3--) {
            ((ImageView) this.cardImageViews.get(size3)).bringToFront();
        }

        try {
            if (gameHandler != null) {
                // If gameHandler is null, the deal animation never runs and completionCallback is
                // never called.
                gameHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayingActivityMultiPlayer.this.dealCards(completionCallback);
                    }
                }, 500L);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops everything pending on both the game handler and the
     * shared deal handler. As a result, a queued deal animation or winner declaration cannot fire
     * after this.
     */
    private void cancelHandlers() {
        Handler handler = gameHandler;
        if (handler != null) {
            handler.removeCallbacks(null);
            gameHandler.removeCallbacksAndMessages(null);
        }
        Handler handler2 = DealHelper.playingHandler;
        if (handler2 != null) {
            handler2.removeCallbacks(null);
            DealHelper.playingHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A single card is returned as is. Otherwise the first card is chosen if its rank is above 10,
     * else the lowest card from findLowestCard. Only the first element is checked, so list order
     * matters.
     */
    private Card pickCard(ArrayList arrayList) {
        try {
            if (arrayList.size() == 1) {
                return (Card) arrayList.get(0);
            }
            if (((Card) arrayList.get(0)).getRank() > 10) {
                return (Card) arrayList.get(0);
            }
            return findLowestCard(arrayList);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The panel is hidden on every device, but only the server computes and sends the winner.
     */
    private void declareWinner() {
        hideFirstVisiblePanel();
        // only the server decides the hand winner and tells the clients
        if (ConnectionManager.getInstance().isServer) {
            DelayedHandler handler = gameHandler;
            if (handler != null) {
                handler.runAfter(new Runnable() {
                    @Override
                    public void run() {
                        // The winner is computed when the delayed task runs, after animationDelay,
                        // not when declareWinner is called.
                        int winner = findWinningCardIndex();
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("winnerServerSeat", winner);
                            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HAND_WINNER, jSONObject);
                            // The server applies the same payload it sent, so the server and the
                            // clients process identical data. If gameHandler is null, nothing is
                            // sent at all.
                            handleRoundEnd(jSONObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, this.animationDelay);
            }
        }
    }

    /**
     * Mode comes from GameUtils.lanDeckCount. Modes 1 and 2 mean four seats, and any other value
     * means six.
     */
    private void setupGame() {
        GameState.getInstance().mode = GameUtils.lanDeckCount;
        if (GameState.getInstance().mode == 1 || GameState.getInstance().mode == 2) {
            GameState.getInstance().playerCount = 4;
        } else {
            GameState.getInstance().playerCount = 6;
        }
        Log.d(PlayingActivityMultiPlayer.logTag, "onCreate: numberOfPlayer: " + GameState.getInstance().playerCount);
        GameState.getInstance().roundTime = GameUtils.lanBootValue;
        GameState.getInstance().variant = GameUtils.lanMode;
        // Only modes 1 to 3 crossed with the two variants set an image. Any other combination
        // leaves the current image.
        if (GameState.getInstance().mode == 1 && GameState.getInstance().variant == GameUtils.gameState) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeOneVariantOne);
        } else if (GameState.getInstance().mode == 1 && GameState.getInstance().variant == GameUtils.gameMode) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeOneVariantTwo);
        } else if (GameState.getInstance().mode == 2 && GameState.getInstance().variant == GameUtils.gameState) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeTwoVariantOne);
        } else if (GameState.getInstance().mode == 2 && GameState.getInstance().variant == GameUtils.gameMode) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeTwoVariantTwo);
        } else if (GameState.getInstance().mode == 3 && GameState.getInstance().variant == GameUtils.gameState) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeThreeVariantOne);
        } else if (GameState.getInstance().mode == 3 && GameState.getInstance().variant == GameUtils.gameMode) {
            ((ImageView) findViewById(ViewIds2.modeImage)).setImageResource(DrawableIds.modeThreeVariantTwo);
        }

        // Seats are appended in allConnectedUsers order, so a seat index such as clientSeat
        // addresses the same position in both lists. Players is static and is only appended to
        // here, so it must be empty on entry for those positions to match.
        for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
            PlayingActivityMultiPlayer.players.add(new PlayerSeat(this, (ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(i)));
        }

        for (int i = 0; i < PlayingActivityMultiPlayer.players.size(); i++) {
            Log.d(PlayingActivityMultiPlayer.logTag, "onCreate: " + PlayingActivityMultiPlayer.players.get(i).toString());
        }

        Log.d(PlayingActivityMultiPlayer.logTag, "onCreate: ConnectionData.getInstance().allConnectedUserList=>" + ConnectionManager.getInstance().allConnectedUsers.toString());
        Log.d(PlayingActivityMultiPlayer.logTag, "onCreate: allUserPlayingDataMultiPlayerList=>" + PlayingActivityMultiPlayer.players.toString());

        resetScores();
    }

    /**
     * Sorts the caller's list in place by ascending rank, then returns the first card whose rank
     * is at least i, skipping rank 10. For example, ranks [3, 10, 12] with i = 9 give 12. A
     * single-card list returns that card whatever its rank. The method returns null when nothing
     * qualifies.
     */
    private Card findCardAtLeastRank(ArrayList arrayList, int i) {
        Collections.sort(arrayList, new Comparator() {
            public int compareByRank(Card card1, Card card2) {
                return card1.getRank() - card2.getRank();
            }

            @Override
            public int compare(Object r2, Object r3) {
                return compareByRank((Card) r2, (Card) r3);
            }
        });
        if (arrayList.size() == 1) {
            return (Card) arrayList.get(0);
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            int rank = ((Card) arrayList.get(i2)).getRank();
            // A rank of exactly 10 is never chosen by this loop.
            if (i <= rank && rank != 10) {
                Log.e("debug_cardRank", ((Card) arrayList.get(i2)).getSuit() + "-" + ((Card) arrayList.get(i2)).getRank());
                return (Card) arrayList.get(i2);
            }
        }
        return null;
    }

    /**
     * Adds roundTime coins to every seat on one side. When DealHelper.sideA equals sideB, the side
     * containing clientSeat is credited. Otherwise the opposite side is credited.
     */
    private void startPlayerTimers() {
        final long j = GameState.getInstance().roundTime;
        if (GameState.getInstance().playerCount == 4) {
            // With four seats the sides are {clientSeat, userIndexCount} and {tableSeat,
            // serverSeat}.
            if (DealHelper.sideA == DealHelper.sideB) {
                ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat)).addCoins(j);
                ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.userIndexCount)).addCoins(j);
            } else {
                ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.tableSeat)).addCoins(j);
                ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.serverSeat)).addCoins(j);
            }
        } else if (DealHelper.sideA == DealHelper.sideB) {
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat)).addCoins(j);
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.tableSeat)).addCoins(j);
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.serverSeat)).addCoins(j);
        } else {
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.seatIndex)).addCoins(j);
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.roomSeat)).addCoins(j);
            ((PlayerSeat) PlayingActivityMultiPlayer.players.get(ConnectionManager.userIndexCount)).addCoins(j);
        }
    }



    ArrayList mAllUserImageToInflateChat;
    RoundedImageView avatarThree;

    int savedIndex;
    boolean stateFlag;


    final void updateScoreViews(){
        ((TextView) findViewById(ViewIds2.pointsSlot1Text)).setText(String.format("%d",
                GameState.getInstance().myKCount));
        ((TextView) findViewById(ViewIds2.pointsSlot2Text)).setText(String.format("%d",
                GameState.getInstance().myCCount));
        ((TextView) findViewById(ViewIds2.pointsSlot3Text)).setText(String.format("%d",
                GameState.getInstance().myFCount));
        ((TextView) findViewById(ViewIds2.pointsSlot4Text)).setText(String.format("%d",
                GameState.getInstance().myLCount));
        ((TextView) findViewById(ViewIds2.teamHandsText)).setText(String.format("%d",
                GameState.getInstance().myTrickCount));
        ((TextView) findViewById(ViewIds2.pointsSlot5Text)).setText(String.format("%d",
                GameState.getInstance().oppKCount));
        ((TextView) findViewById(ViewIds2.pointsSlot6Text)).setText(String.format("%d",
                GameState.getInstance().oppCCount));
        ((TextView) findViewById(ViewIds2.pointsSlot7Text)).setText(String.format("%d",
                GameState.getInstance().oppFCount));
        ((TextView) findViewById(ViewIds2.pointsSlot8Text)).setText(String.format("%d",
                GameState.getInstance().oppLCount));
        ((TextView) findViewById(ViewIds2.opponentHandsText)).setText(String.format("%d",
                GameState.getInstance().oppTrickCount));

    }

    // Returns the last card ranked above 10, or the first card if there is none
    private Card findHighestRankedCard(ArrayList<Card> discardPile) {
        try {
            int highestRank = 10;
            int highestRankIndex = 0;

            for (int i = discardPile.size()-1; i >= 0; i--) {
                if (discardPile.get(i).getRank() > highestRank) {
                    highestRank = discardPile.get(i).getRank();
                    highestRankIndex = i;
                }
            }
            return discardPile.get(highestRankIndex);
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return discardPile.get(0);
        }
    }


    private void handleTrumpCardData(JSONObject jsonData, boolean isServerToUpdate, final CompletionCallback completionCallback) {
        try {
            Log.d(logTag, "e_CheckForCardToThrow: 2" + GameState.getInstance().hideCard);
            currentCardId = jsonData.getString("trumpcard");
            currentPlayer = jsonData.getInt("trumpCardDeckNo");
            isCardDragging = jsonData.getBoolean("timeToChooseTrump");

            GameState.getInstance().trumpSelected = true;
            String[] parts = currentCardId.split("-");
            GameState.getInstance().trumpSuit = parts[0];

            if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.clientSeat) {
                ImageView trumpCardTop = findViewById(ViewIds2.clientTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTop, currentCardId, currentPlayer);
                animateCardToSlot(trumpCard, currentCardId, centerFrame, true, completionCallback);

            } else if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.tableSeat){
                ImageView trumpCardTop1 = findViewById(ViewIds2.tableTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTop1, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players.get(ConnectionManager.tableSeat).getCards().add(trumpCard);
                    Collections.sort(players.get(ConnectionManager.tableSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotTwo, false, completionCallback);

            } else if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.userIndexCount){
                ImageView trumpCardTopOne = findViewById(ViewIds2.userIndexTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTopOne, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players.get(ConnectionManager.userIndexCount).getCards().add(trumpCard);
                    Collections.sort(players.get(ConnectionManager.userIndexCount).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, boardLayout, false, completionCallback);
            } else if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.serverSeat){
                ImageView trumpCardTopTwo = findViewById(ViewIds2.serverTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTopTwo, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players.get(ConnectionManager.serverSeat).getCards().add(trumpCard);
                    Collections.sort(players.get(ConnectionManager.serverSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotThree, false, completionCallback);
            } else if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.roomSeat){
                ImageView trumpCardTopThree = findViewById(ViewIds2.roomTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTopThree, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players.get(ConnectionManager.roomSeat).getCards().add(trumpCard);
                    Collections.sort(players.get(ConnectionManager.roomSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomFrame, false, completionCallback);
            } else if (GameState.getInstance().hideCardSeatIndex == ConnectionManager.seatIndex){
                ImageView trumpCardTopFour = findViewById(ViewIds2.seatIndexTrumpCard);
                Card trumpCard = placeCardOnView(trumpCardTopFour, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players.get(ConnectionManager.seatIndex).getCards().add(trumpCard);
                    Collections.sort(players.get(ConnectionManager.seatIndex).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotSix, false, completionCallback);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateHandSummary() {
        ((TextView) findViewById(ViewIds2.handSummaryText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.handSummaryText).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(20);

        int avatarW0 = DisplayUtils.scaleWidth(100);

        String mindiStr;
        if (DealHelper.turnDirection==DealHelper.dealModeTeams){
            if (DealHelper.meldRoundEnabled){
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *195 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerCompact);
            } else {
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *250 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerTeam);
            }

            mindiStr = "Your team acquired "+GameState.getInstance().myTenCount+" mindis & total "+GameState.getInstance().myTrickCount+" hands";
        } else {
            if (DealHelper.meldRoundEnabled){
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *195 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerCompact);
            } else {
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *142 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerOpponents);
            }

            mindiStr = "Opponents acquired "+GameState.getInstance().oppTenCount+" mindis & total "+GameState.getInstance().oppTrickCount+" hands";
        }
        ((TextView) findViewById(ViewIds2.handSummaryText)).setText(mindiStr);
    }


    private void addCoinsFromServer(JSONObject jsonData) {
        try {
            long coins = jsonData.getLong("coin");
            int userServerSeat = jsonData.getInt("userServerSeat");
            players.get(userServerSeat).addCoins(coins);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHiddenCardMessage() {
        ((TextView) findViewById(ViewIds2.hidingCardText)).setText(String.format("%s is Hidding Card.", players.get(GameState.getInstance().hideCardSeatIndex).getName()));
        findViewById(ViewIds2.hidingCardText).setVisibility(View.VISIBLE);

        if (gameHandler != null)
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayingActivityMultiPlayer.this.hideCard(GameState.getInstance().hideCardSeatIndex);
                }
            }, 1500);
    }

    private void claimMagicChestCoins() {
        final long coins = bidValues[chestIndex];
        SoundManager.getInstance(this).playDiscardSound();
        animateCoinText(ConnectionManager.clientSeat, true, coins, new AnimationCallback() {
            @Override
            public void onEnd() {


                final JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("coin", coins);
                    jsonData.put("userServerSeat", ConnectionManager.clientSeat);
                    if (ConnectionManager.getInstance().isServer)
                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.ADD_MAGIC_CHEST_COIN, jsonData);
                    else
                        ConnectionManager.getInstance().sendDataToServer(GameEvent.ADD_MAGIC_CHEST_COIN, jsonData);

                    PlayingActivityMultiPlayer.this.addCoinsFromServer(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (PlayingActivityMultiPlayer.this.chestIndex != 3)
                    PlayingActivityMultiPlayer.this.chestIndex++;
                PlayingActivityMultiPlayer.this.startCountdown(PlayingActivityMultiPlayer.this.cardOffset[PlayingActivityMultiPlayer.this.chestIndex] * 1000);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showChatMessage(JSONObject jsonData) {
        if (isGameOver()) return; // Skip if game is over

        Log.d(logTag, "HandleData_OnChatMessageReceived:  jsonData : " + jsonData);

        try {
            String message = jsonData.getString("magData");

            int senderServerSeatIndex = jsonData.getInt("userServerSeat");
            int localSeatOfSender = PlayerRegistry.toLocalSeat(senderServerSeatIndex);

            Log.d(logTag, "HandleData_OnChatMessageReceived: senderServerSeatIndex => " + senderServerSeatIndex);
            Log.d(logTag, "HandleData_OnChatMessageReceived: localSeatOfSender => " + localSeatOfSender);

            if (cardPagerAdapter != null) {
                cardPagerAdapter.addResult(new ResultItem(
                        players.get(senderServerSeatIndex).getAvatarKey(),
                        players.get(senderServerSeatIndex).getName(),
                        message,
                        senderServerSeatIndex
                ));

                LinearLayout chatBubble = null;
                TextView textDisplay = null;

                if (GameState.getInstance().playerCount == 4) {
                    switch (localSeatOfSender) {
                        case 0: chatBubble = findViewById(ViewIds2.chatBubbleSeat0); textDisplay = findViewById(ViewIds2.chatTextSeat0); break;
                        case 1: chatBubble = findViewById(ViewIds2.chatBubbleSeat2); textDisplay = findViewById(ViewIds2.chatTextSeat2); break;
                        case 2: chatBubble = findViewById(ViewIds2.chatBubbleSeat3); textDisplay = findViewById(ViewIds2.chatTextSeat3); break;
                        case 3: chatBubble = findViewById(ViewIds2.chatBubbleSeat4); textDisplay = findViewById(ViewIds2.chatTextSeat4); break;
                    }
                } else {
                    switch (localSeatOfSender) {
                        case 0: chatBubble = findViewById(ViewIds2.chatBubbleSeat0); textDisplay = findViewById(ViewIds2.chatTextSeat0); break;
                        case 1: chatBubble = findViewById(ViewIds2.chatBubbleSeat1); textDisplay = findViewById(ViewIds2.chatTextSeat1); break;
                        case 2: chatBubble = findViewById(ViewIds2.chatBubbleSeat2); textDisplay = findViewById(ViewIds2.chatTextSeat2); break;
                        case 3: chatBubble = findViewById(ViewIds2.chatBubbleSeat3); textDisplay = findViewById(ViewIds2.chatTextSeat3); break;
                        case 4: chatBubble = findViewById(ViewIds2.chatBubbleSeat4); textDisplay = findViewById(ViewIds2.chatTextSeat4); break;
                        case 5: chatBubble = findViewById(ViewIds2.chatBubbleSeat5); textDisplay = findViewById(ViewIds2.chatTextSeat5); break;
                    }
                }

                if (chatBubble != null) {
                    final LinearLayout finalChatBubble = chatBubble;
                    chatBubble.setVisibility(View.VISIBLE);
                    chatBubble.bringToFront();
                    ((ViewGroup) chatBubble.getParent()).bringToFront();
                    textDisplay.setText(message);

                    if (gameHandler != null)
                        gameHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalChatBubble.setVisibility(View.GONE);
                                    }
                                }, 3750);
                            }
                        }, 75);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void animateCardReveal(final CompletionCallback completionCallback) {

        if (players.get(ConnectionManager.clientSeat).getCards().size() > 0){
            int randomIndex = new Random().nextInt(players.get(ConnectionManager.clientSeat).getCards().size()-1);

            final Card hideCard = players.get(ConnectionManager.clientSeat).getCards().get(randomIndex);

            //Part 1: move the card to the deck position and scale it to 0.8
            ObjectAnimator raiseCardAnimX = ObjectAnimator.ofFloat(hideCard, View.X, deckView.getX());
            ObjectAnimator raiseCardAnimY = ObjectAnimator.ofFloat(hideCard, View.Y, deckView.getY());

            ObjectAnimator raiseCardAnimScaleX = ObjectAnimator.ofFloat(hideCard, View.SCALE_X, 0.8f);
            ObjectAnimator raiseCardAnimScaleY = ObjectAnimator.ofFloat(hideCard, View.SCALE_Y, 0.8f);

            // Add rotation animation
            ObjectAnimator rotateCardAnim = ObjectAnimator.ofFloat(hideCard, View.ROTATION, 0f);

            final AnimatorSet interAnimatorSet = new AnimatorSet();
            interAnimatorSet.playTogether(raiseCardAnimX, raiseCardAnimY, rotateCardAnim, raiseCardAnimScaleX, raiseCardAnimScaleY);
            interAnimatorSet.setInterpolator(new LinearInterpolator());

            //Part 2 : move the card onto the hidden card image
            ObjectAnimator translateCardAnimX = ObjectAnimator.ofFloat(hideCard, View.X, deckImage.getX());
            ObjectAnimator translateCardAnimY = ObjectAnimator.ofFloat(hideCard, View.Y, deckImage.getY());

            // Shrink the card
            ObjectAnimator scaleDownAnimX = ObjectAnimator.ofFloat(hideCard, View.SCALE_X, 0.35f);
            ObjectAnimator scaleDownAnimY = ObjectAnimator.ofFloat(hideCard, View.SCALE_Y, 0.35f);

            final AnimatorSet innerAnimatorSet = new AnimatorSet();
            innerAnimatorSet.playTogether(translateCardAnimX, translateCardAnimY, scaleDownAnimX, scaleDownAnimY);
            innerAnimatorSet.setInterpolator(new LinearInterpolator());

            // Hide deck placeholder
            findViewById(ViewIds2.deckPlaceholder).setVisibility(View.INVISIBLE);

            // Combine the animations
            AnimatorSet outerAnimatorSet = new AnimatorSet();
            outerAnimatorSet.play(innerAnimatorSet).after(interAnimatorSet);
            outerAnimatorSet.setDuration(375);
            outerAnimatorSet.setInterpolator(new LinearInterpolator());

            outerAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideCard.setVisibility(View.INVISIBLE);
                    deckImage.setTag(hideCard.getCode());
                    deckImage.setVisibility(View.VISIBLE);

                    removeCardFromHand(GameState.getInstance().hideCardSeatIndex, hideCard);

                    for (int k=0;k<players.size();k++){
                        Log.d(logTag,"mAllUserListOnline: "+k+"   "+players.get(k).getCards());
                    }

                    // Start infinite rotation
                    ObjectAnimator infiniteRotation = ObjectAnimator.ofFloat(deckImage, View.ROTATION,
                            deckImage.getRotation(), deckImage.getRotation() + 360);
                    infiniteRotation.setDuration(1500);
                    infiniteRotation.setInterpolator(new LinearInterpolator());
                    infiniteRotation.setRepeatCount(ObjectAnimator.INFINITE);
                    infiniteRotation.start();

                    cardHidden = false;
                    Collections.sort(players.get(GameState.getInstance().hideCardSeatIndex).getCards());
                    for (int k=0;k<players.get(ConnectionManager.clientSeat).getCards().size();k++){
                        players.get(ConnectionManager.clientSeat).getCards().get(k).setCardImage(players.get(ConnectionManager.clientSeat).getCards().get(k).getCode());
                    }

                    animateDealtCards(10255L);


                    GameUtils.gamePhase = GamePhase.ROUND_END;

                    if (gameHandler != null)
                        gameHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final JSONObject jsonData = new JSONObject();
                                try {
                                    jsonData.put("hidecard", hideCard.getCode());
                                    jsonData.put("hideCardDeckNo", hideCard.getDeckNo());
                                    if (ConnectionManager.getInstance().isServer){
                                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD_SHOW, jsonData);
                                    } else {
                                        ConnectionManager.getInstance().sendDataToServer(GameEvent.HIDE_CARD_SHOW, jsonData);
                                    }

                                    GameState.getInstance().hideCard = hideCard.getCode();
                                    GameState.getInstance().hideCardDeckNo = hideCard.getDeckNo();
                                    Log.d(logTag, "hideCard : 1" + GameState.getInstance().hideCard);
                                    findViewById(ViewIds2.hidingCardText).setVisibility(View.INVISIBLE);

                                    if (completionCallback != null) {
                                        completionCallback.onComplete();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1500);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            outerAnimatorSet.start();
        }


    }

    private void sizeNativeAdViews(NativeAdView nativeAdView){
        int adW1 = GameUtils.scalePixels(275);
        nativeAdView.findViewById(ViewIds2.nativeAdRoot).getLayoutParams().height = (adW1);
        nativeAdView.findViewById(ViewIds2.nativeAdRoot).getLayoutParams().width = (adW1 *336 / 275);

        int adW0 = GameUtils.scalePixels(50);

        ((FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCornerView).getLayoutParams()).height = (adW0);
        ((FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCornerView).getLayoutParams()).width = (adW0);

        int adW2 = GameUtils.scalePixels(189);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdMedia).getLayoutParams()).height = (adW2);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdMedia).getLayoutParams()).width = (adW2 *336 / 189);

        int adW0_80 = GameUtils.scalePixels(80);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).width = (adW0_80);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).height = (adW0_80);

        int adW1_3 = GameUtils.scalePixels(3);

        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).setMargins(adW1_3, adW1_3, adW1_3, adW1_3);
        ((TextView) nativeAdView.findViewById(ViewIds2.nativeAdHeadline)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(15));
        int adW3 = GameUtils.scalePixels(25);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdHeaderRow).getLayoutParams()).height = (adW3);

        int adW4 = GameUtils.scalePixels(20);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdBadge).getLayoutParams()).height = (adW4);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdBadge).getLayoutParams()).width = (adW4*30/20);
        ((TextView) nativeAdView.findViewById(ViewIds2.nativeAdBadge)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));

        int adW0_10 = GameUtils.scalePixels(10);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdDetails).getLayoutParams()).leftMargin = (adW0_10);


        int adW5 = GameUtils.scalePixels(30);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).height = (adW5);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).width = (adW5*120/30);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).bottomMargin = ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).rightMargin = (adW5*3/30);
        ((Button) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));
    }




    ImageView  discardView, backgroundImage2;
    RoundedImageView avatarFive;
    ArrayList itemList;

    /**
     * Shows one card per player and picks the dealer from the highest rank. It then flies each
     * card from the deck to its seat, removes the cards and calls callback. A missing "user_N" key
     * ends in the catch below and callback is never called. Null data also returns without calling
     * it.
     */
    private void handleFirstTurnData(final JSONObject jsonData, final CompletionCallback callback) {
        if (jsonData == null) return;
        try {
            final String str = jsonData.getString("user_0");
            final String str2 = jsonData.getString("user_1");
            final String str3 = jsonData.getString("user_2");
            final String str4 = jsonData.getString("user_3");
            final String str5;
            final String str6;
            if (GameState.getInstance().playerCount == 6) {
                str5 = jsonData.getString("user_4");
                str6 = jsonData.getString("user_5");
            } else {
                // Placeholders for four players. They are only split and parsed under the same
                // six-player check, so the empty strings are never read.
                str5 = "";
                str6 = "";
            }
            clearRoundCards();
            ArrayList handCards = new ArrayList();
            handCards.add(createCard(str));
            handCards.add(createCard(str2));
            handCards.add(createCard(str3));
            handCards.add(createCard(str4));
            if (GameState.getInstance().playerCount == 6) {
                handCards.add(createCard(str5));
                handCards.add(createCard(str6));
            }

            for (int i = 0; i < GameState.getInstance().playerCount; i++) {
                ((Card) handCards.get(i)).setBackgroundResource(0);
                ((Card) handCards.get(i)).setImageResource(0);
            }

            final int rankValue1;
            final int rankValue2;
            final int rankValue3;
            final int rankValue4;

            // The rank is the field after the first "-". A value without "-" or with a non-numeric
            // rank throws from split or parseInt, and the JSONException handler below does not
            // catch that.
            rankValue1 = Integer.parseInt(str.split("-")[1]);
            rankValue2 = Integer.parseInt(str2.split("-")[1]);
            rankValue3 = Integer.parseInt(str3.split("-")[1]);
            rankValue4 = Integer.parseInt(str4.split("-")[1]);
            final int rankValue5;
            final int rankValue6;
            if (GameState.getInstance().playerCount == 6) {
                rankValue5 = Integer.parseInt(str5.split("-")[1]);
                rankValue6 = Integer.parseInt(str6.split("-")[1]);
            } else {
                // These zero ranks are only added to the list under the six-player check, so they
                // cannot affect the dealer choice.
                rankValue5 = 0;
                rankValue6 = 0;
            }

            // Double-brace initialisation makes an anonymous ArrayList subclass that captures the
            // rank locals, which is why they are final. Index i here is the position of "user_i".
            // The dealerIndex picked below uses that same order and is later compared with the
            // ConnectionManager seat fields.
            ArrayList gameDealerServerIndexList = new ArrayList() {
                {
                    add(rankValue1);
                    add(rankValue2);
                    add(rankValue3);
                    add(rankValue4);
                    if (GameState.getInstance().playerCount == 6) {
                        add(rankValue5);
                        add(rankValue6);
                    }
                }
            };


            for (int u = 0; u < GameState.getInstance().playerCount; u++)
                ((Card) handCards.get(u)).setCardImage(((Card) handCards.get(u)).getCode());
            // the first seat holding the highest rank becomes the dealer
            final int maxRankValue = (Integer) Collections.max(gameDealerServerIndexList);
            for (int i = 0; i < gameDealerServerIndexList.size(); i++) {
                if (maxRankValue == (Integer) gameDealerServerIndexList.get(i)) {
                     GameState.getInstance().dealerIndex = i;

                    break;
                }
            }



            Log.d(logTag, "gameDealerServerIndex_1" + GameState.getInstance().dealerIndex);

            // Every card starts at the deck, moved left by half of cardDimensions[0] using integer
            // division.
            float originX = findViewById(ViewIds2.deckLocation).getX() - cardDimensions[0] / 2, originY = findViewById(ViewIds2.deckLocation).getY();
            ((TextView) findViewById(ViewIds2.textView5)).setText(
                    String.format("%s will take first turn.",
                            ((PlayerSeat) players.get(GameState.getInstance().dealerIndex)).getName()));

            if (this.gameHandler != null) {
                gameHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shown 450 ms in, after the cards have landed at 375 ms, and hidden again
                        // in the cleanup below.
                        findViewById(ViewIds2.textView5).setVisibility(View.VISIBLE);
                    }
                }, 450);
            }
            // Cleared as soon as the dealer is known, before the animations start or the callback
            // fires.
            GameState.getInstance().choosingDealer = false;


            final int cardWidth = DisplayUtils.scaleWidth(62);
            int cardHeight = (int) ((cardWidth) * (double) 0.736f);

            int[] result = new int[2];
            findViewById(ViewIds2.viewLocation8).getLocationInWindow(result);
            result[0] = (int) (result[0] + (0.05f * cardWidth));
            // The compound assignment narrows back to int. With cardWidth 100, cardHeight is 73
            // (100 × 0.736 = 73.6, truncated), and this card ends 5 px right of and 95 px above
            // its anchor.
            result[1] -= (0.95f * cardWidth);
            ObjectAnimator moveX_1 = ObjectAnimator.ofFloat(null, View.X, originX, result[0]);
            ObjectAnimator moveY_1 = ObjectAnimator.ofFloat(null, View.Y, originY, result[1]);

            ObjectAnimator moveScrollX_1 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
            ObjectAnimator moveScrollY_1 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(moveX_1, moveY_1, moveScrollX_1, moveScrollY_1);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.setDuration(375L);
            animatorSet1.setTarget(handCards.get(ConnectionManager.clientSeat));


            int[] result2 = new int[2];
            findViewById(ViewIds2.viewLocation11).getLocationInWindow(result2);
            // Side seats are shifted by card height, not width. For example, 500 − 1.1 × 73 =
            // 419.7, stored as 419.
            result2[0] = (int) (result2[0] - (1.1f * cardHeight));
            ObjectAnimator moveX_2 = ObjectAnimator.ofFloat(null, View.X, originX, result2[0]);
            ObjectAnimator moveY_2 = ObjectAnimator.ofFloat(null, View.Y, originY, result2[1]);
            ObjectAnimator moveScrollX_2 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
            ObjectAnimator moveScrollY_2 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{moveY_2, moveX_2, moveScrollX_2, moveScrollY_2});
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(375);
            animatorSet.setTarget(handCards.get(ConnectionManager.serverSeat));


            int[] result6 = new int[2];
            findViewById(ViewIds2.viewLocation19).getLocationInWindow(result6);
            result6[0] = (int) (result6[0] + (1.2f * cardHeight));
            ObjectAnimator moveX_6 = ObjectAnimator.ofFloat(null, View.X, originX, result6[0]);
            ObjectAnimator moveY_6 = ObjectAnimator.ofFloat(null, View.Y, originY, result6[1]);
            ObjectAnimator moveScrollX_6 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
            ObjectAnimator moveScrollY_6 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
            AnimatorSet animatorSet6 = new AnimatorSet();
            animatorSet6.playTogether(moveX_6, moveY_6, moveScrollX_6, moveScrollY_6);
            animatorSet6.setInterpolator(new LinearInterpolator());
            animatorSet6.setDuration(375);
            animatorSet6.setTarget(handCards.get(ConnectionManager.tableSeat));


            int[] result4 = new int[2];
            findViewById(ViewIds2.viewLocation23).getLocationInWindow(result4);
            result4[0] = (int) (result4[0] + (0.05f * cardWidth));
            result4[1] = (int) (result4[1] + (0.96f * cardWidth));

            ObjectAnimator moveX_4 = ObjectAnimator.ofFloat(null, View.X, originX, result4[0]);
            ObjectAnimator moveY_4 = ObjectAnimator.ofFloat(null, View.Y, originY, result4[1]);
            ObjectAnimator moveScrollX_4 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
            ObjectAnimator moveScrollY_4 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
            AnimatorSet animatorSet4 = new AnimatorSet();
            animatorSet4.playTogether(moveX_4, moveY_4, moveScrollX_4, moveScrollY_4);
            animatorSet4.setInterpolator(new LinearInterpolator());
            animatorSet4.setDuration(375L);
            animatorSet4.setTarget(handCards.get(ConnectionManager.userIndexCount));

            AnimatorSet animatorSet5 = null;
            AnimatorSet animatorSet7 = null;

            if (GameState.getInstance().playerCount == 6) {
                int[] result5 = new int[2];
                findViewById(ViewIds2.viewLocation21).getLocationInWindow(result5);
                result5[0] = (int) (result5[0] + (1.2f * cardHeight));
                ObjectAnimator moveX_5 = ObjectAnimator.ofFloat(null, View.X, originX, result5[0]);
                ObjectAnimator moveY_5 = ObjectAnimator.ofFloat(null, View.Y, originY, result5[1]);
                ObjectAnimator moveScrollX_5 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
                ObjectAnimator moveScrollY_5 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
                animatorSet5 = new AnimatorSet();
                animatorSet5.playTogether(moveX_5, moveY_5, moveScrollX_5, moveScrollY_5);
                animatorSet5.setInterpolator(new LinearInterpolator());
                animatorSet5.setDuration(375L);
                animatorSet5.setTarget(handCards.get(ConnectionManager.seatIndex));

                int[] result7 = new int[2];
                findViewById(ViewIds2.viewLocation22).getLocationInWindow(result7);
                result7[0] = (int) (result7[0] - (1.1f * cardHeight));
                ObjectAnimator moveX_7 = ObjectAnimator.ofFloat(null, View.X, originX, result7[0]);
                ObjectAnimator moveY_7 = ObjectAnimator.ofFloat(null, View.Y, originY, result7[1]);
                ObjectAnimator moveScrollX_7 = ObjectAnimator.ofFloat(null, View.SCALE_X, 0.9f);
                ObjectAnimator moveScrollY_7 = ObjectAnimator.ofFloat(null, View.SCALE_Y, 0.9f);
                animatorSet7 = new AnimatorSet();
                animatorSet7.playTogether(moveY_7, moveX_7, moveScrollX_7, moveScrollY_7);
                animatorSet7.setInterpolator(new LinearInterpolator());
                animatorSet7.setDuration(375L);
                animatorSet7.setTarget(handCards.get(ConnectionManager.roomSeat));
            }


            final ArrayList list = handCards;

            // Only this set gets a listener. All sets share the 375 ms duration and start
            // together, so its end stands for the whole deal. Cleanup and the callback run 2250 ms
            // after that, about 2625 ms after the start. With a null gameHandler neither runs and
            // the cards stay on the board.
            animatorSet1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    SoundManager.getInstance(PlayingActivityMultiPlayer.this).playShuffleSound();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (gameHandler != null) {
                        gameHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Assumes list holds exactly totalPlayers cards, each still
                                // attached to a parent.
                                for (int i = 0; i < GameState.getInstance().playerCount; i++) {
                                    ((ViewGroup) ((Card) list.get(i)).getParent()).removeView((Card) list.get(i));
                                }
                                list.clear();
                                CompletionCallback completionCallback = callback;
                                if (completionCallback != null) {
                                    completionCallback.onComplete();
                                }
                                findViewById(ViewIds2.textView5).setVisibility(View.INVISIBLE);
                            }
                        }, 2250L);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animatorSet1.start();
            animatorSet.start();
            animatorSet6.start();
            animatorSet4.start();
            if (GameState.getInstance().playerCount == 6) {
                if (animatorSet5 != null) {
                    animatorSet5.start();
                }
                if (animatorSet7 != null) {
                    animatorSet7.start();
                }
            }
        } catch (final JSONException jsonException2) {
            jsonException2.printStackTrace();
        }
    }

    private void resumeGameFlow() {
        findViewById(ViewIds2.textView5).setVisibility(View.GONE);
        this.resetGameState();
        this.updateChipCountText();
         // When the round is over, clear the round flags, then close the game if chips cannot
         // cover the bet. In that case no coins are collected.
         if (DealHelper.roundEnded) {
            DealHelper.roundEnded = false;
            DealHelper.roundActive = false;
            GameState.getInstance().restartPending = false;
            if (GamePreferences.getChips() < GameState.getInstance().roundTime) {
                GameUtils.isShowing = true;
                this.closeGame(false);
                return;
            }
            // Only the host collects coins. Here it happens at once, while the else branch waits
            // 75 ms.
            if (ConnectionManager.getInstance().isServer) {
                collectCoins();
            }
        } else if ( ConnectionManager.getInstance().isServer && this.gameHandler != null) {
            this.gameHandler.postDelayed(new Runnable() {
                public void run() {
                     PlayingActivityMultiPlayer.this.collectCoins();
                }
            }, 75L);
        }
    }

    /**
     * Shows the bet amount, not the player's chips.
     */
    private void updateChipCountText() {
        final TextView textView = findViewById(ViewIds2.textView13);
        textView.setText(String.format("%s", GameUtils.formatScore(GameState.getInstance().roundTime)));
    }

    private void handleColorMessage(final JSONObject jsonData, final CompletionCallback callback) {
        // Returns before the try, so callback is not called once the game is over.
        if (this.isGameOver()) return;
        Log.d(PlayingActivityMultiPlayer.logTag, "HandleData_OnChatMessageReceived:  jsonData : " + jsonData);
        try {
            final String optString = jsonData.getString("Color");
            // The result is discarded, but a missing "userServerSeat" throws here, so the theme is
            // not changed. The finally block still calls callback.
            jsonData.getInt("userServerSeat");
            GamePreferences.setTableTheme(optString);
            this.updateColorBackgrounds();
        } catch (final JSONException jsonException) {
            jsonException.printStackTrace();
        } finally {
            // Runs on success and after a JSONException alike.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    private void handleHideCardData(JSONObject jsonData, final CompletionCallback callback) {
        try {
            GameState.getInstance().hideCard = jsonData.getString("hidecard");
            GameState.getInstance().hideCardDeckNo = jsonData.getInt("hideCardDeckNo");
            Log.d(logTag, "hideCard : 2" + GameState.getInstance().hideCard);
            Log.d(logTag, "gameDealerServerIndex_2" + GameState.getInstance().dealerIndex);

           View dynamicImageView = null;

            // Determine which view to set visible and animate
            if (GameState.getInstance().dealerIndex == ConnectionManager.clientSeat) {
               deckImage.setVisibility(View.VISIBLE);
                dynamicImageView = deckImage;
            } else if (GameState.getInstance().dealerIndex == ConnectionManager.tableSeat) {
               dealerImage.setVisibility(View.VISIBLE);
                dynamicImageView = dealerImage;
            } else if (GameState.getInstance().dealerIndex == ConnectionManager.userIndexCount) {
               backgroundImage.setVisibility(View.VISIBLE);
                dynamicImageView = backgroundImage;
            } else if (GameState.getInstance().dealerIndex == ConnectionManager.serverSeat) {
               discardView.setVisibility(View.VISIBLE);
                dynamicImageView = discardView;
            } else if (GameState.getInstance().dealerIndex == ConnectionManager.seatIndex) {
               hiddenCardImage.setVisibility(View.VISIBLE);
                dynamicImageView = hiddenCardImage;
            } else if (GameState.getInstance().dealerIndex == ConnectionManager.roomSeat) {
                backgroundImage2.setVisibility(View.VISIBLE);
                dynamicImageView = backgroundImage2;
            }
            if (dynamicImageView != null) {
                // Spins from the current angle to +360 and repeats forever; nothing here stops it.
                // One turn takes 1500 ms, the same as the delay before the callback, so the
                // callback fires after one full turn.
                final ObjectAnimator rotate = ObjectAnimator.ofFloat(dynamicImageView, View.ROTATION, dynamicImageView.getRotation(), dynamicImageView.getRotation() + 360f);
                rotate.setDuration(1500);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(ObjectAnimator.INFINITE);
                rotate.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        if (this.gameHandler != null) {
            gameHandler.postDelayed(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }, 1500L);
        }
    }



    RoundedImageView avatarFour;

    /**
     * Chooses the card for the seat at playerIndex. It reads the trick in seatList, the hand in
     * players, and trumpSuit, trumpSelected, playersInGame and mode (the deck count) from GameState. Side effects:
     * it sorts the list getCards returns, drops empty entries from handCards and discardCards when
     * leading, and may add a suit to one of those two lists. Any path that returns nothing ends at
     * findLowestCard(playerCards).
     */
    private Card pickCardToPlay(int playerIndex) {
        ArrayList sortedCardsTwo = new ArrayList<>();
        ArrayList playerCards = ((PlayerSeat) players.get(playerIndex)).getCards();

        // Reference list of the sixteen cards of rank 14 down to 11. Higher ranks come first, and
        // within a rank the suits run k, c, f, l. It is never sorted here and is only passed on to
        // chooseCardToPlay and selectPlayableCard.
        sortedCardsTwo.add(createCardFromSuit("k-14"));
        sortedCardsTwo.add(createCardFromSuit("c-14"));
        sortedCardsTwo.add(createCardFromSuit("f-14"));
        sortedCardsTwo.add(createCardFromSuit("l-14"));
        sortedCardsTwo.add(createCardFromSuit("k-13"));
        sortedCardsTwo.add(createCardFromSuit("c-13"));
        sortedCardsTwo.add(createCardFromSuit("f-13"));
        sortedCardsTwo.add(createCardFromSuit("l-13"));
        sortedCardsTwo.add(createCardFromSuit("k-12"));
        sortedCardsTwo.add(createCardFromSuit("c-12"));
        sortedCardsTwo.add(createCardFromSuit("f-12"));
        sortedCardsTwo.add(createCardFromSuit("l-12"));
        sortedCardsTwo.add(createCardFromSuit("k-11"));
        sortedCardsTwo.add(createCardFromSuit("c-11"));
        sortedCardsTwo.add(createCardFromSuit("f-11"));
        sortedCardsTwo.add(createCardFromSuit("l-11"));

        // Sorts the list getCards returns, in place. The suit lists and finalCard below are filled
        // from it, so they keep this order. Every use of index 0 and every reverse scan in the
        // method relies on that order.
        Collections.sort(playerCards);

        ArrayList lCards = new ArrayList<>();
        ArrayList kCards = new ArrayList<>();
        ArrayList cCards = new ArrayList<>();
        ArrayList fCards = new ArrayList<>();
        ArrayList finalCard = new ArrayList<>();
        // Cards are split by suit code. A card whose suit is none of k, l, c or f lands in no
        // list. It is never offered as a trump or as a lead-suit card, but it stays in playerCards
        // for the discard and fallback paths.
        for (Object item : playerCards) {
            Card cardCurrent = (Card) item;
            if (cardCurrent.getSuit().contentEquals("k")) {
                kCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("l")) {
                lCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("c")) {
                cCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("f")) {
                fCards.add(cardCurrent);
            }
        }
        // Trump cards held by the player
        if (GameState.getInstance().trumpSuit.equals("k")) {
            // If trumpSuit matches none of the four codes, finalCard stays empty and every trump
            // branch below is skipped.
            finalCard.addAll(kCards);
        } else if (GameState.getInstance().trumpSuit.equals("l")) {
            finalCard.addAll(lCards);
        } else if (GameState.getInstance().trumpSuit.equals("f")) {
            finalCard.addAll(fCards);
        } else if (GameState.getInstance().trumpSuit.equals("c")) {
            finalCard.addAll(cCards);
        }

        Collections.sort(finalCard);

        // The size of seatList picks the branch. 0 means this seat leads. 1, 2 and 4 are follow
        // positions, and 3 is one only with six players. 5, or 3 with four players, means this
        // seat plays last. Entry 0 is the lead, and its suit is the suit to follow in every branch
        // below.
        if (PlayingActivityMultiPlayer.seatList.size() == 0) {
            // The player leads the trick
            if (playerCards.size() == 1) {
                // With one card left there is no choice. The card returns before the suit lists
                // are cleaned or read.
                Log.d("msg_9", "" + playerCards.get(0));
                return (Card) playerCards.get(0);
            }

            // Empty entries are dropped from discardCards and then handCards before their entries
            // are matched against card suits below.
            for (int i = 0; i < discardCards.size(); i++) {
                if (((String) discardCards.get(i)).isEmpty() || ((String) discardCards.get(i)).equals("")) {
                    discardCards.remove(discardCards.get(i));
                }
            }
            for (int i = 0; i < handCards.size(); i++) {
                if (((String) handCards.get(i)).isEmpty() || ((String) handCards.get(i)).equals("")) {
                    handCards.remove(handCards.get(i));
                }
            }
            // Before the trump is known the lead is steered only by suit lists. discardCards applies when
            // isPlayableCard holds and handCards otherwise. If the relevant list is empty,
            // chooseCardToPlay decides.
            if (!GameState.getInstance().trumpSelected) {
                if (isPlayableCard(playerIndex)) {
                    if (discardCards.size() != 0) {
                        ArrayList finalCardCurrent = new ArrayList<>();
                        finalCardCurrent.addAll(playerCards);
                        // Removes from the candidates every card whose suit appears in
                        // discardCards. Example: a hand with suits k, k, c and discardCards
                        // holding "k" leaves only the c card for chooseRobotCard.
                        for (int i = 0; i < discardCards.size(); i++) {
                            for (int j = 0; j < playerCards.size(); j++) {
                                if (((String) discardCards.get(i)).equals(((Card) playerCards.get(j)).getSuit())) {
                                    finalCardCurrent.remove(playerCards.get(j));
                                }
                            }
                        }
                        // If every card was filtered out, the full hand is offered instead so
                        // chooseRobotCard always gets a non-empty first argument. Both calls pass
                        // the full hand as the second argument.
                        if (finalCardCurrent.size() == 0) {
                            return chooseRobotCard(playerCards, playerCards);
                        }
                        return chooseRobotCard(finalCardCurrent, playerCards);
                    }
                    return chooseCardToPlay(playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                // Same suit filtering against handCards, for seats where isPlayableCard is false.
                if (handCards.size() > 0) {
                    ArrayList finalCardCurrent = new ArrayList<>();
                    finalCardCurrent.addAll(playerCards);
                    for (int i = 0; i < handCards.size(); i++) {
                        for (int j = 0; j < playerCards.size(); j++) {
                            if (((String) handCards.get(i)).equals(((Card) playerCards.get(j)).getSuit())) {
                                finalCardCurrent.remove(playerCards.get(j));
                            }
                        }
                    }
                    if (finalCardCurrent.size() == 0) {
                        return chooseRobotCard(playerCards, playerCards);
                    }
                    return chooseRobotCard(finalCardCurrent, playerCards);
                }
                return chooseCardToPlay(playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            // Trump known, leading. The branch splits on isPlayableCard, then on player count, then
            // on seat. Each seat reads its own fixed lists. The seat-to-list pairing differs
            // between four and six players and must match the pairings used in the follow branches
            // further down.
            if (isPlayableCard(playerIndex)) {
                if (GameState.getInstance().playerCount == 4) {
                    if (playerIndex == ConnectionManager.userIndexCount) {
                        if (bottomUserCards.size() != 0) {
                            int containsAnyCards = 0;
                            // containsAnyCards is 1 when containsAnyCard reports a hit of
                            // bottomUserCards against playedCards or bottomCards. The seat leads
                            // through findLowestDiscard only when there is no hit and
                            // selectCardsOfSuits returns cards. Otherwise selectPlayableCard
                            // decides, with discardCards.
                            if (containsAnyCard(bottomUserCards, playedCards) || containsAnyCard(bottomUserCards, bottomCards)) {
                                containsAnyCards = 1;
                            } else {
                                containsAnyCards = 0;
                            }

                            ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                            if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                                return findLowestDiscard(finalCardCurrent);
                            }
                            return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                        }
                        return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    if (playerIndex == ConnectionManager.clientSeat) {
                        if (charkatCards.size() != 0) {
                            int containsAnyCards = 0;
                            if (containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                                containsAnyCards = 1;
                            } else {
                                containsAnyCards = 0;
                            }

                            ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                            if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                                return findLowestDiscard(finalCardCurrent);
                            }
                            return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                        }
                        return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    // With four players, only userIndexCount and clientSeat get list checks. Any
                    // other seat leads through findLowestDiscard over the whole hand.
                    return findLowestDiscard(playerCards);
                }
                // Any count other than four uses this layout. Each named seat tests up to two
                // lists in order and leads from the first one that yields cards with no
                // containsAnyCard hit. If neither does, selectPlayableCard decides with
                // discardCards, as it also does for seats not named here.
                if (playerIndex == ConnectionManager.clientSeat) {
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, charkatCards) || containsAnyCard(bottomCards, dealtCards2) || containsAnyCard(bottomCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, charkatCards) || containsAnyCard(playedCards, dealtCards2) || containsAnyCard(playedCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.tableSeat) {
                    if (bottomUserCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomUserCards, charkatCards) || containsAnyCard(bottomUserCards, dealtCards2) || containsAnyCard(bottomUserCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, charkatCards) || containsAnyCard(bottomCards, dealtCards2) || containsAnyCard(bottomCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.serverSeat) {
                    if (bottomUserCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomUserCards, charkatCards) || containsAnyCard(bottomUserCards, dealtCards2) || containsAnyCard(bottomUserCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, charkatCards) || containsAnyCard(playedCards, dealtCards2) || containsAnyCard(playedCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            // isPlayableCard is false from here on, so selectPlayableCard gets handCards instead
            // of discardCards. With four players only tableSeat and serverSeat run list checks.
            // Other seats lead through findLowestDiscard.
            if (GameState.getInstance().playerCount == 4) {
                if (playerIndex == ConnectionManager.tableSeat) {
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, bottomUserCards) || containsAnyCard(bottomCards, charkatCards)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                        return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.serverSeat) {
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, bottomUserCards) || containsAnyCard(playedCards, charkatCards)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return findLowestDiscard(finalCardCurrent);
                        }
                        return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                return findLowestDiscard(playerCards);
            }
            // Six-player layout without isPlayableCard. userIndexCount, seatIndex and roomSeat
            // each check two lists before falling back to selectPlayableCard with handCards. A
            // seat not named here gets no return from this block and reaches the lowest-card
            // fallback at the end.
            if (playerIndex == ConnectionManager.userIndexCount) {
                if (dealtCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(dealtCards2, bottomUserCards) || containsAnyCard(dealtCards2, playedCards) || containsAnyCard(dealtCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, dealtCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                if (discardCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(discardCards2, bottomUserCards) || containsAnyCard(discardCards2, playedCards) || containsAnyCard(discardCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, discardCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            if (playerIndex == ConnectionManager.seatIndex) {
                if (charkatCards.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(charkatCards, bottomUserCards) || containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                if (discardCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(discardCards2, bottomUserCards) || containsAnyCard(discardCards2, playedCards) || containsAnyCard(discardCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, discardCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            if (playerIndex == ConnectionManager.roomSeat) {
                if (charkatCards.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(charkatCards, bottomUserCards) || containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }
                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                if (dealtCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(dealtCards2, bottomUserCards) || containsAnyCard(dealtCards2, playedCards) || containsAnyCard(dealtCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }
                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, dealtCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return findLowestDiscard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 1) {
            String royalType = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card mainCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            // Cards of the lead suit held by the player
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            // The size checks mean that a void, or an unknown lead suit, leaves finalCardsSuits
            // empty. With the trump known that empty list is what sends the seat into the trump logic
            // below.
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);
            // Trump known, second to act. A lone lead-suit card is forced. Over a led ten, the first
            // sorted card is played when it is above 10. Otherwise the seat plays the last sorted
            // non-ten that reaches the lead rank, or else the lowest.
            if (GameState.getInstance().trumpSelected) {
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Example: the lead is rank 10 and the first sorted lead-suit card is 12, so
                    // the 12 is played at once.
                    if (mainCard.getRank() == 10 && ((Card) finalCardsSuits.get(0)).getRank() > 10) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    int secondHigh = -1;
                    // secondHigh ends as the last qualifying index, not the first, and tens never
                    // qualify. Example: lead 11 with cards 9, 12, 14 at indexes 0 to 2 gives index
                    // 2.
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= mainCard.getRank()
                                && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                            secondHigh = i;
                        }
                    }
                    if (secondHigh != -1) {
                        return (Card) finalCardsSuits.get(secondHigh);
                    }
                    return findLowestCard(finalCardsSuits);
                }
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                ArrayList trumpCardList1 = new ArrayList<>();
                ArrayList ten_trumpCards = new ArrayList<>();
                // ten_trumpCards gathers the tens of trumpSuit in hand, in hand order.
                for (int i = 0; i < playerCards.size(); i++) {
                    if (((Card) playerCards.get(i)).getRank() == 10
                            && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                        trumpCardList1.add((Card) playerCards.get(i));
                    }
                    if (((Card) playerCards.get(i)).getRank() == 10
                            && ((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                        ten_trumpCards.add((Card) playerCards.get(i));
                    }
                }
                // A trump ten is played only when canPlayCard accepts it for this lead suit. The
                // first one found is used.
                if (ten_trumpCards.size() > 0 && canPlayCard(playerIndex, royalType)) {
                    return (Card) ten_trumpCards.get(0);
                }
                // Over a led ten, a seat holding trumps plays findHighestCard of its trumps.
                if (mainCard.getRank() == 10 && finalCard.size() > 0) {
                    return findHighestCard(finalCard);
                }
                int ten_suit_count = 0;
                // Counts tens of the lead suit already in tableCards. The seat trumps high while
                // the deck count (mode, one ten of a suit per deck) minus that count is not zero,
                // and low once it reaches zero. Example: one deck with one lead-suit ten in
                // tableCards gives 0, so findLowestCard is used.
                for (int i = 0; i < tableCards.size(); i++) {
                    if (((Card) tableCards.get(i)).getRank() == 10 && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                        ten_suit_count++;
                    }
                }
                if (finalCard.size() > 0) {
                    if (GameState.getInstance().mode - ten_suit_count != 0) {
                        return findHighestCard(finalCard);
                    }
                    return findLowestCard(finalCard);
                }
                return findLowestDiscard(playerCards);
            }
            // Trump not yet known, second to act, holding the lead suit. A seat void in the lead suit
            // gets no branch here and ends at the lowest card in hand.
            if (finalCardsSuits.size() > 0) {
                if (finalCardsSuits.size() == 1) {
                    // A seat forced to follow with its only lead-suit card, a ten, records that
                    // suit without duplicates. It goes into handCards when isPlayableCard holds
                    // and into discardCards when it does not. The lead branch reads these lists
                    // the other way round: discardCards when isPlayableCard holds, handCards
                    // otherwise. Changing either side alone breaks that pairing.
                    if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                        if (isPlayableCard(playerIndex)) {
                            if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                            discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + handCards);
                        Log.d("OppeTeamThowCard", "" + discardCards);
                    }
                    return (Card) finalCardsSuits.get(0);
                }
                // createCardFromSuit takes "suit-rank", so royalType + "-14" is the lead suit's
                // 14. Over a led 14 or 10, holding that card means it is played first.
                if ((mainCard.getRank() == 14 || mainCard.getRank() == 10)
                        && CardListUtils.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-14"))) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 14) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                // Over a led ten with no 14 held, pickCard chooses among the lead-suit cards.
                if (mainCard.getRank() == 10) {
                    return pickCard(finalCardsSuits);
                }
                // Over any other lead, the held 14 is played only when canMeldWith accepts it
                // against the lead-suit cards.
                if (CardListUtils.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-14"))
                        && canMeldWith(createCardFromSuit(royalType + "-14"), finalCardsSuits)) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 14) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                // Above 10, the seat plays the last sorted non-ten that reaches the lead rank.
                // Example: lead 12 with cards 8, 10, 13 gives the 13. With only 8 and 10 it plays
                // findLowestCard.
                if (mainCard.getRank() > 10) {
                    int targetRank = mainCard.getRank();
                    int findHighest = -1;
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= targetRank
                                && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                            findHighest = i;
                        }
                    }
                    if (findHighest != -1) {
                        return (Card) finalCardsSuits.get(findHighest);
                    }
                    return findLowestCard(finalCardsSuits);
                }
                // Only leads below 10 reach this point, because 10 and above have returned. With
                // visible card ids the first sorted card above 10 is played. Otherwise the reverse
                // scan below takes the last one.
                if (getVisibleCardIds(playerIndex).size() > 0) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                            Log.d("msg_15", "" + finalCardsSuits.get(i));
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                if (mainCard.getRank() < 10) {
                    for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                        if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 2) {
            // Two cards are on the trick. firstCard led, secondCard followed, and royalType is the
            // lead suit.
            String royalType = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().trumpSelected) {
                // Card currently winning the trick
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    // Before the trump is known, the lead suit plays the part of trump in this winner
                    // search. A lead-suit card displaces an off-suit leader, and an off-suit card
                    // never displaces anything. Within the leading suit the test is >=, so a later
                    // card of equal rank takes over. The trailing null check makes entry 0 the
                    // first maxCard.
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank()
                            == 14
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(royalType)
                            && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                // Before the trump is known, a seat void in the lead suit gets no branch in this position and ends
                // at the lowest card in hand.
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the one-card position. The five copies
                        // write the same lists under the same isPlayableCard test and must stay in
                        // step.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (firstCard.getRank() == 10) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                        }
                    }
                    // When secondCard is a ten: over a led 14 the seat plays low. It plays its own
                    // ten only when some card in tableCards beats the 14 and findLowestCard
                    // already returns a 14. Otherwise the card currently winning decides between
                    // the first sorted card and the lowest.
                    if (secondCard.getRank() == 10) {
                        if (firstCard.getRank() == 14) {
                            Boolean firstCardBeaten = Boolean.FALSE;
                            for (int i = 0; i < tableCards.size(); i++) {
                                if (((Card) tableCards.get(i)).sameAs(firstCard)) {
                                    firstCardBeaten = Boolean.TRUE;
                                }
                            }
                            if (firstCardBeaten && findLowestCard(finalCardsSuits).getRank() == 14) {
                                for (int i = 0; i < finalCardsSuits.size(); i++) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.sameAs(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.sameAs(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // Leader ranked above follower. Over a led card above 10, the seat plays its
                    // lead-suit ten when it holds one and canMeldWith accepts the led card. Over a
                    // led card below 10, it plays the last sorted card above 10. Any other case
                    // plays low.
                    if (firstCard.getRank() > secondCard.getRank()) {
                        if (firstCard.getRank() > 10
                                && CardListUtils.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, finalCardsSuits)) {
                            return (Card) finalCardsSuits.get(indexOfCard(createCardFromSuit(royalType + "-10"), finalCardsSuits));
                        }
                        if (firstCard.getRank() < 10) {
                            int highIndex = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Follower equal or higher. When hasTenCountOfSuit holds for the lead suit,
                    // the seat scans from the end for a card reaching maxCard's rank. Failing
                    // that, it plays the last sorted non-ten reaching secondCard's rank, or else
                    // the lowest.
                    if (firstCard.getRank() < secondCard.getRank() || firstCard.getRank() == secondCard.getRank()) {
                        if (hasTenCountOfSuit(royalType, playerCards)) {
                            for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= maxCard.getRank()) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                // Trump known, third to act. A single card returns before the winner search is run.
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    // With the trump known the same winner rule runs on trumpSuit instead of the lead
                    // suit. Example: a lead of rank 13 followed by a trump of rank 2 makes the
                    // trump maxCard, because a trump displaces any non-trump leader whatever the
                    // ranks.
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14") || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() == 14
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit)
                            && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit)) || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Holding the lead suit while the two trick cards differ in suit. Rank matters
                    // only when firstCard beats maxCard. Over a high lead the seat plays low, over
                    // a low lead the last card above 10, and over a led ten the first card above
                    // 10.
                    if (!firstCard.getSuit().equals(secondCard.getSuit())) {
                        if (firstCard.sameAs(maxCard)) {
                            if (firstCard.getRank() > 10) {
                                return findLowestCard(finalCardsSuits);
                            }
                            if (firstCard.getRank() < 10) {
                                for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            if (firstCard.getRank() == 10) {
                                for (int i = 0; i < finalCardsSuits.size(); i++) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Same-suit trick with secondCard winning. If neither trick card is a ten, the
                    // seat tries to reach secondCard's rank with a non-ten. If either is a ten, it
                    // plays the first sorted card.
                    if (secondCard.sameAs(maxCard)) {
                        if (secondCard.getRank() != 10 && firstCard.getRank() != 10) {
                            int highIndex = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                        && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                        && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Lead card winning. Over a led ten, the seat plays the first card above 10.
                    // Over a high lead, it plays the lead-suit ten when canMeldWith accepts the
                    // lead. Otherwise it plays the first sorted card if hasHigherRank holds, or else
                    // low. Over a low lead, it plays the last card above 10.
                    if (firstCard.sameAs(maxCard)) {
                        if (firstCard.getRank() == 10) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, finalCardsSuits)) {
                            return (Card) finalCardsSuits.get(indexOfCard(createCardFromSuit(royalType + "-10"), finalCardsSuits));
                        }
                        if (firstCard.getRank() > 10) {
                            if (hasHigherRank(firstCard, finalCardsSuits)) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.getRank() < 10) {
                            for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (firstCard.getSuit().equals(secondCard.getSuit())) {
                    // Void in the lead suit, and both trick cards share a suit.
                    if (firstCard.sameAs(maxCard)) {
                        // Winning trump lead. Over a trump 14 that canMeldWith accepts, the seat
                        // plays the first ten in hand of any suit. Otherwise it discards through
                        // findLowestDiscard.
                        if (firstCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                            if (firstCard.getRank() == 14 && canMeldWith(createCardFromSuit(firstCard.getSuit() + "-14"), playerCards)) {
                                for (int i = 0; i < playerCards.size(); i++) {
                                    if (((Card) playerCards.get(i)).getRank() == 10) {
                                        return (Card) playerCards.get(i);
                                    }
                                }
                            }
                            return findLowestDiscard(playerCards);
                        }
                        // With a ten on the trick, the seat plays its highest trump unless that
                        // trump is itself a ten.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && finalCard.size() > 0) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Winning non-trump 14 that canMeldWith accepts. The seat checks its lists
                        // for the lead suit: one list per seat with four players, two with six.
                        // When all of them lack the lead suit it throws a non-trump ten first,
                        // then a trump ten, then a trump via findLowestDiscard.
                        if (firstCard.getRank() == 14 && canMeldWith(createCardFromSuit(firstCard.getSuit() + "-14"), playerCards)) {
                            if (GameState.getInstance().playerCount == 4
                                    ? playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !containsString(bottomUserCards, royalType)
                                    : playerIndex == ConnectionManager.seatIndex && !containsString(playedCards, royalType) && !containsString(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType) && !containsString(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType) && !containsString(bottomUserCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType) && !containsString(dealtCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType) && !containsString(playedCards, royalType)) {
                                ArrayList tenCards = new ArrayList<>();
                                ArrayList tenTrumpCards = new ArrayList<>();
                                for (int i = 0; i < playerCards.size(); i++) {
                                    if (((Card) playerCards.get(i)).getRank() == 10
                                            && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                                        tenCards.add((Card) playerCards.get(i));
                                    } else if (((Card) playerCards.get(i)).getRank() == 10
                                            && ((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                                        tenTrumpCards.add((Card) playerCards.get(i));
                                    }
                                }
                                if (tenCards.size() > 0) {
                                    return (Card) tenCards.get(0);
                                }
                                if (tenTrumpCards.size() > 0) {
                                    return (Card) tenTrumpCards.get(0);
                                }
                                if (finalCard.size() > 0) {
                                    return findLowestDiscard(finalCard);
                                }
                            }
                            if (finalCard.size() > 0) {
                                return findLowestDiscard(finalCard);
                            }
                            return findLowestDiscard(playerCards);
                        }
                        // Winning lead above 10. The seat trumps with its last trump above 10 only
                        // if its lists lack trump and hold the lead suit. Any other case discards
                        // from the whole hand.
                        if (firstCard.getRank() > 10) {
                            if (finalCard.size() > 0) {
                                int highIndex = -1;
                                for (int i = 0; i < finalCard.size(); i++) {
                                    if (((Card) finalCard.get(i)).getRank() > 10) {
                                        highIndex = i;
                                    }
                                }
                                if (GameState.getInstance().playerCount == 6) {
                                    if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, royalType)
                                            && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.seatIndex && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, royalType)
                                            && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, royalType)
                                            && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, royalType)
                                            && !containsString(dealtCards2, GameState.getInstance().trumpSuit) && containsString(dealtCards2, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, royalType)
                                            && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                } else {
                                    if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                }
                            }
                            return findLowestDiscard(playerCards);
                        }
                        // Winning lead below 10. With no trump the seat discards, a single trump
                        // is played, and with allOtherTrumpTensPlayed the seat plays its last non-ten trump.
                        if (firstCard.getRank() < 10) {
                            if (finalCard.size() <= 0) {
                                return findLowestDiscard(playerCards);
                            }
                            if (finalCard.size() == 1) {
                                return (Card) finalCard.get(0);
                            }
                            if (allOtherTrumpTensPlayed(playerCards)) {
                                for (int i = finalCard.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCard.get(i)).getRank() != 10) {
                                        Log.d("msg_76", "" + finalCard.get(i));
                                        return (Card) finalCard.get(i);
                                    }
                                }
                            }
                        }
                        return findLowestDiscard(playerCards);
                    }
                    // Lead not winning and the shared suit is not trump. A seat holding the trump
                    // ten plays it when its lists show no lead suit, and otherwise plays its
                    // lowest trump. Without that ten, hasTenScore chooses between the
                    // first sorted trump and the lowest.
                    if (!secondCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (finalCard.size() > 0) {
                            if (CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                                if (GameState.getInstance().playerCount == 6) {
                                    if (playerIndex == ConnectionManager.seatIndex && !containsString(playedCards, royalType) && !containsString(bottomCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType) && !containsString(discardCards2, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType) && !containsString(bottomUserCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType) && !containsString(dealtCards2, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType) && !containsString(playedCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                } else {
                                    if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !containsString(bottomUserCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                }
                                return findLowestCard(finalCard);
                            }
                            if (finalCard.size() > 0 && hasTenScore()) {
                                return (Card) finalCard.get(0);
                            }
                            return findLowestCard(finalCard);
                        }
                        return findLowestDiscard(playerCards);
                    }
                    findLowestDiscard(playerCards);
                } else {
                    // Void, and the two trick cards differ in suit.
                    if (firstCard.sameAs(maxCard)) {
                        // With a ten on the trick, the seat plays its first trump above 10, or
                        // else its first trump below 10. A trump ten alone is never chosen by
                        // these scans.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && finalCard.size() > 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() != 10
                                        && ((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() != 10
                                        && ((Card) finalCard.get(i)).getRank() < 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        // Lead above 10 with four players. If this seat's list lacks the lead suit
                        // but holds trump, checkWinningMeld decides whether a ten is thrown.
                        // Otherwise, holding a ten of the lead or trump suit makes the seat play
                        // its last trump above 10.
                        if (firstCard.getRank() > 10 && GameState.getInstance().playerCount == 4) {
                            if (playerIndex == ConnectionManager.serverSeat && !containsString(bottomUserCards, royalType) && containsString(bottomUserCards, GameState.getInstance().trumpSuit)
                                    || playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType) && containsString(bottomCards, GameState.getInstance().trumpSuit)
                                    || playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType) && containsString(charkatCards, GameState.getInstance().trumpSuit)) {
                                int rank = firstCard.getRank();
                                boolean have_meld = false;
                                for (; rank < 15; rank++) {
                                    have_meld = !checkWinningMeld(createCardFromSuit(firstCard.getSuit() + "-" + rank), playerCards, true);
                                }
                                if (have_meld) {
                                    for (int i = 0; i < playerCards.size(); i++) {
                                        if (((Card) playerCards.get(i)).getRank() == 10) {
                                            Log.d("msg_90", "" + playerCards.get(i));
                                            return (Card) playerCards.get(i);
                                        }
                                    }
                                }
                            } else {
                                boolean hasLeadTen = hasTenCountOfSuit(royalType, playerCards);
                                boolean hasTrumpTen = hasTenCountOfSuit(GameState.getInstance().trumpSuit, playerCards);
                                if (hasLeadTen || hasTrumpTen) {
                                    for (int i = finalCard.size() - 1; i >= 0; i--) {
                                        if (((Card) finalCard.get(i)).getRank() > 10) {
                                            return (Card) finalCard.get(i);
                                        }
                                    }
                                }
                            }
                        }
                        return findLowestDiscard(playerCards);
                    }
                    // secondCard winning. With no trump reaching maxCard's rank according to
                    // hasRankAtLeast, the seat discards. Otherwise findCardAtLeastRank picks the
                    // trump, or the lowest trump if it finds none.
                    if (secondCard.sameAs(maxCard)) {
                        if (finalCard.size() > 0) {
                            Log.e("Tomlin_HighestCard", "" + maxCard);
                            Log.e("Tomlin_TrumpCards", "" + finalCard);
                            if (!hasRankAtLeast(maxCard, finalCard)) {
                                return findLowestDiscard(playerCards);
                            }
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() >= maxCard.getRank()) {
                                    if (findCardAtLeastRank(finalCard, maxCard.getRank()) == null) {
                                        return findLowestCard(finalCard);
                                    }
                                    return findCardAtLeastRank(finalCard, maxCard.getRank());
                                }
                            }
                        }
                        return findLowestDiscard(playerCards);
                    }
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 3 && GameState.getInstance().playerCount == 6) {
            // Three cards are down in a six-player game. With four players, three cards down is
            // handled as the last-to-play position at the end.
            String royalType = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            Card thirdCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(2)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().trumpSelected) {
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank()
                            == 14 && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() >= maxCard.getRank() && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getSuit().contentEquals(royalType) && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the other follow positions before the trump is known.
                        // Keep the list choice tied to isPlayableCard exactly as there.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // When the second card is a ten, the seat plays the last sorted card reaching
                    // firstCard's rank, tens included here, or else the lowest.
                    if (secondCard.getRank() == 10) {
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= firstCard.getRank()) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // A ten at index 0 or 2. Over a second card of 14 the seat plays low. If the
                    // first or third card is winning, it plays the first sorted card when above
                    // 10, or else low. If the second is winning, it plays the first sorted card
                    // when that reaches the second card's rank, or else low.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        if (secondCard.getRank() == 14) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.sameAs(maxCard) || thirdCard.sameAs(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.sameAs(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() >= secondCard.getRank()) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // Winners are tested from the newest card back. The first one found beating
                    // maxCard decides, and the later tests are skipped.
                    if (thirdCard.sameAs(maxCard)) {
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= thirdCard.getRank()) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // secondCard winning. Over a card above 10, the seat plays the lead-suit ten
                    // from the whole hand when canMeldWith accepts. Over a card below 10, it plays
                    // findHighestRankedCard if that is above 10. Over a high card it otherwise
                    // plays the last card strictly above it, or else the lowest.
                    if (secondCard.sameAs(maxCard)) {
                        if (secondCard.getRank() > 10) {
                            Card ten_card1 = createCardFromSuit(royalType + "-10");
                            if (CardListUtils.containsCard(playerCards, ten_card1) && canMeldWith(secondCard, playerCards)) {
                                return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                            }
                        }
                        if (secondCard.getRank() < 10) {
                            Card higher_card = findHighestRankedCard(finalCardsSuits);
                            if (higher_card.getRank() > 10) {
                                return higher_card;
                            }
                        }
                        if (secondCard.getRank() > 10) {
                            int highest_meld = -1;
                            int ranked_card = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > secondCard.getRank()) {
                                    highest_meld = ((Card) finalCardsSuits.get(i)).getRank();
                                    ranked_card = i;
                                }
                            }
                            if (highest_meld != -1) {
                                return (Card) finalCardsSuits.get(ranked_card);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Lead card winning: the seat plays the first sorted non-ten reaching its
                    // rank, or else the lowest.
                    if (firstCard.sameAs(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14")
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() >= maxCard.getRank() && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getSuit().contentEquals(GameState.getInstance().trumpSuit) && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                            || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        // getCount of the winning entry. It is used only as the second argument of
                        // isMarriagePair.
                        winnerSeat = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Lead suit winning. With a ten on the trick and isMarriagePair false, the
                    // seat plays the first sorted card if it reaches the winner's rank and is not
                    // a ten. With isMarriagePair true it plays low. Otherwise it uses
                    // findCardAtLeastRank, or else low.
                    if (maxCard != null && maxCard.getSuit().equals(royalType)) {
                        boolean tenTeamFound = isMarriagePair(playerIndex, winnerSeat);
                        boolean ten_bahe_card = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                                ten_bahe_card = true;
                            }
                        }
                        if (ten_bahe_card && !tenTeamFound && ((Card) finalCardsSuits.get(0)).getRank() >= maxCard.getRank()
                                && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                            return (Card) finalCardsSuits.get(0);
                        }
                        if (tenTeamFound) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (findCardAtLeastRank(finalCardsSuits, maxCard.getRank()) == null) {
                            return findLowestCard(finalCardsSuits);
                        }
                        return findCardAtLeastRank(finalCardsSuits, maxCard.getRank());
                    }
                    // Trump winning over a non-trump lead. When isMarriagePair holds, the seat
                    // gives its lead-suit ten if its list shows no lead suit. Every other case
                    // plays the lowest lead-suit card.
                    if (maxCard != null && maxCard.getSuit().equals(GameState.getInstance().trumpSuit) && !royalType.equals(GameState.getInstance().trumpSuit)) {
                        Card tenCard = null;
                        if (isMarriagePair(playerIndex, winnerSeat)) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                    tenCard = (Card) finalCardsSuits.get(i);
                                    break;
                                }
                            }
                            // The seat-to-list pairing here differs from the trump-ten checks
                            // further down. Each test names its own list and they are not
                            // interchangeable.
                            if (tenCard != null && (playerIndex == ConnectionManager.clientSeat && !containsString(playedCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType))) {
                                return tenCard;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (maxCard != null) {
                    // Void with a trump winning. If secondCard beats maxCard the seat discards.
                    // Otherwise it plays chooseCardToPlay's card when that is not null, or
                    // discards.
                    if (maxCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (secondCard.sameAs(maxCard)) {
                            return findLowestDiscard(playerCards);
                        }
                        if (finalCard.size() > 0) {
                            if (chooseCardToPlay(playerCards, finalCard, maxCard) != null) {
                                return chooseCardToPlay(playerCards, finalCard, maxCard);
                            }
                            Log.d("msg_130", "" + findLowestDiscard(playerCards));
                            return findLowestDiscard(playerCards);
                        }
                        return findLowestDiscard(playerCards);
                    }
                    // Void with a non-trump winning. With a ten on the trick, the seat plays its
                    // highest non-ten trump. Next, the trump ten goes to a seat whose two lists
                    // lack the lead suit. Last, the deck count decides high or low exactly as in the
                    // one-card position.
                    if (finalCard.size() > 0) {
                        boolean check_ten = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard().getRank() == 10) {
                                check_ten = true;
                            }
                        }
                        if (check_ten) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Each seat checks a fixed pair of lists for the lead suit before playing
                        // the trump ten. Both lists must lack it.
                        if (playerIndex == ConnectionManager.seatIndex && !containsString(playedCards, royalType) && !containsString(charkatCards, royalType)
                                && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType) && !containsString(bottomCards, royalType)
                                && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType) && !containsString(discardCards2, royalType)
                                && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType) && !containsString(bottomUserCards, royalType)
                                && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType) && !containsString(playedCards, royalType)
                                && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        int ten_suit_count2 = 0;
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (((Card) tableCards.get(i)).getRank() == 10
                                    && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                                ten_suit_count2++;
                            }
                        }
                        if (GameState.getInstance().mode - ten_suit_count2 != 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCard);
                    }
                    return findLowestDiscard(playerCards);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 4) {
            // Four cards are down. trickCardThree is the fourth card, at index 3.
            String royalType = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            Card thirdCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(2)).getCard();
            Card trickCardThree = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(3)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().trumpSelected) {
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() == 14 && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(royalType)
                            && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        winnerSeat = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
                    }
                }
                // tenTeamFound2 is computed once. When true, it disables every scan below that
                // tries to reach a rank, so the seat plays low.
                boolean tenTeamFound2 = isMarriagePair(playerIndex, winnerSeat);
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the other follow positions before the trump is known. The
                        // suit is recorded before the card is returned.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // A ten at index 0 or 2: the seat plays the last sorted non-ten reaching
                    // secondCard's rank unless tenTeamFound2 holds, or else low.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        int findHighestTen = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                findHighestTen = i;
                            }
                        }
                        if (findHighestTen != -1) {
                            return (Card) finalCardsSuits.get(findHighestTen);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // A ten at index 1 or 3. Over a 14 at index 0 or 2 the seat plays low.
                    // Otherwise it checks the trick card currently winning, newest first, before
                    // choosing.
                    if (secondCard.getRank() == 10 || trickCardThree.getRank() == 10) {
                        if (firstCard.getRank() == 14 || thirdCard.getRank() == 14) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.sameAs(maxCard) || trickCardThree.sameAs(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.sameAs(maxCard)) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (thirdCard.sameAs(maxCard)) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(0)).getRank() >= thirdCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // From here the winner is located from the newest card backwards. Scans that
                    // try to reach a rank return the first sorted match and never fire when
                    // tenTeamFound2 holds.
                    if (trickCardThree.sameAs(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= trickCardThree.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (thirdCard.sameAs(maxCard)) {
                        if (thirdCard.getRank() > 10) {
                            Card ten_card2 = createCardFromSuit(royalType + "-10");
                            if (CardListUtils.containsCard(playerCards, ten_card2) && canMeldWith(thirdCard, playerCards)) {
                                return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                            }
                        }
                        if (thirdCard.getRank() < 10) {
                            Card higher_card = findHighestRankedCard(finalCardsSuits);
                            if (higher_card.getRank() > 10) {
                                return higher_card;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (secondCard.sameAs(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (firstCard.sameAs(maxCard)) {
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(playerCards, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, playerCards)) {
                            return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                        }
                        if (firstCard.getRank() < 10) {
                            Card higher_card2 = findHighestRankedCard(finalCardsSuits);
                            if (higher_card2.getRank() > 10) {
                                return higher_card2;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14")
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(GameState.getInstance().trumpSuit) && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                            || maxCard == null) {
                        maxCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        winnerSeat = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (maxCard != null && maxCard.getSuit().equals(royalType)) {
                        boolean tenTeamFound3 = isMarriagePair(playerIndex, winnerSeat);
                        boolean ten_bahe_card2 = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                                ten_bahe_card2 = true;
                            }
                        }
                        if (ten_bahe_card2 && !tenTeamFound3 && ((Card) finalCardsSuits.get(0)).getRank() >= maxCard.getRank()
                                && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                            return (Card) finalCardsSuits.get(0);
                        }
                        if (tenTeamFound3) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (findCardAtLeastRank(finalCardsSuits, maxCard.getRank()) == null) {
                            return findLowestCard(finalCardsSuits);
                        }
                        return findCardAtLeastRank(finalCardsSuits, maxCard.getRank());
                    }
                    if (maxCard != null && maxCard.getSuit().equals(GameState.getInstance().trumpSuit) && !royalType.equals(GameState.getInstance().trumpSuit)) {
                        Card tenCard = null;
                        if (isMarriagePair(playerIndex, winnerSeat)) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                    tenCard = (Card) finalCardsSuits.get(i);
                                    break;
                                }
                            }
                            if (tenCard != null && (playerIndex == ConnectionManager.clientSeat && !containsString(playedCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType))) {
                                return tenCard;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (maxCard != null) {
                    // Void with a trump winning. Only when neither firstCard nor thirdCard beats
                    // maxCard does the seat overtrump, scanning trumps from the end for one that
                    // reaches maxCard's rank.
                    if (maxCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (!firstCard.sameAs(maxCard) && !thirdCard.sameAs(maxCard)) {
                            if (finalCard.size() > 0) {
                                for (int i = finalCard.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCard.get(i)).getRank() >= maxCard.getRank()) {
                                        return (Card) finalCard.get(i);
                                    }
                                }
                            }
                            return findLowestDiscard(playerCards);
                        }
                        return findLowestDiscard(playerCards);
                    }
                    if (finalCard.size() > 0) {
                        boolean check_ten2 = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard().getRank() == 10) {
                                check_ten2 = true;
                            }
                        }
                        if (check_ten2) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Here each seat checks one list for the lead suit before playing the
                        // trump ten. The pairing matches the trump-winning case above.
                        if (playerIndex == ConnectionManager.seatIndex && !containsString(playedCards, royalType) && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.tableSeat && !containsString(charkatCards, royalType) && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.userIndexCount && !containsString(bottomCards, royalType) && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.serverSeat && !containsString(discardCards2, royalType) && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.roomSeat && !containsString(bottomUserCards, royalType) && CardListUtils.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        int trump_count = 0;
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (((Card) tableCards.get(i)).getRank() == 10
                                    && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                                trump_count++;
                            }
                        }
                        if (GameState.getInstance().mode - trump_count != 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCard);
                    }
                    return findLowestDiscard(playerCards);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 5
                || PlayingActivityMultiPlayer.seatList.size() == 3 && GameState.getInstance().playerCount == 4) {
            // The player plays the last card of the trick
            boolean tenTeamFound4 = true;
            // tenTeamFound4 starts true and turns false as soon as any card on the trick has rank
            // 10. It is passed on to pickCardToPlay.
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                    tenTeamFound4 = false;
                }
            }
            // card12 ends as the winning card. The loop always assigns it at entry 0, so it is
            // non-null below.
            Card card12 = null;
            int trump_count5 = 0;
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                // This winner search uses trumpSuit whether or not the trump is known. The earlier
                // follow positions rank tricks before it is known by the lead suit instead. trump_count5
                // keeps the getCount of the winning entry, and it is the second argument of
                // isMarriagePair below.
                if (card12 != null && (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14")
                        || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                        && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(card12.getSuit())
                        || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= card12.getRank()
                        && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(card12.getSuit())
                        || ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(GameState.getInstance().trumpSuit) && !card12.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                        || card12 == null) {
                    card12 = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    trump_count5 = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
                }
            }
            // No sort here. The suit lists already follow the order of playerCards from the sort
            // at the top.
            String royalType = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            ArrayList finalCardsSuits = new ArrayList<>();
            if (royalType.equals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.equals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.equals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.equals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            // Trump known, last to act, holding the lead suit. When isMarriagePair holds, the seat
            // gives a lead-suit ten, or else plays low. Otherwise, if the winner is of the lead
            // suit, pickCardToPlay decides once some card reaches its rank. Anything else plays
            // low.
            if (GameState.getInstance().trumpSelected) {
                boolean tenTeamFound5 = isMarriagePair(playerIndex, trump_count5);
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (tenTeamFound5) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (card12.getSuit().equals(royalType)) {
                        // The reverse loop only checks that some card reaches card12's rank.
                        // pickCardToPlay makes the choice and receives the whole lead-suit list.
                        for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= card12.getRank()) {
                                return pickCardToPlay(finalCardsSuits, card12.getRank(), royalType, tenTeamFound4, GameState.getInstance().mode);
                            }
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
                // Void and isMarriagePair true: the seat plays a non-trump ten first, then a trump
                // ten, then the lowest card in hand.
                if (tenTeamFound5) {
                    for (int i = 0; i < playerCards.size(); i++) {
                        if (((Card) playerCards.get(i)).getRank() == 10
                                && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                            return (Card) playerCards.get(i);
                        }
                    }
                    if (finalCard.size() > 0) {
                        for (int i = 0; i < finalCard.size(); i++) {
                            if (((Card) finalCard.get(i)).getRank() == 10) {
                                return (Card) finalCard.get(i);
                            }
                        }
                    }
                    return findLowestCard(playerCards);
                }
                // Void with a trump winning: the seat overtrumps with the last trump that reaches
                // its rank, or else discards.
                if (card12.getSuit().equals(GameState.getInstance().trumpSuit)) {
                    if (finalCard.size() > 0) {
                        for (int i = finalCard.size() - 1; i >= 0; i--) {
                            if (((Card) finalCard.get(i)).getRank() >= card12.getRank()) {
                                return (Card) finalCard.get(i);
                            }
                        }
                        return findLowestDiscard(playerCards);
                    }
                    return findLowestDiscard(playerCards);
                }
                // Void with a non-trump winning: the seat plays a single trump as is, or else a
                // trump ten, or else its lowest trump.
                if (finalCard.size() > 0) {
                    if (finalCard.size() == 1) {
                        return (Card) finalCard.get(0);
                    }
                    for (int i = 0; i < finalCard.size(); i++) {
                        if (((Card) finalCard.get(i)).getRank() == 10) {
                            return (Card) finalCard.get(i);
                        }
                    }
                    return findLowestCard(finalCard);
                }
                return findLowestDiscard(playerCards);
            }
            // Trump not yet known, last to act. Same order as the trump-known branch, plus the lone-ten bookkeeping.
            // A void seat falls through to the lowest card in hand.
            if (finalCardsSuits.size() > 0) {
                if (finalCardsSuits.size() == 1) {
                    // Same lone-ten bookkeeping as in the other follow positions before the trump is known, here
                    // for the last card of the trick.
                    if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                        if (isPlayableCard(playerIndex)) {
                            if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                            discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + handCards);
                        Log.d("OppeTeamThowCard", "" + discardCards);
                    }
                    return (Card) finalCardsSuits.get(0);
                }
                if (isMarriagePair(playerIndex, trump_count5)) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
                if (card12.getSuit().equals(royalType)) {
                    for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= card12.getRank()) {
                            return pickCardToPlay(finalCardsSuits, card12.getRank(), royalType, tenTeamFound4, GameState.getInstance().mode);
                        }
                    }
                }
                return findLowestCard(finalCardsSuits);
            }
        }
        // Reached by every path above that does not return, including voids in trump-unknown follow
        // positions and seats not named in the lead branches.
        return findLowestCard(playerCards);
    }



    private void setButtonListeners() {
        findViewById(ViewIds2.resultButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // lastClickTime is shared by all four buttons, so a click on any of them also
                // blocks the others for a while. This button waits 500 ms; the others wait 200 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                    PlayingActivityMultiPlayer.this.animateHandOut(false);
                }
                showResultDialog();
            }
        });
        findViewById(ViewIds2.showPagerButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                // The pager opens only when its adapter has at least one page. With none, the
                // click only plays the sound.
                if (cardPager.getAdapter() != null && cardPager.getAdapter().getCount() > 0) {
                    if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                        PlayingActivityMultiPlayer.this.animateHandOut(false);
                    }
                    PlayingActivityMultiPlayer.this.isVisible = true;
                    PlayingActivityMultiPlayer.this.hideAdView();
                    PlayingActivityMultiPlayer.this.doNothing();
                    // The container is brought to the front before it is shown, so it draws above
                    // its sibling views.
                    findViewById(ViewIds2.pagerContainer).bringToFront();
                    findViewById(ViewIds2.pagerContainer).setVisibility(View.VISIBLE);
                    // The pager opens on the last page, index count - 1, so with 5 pages it shows
                    // index 4.
                    cardPager.setCurrentItem(cardPager.getAdapter().getCount() - 1);
                }
            }
        });
        findViewById(ViewIds2.menuButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                showMenuPanel();
            }
        });
        findViewById(ViewIds2.dialogButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                if (cardPagerAdapter != null) {
                    if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                        PlayingActivityMultiPlayer.this.animateHandOut(false);
                    }
                    PlayingActivityMultiPlayer.this.isVisible = true;
                    PlayingActivityMultiPlayer.this.hideAdView();
                    Dialog dialog = cardPagerAdapter.showSearch();
                    // Every dialog shown from here is kept in openDialogs.
                    openDialogs.add(dialog);
                }
            }
        });
    }

    /**
     * Returns true when no users are connected, or when every checked seat holds a robot. Variant
     * 4 checks two seats and the others check three. Only the all-robot path resets the dealer to
     * 0; an empty user list returns without touching it.
     */
    public static boolean handleIfAllPlayerAreRobotInOneTeam(){
        if(ConnectionManager.getInstance().allConnectedUsers.size() == 0){
            return true;
        }

        if (GameState.getInstance().variant == 4){
            if(!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.tableSeat)).isRobot()
                    || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.serverSeat)).isRobot()){
                return false;
            }
        }else if(!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.seatIndex)).isRobot()
                || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.roomSeat)).isRobot()
                || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.userIndexCount)).isRobot()){
            return false;
        }

        DealHelper.currentDealer = 0;
        Log.d(logTag, "HandleIfAllPlayerAreRobotInOneTeam() called" + DealHelper.currentDealer);
        return true;
    }

    // The ten of the meld suit (the trump this katte throw declares) is played first whenever it
    // is in the list
    private Card chooseCard(ArrayList combineCards, int seatIndex2) {
        if(CardListUtils.containsCard(combineCards, createCardFromSuit(GameState.getInstance().meldSuit + "-10"))){
            return (Card) combineCards.get(indexOfCard2(createCardFromSuit(GameState.getInstance().meldSuit + "-10"), combineCards));
        } else {
            // Despite its name, this is the suit of the first entry in seatList, not GameState's
            // trumpSuit. With an empty seatList it is the empty string.
            String trumpSuit = seatList.size() > 0 ? ((PlayedCard)seatList.get(0)).getCard().getSuit() : "";
            boolean isTableCardBig = false;

            // This stays true for any seat that matches none of the checks below. Only a matched
            // seat whose own list lacks the suit clears it. Variant 4 checks three seats and every
            // other variant checks five.
            boolean hasTrumpSuit = true;
            if(GameState.getInstance().variant == 4){
                if(seatIndex2 == ConnectionManager.tableSeat && !containsString(charkatCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.userIndexCount && !containsString(bottomCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.serverSeat && !containsString(bottomUserCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
            }else {
                if(seatIndex2 == ConnectionManager.seatIndex && !containsString(playedCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.tableSeat && !containsString(charkatCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.userIndexCount && !containsString(bottomCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.serverSeat && !containsString(discardCards2, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.roomSeat && !containsString(bottomUserCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
            }

            if (hasTrumpSuit) {
                for (int i = 0; i < seatList.size(); i++) {
                    // Any rank-10 entry in seatList counts here, whatever its suit.
                    if (((PlayedCard)seatList.get(i)).getCard().getRank() == 10) {
                        isTableCardBig = true;
                    }
                }
                if (isTableCardBig) {
                    // combineCards must hold at least one card here, or get(0) throws.
                    return (Card) combineCards.get(0);
                }

                // This walks from the end, so the last card ranked above 10 wins. For ranks [12,
                // 5, 14] it returns the 14.
                for (int j = combineCards.size() - 1; j >= 0; j--) {
                    if (((Card) combineCards.get(j)).getRank() > 10) {
                        return (Card) combineCards.get(j);
                    }
                }
            }

            // This is reached when the seat lacks the suit, or when no card ranks above 10 and no
            // rank-10 entry is in seatList.
            return findLowestCard(combineCards);
        }
    }

    /**
     * Does nothing while trumpSuit is empty. Otherwise a card in seatList or in a tracked hand
     * gets a MULTIPLY tint when its suit matches trump and has its filter cleared when it does
     * not. Clearing the filter keeps a card that is no longer trump from holding an earlier tint.
     */
    private void setTrumpCardColor(){

        if(!GameState.getInstance().trumpSuit.equals("")){
            Log.d(logTag, "setTrumpCardColor: " + GameState.getInstance().trumpSuit);
            for(int index1 = 0; index1 < seatList.size(); index1++){
                // seatList entries are matched by the PlayedCard's suit, while hand cards below are
                // matched by each Card's own suit.
                if(((PlayedCard)seatList.get(index1)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((PlayedCard)seatList.get(index1)).getCard().setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((PlayedCard)seatList.get(index1)).getCard().setColorFilter(null);
                }
            }

            for(int index3 = 0; index3 < ((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().size(); index3++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).setColorFilter(null);
                }
            }

            for(int index4 = 0; index4 < ((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().size(); index4++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).setColorFilter(null);
                }
            }
            for(int index5 = 0; index5 < ((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().size(); index5++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).setColorFilter(null);
                }
            }
            for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().size(); index6++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).setColorFilter(null);
                }
            }

            // Variant 6 also tints the roomSeat and seatIndex hands. Other variants tint only the
            // four seats above.
            if(GameState.getInstance().variant == 6){
                for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().size(); index6++){
                    if(((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                        ((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                    }else{
                        ((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).setColorFilter(null);
                    }
                }
                for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().size(); index6++){
                    if(((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                        ((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                    }else{
                        ((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).setColorFilter(null);
                    }
                }
            }
        }
    }



	/**
	 * Returns a card from cards, or the result of findLowestCard or findLowestDiscard. A single
	 * candidate is returned as it is. The branches depend on how many entries seatList holds and
	 * on GameState.playerCount.
	 */
	private Card chooseCard(ArrayList cards, int seatId, ArrayList lastThrowed_) {
		if(cards.size() == 1)
			return (Card) cards.get(0);
		String leadSuit_ = ((PlayedCard) seatList.get(0)).getCard().getSuit();
		Card dealtCard_ = ((PlayedCard) seatList.get(0)).getCard();
		// Computed before any branch because it is the fallback for every path that does not
		// return earlier.
		Card findCard_ = findLowestDiscard(cards);
		// Only the lead card is on the table
		if(seatList.size() == 1){
			ArrayList jhakas_ = new ArrayList();
			for (int j = 0; j < cards.size(); j++){
				// Collects the ten of the trump suit.
				if(((Card) cards.get(j)).getRank() == 10 && ((Card) cards.get(j)).getSuit().equals(GameState.getInstance().trumpSuit))
					jhakas_.add(((Card) cards.get(j)));
			}
			// The trump ten is played only when canPlayCard allows it for the lead suit.
			if(jhakas_.size() > 0 && canPlayCard(seatId, leadSuit_))
				return (Card) jhakas_.get(0);
			if(dealtCard_.getRank() == 10)
				return (Card) cards.get(0);
			// Count the tens of the lead suit already played
			int count = 0;
			for (int i = 0; i < tableCards.size(); i++) {
				if(((Card) tableCards.get(i)).getRank() == 10 && ((Card) tableCards.get(i)).getSuit().equals(leadSuit_)){count++;}
			}
			// Plays the first card unless deckCount equals the number of lead-suit tens in
			// tableCards. Only when the two are equal does it play the lowest card.
			if(GameState.getInstance().mode - count != 0)
				return (Card) cards.get(0);
			return findLowestCard(cards);
		}

		if(seatList.size() == 2){
			int playedPoints_ = 0;
			Card ego_ = null;

			//Find current ego card
			for (int i = 0; i < seatList.size(); i++) {
				// The first entry always becomes the winner. A later entry replaces it if it is
				// trump over a non-trump, or the same suit with equal or higher rank, so the later
				// of two identical cards wins. The rank-14 test is already covered by the >= test.
				// The ego_ != null guard comes first, so ego_ is never dereferenced while it is
				// null.
				if(ego_ != null && (((PlayedCard) seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
						(((PlayedCard) seatList.get(i)).getRank() == 14 && ((PlayedCard) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((PlayedCard) seatList.get(i)).getRank() >= ego_.getRank() && ((PlayedCard) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((PlayedCard) seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !ego_.getSuit().contentEquals(GameState.getInstance().trumpSuit))) || ego_ == null){
					ego_ = ((PlayedCard) seatList.get(i)).getCard();
					// Holds the seat of the winning entry, not a points total. It is passed to
					// isMarriagePair below.
					playedPoints_ = ((PlayedCard) seatList.get(i)).getSeat();
				}
			}

			//Lead card is no longer the winning card
			if(!dealtCard_.sameAs(ego_)){
				//Check if the trump ten is in hand
				if(CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
					Card jhaka_ = (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
					// With six players, five seats are each checked against two lists. Otherwise
					// three seats are each checked against one list. The trump ten is played only
					// when the seat's lists lack the lead suit.
					if(GameState.getInstance().playerCount == 6
							? (seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(bottomCards, leadSuit_)) ||
							(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(discardCards2, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, leadSuit_)) ||
							(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, leadSuit_)) ||
							(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_))
							: (seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) || (seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)))
						return jhaka_;
					// Holding the trump ten but failing the seat test still plays the lowest card.
					return findLowestCard(cards);
				}
				return findLowestCard(cards);
			}
			//Lead card is still the winning card
			if(dealtCard_.getRank() == 10 && cards.size() > 0){
				// Finds the highest non-ten card, keeping the first on ties. Example: ranks [10,
				// 5, 12, 12] give ri = 2.
				int ri = -1;
				int rm = 0;
				for (int i = 0; i < cards.size(); i ++){
					if(((Card)cards.get(i)).getRank() > rm && ((Card)cards.get(i)).getRank() != 10) {
						rm = ((Card)cards.get(i)).getRank();
						ri = i;
					}
				}
				if(ri != -1)
					return (Card) cards.get(ri);
				// Every card is a ten, so the last one is played.
				return (Card) cards.get(cards.size() - 1);
			}
			//If Leadcard is an ace
			if(dealtCard_.getRank() == 14 && canMeldWith(createCardFromSuit(dealtCard_.getSuit() +
					"-14"), lastThrowed_)){
				// Unlike the test above, this one keys on four players. With a player count that
				// is neither 4 nor 6, the two tests take opposite forms.
				if(GameState.getInstance().playerCount == 4
						? (seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) ||
						(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)) ||
						(seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, leadSuit_))
						: (seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(bottomCards, leadSuit_)) ||
						(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(discardCards2, leadSuit_)) ||
						(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, leadSuit_)) ||
						(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, leadSuit_)) ||
						(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_))){
					// Takes the first ten of any suit. If there is none, the method ends at
					// findCard_.
					ArrayList marriages = new ArrayList();
					for (int j = 0; j < cards.size(); j++) {
						if(((Card) cards.get(j)).getRank() == 10)
							marriages.add(((Card)cards.get(j)));
					}
					if(marriages.size() > 0)
						return (Card) marriages.get(0);
				}
			}
			else{
				// This block runs only when the lead card is not an ace, or when canMeldWith
				// fails. An ace lead that passes canMeldWith but fails its seat test ends at
				// findCard_ and skips this block.
				if(isMarriagePair(seatId, playedPoints_)){
					Card cardJhaka_ = null;
					for (int i = 0; i < cards.size(); i++) {
						if(((Card) cards.get(i)).getRank() == 10){
							cardJhaka_ = (Card) cards.get(i);
							break;
						}
					}
					// Five seats, one list each, whatever the player count.
					if(cardJhaka_ != null &&
							((seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_)) ||
							(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)) ||
							(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_)) ||
							(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_))))
						return cardJhaka_;
				}

				// Leads of rank 10 or below end here. The seat tests below run only for leads
				// above ten.
				if(dealtCard_.getRank() <= 10){
					dealtCard_.getRank();
					return findCard_;
				}

				// Index of the last card above ten
				int highestCardInd = -1;
				// Keeps the last index, not the highest rank. Example: ranks [11, 13, 12] give
				// index 2, which is rank 12.
				for (int i = 0; i < cards.size(); i ++){
					if(((Card)cards.get(i)).getRank() > 10)
						highestCardInd = i;
				}

				// The card above ten is played only when the seat's lists hold the lead suit but
				// no trump. With six players, both lists must pass.
				if(GameState.getInstance().playerCount == 6){
					if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, leadSuit_) && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, leadSuit_) && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, GameState.getInstance().trumpSuit) && containsString(dealtCards2, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
				}
				else{
					if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
				}
			}
		}
		else if(seatList.size() == 3 && GameState.getInstance().playerCount == 6){
			// Each seat is paired with two lists, and both must lack the lead suit before the
			// trump ten is played.
			if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(charkatCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(bottomCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(discardCards2, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(bottomUserCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			return findLowestCard(cards);
		}
		else if (seatList.size() == 4) {
			// This applies for any player count, with one list per seat.
			if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) &&
					CardListUtils.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			return findLowestCard(cards);
		}
		else if (seatList.size() == 5 || (seatList.size() == 3 && GameState.getInstance().playerCount == 4)) {
			// Same winner scan as above. winningCard_ always ends equal to ego_.
			int playedPoints_ = 0;
			Card ego_ = null;
			Card winningCard_ = null;
			//Find current ego card
			for (int i = 0; i < seatList.size(); i++) {
				if(ego_ != null && (((PlayedCard) seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
						(((PlayedCard) seatList.get(i)).getRank() == 14 && ((PlayedCard) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((PlayedCard) seatList.get(i)).getRank() >= ego_.getRank() && ((PlayedCard) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((PlayedCard) seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !ego_.getSuit().contentEquals(GameState.getInstance().trumpSuit))) || ego_ == null){
					ego_ = ((PlayedCard) seatList.get(i)).getCard();
					playedPoints_ = ((PlayedCard) seatList.get(i)).getSeat();
					winningCard_ = ((PlayedCard) seatList.get(i)).getCard();
				}
			}
			// winningCard_ is set because the first entry is always taken. The first ten in hand
			// is played when isMarriagePair holds or the winner is not trump.
			if(isMarriagePair(seatId, playedPoints_) || !winningCard_.getSuit().equals(GameState.getInstance().trumpSuit)){
				for (int i = 0; i < cards.size(); i++) {
					if(((Card) cards.get(i)).getRank() == 10){
						return (Card) cards.get(i);
					}
				}
			}
		}
		// This is also the result for more than five entries, and for three entries when
		// playerCount is neither 4 nor 6.
		return findCard_;
	}



    private ImageView turnIndicator;
    private ImageView bottomCardImageB;
    FrameLayout bottomSlotOne;
    private float delayScale;

    /**
     * Sizes and places every view on the table from the display scale. Most views follow one
     * pattern: a base size s = scaleWidth(n) or scalePixels(n), then each other dimension as s * k
     * / n. That keeps the n:k proportion at any screen size. All arithmetic is integer, so each
     * result is truncated.
     */
    private void layoutGameViews() {
        // A four-player table hides the two lower side seats and numbers the remaining ones first
        if (GameState.getInstance().playerCount == 4) {
            findViewById(ViewIds2.viewIdw2).setVisibility(View.INVISIBLE);
            findViewById(ViewIds2.viewIdK2).setVisibility(View.INVISIBLE);
            DealHelper.leftSeat = 1;
            DealHelper.topSeat = 2;
            DealHelper.rightSeat = 3;
            DealHelper.lowerLeftSeat = 4;
            DealHelper.lowerRightSeat = 5;
        } else {
            // With any player count other than 4, all six seats are used. Numbering then starts
            // from the lower-left seat instead of the left one.
            DealHelper.lowerLeftSeat = 1;
            DealHelper.leftSeat = 2;
            DealHelper.topSeat = 3;
            DealHelper.rightSeat = 4;
            DealHelper.lowerRightSeat = 5;
        }
        // The display's pixel size is stored in cardWidth2 (width) and cardHeight2 (height). The
        // literal "window" is the window-service name used by getSystemService.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        cardWidth2 = outMetrics.widthPixels;
        cardHeight2 = outMetrics.heightPixels;
        int size1 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr5).getLayoutParams();
        params1.height = size1;
        // With scaleWidth(90) returning 180, this gives height 180, width 260 and bottom margin
        // 270. Integer division drops any remainder.
        params1.width = size1 * 130 / 90;
        params1.bottomMargin = size1 * 135 / 90;
        int size2 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdv5).getLayoutParams();
        params2.height = size2;
        params2.width = size2 * 130 / 90;
        params2.rightMargin = size2 * 5 / 90;
        params2.bottomMargin = size2 * 20 / 90;
        int size3 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdw5).getLayoutParams();
        params3.height = size3;
        params3.width = size3 * 130 / 90;
        params3.topMargin = size3 * 65 / 90;
        int size4 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdt5).getLayoutParams();
        params4.height = size4;
        params4.width = size4 * 130 / 90;
        params4.leftMargin = size4 * 5 / 90;
        params4.bottomMargin = size4 * 20 / 90;
        // A four-player table has no lower side seats, so the side panels sit lower: top margin
        // 180/90 of the base size here, against 125/90 with six players.
        if (GameState.getInstance().playerCount == 4) {
            int size5 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu5).getLayoutParams();
            params5.height = size5;
            params5.width = size5 * 130 / 90;
            params5.rightMargin = size5 * 18 / 90;
            params5.topMargin = size5 * 180 / 90;
            int size6 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds5).getLayoutParams();
            params6.height = size6;
            params6.width = size6 * 130 / 90;
            params6.leftMargin = size6 * 18 / 90;
            params6.topMargin = size6 * 180 / 90;
        } else {
            int size5 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu5).getLayoutParams();
            params5.height = size5;
            params5.width = size5 * 130 / 90;
            params5.rightMargin = size5 * 18 / 90;
            params5.topMargin = size5 * 125 / 90;
            int size6 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds5).getLayoutParams();
            params6.height = size6;
            params6.width = size6 * 130 / 90;
            params6.leftMargin = size6 * 18 / 90;
            params6.topMargin = size6 * 125 / 90;
        }

        ((TextView)findViewById(ViewIds2.viewIdC7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdB7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdF7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdE7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdD7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdA7)).setPadding(0, 0, 0, DisplayUtils.scaleWidth(13));
        int size7 = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU4).getLayoutParams();
        // One label width, 57/20 of the base height, is shared by these six labels. All six (U4,
        // Z4, V4, W4, X4, Y4) are written again further down with height scaleWidth(12) and width
        // 49/12 of that. getLayoutParams() hands back the same object each time, so the later
        // values are what the layout sees.
        int labelWidth = size7 * 57 / 20;
        params7.width = labelWidth;
        params7.height = size7;
        FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdZ4).getLayoutParams();
        params8.width = labelWidth;
        params8.height = size7;
        FrameLayout.LayoutParams params9 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV4).getLayoutParams();
        params9.width = labelWidth;
        params9.height = size7;
        FrameLayout.LayoutParams params10 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW4).getLayoutParams();
        params10.width = labelWidth;
        params10.height = size7;
        FrameLayout.LayoutParams params11 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdX4).getLayoutParams();
        params11.width = labelWidth;
        params11.height = size7;
        FrameLayout.LayoutParams params12 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdY4).getLayoutParams();
        params12.width = labelWidth;
        params12.height = size7;
        FrameLayout.LayoutParams params13 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdG2).getLayoutParams();
        // Negative margins let this view reach 30 scaled units past its parent vertically and 15
        // horizontally on each side.
        params13.bottomMargin = DisplayUtils.scaleWidth(-30);
        params13.topMargin = DisplayUtils.scaleWidth(-30);
        params13.rightMargin = DisplayUtils.scaleWidth(-15);
        params13.leftMargin = DisplayUtils.scaleWidth(-15);
        LinearLayout.LayoutParams params14 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdo5).getLayoutParams();
        params14.leftMargin = DisplayUtils.scaleWidth(5);
        params14.topMargin = DisplayUtils.scaleWidth(5);
        FrameLayout.LayoutParams params15 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg6).getLayoutParams();
        params15.topMargin = DisplayUtils.scaleWidth(72);
        params15.rightMargin = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams params16 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdi6).getLayoutParams();
        params16.height = DisplayUtils.scaleWidth(31);
        // Width follows height at 96:31; a 31-pixel height gives a 96-pixel width.
        params16.width = params16.height * 96 / 31;
        findViewById(ViewIds2.viewIdi6).setPadding(DisplayUtils.scaleWidth(15), 0, DisplayUtils.scaleWidth(3), 0);
        FrameLayout.LayoutParams params17 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdy6).getLayoutParams();
        // The views from here on are sized with GameUtils.scalePixels rather than
        // DisplayUtils.scaleWidth. A change to one helper does not move them together.
        params17.height = GameUtils.scalePixels(58);
        params17.width = params17.height * 499 / 58;
        FrameLayout.LayoutParams params18 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdB6).getLayoutParams();
        int size8 = GameUtils.scalePixels(27);
        params18.height = size8;
        params18.width = size8 * 84 / 27;
        params18.topMargin = size8 * 8 / 27;
        FrameLayout.LayoutParams params19 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdk6).getLayoutParams();
        int size9 = GameUtils.scalePixels(45);
        params19.height = size9;
        // size9 * 45 / 45 is size9 itself, so this view stays square.
        params19.width = size9 * 45 / 45;
        params19.topMargin = size9 * 5 / 45;
        params19.rightMargin = size9 * 10 / 45;
        FrameLayout.LayoutParams params20 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdE6).getLayoutParams();
        params20.leftMargin = GameUtils.scalePixels(10);
        params20.rightMargin = GameUtils.scalePixels(10);
        // When isPur() is true, E6 loses its top margin and its children are pinned to the
        // top-left. Otherwise it keeps a 50-unit top margin.
        if (GamePreferences.isPur()) {
            params20.topMargin = 0;
            ((LinearLayout)findViewById(ViewIds2.viewIdE6)).setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            params20.topMargin = GameUtils.scalePixels(50);
        }

        // The C6 panel changes with isPur(). It is built from a 312 base with a 50/312 top margin
        // and its own background in one case. In the other it uses a 299 base with no top margin.
        // Both keep the 247 width proportion.
        if (GamePreferences.isPur()) {
            LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdC6).getLayoutParams();
            int size10 = GameUtils.scalePixels(312);
            params21.height = size10;
            params21.width = size10 * 247 / 312;
            params21.rightMargin = size10 * 10 / 312;
            params21.topMargin = size10 * 50 / 312;
            ((LinearLayout)findViewById(ViewIds2.viewIdC6)).setBackgroundResource(DrawableIds.drawableL0);
        } else {
            LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdC6).getLayoutParams();
            int size10 = GameUtils.scalePixels(299);
            params21.height = size10;
            params21.width = size10 * 247 / 299;
            params21.rightMargin = size10 * 10 / 299;
        }

        LinearLayout.LayoutParams params22 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdl6).getLayoutParams();
        int size11 = GameUtils.scalePixels(42);
        params22.height = size11;
        params22.width = size11 * 187 / 42;
        params22.topMargin = size11 * 15 / 42;
        LinearLayout.LayoutParams params23 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdz6).getLayoutParams();
        params23.height = GameUtils.scalePixels(15);
        params23.width = params23.height * 210 / 15;
        LinearLayout.LayoutParams params24 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdq6).getLayoutParams();
        params24.height = GameUtils.scalePixels(37);
        params24.width = params24.height * 80 / 37;

        LinearLayout.LayoutParams params25 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdD6).getLayoutParams();
        params25.leftMargin = GameUtils.scalePixels(15);
        params25.rightMargin = GameUtils.scalePixels(20);

        LinearLayout.LayoutParams params26 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdA6).getLayoutParams();
        params26.height = GameUtils.scalePixels(15);
        params26.width = params26.height * 210 / 15;

        LinearLayout.LayoutParams params27 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdu6).getLayoutParams();
        int size12 = GameUtils.scalePixels(60);
        params27.height = size12;
        params27.width = size12 * 88 / 60;
        params27.rightMargin = size12 * 10 / 60;
        LinearLayout.LayoutParams params28 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdv6).getLayoutParams();
        params28.height = GameUtils.scalePixels(60);
        params28.width = params28.height * 88 / 60;
        LinearLayout.LayoutParams params29 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdw6).getLayoutParams();
        int size13 = GameUtils.scalePixels(60);
        params29.height = size13;
        params29.width = size13 * 88 / 60;
        params29.rightMargin = size13 * 10 / 60;
        LinearLayout.LayoutParams params30 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdx6).getLayoutParams();
        params30.height = GameUtils.scalePixels(60);
        params30.width = params30.height * 88 / 60;
        FrameLayout.LayoutParams params31 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm6).getLayoutParams();
        params31.height = GameUtils.scalePixels(60);
        params31.width = params31.height * 88 / 60;
        FrameLayout.LayoutParams params32 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn6).getLayoutParams();
        params32.height = GameUtils.scalePixels(60);
        params32.width = params32.height * 88 / 60;
        FrameLayout.LayoutParams params33 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdo6).getLayoutParams();
        params33.height = GameUtils.scalePixels(60);
        params33.width = params33.height * 88 / 60;
        FrameLayout.LayoutParams params34 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp6).getLayoutParams();
        params34.height = GameUtils.scalePixels(60);
        params34.width = params34.height * 88 / 60;
        FrameLayout.LayoutParams params35 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr6).getLayoutParams();
        params35.height = GameUtils.scalePixels(275);
        params35.width = GameUtils.scalePixels(336);
        int size14 = DisplayUtils.scaleWidth(45);
        LinearLayout.LayoutParams params36 = (LinearLayout.LayoutParams)bidCountText.getLayoutParams();
        params36.height = size14;
        params36.width = size14;
        LinearLayout.LayoutParams params37 = (LinearLayout.LayoutParams)actionButton.getLayoutParams();
        params37.height = size14;
        params37.width = size14;
        // The gap before each action button is 7/45 of the button size. A 45-pixel button gets a
        // 7-pixel gap, and a 90-pixel one gets 14.
        int buttonGap = size14 * 7 / 45;
        params37.leftMargin = buttonGap;
        LinearLayout.LayoutParams params38 = (LinearLayout.LayoutParams)actionButton2.getLayoutParams();
        params38.height = size14;
        params38.width = size14;
        params38.leftMargin = buttonGap;
        FrameLayout.LayoutParams params39 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdQ1).getLayoutParams();
        params39.height = size14;
        params39.width = size14;
        // The left side seat block (x2) moves down with four players: top margin 120 against 60.
        // Its left margin is the same in both cases.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params40 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdx2).getLayoutParams();
            params40.leftMargin = DisplayUtils.scaleWidth(55);
            params40.topMargin = DisplayUtils.scaleWidth(120);
        } else {
            FrameLayout.LayoutParams params40 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdx2).getLayoutParams();
            params40.leftMargin = DisplayUtils.scaleWidth(55);
            params40.topMargin = DisplayUtils.scaleWidth(60);
        }

        int size15 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params41 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl4).getLayoutParams();
        params41.width = size15 * 52 / 81;
        params41.height = size15 * 52 / 81;
        int size16 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params42 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdh3).getLayoutParams();
        params42.height = size16;
        params42.width = size16;
        params42.gravity = Gravity.CENTER | Gravity.TOP;
        params42.bottomMargin = size16 * 13 / 50;
        int size17 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params43 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr4).getLayoutParams();
        params43.height = size17;
        params43.width = size17 * 105 / 65;
        // The slightly negative bottom margin lets this view overlap its neighbour below. Java
        // integer division truncates toward zero, so a base of 100 gives -300 / 65 = -4, not -5.
        params43.bottomMargin = size17 * -3 / 65;
        int size18 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params44 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV4).getLayoutParams();
        params44.height = size18;
        params44.width = size18 * 49 / 12;
        int size19 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params45 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdS).getLayoutParams();
        params45.height = size19;
        params45.width = size19;
        params45.gravity = Gravity.CENTER | Gravity.TOP;
        int size20 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params46 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL4).getLayoutParams();
        params46.height = size20;
        params46.width = size20;
        FrameLayout.LayoutParams params47 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdw2).getLayoutParams();
        params47.leftMargin = DisplayUtils.scaleWidth(35);
        params47.bottomMargin = DisplayUtils.scaleWidth(110);
        int size21 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params48 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm4).getLayoutParams();
        params48.height = size21 * 52 / 81;
        params48.width = size21 * 52 / 81;
        int size22 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params49 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdT).getLayoutParams();
        params49.height = size22;
        params49.width = size22;
        params49.gravity = Gravity.CENTER | Gravity.TOP;
        int size23 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params50 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdj3).getLayoutParams();
        params50.height = size23;
        params50.width = size23;
        params50.gravity = Gravity.CENTER | Gravity.TOP;
        params50.bottomMargin = size23 * 13 / 50;
        int size24 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params51 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds4).getLayoutParams();
        params51.height = size24;
        params51.width = size24 * 105 / 65;
        params51.bottomMargin = size24 * -3 / 65;
        int size25 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params52 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW4).getLayoutParams();
        params52.height = size25;
        params52.width = size25 * 49 / 12;
        int size26 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params53 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdM4).getLayoutParams();
        params53.height = size26;
        params53.width = size26;

        // The right side seat block (L2) mirrors the left one: same 55 margin from the edge, top
        // margin 120 with four players and 60 otherwise.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params54 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL2).getLayoutParams();
            params54.rightMargin = DisplayUtils.scaleWidth(55);
            params54.topMargin = DisplayUtils.scaleWidth(120);

        } else {
            FrameLayout.LayoutParams params54 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL2).getLayoutParams();
            params54.rightMargin = DisplayUtils.scaleWidth(55);
            params54.topMargin = DisplayUtils.scaleWidth(60);
        }

        int size27 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params55 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn4).getLayoutParams();
        params55.width = size27 * 52 / 81;
        params55.height = size27 * 52 / 81;
        int size28 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params56 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl3).getLayoutParams();
        params56.height = size28;
        params56.width = size28;
        params56.gravity = Gravity.CENTER | Gravity.TOP;
        params56.bottomMargin = size28 * 13 / 50;
        int size29 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params57 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdt4).getLayoutParams();
        params57.height = size29;
        params57.width = size29 * 105 / 65;
        params57.bottomMargin = size29 * -3 / 65;
        int size30 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params58 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdX4).getLayoutParams();
        params58.height = size30;
        params58.width = size30 * 49 / 12;
        int size31 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params59 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU).getLayoutParams();
        params59.height = size31;
        params59.width = size31;
        params59.gravity = Gravity.CENTER | Gravity.TOP;
        int size32 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params60 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdN4).getLayoutParams();
        params60.height = size32;
        params60.width = size32;
        FrameLayout.LayoutParams params61 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK2).getLayoutParams();
        params61.rightMargin = DisplayUtils.scaleWidth(35);
        params61.bottomMargin = DisplayUtils.scaleWidth(110);
        int size33 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params62 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdo4).getLayoutParams();
        params62.height = size33 * 52 / 81;
        params62.width = size33 * 52 / 81;
        int size34 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params63 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn3).getLayoutParams();
        params63.height = size34;
        params63.width = size34;
        params63.gravity = Gravity.CENTER | Gravity.TOP;
        params63.bottomMargin = size34 * 13 / 50;
        int size35 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params64 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu4).getLayoutParams();
        params64.height = size35;
        params64.width = size35 * 105 / 65;
        params64.bottomMargin = size35 * -3 / 65;
        int size36 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params65 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdY4).getLayoutParams();
        params65.height = size36;
        params65.width = size36 * 49 / 12;
        int size37 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params66 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV).getLayoutParams();
        params66.height = size37;
        params66.width = size37;
        params66.gravity = Gravity.CENTER | Gravity.TOP;
        int size38 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params67 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdO4).getLayoutParams();
        params67.height = size38;
        params67.width = size38;
        int size39 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams params68 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp4).getLayoutParams();
        params68.height = size39;
        params68.width = size39;
        int size40 = DisplayUtils.scaleWidth(5);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW2).getLayoutParams()).topMargin = size40;
        int size41 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params69 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp3).getLayoutParams();
        params69.height = size41;
        params69.width = size41;
        params69.bottomMargin = size41 * 13 / 50;
        int size42 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params70 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdv4).getLayoutParams();
        params70.height = size42;
        params70.width = size42 * 105 / 65;
        params70.bottomMargin = size42 * -3 / 65;
        int size43 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params71 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdZ4).getLayoutParams();
        params71.height = size43;
        params71.width = size43 * 49 / 12;
        int size44 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params72 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW).getLayoutParams();
        params72.height = size44;
        params72.width = size44;
        int size45 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params73 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdP4).getLayoutParams();
        params73.height = size45;
        params73.width = size45;
        int size46 = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdR5).getLayoutParams()).width = size46;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl2).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(75);
        int size47 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams params74 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdk4).getLayoutParams();
        params74.height = size47;
        params74.width = size47;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdP5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdN5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdO5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdQ5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        int size48 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params75 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIde3).getLayoutParams();
        params75.height = size48;
        params75.width = size48;
        params75.bottomMargin = size48 * 13 / 50;
        int size49 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params76 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdq4).getLayoutParams();
        params76.height = size49;
        params76.width = size49 * 105 / 65;
        params76.bottomMargin = size49 * -3 / 65;
        int size50 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params77 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU4).getLayoutParams();
        params77.height = size50;
        params77.width = size50 * 49 / 12;
        int size51 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params78 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdF).getLayoutParams();
        params78.height = size51;
        params78.width = size51;
        int size52 = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdM5).getLayoutParams()).width = size52;
        int size53 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params79 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK4).getLayoutParams();
        params79.height = size53;
        params79.width = size53;
        FrameLayout.LayoutParams params80 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg4).getLayoutParams();
        // cardWidth and cardHeight are only read here, never set. They must be assigned before
        // this method runs, otherwise every view sized from them gets zero width and height.
        params80.width = cardWidth;
        params80.height = cardHeight;
        params80.bottomMargin = DisplayUtils.scaleWidth(-5);

        // The two bottom corner images sit closer to the corners on a four-player table: margins
        // of 32 against 50 and 40 with six players.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params81 = (FrameLayout.LayoutParams)bottomLeftIcon.getLayoutParams();
            params81.width = cardWidth;
            params81.height = cardHeight;
            params81.bottomMargin = DisplayUtils.scaleWidth(32);
            params81.rightMargin = DisplayUtils.scaleWidth(32);

        } else {
            FrameLayout.LayoutParams params81 = (FrameLayout.LayoutParams)bottomLeftIcon.getLayoutParams();
            params81.width = cardWidth;
            params81.height = cardHeight;
            params81.bottomMargin = DisplayUtils.scaleWidth(50);
            params81.rightMargin = DisplayUtils.scaleWidth(40);
        }

        // The 0.8 scale is a drawing transform applied after layout. The view still takes its full
        // cardWidth by cardHeight space, and margins are measured from that full box.
        bottomLeftIcon.setScaleX(0.8f);
        bottomLeftIcon.setScaleY(0.8f);
        FrameLayout.LayoutParams params82 = (FrameLayout.LayoutParams)selfAvatarView.getLayoutParams();
        params82.width = cardWidth;
        params82.height = cardHeight;
        params82.bottomMargin = DisplayUtils.scaleWidth(65);
        selfAvatarView.setScaleX(0.8f);
        selfAvatarView.setScaleY(0.8f);

        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params83 = (FrameLayout.LayoutParams)bottomRightIcon2.getLayoutParams();
            params83.width = cardWidth;
            params83.height = cardHeight;
            params83.bottomMargin = DisplayUtils.scaleWidth(32);
            params83.leftMargin = DisplayUtils.scaleWidth(32);

        } else {

            FrameLayout.LayoutParams params83 = (FrameLayout.LayoutParams)bottomRightIcon2.getLayoutParams();
            params83.width = cardWidth;
            params83.height = cardHeight;
            params83.bottomMargin = DisplayUtils.scaleWidth(50);
            params83.leftMargin = DisplayUtils.scaleWidth(40);
        }

        bottomRightIcon2.setScaleX(0.8f);
        bottomRightIcon2.setScaleY(0.8f);
        FrameLayout.LayoutParams params84 = (FrameLayout.LayoutParams)bottomSeatImage.getLayoutParams();
        params84.width = cardWidth;
        params84.height = cardHeight;
        params84.bottomMargin = DisplayUtils.scaleWidth(5);
        bottomSeatImage.setScaleX(0.8f);
        bottomSeatImage.setScaleY(0.8f);
        FrameLayout.LayoutParams params85 = (FrameLayout.LayoutParams)seatLeftImage.getLayoutParams();
        params85.width = cardWidth;
        params85.height = cardHeight;
        params85.bottomMargin = DisplayUtils.scaleWidth(10);
        params85.leftMargin = DisplayUtils.scaleWidth(40);
        seatLeftImage.setScaleX(0.8f);
        seatLeftImage.setScaleY(0.8f);
        FrameLayout.LayoutParams params86 = (FrameLayout.LayoutParams)bottomRightIcon.getLayoutParams();
        params86.width = cardWidth;
        params86.height = cardHeight;
        params86.bottomMargin = DisplayUtils.scaleWidth(10);
        params86.rightMargin = DisplayUtils.scaleWidth(40);
        bottomRightIcon.setScaleX(0.8f);
        bottomRightIcon.setScaleY(0.8f);
        FrameLayout.LayoutParams params87 = (FrameLayout.LayoutParams)bottomCardImageB.getLayoutParams();
        params87.width = cardWidth;
        params87.height = cardHeight;
        params87.bottomMargin = DisplayUtils.scaleWidth(30);
        bottomCardImageB.setScaleX(0.8f);
        bottomCardImageB.setScaleY(0.8f);
        int size54 = DisplayUtils.scaleWidth(64);
        FrameLayout.LayoutParams params88 = (FrameLayout.LayoutParams)bidIcon.getLayoutParams();
        params88.width = size54 * 48 / 64;
        params88.height = size54;
        params88.bottomMargin = size54 * 74 / 64;
        FrameLayout.LayoutParams params89 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdy2).getLayoutParams();
        int size55 = DisplayUtils.scaleWidth(22);
        params89.height = size55;
        params89.width = size55 * 91 / 22;
        params89.topMargin = size55 * 75 / 22;
        params89.leftMargin = size55 * 140 / 22;
        // The turn indicator keeps a 42:33 proportion. Its negative left margin, -10/33 of its
        // height, shifts it slightly past its anchor.
        int size56 = DisplayUtils.scaleWidth(33);
        FrameLayout.LayoutParams params90 = (FrameLayout.LayoutParams)turnIndicator.getLayoutParams();
        params90.width = size56 * 42 / 33;
        params90.height = size56;
        params90.leftMargin = size56 * -10 / 33;
        FrameLayout.LayoutParams params91 = (FrameLayout.LayoutParams)collectLabel.getLayoutParams();
        params91.width = DisplayUtils.scaleWidth(60);
        params91.topMargin = DisplayUtils.scaleWidth(1);
        params91.rightMargin = DisplayUtils.scaleWidth(7);
        // bottomSlotSeven and bottomSeat mirror each other. They share the same size and bottom
        // offset, one with a right margin and the other with a left margin of 130/51 of the base
        // size.
        int size57 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams params92 = (FrameLayout.LayoutParams)bottomSlotSeven.getLayoutParams();
        params92.width = size57 * 117 / 51;
        params92.height = size57;
        params92.rightMargin = size57 * 130 / 51;
        params92.bottomMargin = size57 * 85 / 51;
        int size58 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams params93 = (FrameLayout.LayoutParams)bottomSeat.getLayoutParams();
        params93.width = size58 * 117 / 51;
        params93.height = size58;
        params93.leftMargin = size58 * 130 / 51;
        params93.bottomMargin = size58 * 85 / 51;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdD3).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(30);
        // The ad container is kept at 300:220. A base of 220 gives 300 wide, with a top margin of
        // 35.
        int size59 = DisplayUtils.scaleWidth(220);
        FrameLayout.LayoutParams params94 = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        params94.width = size59 * 300 / 220;
        params94.height = size59;
        params94.topMargin = size59 * 35 / 220;
        infoText = (TextView)findViewById(ViewIds2.viewIda9);
        ((FrameLayout.LayoutParams)infoText.getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(10);
        ((FrameLayout.LayoutParams)((LinearLayout)findViewById(ViewIds2.viewIdK5)).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(15);
        int size60 = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams params95 = (FrameLayout.LayoutParams)closeButton.getLayoutParams();
        params95.height = size60;
        params95.width = size60;
        params95.topMargin = size60 * 6 / 35;
        params95.rightMargin = size60 * 8 / 35;
        cardPager = (ViewPager)findViewById(ViewIds2.viewIdBa);
        // The page listener reads cardHistory.get(position) on every scroll callback. cardHistory
        // needs an entry for every page the adapter reports, or this throws.
        cardPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The winner seat is compared with ConnectionManager.clientSeat to show "You" for
                // the local player. Any other seat is used directly as an index into players, so
                // players must be ordered by seat number.
                int winnerSeat = ((CardEntry)PlayingActivityMultiPlayer.this.cardHistory.get(position)).getWinnerSeat();
                ((TextView)PlayingActivityMultiPlayer.this.findViewById(ViewIds2.viewIda9)).setText(winnerSeat == ConnectionManager.clientSeat ? "You Won This Trick" : ((PlayerSeat)PlayingActivityMultiPlayer.players.get(winnerSeat)).getName() + " Won This Trick");
                ((TextView)PlayingActivityMultiPlayer.this.findViewById(ViewIds2.viewIdM7)).setText(String.valueOf(position + 1));
            }
        });
        // The adapter is given the same cardHistory list the listener reads. This keeps page
        // indexes and history indexes in step.
        cardPager.setAdapter(new TrickPagerAdapter(this, (TextView)findViewById(ViewIds2.viewIdA8), cardHistory));
        int size61 = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams params96 = (FrameLayout.LayoutParams)cardPager.getLayoutParams();
        // The trick pager is 220:140 of its base height. A base of 140 gives 220 wide with a 50
        // top margin.
        params96.width = size61 * 220 / 140;
        params96.height = size61;
        params96.topMargin = size61 * 50 / 140;
        ((FrameLayout.LayoutParams)((LinearLayout)findViewById(ViewIds2.viewIdx5)).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(100);
        button = (Button)findViewById(ViewIds2.viewIdA1);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params97 = (LinearLayout.LayoutParams)button.getLayoutParams();
        params97.height = DisplayUtils.scaleWidth(60);
        params97.width = params97.height;
        passButton = (Button)findViewById(ViewIds2.viewIdB1);
        passButton.setOnClickListener(this);
        int size62 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams params98 = (LinearLayout.LayoutParams)passButton.getLayoutParams();
        params98.height = size62;
        params98.width = size62;
        params98.leftMargin = size62 * 170 / 60;
        passButton = (Button)findViewById(ViewIds2.viewIdB1);
        passButton.setOnClickListener(this);
        int size63 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams params99 = (LinearLayout.LayoutParams)passButton.getLayoutParams();
        params99.height = size63;
        params99.width = size63;
        params99.leftMargin = size63 * 170 / 60;
        FrameLayout.LayoutParams params100 = (FrameLayout.LayoutParams)deckView.getLayoutParams();
        params100.width = cardWidth;
        params100.height = cardHeight;
        params100.bottomMargin = DisplayUtils.scaleWidth(35);
        deckView.setScaleX(0.8f);
        deckView.setScaleY(0.8f);
        int size64 = DisplayUtils.scaleWidth(104);
        FrameLayout.LayoutParams params101 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdJ3).getLayoutParams();
        params101.width = size64 * 150 / 104;
        params101.height = size64;
        params101.bottomMargin = size64 * 35 / 104;
        int size65 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params102 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdB3).getLayoutParams();
        params102.height = size65;
        params102.width = size65;
        params102.bottomMargin = size65 * 35 / 50;
        int size66 = DisplayUtils.scaleWidth(106);
        // The u3 margin below is taken from size66 over 126, not over 106 like the lines above it.
        // Its value follows n2's base size.
        FrameLayout.LayoutParams params103 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn2).getLayoutParams();
        params103.width = size66 * 200 / 106;
        params103.height = size66;
        params103.bottomMargin = size66 * 140 / 106;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu3).getLayoutParams()).bottomMargin = size66 * 17 / 126;
        findViewById(ViewIds2.viewIdh9).setPadding(DisplayUtils.scaleWidth(5), 0, DisplayUtils.scaleWidth(5), DisplayUtils.scaleWidth(13));
        int size67 = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams params104 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK3).getLayoutParams();
        params104.width = size67 * 250 / 20;
        params104.height = size67;
        params104.setMargins(DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(36));
        int size68 = DisplayUtils.scaleWidth(35);
        LinearLayout.LayoutParams params105 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdU3).getLayoutParams();
        params105.height = size68;
        params105.width = size68;
        params105.leftMargin = size68 * 7 / 35;

        // In four-player mode only W and F go through setHighlightedSeats, and S and U are reset.
        // With six players S, F and U are highlighted, and T, W and V are reset. Each call pairs a
        // seat view with its matching ...5 view.
        if (GameState.getInstance().playerCount == 4) {
            resetSeatBackgrounds(ViewIds2.viewIdS, ViewIds2.viewIdN5);
            resetSeatBackgrounds(ViewIds2.viewIdU, ViewIds2.viewIdP5);
            setHighlightedSeats(ViewIds2.viewIdW, ViewIds2.viewIdR5);
            setHighlightedSeats(ViewIds2.viewIdF, ViewIds2.viewIdM5);
        } else {
            resetSeatBackgrounds(ViewIds2.viewIdT, ViewIds2.viewIdO5);
            resetSeatBackgrounds(ViewIds2.viewIdW, ViewIds2.viewIdR5);
            resetSeatBackgrounds(ViewIds2.viewIdV, ViewIds2.viewIdQ5);
            setHighlightedSeats(ViewIds2.viewIdS, ViewIds2.viewIdN5);
            setHighlightedSeats(ViewIds2.viewIdF, ViewIds2.viewIdM5);
            setHighlightedSeats(ViewIds2.viewIdU, ViewIds2.viewIdP5);
        }

        // These views start hidden whatever the player count, and are shown elsewhere when needed.
        bottomSlotSeven.setVisibility(View.INVISIBLE);
        bottomSeat.setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.viewIdg6).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.viewIdy2).setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params106 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdD3).getLayoutParams();
        params106.height = DisplayUtils.scaleWidth(65);
        // The width of D3 is picked from cardIds by deck mode and variant. Index = (mode - 1), plus
        // 3 when variant is GameUtils.gameMode. Mode 2 in gameMode, for example, reads
        // cardIds[4]. cardIds must therefore hold at least six entries. Any other mode or
        // variant leaves the width D3 already had.
        if (GameState.getInstance().mode == 1 && GameState.getInstance().variant == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[0]);
        } else if (GameState.getInstance().mode == 2 && GameState.getInstance().variant == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[1]);
        } else if (GameState.getInstance().mode == 3 && GameState.getInstance().variant == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[2]);
        } else if (GameState.getInstance().mode == 1 && GameState.getInstance().variant == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[3]);
        } else if (GameState.getInstance().mode == 2 && GameState.getInstance().variant == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[4]);
        } else if (GameState.getInstance().mode == 3 && GameState.getInstance().variant == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[5]);
        }

        int size69 = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams params107 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm2).getLayoutParams();
        params107.height = size69;
        params107.width = size69 * 59 / 35;
        params107.bottomMargin = size69 * 65 / 35;
        int size70 = DisplayUtils.scaleWidth(18);
        FrameLayout.LayoutParams params108 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds7).getLayoutParams();
        params108.height = size70;
        params108.width = size70;
        params108.topMargin = size70 * -5 / 18;
        params108.leftMargin = size70 * -3 / 18;
        FrameLayout.LayoutParams params109 = (FrameLayout.LayoutParams)backgroundImage.getLayoutParams();
        params109.width = cardWidth;
        params109.height = cardHeight;
        // The six card images use CardFanLayout.tightScale instead of the fixed 0.8 used for the
        // bottom images. Their on-screen size follows that shared value.
        backgroundImage.setScaleX((CardFanLayout.tightScale));
        backgroundImage.setScaleY((CardFanLayout.tightScale));

        FrameLayout.LayoutParams params110 = (FrameLayout.LayoutParams)deckImage.getLayoutParams();
        params110.width = cardWidth;
        params110.height = cardHeight;
        deckImage.setScaleX((CardFanLayout.tightScale));
        deckImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params111 = (FrameLayout.LayoutParams)dealerImage.getLayoutParams();
        params111.width = cardWidth;
        params111.height = cardHeight;
        dealerImage.setScaleX((CardFanLayout.tightScale));
        dealerImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params112 = (FrameLayout.LayoutParams)discardView.getLayoutParams();
        params112.width = cardWidth;
        params112.height = cardHeight;
        discardView.setScaleX((CardFanLayout.tightScale));
        discardView.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params113 = (FrameLayout.LayoutParams)hiddenCardImage.getLayoutParams();
        params113.width = cardWidth;
        params113.height = cardHeight;
        hiddenCardImage.setScaleX((CardFanLayout.tightScale));
        hiddenCardImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params114 = (FrameLayout.LayoutParams)backgroundImage2.getLayoutParams();
        params114.width = cardWidth;
        params114.height = cardHeight;
        backgroundImage2.setScaleX((CardFanLayout.tightScale));
        backgroundImage2.setScaleY((CardFanLayout.tightScale));
        // The card images are positioned in a Runnable posted 50 ms later, not inline. The layout
        // params set above only take effect after a layout pass. Until then getWidth(),
        // getHeight() and getLocationInWindow() do not reflect the new sizes. If gameHandler is
        // null, this step is skipped entirely and the six card images stay where the layout puts
        // them.
        if (gameHandler != null) {
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    // The six seat panels sized at the top of this method (r5, u5, s5, w5, t5, v5)
                    // are set to GONE once layout has run. They then take no space.
                    LinearLayout linearLayout
                            = findViewById(ViewIds2.viewIdr5);
                    linearLayout.setVisibility(View.GONE);
                    LinearLayout linearLayout2
                            = findViewById(ViewIds2.viewIdu5);
                    linearLayout2.setVisibility(View.GONE);
                    LinearLayout linearLayout3
                            = findViewById(ViewIds2.viewIds5);
                    linearLayout3.setVisibility(View.GONE);
                    LinearLayout linearLayout4
                            = findViewById(ViewIds2.viewIdw5);
                    linearLayout4.setVisibility(View.GONE);
                    LinearLayout linearLayout5
                            = findViewById(ViewIds2.viewIdt5);
                    linearLayout5.setVisibility(View.GONE);
                    LinearLayout linearLayout6
                            = findViewById(ViewIds2.viewIdv5);
                    linearLayout6.setVisibility(View.GONE);
                    bottomSlotOne.getLocationInWindow(location);
                    // Each card image is centred on the right edge of its slot, horizontally, and
                    // on the slot's vertical middle. For example, a slot at window x=100 that is
                    // 200 wide, holding a 60-wide image, gives x = 100 + 200 - 30 = 270. The slot
                    // position comes from window coordinates, but setX/setY are relative to the
                    // image's parent. The two agree only while that parent starts at the window
                    // origin.
                    deckImage.setX(location[0] + bottomSlotOne.getWidth() - deckImage.getWidth() / 2);
                    deckImage.setY(location[1] + bottomSlotOne.getHeight() / 2 - deckImage.getHeight() / 2);
                    bottomSlotTwo.getLocationInWindow(location);
                    dealerImage.setX(location[0] + bottomSlotTwo.getWidth() - dealerImage.getWidth() / 2);
                    dealerImage.setY(location[1] + bottomSlotTwo.getHeight() / 2 - dealerImage.getHeight() / 2);
                    bottomSlotThree.getLocationInWindow(location);
                    discardView.setX(location[0] + bottomSlotThree.getWidth() - discardView.getWidth() / 2);
                    discardView.setY(location[1] + bottomSlotThree.getHeight() / 2 - discardView.getHeight() / 2);
                    boardLayout.getLocationInWindow(location);
                    // Unlike the other five, backgroundImage is centred on the left edge of
                    // boardLayout. No width term is added to its x.
                    backgroundImage.setX(location[0] - backgroundImage.getWidth() / 2);
                    backgroundImage.setY(location[1] + boardLayout.getHeight() / 2 - backgroundImage.getHeight() / 2);
                    bottomFrame.getLocationInWindow(location);
                    backgroundImage2.setX(location[0] + bottomFrame.getWidth() - backgroundImage2.getWidth() / 2);
                    backgroundImage2.setY(location[1] + bottomFrame.getHeight() / 2 - backgroundImage2.getHeight() / 2);
                    bottomSlotSix.getLocationInWindow(location);
                    hiddenCardImage.setX(location[0] + bottomSlotSix.getWidth() - hiddenCardImage.getWidth() / 2);
                    hiddenCardImage.setY(location[1] + bottomSlotSix.getHeight() / 2 - hiddenCardImage.getHeight() / 2);
                }
            }, 50L);
        }
        // These six seat views are square: width is computed first and then copied to height, 110
        // scaled units for four of them and 100 for two.
        FrameLayout.LayoutParams params115 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdd5).getLayoutParams();
        params115.width = DisplayUtils.scaleWidth(110);
        params115.height = params115.width;
        FrameLayout.LayoutParams params116 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdf5).getLayoutParams();
        params116.width = DisplayUtils.scaleWidth(110);
        params116.height = params116.width;
        FrameLayout.LayoutParams params117 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIde5).getLayoutParams();
        params117.width = DisplayUtils.scaleWidth(100);
        params117.height = params117.width;
        FrameLayout.LayoutParams params118 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdi5).getLayoutParams();
        params118.width = DisplayUtils.scaleWidth(100);
        params118.height = params118.width;
        FrameLayout.LayoutParams params119 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg5).getLayoutParams();
        params119.width = DisplayUtils.scaleWidth(110);
        params119.height = params119.width;
        FrameLayout.LayoutParams params120 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdh5).getLayoutParams();
        params120.width = DisplayUtils.scaleWidth(110);
        params120.height = params120.width;
    }


    ArrayList activePlayers;
    public static long timestamp;
    Animation animTextLeft;
    Animation animTextRight;
    private float cardScale2;

    // Hides only the first visible panel in the fixed order first to sixth. Several calls are
    // needed to clear more than one.
    private void hideFirstVisiblePanel() {
        if (findViewById(ViewIds2.firstPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.firstPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.secondPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.secondPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.thirdPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.thirdPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.fourthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.fourthPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.fifthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.fifthPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.sixthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.sixthPanel).setVisibility(View.INVISIBLE);
        }
    }
    private void setUsersLayoutData2() {
        // Seats must be assigned before any getPlayerId call below. Seat views are then bound by
        // offset from the local player at offset 0.
        PlayerRegistry.assignSeats(ConnectionManager.clientSeat, players.size());
        Log.d(logTag, "setUsersLayoutData() called: " + players.toString());

        // With four players, offsets 1 to 3 fill tableSeat, userIndexCount and serverSeat, and
        // seats E and F get no player. Any other count takes the six-seat branch using offsets 1
        // to 5.
        if (GameState.getInstance().playerCount == 4) {
            DealHelper.isCardMovingH = 1;
            DealHelper.isCardMovingC = 2;
            DealHelper.isCardMovingD = 3;
            DealHelper.isCardMovingG = 4;
            DealHelper.isCardMovingF = 5;

            ConnectionManager.clientSeat = PlayerRegistry.getPlayerId(0);
            ConnectionManager.tableSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingH);
            ConnectionManager.userIndexCount = PlayerRegistry.getPlayerId(DealHelper.isCardMovingC);
            ConnectionManager.serverSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingD);
        } else {

            DealHelper.isCardMovingG = 1;
            DealHelper.isCardMovingH = 2;
            DealHelper.isCardMovingC = 3;
            DealHelper.isCardMovingD = 4;
            DealHelper.isCardMovingF = 5;
            ConnectionManager.clientSeat = PlayerRegistry.getPlayerId(0);
            ConnectionManager.seatIndex = PlayerRegistry.getPlayerId(DealHelper.isCardMovingG);
            ConnectionManager.tableSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingH);
            ConnectionManager.userIndexCount = PlayerRegistry.getPlayerId(DealHelper.isCardMovingC);
            ConnectionManager.serverSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingD);
            ConnectionManager.roomSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingF);
        }
        Log.d(logTag, "setUsersLayoutData() called: " + ConnectionManager.clientSeat);

        PlayerSeatViews seatA = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatAContainer),
                findViewById(ViewIds2.seatAFrame),
                findViewById(ViewIds2.seatAHolder),
                findViewById(ViewIds2.seatAAvatar),
                findViewById(ViewIds2.seatAName),
                findViewById(ViewIds2.seatAStatus),
                findViewById(ViewIds2.seatAIcon),
                findViewById(ViewIds2.seatALabel),
                findViewById(ViewIds2.seatABadgeFrame),
                findViewById(ViewIds2.seatABadge)
        );

        PlayerSeatViews seatB = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatBContainer),
                findViewById(ViewIds2.seatBFrame),
                findViewById(ViewIds2.seatBHolder),
                findViewById(ViewIds2.seatBAvatar),
                findViewById(ViewIds2.seatBName),
                findViewById(ViewIds2.seatBStatus),
                findViewById(ViewIds2.seatBIcon),
                findViewById(ViewIds2.seatBLabel),
                findViewById(ViewIds2.seatBBadgeFrame),
                findViewById(ViewIds2.seatBBadge)
        );

        PlayerSeatViews seatC = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatCContainer),
                findViewById(ViewIds2.seatCFrame),
                findViewById(ViewIds2.seatCHolder),
                findViewById(ViewIds2.seatCAvatar),
                findViewById(ViewIds2.seatCName),
                findViewById(ViewIds2.seatCStatus),
                findViewById(ViewIds2.seatCIcon),
                findViewById(ViewIds2.seatCLabel),
                findViewById(ViewIds2.seatCBadgeFrame),
                findViewById(ViewIds2.seatCBadge)
        );

        PlayerSeatViews seatD = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatDContainer),
                findViewById(ViewIds2.seatDFrame),
                findViewById(ViewIds2.seatDHolder),
                findViewById(ViewIds2.seatDAvatar),
                findViewById(ViewIds2.seatDName),
                findViewById(ViewIds2.seatDStatus),
                findViewById(ViewIds2.seatDIcon),
                findViewById(ViewIds2.seatDLabel),
                findViewById(ViewIds2.seatDBadgeFrame),
                findViewById(ViewIds2.seatDBadge)
        );

        PlayerSeatViews seatE = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatEContainer),
                findViewById(ViewIds2.seatEFrame),
                findViewById(ViewIds2.seatEHolder),
                findViewById(ViewIds2.seatEAvatar),
                findViewById(ViewIds2.seatEName),
                findViewById(ViewIds2.seatEStatus),
                findViewById(ViewIds2.seatEIcon),
                findViewById(ViewIds2.seatELabel),
                findViewById(ViewIds2.seatEBadgeFrame),
                findViewById(ViewIds2.seatEBadge)
        );

        PlayerSeatViews seatF = new PlayerSeatViews(activity,
                findViewById(ViewIds2.seatFContainer),
                findViewById(ViewIds2.seatFFrame),
                findViewById(ViewIds2.seatFHolder),
                findViewById(ViewIds2.seatFAvatar),
                findViewById(ViewIds2.seatFName),
                findViewById(ViewIds2.seatFStatus),
                findViewById(ViewIds2.seatFIcon),
                findViewById(ViewIds2.seatFLabel),
                findViewById(ViewIds2.seatFBadgeFrame),
                findViewById(ViewIds2.seatFBadge)
        );

        // Seat A always shows the local player. Each players.get throws if the mapped id is not
        // below players.size().
        if (GameState.getInstance().playerCount == 4) {
            ((PlayerSeat) players.get(ConnectionManager.clientSeat)).bindViews(seatA);
            ((PlayerSeat) players.get(ConnectionManager.serverSeat)).bindViews(seatC);
            ((PlayerSeat) players.get(ConnectionManager.tableSeat)).bindViews(seatB);
            ((PlayerSeat) players.get(ConnectionManager.userIndexCount)).bindViews(seatD);
        } else {
            ((PlayerSeat) players.get(ConnectionManager.clientSeat)).bindViews(seatA);
            ((PlayerSeat) players.get(ConnectionManager.serverSeat)).bindViews(seatC);
            ((PlayerSeat) players.get(ConnectionManager.roomSeat)).bindViews(seatE);
            ((PlayerSeat) players.get(ConnectionManager.tableSeat)).bindViews(seatB);
            ((PlayerSeat) players.get(ConnectionManager.seatIndex)).bindViews(seatF);
            ((PlayerSeat) players.get(ConnectionManager.userIndexCount)).bindViews(seatD);
        }
    }


    private void updateLayoutFlags() {
        // The meld round (mendicot) turns on when either team's tens reach exactly 4 times the deck
        // mode: 4, 8 or 12 for modes 1, 2 and 3. Any other mode always turns it off.
        if ((GameState.getInstance().mode == 1 && (GameState.getInstance().myTenCount == 4 || GameState.getInstance().oppTenCount == 4))
                || (GameState.getInstance().mode == 2 && (GameState.getInstance().myTenCount == 8 || GameState.getInstance().oppTenCount == 8))
                || (GameState.getInstance().mode == 3 && (GameState.getInstance().myTenCount == 12 || GameState.getInstance().oppTenCount == 12))) {
            DealHelper.meldRoundEnabled = true;
        } else {
            DealHelper.meldRoundEnabled = false;
        }

        // Direction 0 (this device's team wins) when its tens lead, or the tens tie and its hands
        // lead. A full tie on both gives 1.
        if (GameState.getInstance().myTenCount > GameState.getInstance().oppTenCount
                || (GameState.getInstance().myTenCount == GameState.getInstance().oppTenCount && GameState.getInstance().myTrickCount > GameState.getInstance().oppTrickCount)) {
            DealHelper.turnDirection = 0;
        } else {
            DealHelper.turnDirection = 1;
        }
    }
    private void refreshAdView() {
        updateLayoutMargins();
        // Margins are updated before this check, so the layout is adjusted even when no ad logic
        // runs.
        if (GamePreferences.isPur()) {
            return;
        }
        // While visible or offline, a showing banner is destroyed. Otherwise the banner is
        // reloaded when missing or its Boolean tag is false, and resumed and shown when that tag
        // is true. A tag that is null or not a Boolean makes the unboxing throw.
        if (isVisible || !GamePreferences.isNetworkConnected(this)) {
            final AdView adView = this.adView;
            if (adView == null || adView.getVisibility() != View.VISIBLE) {
                return;
            }
            adView.destroy();
            return;
        } else {
            final AdView adView2 = this.adView;
            if (adView2 == null || !(Boolean) adView2.getTag()) {
                loadBannerAd();
                return;
            } else {
                this.adView.resume();
                this.adView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    private void startAvatarGlow(FrameLayout layout, final GameSoundManager.GlowCallback callback) {
        // The previous glow is stopped so that only one glow runs at a time.
        if (gameController != null) {
            gameController.stop();
        }
        GlowStyle glowStyle = new GlowStyle(DisplayUtils.scaleWidth(3), 23f, Color.GREEN);
        gameController = new GameSoundManager(this, layout, glowStyle);
        gameController.start(gameHandler, 10, new GameSoundManager.GlowCallback() {
            @Override
            public void onGlow(GameSoundManager glowController) {
                // The glow is stopped before the caller's callback runs. The callback may be null.
                glowController.stop();
                if (callback != null) {
                    callback.onGlow(glowController);
                }
            }
        });
    }

    private void updateLayoutMargins() {
        // Layout params are changed on the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int topMargin = DisplayUtils.scaleWidth(5);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.seatDContainer).getLayoutParams();
                layoutParams.topMargin = topMargin;
                // Without ads the right margins drop to 0. Otherwise they leave room on the right.
                if (GamePreferences.isPur()) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = DisplayUtils.scaleWidth(50);
                }
                int calculateIconSize = DisplayUtils.scaleWidth(90);
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.fourthPanel).getLayoutParams();
                layoutParams2.height = calculateIconSize;
                // The panel keeps a 130:90 shape from a 90-unit base. Multiplying before dividing
                // keeps integer precision. Example: a base of 180 px gives width 260, top 130 and
                // right 100.
                layoutParams2.width = (130 * calculateIconSize / 90);
                layoutParams2.topMargin = (65 * calculateIconSize / 90);
                if (GamePreferences.isPur()) {
                    layoutParams2.rightMargin = 0;
                } else {
                    layoutParams2.rightMargin = (calculateIconSize * 50 / 90);
                }
                findViewById(ViewIds2.gameLayout).requestLayout();
                findViewById(ViewIds2.gameLayout).invalidate();
            }
        });
    }

    // Returns the key at the given position in the map's iteration order, or null when index is
    // negative or not below the map's size. The loop always walks every key. Keys must be Strings.
    // Used with sortMapByValue's result, index 0 is the top-ranked key.
    public static String getKeyAtIndex(Map map, int index){
        String keyAtIndex = null;
        int i = 0;
        for(Object key: map.keySet()){
            if(index==i) {
                keyAtIndex = (String) key;
            }
            i++;
        }
        return keyAtIndex;
    }

    private void initAnimations() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bottomAnimation =
                new WinnerAnimator(this,
                findViewById(ViewIds2.seatAAnimation),
                findViewById(ViewIds2.seatAIcon)
        );

        betAnimator =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatFAnimation),
                        findViewById(ViewIds2.seatFIcon)
                );

        cardStackTwo =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatBAnimation),
                        findViewById(ViewIds2.seatBIcon)
                );

        cardStackFour =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatDAnimation),
                        findViewById(ViewIds2.seatDIcon)
                );

        cardStackThree =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatCAnimation),
                        findViewById(ViewIds2.seatCIcon)
                );
        idleTimer =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatEAnimation),
                        findViewById(ViewIds2.seatEIcon)
                );

        animTextLeft = AnimationUtils.loadAnimation(this, AttrIds.textLeft);

        animTextRight = AnimationUtils.loadAnimation(this, AttrIds.textRight);
        this.animation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.baseAnimation);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.fadeOut);

        // cardOffset[0] is in seconds and is turned into ms here. The product is an int, so values
        // above about 2,147,483 seconds overflow before the widening to long.
        startCountdown(cardOffset[0] * 1000);
    }
    final void animateDealtCards(long lineNumber) {
        int hc = ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size();
        Log.d("__JAINIL_NEW_CHECK__", "lineNumber ---> " + lineNumber);
        // Offset arrays are sized to the hand count read above. If the hand shrinks mid-loop, the
        // IndexOutOfBoundsException below ends the loop instead of animating a stale index.
        float[] xValues = CardFanLayout.getXOffsets(hc, (ImageView) findViewById(ViewIds2.cardAnchor), cardWidth);
        float[] yValues = CardFanLayout.getYOffsets(hc, (ImageView) findViewById(ViewIds2.cardAnchor), cardHeight);
        float[] rotations = CardFanLayout.getRotations(hc);

        for (int i = 0; i < hc; i++) {
            try {
                Card card = (Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i);
                // A view that already has a parent cannot be added again, so only cards not yet in
                // the layout are attached.
                if (card.getParent() == null) {
                    ((FrameLayout) findViewById(ViewIds2.handContainer)).addView(card, new FrameLayout.LayoutParams(this.cardDimensions[0], this.cardDimensions[1]));
                }
                // The old tint is cleared first so a disabled tint from an earlier turn does not
                // stick. Trump cards and cards ranked above 14 are then tinted again.
                card.clearColorFilter();
                card.setVisibility(View.VISIBLE);
                if (GameState.getInstance().trumpSelected && card.getSuit().contentEquals(GameState.getInstance().trumpSuit)) {
                    card.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);
                }
                if (card.getRank() > 14) {
                    card.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);
                }
                ObjectAnimator xCord = ObjectAnimator.ofFloat(card, View.X,new float[]{xValues[i]});
                ObjectAnimator yCord = ObjectAnimator.ofFloat(card, View.Y,new float[]{yValues[i]});
                ObjectAnimator rotation = ObjectAnimator.ofFloat(card, View.ROTATION,new float[]{rotations[i]});
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(card, View.SCALE_X,new float[]{CardFanLayout.unitScale});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(card, View.SCALE_Y,new float[]{CardFanLayout.unitScale});
                // Cards are raised in hand order, so later cards draw over earlier ones.
                card.bringToFront();
                AnimatorSet cardAnimation = new AnimatorSet();
                cardAnimation.playTogether(new Animator[]{xCord, yCord, rotation, scaleX, scaleY});
                cardAnimation.setInterpolator(new LinearInterpolator());
                cardAnimation.setDuration(225);

                cardAnimation.start();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                break;
            }
        }
    }
    private void scheduleDealing() {
        // The argument is only logged.
        animateDealtCards(7163);
        if(gameHandler != null) {
            // The 375 ms delay lets the 225 ms fan animation finish before the dealer's turn is
            // scheduled. Nothing is scheduled when gameHandler is null.
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(logTag, "run() called gameDealerServerIndex=>" + GameState.getInstance().dealerIndex);
                    sendUserTurn(GameState.getInstance().dealerIndex, 750);
                }
            }, 375);
        }
    }

    CountDownTimer countDownTimer;

    // Any running timer is cancelled first, so only one countdown ever drives collectLabel.
    private void startCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats as mm:ss, e.g. 75000 ms gives 01:15. Minutes wrap at 60, so 3,660,000 ms
                // shows 01:00.
                int seconds = (int) (millisUntilFinished / 1000 % 60);
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                collectLabel.setText(String.format("%02d:%02d", minutes, seconds));
            }

            // The collect button only becomes clickable once the countdown runs out.
            public void onFinish() {
                findViewById(ViewIds2.collectButton).setClickable(true);

                turnIndicator.setBackgroundResource(DrawableIds.collectActive);
                turnIndicator.startAnimation(animTextLeft);
                collectLabel.setText(String.format("Collect"));

                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundWin);
            }
        }.start();
    }

    private void animateWinningHand(final int winner) {
        Log.d(logTag, "animationOfWinningHand: " + winner);

        int[] location = new int[2];
        ((PlayerSeat) players.get(winner)).getViews().getSeatFrame().getLocationInWindow(location);
        for (int i = 0; i < seatList.size(); ++i) {
            final Card toAnimate = ((PlayedCard) seatList.get(i)).getCard();
            ObjectAnimator xCord = ObjectAnimator.ofFloat(toAnimate, View.X, new float[]{(float) location[0]});
            ObjectAnimator yCord = ObjectAnimator.ofFloat(toAnimate, View.Y,new float[]{(float) location[1]});
            ObjectAnimator rotation = ObjectAnimator.ofFloat(toAnimate, View.ROTATION,new float[]{(float) 0});
            AnimatorSet cardAnimation = new AnimatorSet();
            cardAnimation.playTogether(new Animator[]{xCord, yCord, rotation});
            cardAnimation.setInterpolator(new LinearInterpolator());
            cardAnimation.setDuration(300);
            cardAnimation.addListener(new TrickEndListener(this, toAnimate, i, winner));
            cardAnimation.start();
        }
    }

    // Collections.sort is stable, so entries with equal values keep their original order. The
    // LinkedHashMap keeps the sorted order for later iteration. Values must be non-null Integers
    // and keys Strings, or the casts and compareTo throw. Example: {a=3, b=1, c=3} descending
    // gives a, c, b.
    private Map sortMapByValue(Map map, final boolean ascending) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {

            public int compare(Object o1, Object o2) {
                if (ascending) {
                    return ((Integer) ((java.util.Map.Entry) (o1)).getValue()).compareTo((Integer) ((java.util.Map.Entry) (o2)).getValue());
                } else {
                    return ((Integer) ((java.util.Map.Entry) (o2)).getValue()).compareTo((Integer) ((java.util.Map.Entry) (o1)).getValue());

                }
            }
        });
        Map result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            result.put((String) entry.getKey(), (Integer) entry.getValue());
        }

        return result;
    }


    private void enableValidCards() {
        // Outside an active game the hand is left exactly as it is.
        if (!GameState.getInstance().keepPlaying) {
            return;
        }
        try {
            int i;
            boolean didNotFollowSuit = true;
            boolean isTrumpPossible = false;
            // Every card is made unclickable first. Setting a non-null listener below makes a card
            // clickable again, so only cards given cardClickListener can be tapped.
            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setClickable(false);
            }

            // The hand is sorted in place before tinting, so the on-screen order and any index
            // into getCards() change after this call.
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
            String suitToFollow = "";
            ArrayList<PlayedCard> trick = seatList;
            if (trick.size() > 0) {
                // The suit to follow comes from the first card in seatList. An empty trick
                // leaves it "" and didNotFollowSuit true.
                suitToFollow = ((PlayedCard) trick.get(0)).getCard().getSuit();
                if (suitToFollow != null) {
                    ArrayList<Card> cards = ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards();
                    int sz1 = cards.size();
                    for (int k = 0; k < sz1; k++) {
                        if (((Card) cards.get(k)).getSuit().contentEquals(suitToFollow)) {
                            didNotFollowSuit = false;
                            break;
                        }
                    }
                }
            }


            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                    isTrumpPossible = true;
                    break;
                }
            }
            // Play rules: if the hand holds the lead suit, only lead-suit cards stay playable and
            // the rest are tinted. When leading, every card is playable. When unable to follow,
            // all cards are playable unless the trump was just called for (isCardDragging, set from
            // timeToChooseTrump) and the hand holds a trump; then only trumps are.
            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                if (!didNotFollowSuit) {
                    if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().contentEquals(suitToFollow)) {
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                    } else {
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setColorFilter(getResources().getColor(ColorIds.cardDisabled), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (seatList.size() <= 0) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else if (!isTrumpPossible || !isCardDragging) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setColorFilter(getResources().getColor(ColorIds.cardDisabled), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } catch (Exception e) {
            // Any exception is only printed. Cards already turned unclickable above then stay that
            // way until the next call.
            e.printStackTrace();
        }
    }



	boolean isCardDrop;

	/**
	 * Sorts the caller's list in place. A lone card is returned even if it is a ten. Otherwise the
	 * highest card other than a ten is returned, and the first card is returned when all are tens.
	 * An empty list throws on get(0).
	 */
	private Card findHighestCard(ArrayList cards2) {
		Collections.sort(cards2);
		if (cards2.size() == 1) {
			return (Card) cards2.get(0);
		}

		int rankIndex=0;
		int maxVal=-1;

		for (int i = 0; i < cards2.size(); i++) {

			if (((Card) cards2.get(i)).getRank() != 10 && ((Card) cards2.get(i)).getRank() > maxVal) {
				maxVal = ((Card) cards2.get(i)).getRank();
				rankIndex = i;
			}
		}


		return (Card) cards2.get(rankIndex);

	}

	/**
	 * Returns null on an empty list. remove(Object) drops the first element equal to the chosen
	 * card from the caller's list.
	 */
	private Card removeRandomCard(ArrayList handCards2) {

		Card cardVal=null;

		if (handCards2.size() > 0) {
			cardVal = (Card) handCards2.get(new Random().nextInt(handCards2.size()));
			handCards2.remove(cardVal);
		}

		return cardVal;
	}

	private void updateColorBackgrounds() {

		try {

			// All four highlights are cleared first so that only the current theme's button stays
			// marked. An unknown theme leaves the table background untouched.
			findViewById(ViewIds2.blackColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.blueColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.greenColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.redColorButton).setBackgroundResource(0);

			if (GamePreferences.getTableTheme().contentEquals("green")){
			   findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableGreen);
			   findViewById(ViewIds2.greenColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("red")){
				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableRed);
                findViewById(ViewIds2.redColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("black")){
				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableBlack);
                findViewById(ViewIds2.blackColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("blue")){

				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableBlue);
                findViewById(ViewIds2.blueColorButton).setBackgroundResource(DrawableIds.colorSelected);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
	}

	/**
	 * Matches with sameAs rather than equals and returns the first hit, or -1.
	 */
	private int indexOfCard2(Card card, ArrayList cards) {

		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).sameAs(card)) {
				return i;
			}

		}

		return -1;
	}

	final void resetPlayers() {
		for (int i = 0; i < players.size(); i++) {
			((PlayerSeat) players.get(i)).reset();
		}
	}

	/**
	 * Counts tens of meldSuit in dCards, in the cards on the table in seatList, and in tableCards.
	 * Returns false only when that count equals the deck count (mode); a higher count still returns
	 * true. An empty suit string returns false.
	 */
	private boolean hasTenCountOfSuit(String meldSuit, ArrayList dCards) {

		if (meldSuit.equals("")) {
			return false;
		}

		int tenCardCount = 0;
		if (dCards.size() > 0) {
			for (int i = 0; i < dCards.size(); i++) {
				if (((Card) dCards.get(i)).getSuit().equals(meldSuit) && ((Card) dCards.get(i)).getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (seatList.size() > 0) {
			for (int i = 0; i < seatList.size(); i++) {
				if (((PlayedCard) seatList.get(i)).getCard().getSuit().equals(meldSuit) && ((PlayedCard) seatList.get(i)).getCard().getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (tableCards.size() > 0) {

			for (int i = 0; i < tableCards.size(); i++) {
				if (((Card) tableCards.get(i)).getSuit().equals(meldSuit) && ((Card) tableCards.get(i)).getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (tenCardCount == GameState.getInstance().mode) {
				return false;
			} else {
				return true;
			}

	}

	public static PlayingActivityMultiPlayer getInstance() {
		return instance;
	}

	/**
	 * The first seat field that matches wins. Two of the branches apply only with six players.
	 * Timers are cancelled 3750 ms later, but only if gameHandler is set.
	 */
	private void showAnimationForPosition(int position) {

		if (position==ConnectionManager.clientSeat) {
		 // Long.MAX_VALUE keeps the banner up until something removes it.
		 bannerHelper = BannerBuilder.create((FrameLayout) findViewById(ViewIds2.bottomUserFrame), 30).prepare().showFor(
		  Long.MAX_VALUE);
		bottomAnimation.showWinner();

		} else if (position==ConnectionManager.seatIndex && GameState.getInstance().playerCount==6) {
				betAnimator.showWinner();

			} else if (position==ConnectionManager.tableSeat) {
				cardStackTwo.showWinner();

			} else if (position==ConnectionManager.userIndexCount) {
				cardStackFour.showWinner();

			} else if (position==ConnectionManager.serverSeat) {
				cardStackThree.showWinner();

			} else if (position==ConnectionManager.roomSeat && GameState.getInstance().playerCount==6) {
					idleTimer.showWinner();

			}

		// Keeps the info frame above the winner animation just started.
		infoFrame.bringToFront();
		infoFrame.invalidate();

		DelayedHandler handler = gameHandler;
		if (handler!=null) {
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run() {
					cancelTimers();
				}
			}, 3750L);
		}

	}

	/**
	 * A null list gives false. Every element must be a String. The scan does not stop at the first
	 * match.
	 */
	private boolean containsString(ArrayList games, String rQuestionsummary) {

		boolean val=false;
		if (games != null) {
			for (int i = 0; i < games.size(); i++) {
				if (((String) games.get(i)).contentEquals(rQuestionsummary)) {
					val = true;
				}
			}
		}

		return val;
	}

	private void setIndicatorVisible(Boolean isAlert) {


		// Passing null throws when it is unboxed.
		if (isAlert) {
			cardDealer.playAlertSound();
		} else {
			cardDealer.playTurnSound();
		}

		}

	/**
	 * Each seat list holds user id strings without duplicates. Only the first matching seat field
	 * receives the id. An unknown seat changes nothing and only logs.
	 */
	final void addUserToSeat(int seat, String userId) {
		if (seat==ConnectionManager.clientSeat && !bottomUserCards.contains(userId)) {
				bottomUserCards.add(userId);

		} else if (seat==ConnectionManager.seatIndex && !dealtCards2.contains(userId)) {
				dealtCards2.add(userId);

		} else if (seat==ConnectionManager.tableSeat && !playedCards.contains(userId)) {
				playedCards.add(userId);

		} else if (seat==ConnectionManager.userIndexCount && !charkatCards.contains(userId)) {
				charkatCards.add(userId);

		} else if (seat==ConnectionManager.serverSeat && !bottomCards.contains(userId)) {
				bottomCards.add(userId);

		} else if (seat==ConnectionManager.roomSeat && !discardCards2.contains(userId)) {
				discardCards2.add(userId);

		}

		Log.d("K-BottomUserKapat", bottomUserCards.toString());
		Log.d("K-LeftBottomUserKapat", dealtCards2.toString());
		Log.d("K-LeftUserKapat", playedCards.toString());
		Log.d("K-TopUserKapat", charkatCards.toString());
		Log.d("K-RightUserKapat", bottomCards.toString());
		Log.d("K-RightBottomUserKapat", discardCards2.toString());

	}

	/**
	 * Writes the serialized game state into the caller's object under "data", replacing any
	 * earlier value. The log above shows the object before that key is added. The server targets
	 * one seat; a client sends to the server and ignores seat.
	 */
	public static void sendProfileCallback(JSONObject object, int seat, CompletionCallback callback) {
		Log.d(logTag, "SendCallBackToProfile: data : " + object.toString());

		try {
			object.put("data", buildGameState().toJson().toString());

			if (ConnectionManager.getInstance().isServer) {
				ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.USER_PROFILE_INFO, object, seat);
			} else {
				ConnectionManager.getInstance().sendDataToServer(GameEvent.USER_PROFILE_INFO, object);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The callback runs even when building the JSON fails.
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Same contract as findHighestCard but for the lowest card. Because an all-ten list returns
	 * its first card, callers check getRank() != 10 on the result.
	 */
	private Card findLowestCard(ArrayList dCards) {
		Collections.sort(dCards);


		if (dCards.size() == 1) {
			return (Card) dCards.get(0);
		} else {
			int rankIndex=0;
			int minVal=15;

			for (int i = 0; i < dCards.size(); i++) {
				if (((Card) dCards.get(i)).getRank() != 10 && ((Card) dCards.get(i)).getRank() < minVal) {
					minVal = ((Card) dCards.get(i)).getRank();
					rankIndex = i;
				}
			}

			return (Card) dCards.get(rankIndex);
		}

	}

	/**
	 * True when any card's rank is not 10; an empty list gives false.
	 */
	private boolean hasNonTenCard(ArrayList userCards) {

		boolean hasCard=false;
		int cardIndex=-1;

		for (int i = 0; i < userCards.size(); i++) {
			if (((Card) userCards.get(i)).getRank() != 10) {
				cardIndex = i;
			}
		}

		if (cardIndex != -1) {
			hasCard = true;
		}

		return hasCard;
	}

	/**
	 * Picks the lead card from four suit groups keyed "k", "l", "f" and "c". A group that is only
	 * a single ten is never a candidate, and suits in blockedSuits are left out. Every path
	 * prefers the lowest card that is not a ten. Only the last line can return a ten.
	 */
	private Card chooseLeadCard(ArrayList lCards, ArrayList cCards, ArrayList fCards, ArrayList kCards,
			ArrayList blockedSuits, ArrayList allCards, int seat) {
		ArrayList candidateGroups = new ArrayList<>();
		ArrayList candidateSizes = new ArrayList<>();

		if (GameState.getInstance().meldSuit.equals("")) {
			// No meld suit yet: collect the suits that hold more than a single ten
			if (blockedSuits.size() > 0) {
				if (kCards.size() > 0 && !blockedSuits.contains("k")
						&& (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(kCards.size()));
					candidateGroups.add(kCards);
				}
				if (lCards.size() > 0 && !blockedSuits.contains("l")
						&& (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(lCards.size()));
					candidateGroups.add(lCards);
				}
				if (fCards.size() > 0 && !blockedSuits.contains("f")
						&& (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(fCards.size()));
					candidateGroups.add(fCards);
				}
				if (cCards.size() > 0 && !blockedSuits.contains("c")
						&& (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(cCards.size()));
					candidateGroups.add(cCards);
				}
			} else {
				if (kCards.size() > 0 && (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(kCards.size()));
					candidateGroups.add(kCards);
				}
				if (lCards.size() > 0 && (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(lCards.size()));
					candidateGroups.add(lCards);
				}
				if (fCards.size() > 0 && (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(fCards.size()));
					candidateGroups.add(fCards);
				}
				if (cCards.size() > 0 && (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(cCards.size()));
					candidateGroups.add(cCards);
				}
			}

			// Count tens against the other cards of each candidate suit
			ArrayList groups = new ArrayList<>();
			if (candidateSizes.size() > 0) {
				for (int i = 0; i < candidateGroups.size(); i++) {
					ArrayList group = (ArrayList) candidateGroups.get(i);
					int tenCount = 0;
					int otherCount = 0;
					for (int j = 0; j < group.size(); j++) {
						if (((Card) group.get(j)).getRank() == 10) {
							tenCount++;
						} else {
							otherCount++;
						}
					}
					// group.get(0) cannot fail because only non-empty groups become candidates.
					// The suit is read from the first card only, so each group must hold a single
					// suit. Balance example: two tens and one other card gives 2 - 1 = 1.
					groups.add(new SeatPosition(group, ((Card) group.get(0)).getSuit(), tenCount, otherCount,
							tenCount - otherCount));
				}
			}

			ArrayList negativeGroups = new ArrayList<>();
			ArrayList positiveGroups = new ArrayList<>();
			ArrayList evenGroups = new ArrayList<>();
			for (int i = 0; i < groups.size(); i++) {
				if (((SeatPosition) groups.get(i)).getTenBalance() == 0) {
					evenGroups.add((SeatPosition) groups.get(i));
				} else if (((SeatPosition) groups.get(i)).getTenBalance() > 0) {
					positiveGroups.add((SeatPosition) groups.get(i));
				} else {
					negativeGroups.add((SeatPosition) groups.get(i));
				}
			}
			// Negative-balance groups are sorted, then reversed, so they come out in the opposite
			// order to the positive groups. Negative groups are tried first, then positive, then
			// even ones.
			sortByIndex(negativeGroups);
			Collections.reverse(negativeGroups);
			sortByIndex(positiveGroups);
			sortByValue(evenGroups);

			ArrayList orderedGroups = new ArrayList<>();
			orderedGroups.addAll(negativeGroups);
			orderedGroups.addAll(positiveGroups);
			orderedGroups.addAll(evenGroups);

			// Lead the lowest card other than a ten from the first group that has one
			if (orderedGroups.size() > 0) {
				for (int i = 0; i < orderedGroups.size(); i++) {
					ArrayList groupCards = ((SeatPosition) orderedGroups.get(i)).getCards();
					Card lowestCard = null;
					int lowestRank = 15;
					for (int j = 0; j < groupCards.size(); j++) {
						if (((Card) groupCards.get(j)).getRank() < lowestRank && ((Card) groupCards.get(j)).getRank() != 10) {
							lowestRank = ((Card) groupCards.get(j)).getRank();
							lowestCard = (Card) groupCards.get(j);
						}
					}
					if (lowestCard != null) {
						return lowestCard;
					}
				}
			}

			// Runs only when there were no candidates at all. If candidates existed but every card
			// in them was a ten, this block is skipped and the final line decides.
			if (candidateSizes.size() == 0) {
				if (blockedSuits.size() > 0) {
					// Walks blockedSuits in list order, so the first blocked suit holding a card
					// other than a ten wins.
					for (int i = 0; i < blockedSuits.size(); i++) {
						if (((String) blockedSuits.get(i)).equals("k") && kCards.size() > 0) {
							Card card = findLowestCard(kCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("c") && cCards.size() > 0) {
							Card card = findLowestCard(cCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("f") && fCards.size() > 0) {
							Card card = findLowestCard(fCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("l") && lCards.size() > 0) {
							Card card = findLowestCard(lCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
					}
				} else {
					if (kCards.size() > 0) {
						Card card = findLowestCard(kCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (cCards.size() > 0) {
						Card card = findLowestCard(cCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (fCards.size() > 0) {
						Card card = findLowestCard(fCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (lCards.size() > 0) {
						Card card = findLowestCard(lCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
				}
			}
		} else {
			// Meld suit known: consider only the other suits this seat may still lead
			if (kCards.size() > 0 && !GameState.getInstance().meldSuit.equals("k")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("k")) && isValidPlayForSeat(seat, "k")
					&& (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(kCards.size()));
				candidateGroups.add(kCards);
			}
			if (lCards.size() > 0 && !GameState.getInstance().meldSuit.equals("l")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("l")) && isValidPlayForSeat(seat, "l")
					&& (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(lCards.size()));
				candidateGroups.add(lCards);
			}
			if (fCards.size() > 0 && !GameState.getInstance().meldSuit.equals("f")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("f")) && isValidPlayForSeat(seat, "f")
					&& (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(fCards.size()));
				candidateGroups.add(fCards);
			}
			if (cCards.size() > 0 && !GameState.getInstance().meldSuit.equals("c")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("c")) && isValidPlayForSeat(seat, "c")
					&& (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(cCards.size()));
				candidateGroups.add(cCards);
			}

			// From the shortest candidate suits, lead the lowest card other than a ten
			if (candidateSizes.size() > 0) {
				// Among the candidate suits with the fewest cards, the strictly lower rank wins.
				// On a tie the earlier group in k, l, f, c order is kept. lowestRank stays 15 when
				// those groups hold only tens.
				int minSize = (Integer) Collections.min(candidateSizes);
				ArrayList shortestGroups = new ArrayList<>();
				for (int i = 0; i < candidateGroups.size(); i++) {
					if (((ArrayList) candidateGroups.get(i)).size() == minSize) {
						shortestGroups.add((ArrayList) candidateGroups.get(i));
					}
				}
				int bestGroup = 0;
				int bestIndex = 0;
				int lowestRank = 15;
				for (int i = 0; i < shortestGroups.size(); i++) {
					for (int j = 0; j < ((ArrayList) shortestGroups.get(i)).size(); j++) {
						if (((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank() < lowestRank
								&& ((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank() != 10) {
							lowestRank = ((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank();
							bestGroup = i;
							bestIndex = j;
						}
					}
				}
				if (lowestRank != 15) {
					return (Card) ((ArrayList) shortestGroups.get(bestGroup)).get(bestIndex);
				}
			}

			// With no other suit available, only the meld suit is tried, and only for a card that
			// is not a ten.
			if (candidateSizes.size() == 0) {
				if (kCards.size() > 0 && GameState.getInstance().meldSuit.equals("k")) {
					Card card = findLowestCard(kCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (cCards.size() > 0 && GameState.getInstance().meldSuit.equals("c")) {
					Card card = findLowestCard(cCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (fCards.size() > 0 && GameState.getInstance().meldSuit.equals("f")) {
					Card card = findLowestCard(fCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (lCards.size() > 0 && GameState.getInstance().meldSuit.equals("l")) {
					Card card = findLowestCard(lCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
			}
		}
		// Last resort: this can return a ten. It also sorts allCards in place and throws if
		// allCards is empty.
		return findLowestCard(allCards);
	}

	/**
	 * meldSuit is taken from the seat's full hand in players, not from the cards argument. It is
	 * written to the shared GameState and flagged as selected before the filtering below, which
	 * depends on it. chooseCard may receive an empty list.
	 */
	final Card chooseMeldSuitAndCard(ArrayList cards, int seat) {
		GameState.getInstance().meldSuit = detectMeldSuit(((PlayerSeat) players.get(seat)).getCards());
		GameState.getInstance().meldSuitSelected = true;
		ArrayList suitCards = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				suitCards.add((Card) cards.get(i));
			}
		}
		return chooseCard(suitCards, seat);
	}

	/**
	 * Tries three tiers in order: the lowest card outside the meld suit that is not a ten, then
	 * the lowest card that is not a ten in any suit, then the last card in the list. The last tier
	 * is reached only when every card is a ten, and it throws on an empty list.
	 */
	private Card findLowestDiscard(ArrayList cards) {
		// Prefer the lowest card other than a ten outside the meld suit
		int lowestRank = 15;
		int lowestIndex = -1;
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getRank() < lowestRank && ((Card) cards.get(i)).getRank() != 10
					&& !((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				lowestRank = ((Card) cards.get(i)).getRank();
				lowestIndex = i;
			}
		}
		if (lowestIndex != -1) {
			return (Card) cards.get(lowestIndex);
		}
		int anyLowestRank = 15;
		int anyLowestIndex = -1;
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getRank() < anyLowestRank && ((Card) cards.get(i)).getRank() != 10) {
				anyLowestRank = ((Card) cards.get(i)).getRank();
				anyLowestIndex = i;
			}
		}
		if (anyLowestIndex != -1) {
			return (Card) cards.get(anyLowestIndex);
		}
		return (Card) cards.get(cards.size() - 1);
	}

	/**
	 * Follows the meld suit whenever the hand holds it. Otherwise pickCardToPlay chooses from the
	 * seat alone, without this list.
	 */
	final Card chooseCardForTurn(ArrayList cards, int seat) {
		ArrayList suitCards = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				suitCards.add((Card) cards.get(i));
			}
		}
		if (suitCards.size() > 0) {
			return chooseCard(suitCards, seat, cards);
		}
		return pickCardToPlay(seat);
	}

	/**
	 * Does nothing once the game is over. After sending, the same object is applied locally with a
	 * no-op callback. If put throws, nothing is sent or applied.
	 */
	private void sendTableColor(int index,String tableColor) {

		if (isGameOver()) {
			return;
		}

		JSONObject object=new JSONObject();
		try {
			object.put("Color", tableColor);
			object.put("userServerSeat", index);

			if (ConnectionManager.getInstance().isServer) {
				ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CHANGE_TABLE_COLOR,
				 object);
			} else {
				ConnectionManager.getInstance().sendDataToServer(GameEvent.CHANGE_TABLE_COLOR, object);
			}

			CompletionCallback callback=new CompletionCallback() {
				@Override
				public void onComplete() {}
			};

			handleColorMessage(object, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



    /**
     * Sorts the cards by the suit codes "k", "l", "c" and "f", stores the chosen suit in
     * GameState.meldSuit and returns it. Cards with any other suit are ignored. With no cards at
     * all, no branch assigns, so the previous meldSuit is returned unchanged.
     */
    private String detectMeldSuit(ArrayList<Card> cards) {
        ArrayList<Card> k = new ArrayList<>();
        ArrayList<Card> l = new ArrayList<>();
        ArrayList<Card> c = new ArrayList<>();
        ArrayList<Card> f = new ArrayList<>();
        for (Card card : cards) {
            if (card.getSuit().contentEquals("k")) {
                k.add(card);
            } else if (card.getSuit().contentEquals("l")) {
                l.add(card);
            } else if (card.getSuit().contentEquals("c")) {
                c.add(card);
            } else if (card.getSuit().contentEquals("f")) {
                f.add(card);
            }
        }
        // Suits that have at least one card are kept in the fixed order k, c, f, l. Later branches
        // depend on this order.
        ArrayList<ArrayList<Card>> nonZeroLists = new ArrayList<ArrayList<Card>>();
        if (k.size() > 0) {
            nonZeroLists.add(k);
        }
        if (c.size() > 0) {
            nonZeroLists.add(c);
        }
        if (f.size() > 0) {
            nonZeroLists.add(f);
        }
        if (l.size() > 0) {
            nonZeroLists.add(l);
        }
        // With one suit present, the other three lists are empty, so only that suit's size matches
        // and the comparison picks it.
        if (nonZeroLists.size() == 1) {
            if (nonZeroLists.get(0).size() == k.size()) {
                GameState.getInstance().meldSuit = "k";
            } else if (nonZeroLists.get(0).size() == c.size()) {
                GameState.getInstance().meldSuit = "c";
            } else if (nonZeroLists.get(0).size() == f.size()) {
                GameState.getInstance().meldSuit = "f";
            } else if (nonZeroLists.get(0).size() == l.size()) {
                GameState.getInstance().meldSuit = "l";
            }
        } else if (nonZeroLists.size() == 2) {
            ArrayList<Card> meldMatrix = pickLargestGroup(nonZeroLists);

            // With two suits present, both are in meldMatrix. The first present suit in the order
            // k, c, f, l wins, so k beats c, c beats f, and f beats l.
            if (meldMatrix.containsAll(k) && k.size() > 0) {
                GameState.getInstance().meldSuit = "k";
            } else if (meldMatrix.containsAll(c) && c.size() > 0) {
                GameState.getInstance().meldSuit = "c";
            } else if (meldMatrix.containsAll(f) && f.size() > 0) {
                GameState.getInstance().meldSuit = "f";
            } else if (meldMatrix.containsAll(l) && l.size() > 0) {
                GameState.getInstance().meldSuit = "l";
            }
        } else {
            // Both counters start at the size of the first present suit, whatever the loop index
            // is.
            int highest = 0, second = 0;
            for (int index = 0; index < nonZeroLists.size(); index++) {
                if (nonZeroLists.get(index).size() > 0) {
                    highest = nonZeroLists.get(0).size();
                    second = nonZeroLists.get(0).size();
                }
            }
            // Example with sizes [3, 5, 2]: the counters start at 3 and 3, the 5 raises them to
            // highest 5 and second 3, and the 2 changes nothing.
            for (int index = 0; index < nonZeroLists.size(); index++) {
                // calculating top 2 suits which have the most number of cards
                if (nonZeroLists.get(index).size() > highest) {
                    second = highest;
                    highest = nonZeroLists.get(index).size();
                } else if (nonZeroLists.get(index).size() > second) {
                    second = nonZeroLists.get(index).size();
                }
            }
            ArrayList<ArrayList<Card>> topTwoSuits = new ArrayList<ArrayList<Card>>();
            // Every suit whose size equals highest or second is kept, so ties can add more than
            // two lists here.
            for (int index = 0; index < nonZeroLists.size(); index++) {
                if (nonZeroLists.get(index).size() == highest) {
                    topTwoSuits.add(nonZeroLists.get(index));
                } else if (nonZeroLists.get(index).size() == second) {
                    topTwoSuits.add(nonZeroLists.get(index));
                }
            }
            ArrayList<Card> superMeldMatrix = pickLargestGroup(topTwoSuits);

            // Among the kept suits, the same k, c, f, l order picks the winner.
            if (superMeldMatrix.containsAll(k) && k.size() > 0) {
                GameState.getInstance().meldSuit = "k";
            } else if (superMeldMatrix.containsAll(c) && c.size() > 0) {
                GameState.getInstance().meldSuit = "c";
            } else if (superMeldMatrix.containsAll(f) && f.size() > 0) {
                GameState.getInstance().meldSuit = "f";
            } else if (superMeldMatrix.containsAll(l) && l.size() > 0) {
                GameState.getInstance().meldSuit = "l";
            }
        }
        return GameState.getInstance().meldSuit;
    }

    /**
     * Never counts seat cards, because catchMeld is false here.
     */
    private boolean canMeldWith(Card card, ArrayList<Card> remaining) {
        return checkWinningMeld(card, remaining, false);
    }

    /**
     * Each animator may not exist yet, so each is null-checked before it is hidden.
     */
    private void cancelTimers() {
        if(bottomAnimation != null) {
            bottomAnimation.hideWinner();
        }
        if(betAnimator != null) {
            betAnimator.hideWinner();
        }
        if(cardStackTwo != null) {
            cardStackTwo.hideWinner();
        }
        if(cardStackFour != null) {
            cardStackFour.hideWinner();
        }
        if(cardStackThree != null) {
            cardStackThree.hideWinner();
        }
        if(idleTimer != null) {
            idleTimer.hideWinner();
        }
    }

    /**
     * nextInt(10) + 10 gives 10 to 19, which is scaled to 100 to 190 times delayScale. For
     * example, a delayScale of 2 gives 200 to 380. A new Random is made on every call.
     */
    public static long randomDelay() {
        Random random = new Random();
        int randomIntegerInRange = random.nextInt(10) + 10;
        return randomIntegerInRange * 10L * GameState.getInstance().delayScale;
    }

    /**
     * Works on a copy, so the caller's list is never changed. The dragged card is removed once so
     * it is not counted against itself. Only ranks "-14", "-13", "-12" and "-11" can return true,
     * and any other rank returns false. Counts come from tableCards and the rest of the hand, plus
     * seatList cards when catchMeld is true.
     */
    private boolean checkWinningMeld(Card draggedCard, ArrayList<Card> currentCard, boolean catchMeld) {
        ArrayList<Card> cards = new ArrayList<>(currentCard);
        int draggedCardIndex = indexOfCard(draggedCard, cards);
        if (draggedCardIndex != -1) {
            cards.remove(draggedCardIndex);
        }

        String draggedSuit = draggedCard.getSuit();
        int valueTwoCount = 0;

        // For "-14", true when the other copies seen equal GameState playerCount - 1. Otherwise
        // control falls through, and since the card matches none of the later ranks, the method
        // returns false.
        if (draggedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    Card exposedCard = seatList.get(ex).getCard();
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                }
            }
            if (valueTwoCount == GameState.getInstance().playerCount - 1) {
                return true;
            }
        }

        int valueThreeCount = 0;

        if ( draggedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    PlayedCard meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                }
            }
            // Each higher rank must be seen playerCount times, and the dragged rank playerCount -
            // 1 times among the other cards.
            if (valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else if (draggedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
            int valueFourCount = 0;
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    PlayedCard meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                    if (exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                        valueFourCount++;
                    }
                }
            }
            // Example with playerCount 2: a "-12" card needs two "-14", two "-13" and one other
            // "-12" across all sources counted.
            if (valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount && valueFourCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else if(draggedCard.sameAs(createCardFromSuit(draggedSuit + "-11"))) {
            int valueFourCount = 0;
            int valueFiveCount = 0;
            for(int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-11"))) {
                    valueFiveCount++;
                }
            }
            for(int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
                if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-11"))) {
                    valueFiveCount++;
                }
            }
            if(catchMeld) {
                for(int ex = 0; ex < seatList.size(); ex++) {
                    PlayedCard meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                    if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-12"))) {
                        valueFourCount++;
                    }
                    if(exposedCard.sameAs(createCardFromSuit(draggedSuit + "-11"))) {
                        valueFiveCount++;
                    }
                }
            }
            // Same rule one rank lower: "-14", "-13" and "-12" must each be seen playerCount
            // times, and "-11" playerCount - 1 times.
            if(valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount && valueFourCount == GameState.getInstance().playerCount && valueFiveCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void doNothing() {

    }

    /**
     * Slides the side panel from x 0 to GameUtils.screenWidth over 300 ms, or to -GameUtils.screenWidth when
     * GamePreferences.isPur() is true.
     */
    private void animateHandOut(boolean swapLayout) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(findViewById(ViewIds2.sidePanel), View.X,
                new float[]{0, GameUtils.screenWidth}).setDuration(300);
        if(GamePreferences.isPur()) {
            mAnimator = ObjectAnimator.ofFloat(findViewById(ViewIds2.sidePanel), View.X,
                    new float[]{0, -GameUtils.screenWidth}).setDuration(300);
        }
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden only after the slide ends, so the animation stays visible
                // while it runs.
                findViewById(ViewIds2.sidePanel).setVisibility(View.GONE);
                // paused is cleared before the dialog is shown, so a later slide does not show it
                // a second time.
                if(paused && GamePreferences.getInstance().adsManager != null) {
                    paused = false;
                    GameUtils.getAdsManager(PlayingActivityMultiPlayer.this, getApplicationContext()).show();
                }
                // swapLayout is read when the slide ends, not when it starts. Only then are
                // isVisible cleared and the ad view refreshed.
                if (swapLayout) {
                    isVisible = false;
                    refreshAdView();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Thresholds scale with the deck mode: 1 uses 2/3/4, 2 uses 4/5/8, and any other value,
     * including 0, uses 6/7/12. For example, with mode 2, this team's tens 4 and hands 7 and the
     * other team's tens 1 gives true.
     */
    private boolean canDeclareWin() {
        if (GameState.getInstance().mode == 1) {
            if ((GameState.getInstance().myTenCount >= 2 && GameState.getInstance().myTrickCount >= 7 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().myTenCount >= 3 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 2 && GameState.getInstance().oppTrickCount >= 7 && GameState.getInstance().myTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 3 && GameState.getInstance().myTenCount >= 1) ||
                    GameState.getInstance().oppTenCount == 4 ||
                    GameState.getInstance().myTenCount == 4 || GameState.getInstance().myTenCount == 4 || GameState.getInstance().oppTenCount == 4) {
                return true;
            } else {
                // If no threshold is met, a win is declared only when all six seats hold no cards.
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        } else if (GameState.getInstance().mode == 2) {
            if ((GameState.getInstance().myTenCount >= 4 && GameState.getInstance().myTrickCount >= 7 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().myTenCount >= 5 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 4 && GameState.getInstance().oppTrickCount >= 7 && GameState.getInstance().myTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 5 && GameState.getInstance().myTenCount >= 1) ||
                    GameState.getInstance().oppTenCount == 8 ||
                    GameState.getInstance().myTenCount == 8 || GameState.getInstance().myTenCount == 8 || GameState.getInstance().oppTenCount == 8) {
                return true;
            } else {
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        } else {
            if ((GameState.getInstance().myTenCount >= 6 && GameState.getInstance().myTrickCount >= 7 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().myTenCount >= 7 && GameState.getInstance().oppTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 6 && GameState.getInstance().oppTrickCount >= 7 && GameState.getInstance().myTenCount >= 1) ||
                    (GameState.getInstance().oppTenCount >= 7 && GameState.getInstance().myTenCount >= 1) ||
                    GameState.getInstance().oppTenCount == 12 ||
                    GameState.getInstance().myTenCount == 12 || GameState.getInstance().myTenCount == 12 || GameState.getInstance().oppTenCount == 12) {
                return true;
            } else {
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        }
    }

    /**
     * meldGroups must hold at least one group, because get(0) throws on an empty list. The owner
     * and seat index come from the first group only.
     */
    private void recordHistory(int turnIndex, ArrayList<PlayedCard> meldGroups) {
        model.CardEntry newEntry = new model.CardEntry();
        // The list is copied so that later changes to the caller's list do not alter the stored
        // entry. The PlayedCard objects themselves are shared.
        ArrayList<PlayedCard> meldGroup = new ArrayList<>(meldGroups);
        newEntry.setOwner(meldGroups.get(0).toString());
        newEntry.setSeatIndex(meldGroups.get(0).getSeat());
        newEntry.setCards(meldGroup);
        newEntry.setTurnIndex(turnIndex);
        Log.d("__DEV_NEW_LOG__", "SetHistoryOfCards: " + newEntry.toString());
        cardHistory.add(newEntry);

        // The pager is looked up on every call, under the id its adapter was set on. Without an
        // adapter the entry is still stored but nothing is redrawn.
        cardPager = findViewById(ViewIds2.viewIdBa);
        try{
            if(cardPager.getAdapter() != null) {
                cardPager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



	public static boolean isRejoin;

	WinnerAnimator winnerAnimator;

	private float deckSpacing;
	FrameLayout backFrame2;
	private ImageView  bottomRightIcon2;

	int dealerSeatIndex;

	RoundedImageView avatarOne;

	private ImageView cardImageView4;

	/**
	 * Looks up the views and attaches listeners. setButtonListeners runs last, so every field
	 * assigned here is already set when it runs.
	 */
	private void initViews() {
		avatarOne = (RoundedImageView) findViewById(ViewIds2.avatarOne);

		avatarFour = (RoundedImageView) findViewById(ViewIds2.avatarFour);

		avatarThree = (RoundedImageView) findViewById(ViewIds2.avatarThree);

		avatarTwo = (RoundedImageView) findViewById(ViewIds2.avatarTwo);

		avatarFive = (RoundedImageView) findViewById(ViewIds2.avatarFive);

		avatarSix = (RoundedImageView) findViewById(ViewIds2.avatarSix);

		actionButton =  (Button)  findViewById(ViewIds2.doneButton);
		actionButton2 =  (Button)  findViewById(ViewIds2.winnerButton);
		findViewById(ViewIds2.bidYesButton).setOnClickListener(this);
		// The bid button gets its listener now but starts hidden; other code has to show it.
		findViewById(ViewIds2.bidYesButton).setVisibility(View.GONE);
		bidCountText = (Button) findViewById(ViewIds2.bidText);
		backFrame = (FrameLayout) findViewById(ViewIds2.backFrame);
		backFrame.setOnClickListener(this);
		findViewById(ViewIds2.handCardsFrame).setOnClickListener(this);
		findViewById(ViewIds2.trumpCardFrame).setOnClickListener(this);
		findViewById(ViewIds2.dealFrame).setOnClickListener(this);
		findViewById(ViewIds2.optionsFrame).setOnClickListener(this);
		findViewById(ViewIds2.settingsIcon).setOnClickListener(this);

		infoFrame = (FrameLayout) findViewById(ViewIds2.infoFrame);
		findViewById(ViewIds2.soundLayout).setOnClickListener(this);
		findViewById(ViewIds2.autoPlayLayout).setOnClickListener(this);
		((TextView) findViewById(ViewIds2.statusText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
		((TextView) findViewById(ViewIds2.statusText)).setTypeface(GameUtils.fontBold);

		// INVISIBLE keeps the overlay's layout space, unlike GONE.
		findViewById(ViewIds2.overlayFrame).setVisibility(View.INVISIBLE);

		bottomSeatImage = (ImageView) findViewById(ViewIds2.bottomSeatImage);
		bottomRightIcon2 = (ImageView) findViewById(ViewIds2.bottomRightIcon2);
		seatLeftImage = (ImageView) findViewById(ViewIds2.seatLeftImage);
		selfAvatarView = (ImageView) findViewById(ViewIds2.selfAvatarView);
		bottomLeftIcon = (ImageView) findViewById(ViewIds2.bottomLeftIcon);
		bottomRightIcon = (ImageView) findViewById(ViewIds2.bottomRightIcon);

		TextView notaCheckTextView = (TextView) findViewById(ViewIds2.notaCheckText);
		// The scaled values passed here are raw pixels.
		notaCheckTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		notaCheckTextView.setTypeface(GameUtils.fontBold);


		TextView lastDealInfo = (TextView) findViewById(ViewIds2.lastDealInfo);
		lastDealInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		lastDealInfo.setTypeface(GameUtils.fontBold);


		collectLabel = (TextView) findViewById(ViewIds2.collectLabel);
		collectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
		collectLabel.setTypeface(GameUtils.fontBold);
		bottomCardImageB = (ImageView) findViewById(ViewIds2.bottomCardImageB);
		findViewById(ViewIds2.dismissDialogFrame).setOnClickListener(this);
		// The dismiss frame gets its listener now but ignores taps until it is made clickable
		// again.
		findViewById(ViewIds2.dismissDialogFrame).setClickable(false);

		FrameLayout tableFrame = (FrameLayout) findViewById(ViewIds2.tableFrame);
		tableFrame.setVisibility(View.VISIBLE);

		cardImageView4 = (ImageView) findViewById(ViewIds2.cardImageView4);
		cardImageView4.setOnClickListener(this);

		bidIcon = (ImageView) findViewById(ViewIds2.bidIcon);
		bidIcon.setOnClickListener(this);
		// Resource id 0 clears both the image and the background.
		bidIcon.setImageResource(0);
		bidIcon.setBackgroundResource(0);

		// cardClickListener2 is read when these calls run, so it must be assigned before initViews
		// or the four option views get no listener.
		findViewById(ViewIds2.optionOne).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionTwo).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionThree).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionFour).setOnClickListener(cardClickListener2);

		updateColorBackgrounds();

		autoPlayCheckBox=(CheckBox)findViewById(ViewIds2.autoPlayCheckBox);

		// Both states play the same knock sound; only the stored auto-play preference differs.
		autoPlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundKnock);
					GamePreferences.setAutoPlay(true);
				} else {
					SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundKnock);
					GamePreferences.setAutoPlay(false);
				}
			}
		});


		findViewById(ViewIds2.standUpButton).setOnClickListener(this);

		((Button)findViewById(ViewIds2.standUpButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(18));
		((Button)findViewById(ViewIds2.standUpButton)).setPadding(GameUtils.scalePixels(25), 0, 0, 0);
		((Button)findViewById(ViewIds2.standUpButton)).setTypeface(GameUtils.fontBold);
		((Button)findViewById(ViewIds2.standUpButton)).setAllCaps(true);

		findViewById(ViewIds2.okButton).setOnClickListener(this);
		((TextView)findViewById(ViewIds2.okButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(25));
		((TextView)findViewById(ViewIds2.okButton)).setTypeface(GameUtils.fontBold);
		((TextView)findViewById(ViewIds2.okButton)).setAllCaps(true);
		((TextView)findViewById(ViewIds2.dialogMessage)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(20));
		((TextView)findViewById(ViewIds2.dialogMessage)).setTypeface(GameUtils.fontBold);
		((TextView)findViewById(ViewIds2.dialogMessage)).setAllCaps(true);
		adContainer = (FrameLayout) findViewById(ViewIds2.adContainer);

		closeButton = (Button) findViewById(ViewIds2.closeButton);
		closeButton.setOnClickListener(this);
		// The other seats' frames, the chest, and the menu's close, info and second menu buttons
		// are handled in onClick too. The chest takes taps once its countdown has run out.
		for (int id : new int[]{ViewIds2.serverSeatFrame, ViewIds2.tableSeatFrame, ViewIds2.userIndexSeatFrame,
				ViewIds2.roomSeatFrame, ViewIds2.indexSeatFrame, ViewIds2.chestButton, ViewIds2.closeMenuButton,
				ViewIds2.menuButtonAlt, ViewIds2.infoButton}) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(ViewIds2.chestButton).setClickable(false);

		infoText = (TextView) findViewById(ViewIds2.infoText);
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
		infoText.setTypeface(GameUtils.fontBold);

		TextView onesTextView = (TextView) findViewById(ViewIds2.onesText);
		onesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
		onesTextView.setTypeface(GameUtils.fontBold);

		TextView twosTextView = (TextView) findViewById(ViewIds2.twosText);
		twosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
		twosTextView.setTypeface(GameUtils.fontBold);

		TextView threesTextView = (TextView) findViewById(ViewIds2.threesText);
		threesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
		threesTextView.setTypeface(GameUtils.fontBold);

		TextView foursTextView = (TextView) findViewById(ViewIds2.foursText);
		foursTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
		foursTextView.setTypeface(GameUtils.fontBold);

		((TextView) findViewById(ViewIds2.summaryTextOne)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextTwo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextThree)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextFour)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextFive)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextSix)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextSeven)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextEight)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextNine)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextTen)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(13));

		((TextView) findViewById(ViewIds2.summaryTextOne)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextTwo)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextThree)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextFour)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextFive)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextSix)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextSeven)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextEight)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextNine)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextTen)).setTypeface(GameUtils.fontBold);

		((TextView) findViewById(ViewIds2.noticeText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		((TextView) findViewById(ViewIds2.noticeText)).setTypeface(GameUtils.fontBold);

		deckView = (ImageView) findViewById(ViewIds2.deckView);
		deckImage = (ImageView) findViewById(ViewIds2.deckImage);
		dealerImage = (ImageView) findViewById(ViewIds2.dealerImage);
		discardView = (ImageView) findViewById(ViewIds2.discardView);
		boardLayout = (FrameLayout) findViewById(ViewIds2.boardLayout);
		hiddenCardImage = (ImageView) findViewById(ViewIds2.hiddenCardImage);
		backgroundImage2 = (ImageView) findViewById(ViewIds2.backgroundImage2);
		backgroundImage = (ImageView) findViewById(ViewIds2.backgroundImage);
		turnIndicator = (ImageView) findViewById(ViewIds2.turnIndicator);
		centerFrame = (FrameLayout) findViewById(ViewIds2.trumpCardFrame);
		bottomSlotOne = (FrameLayout) findViewById(ViewIds2.bottomSlotOne);
		bottomSlotTwo = (FrameLayout) findViewById(ViewIds2.bottomSlotTwo);
		bottomSlotThree = (FrameLayout) findViewById(ViewIds2.bottomSlotThree);
		bottomFrame = (FrameLayout) findViewById(ViewIds2.bottomFrame);
		bottomSeat = (FrameLayout) findViewById(ViewIds2.bottomSeat);
		bottomSlotSix = (FrameLayout) findViewById(ViewIds2.bottomSlotSix);
		bottomSlotSeven = (FrameLayout) findViewById(ViewIds2.bottomSlotSeven);
		backFrame2 = (FrameLayout) findViewById(ViewIds2.backFrame2);

		setButtonListeners();
	}

	/**
	 * In six-player games seatIndex, userIndexCount and roomSeat pair with each other, and
	 * tableSeat and serverSeat pair with each other and with clientSeat. A seat never pairs with
	 * itself.
	 */
	private boolean isMarriagePair(int i, int j) {
		if (GameState.getInstance().playerCount == 6) {
			if (i == ConnectionManager.seatIndex && (j == ConnectionManager.userIndexCount || j == ConnectionManager.roomSeat))
				return true;

			if (i == ConnectionManager.userIndexCount && (j == ConnectionManager.seatIndex || j == ConnectionManager.roomSeat))
				return true;

			if (i == ConnectionManager.roomSeat && (j == ConnectionManager.seatIndex || j == ConnectionManager.userIndexCount))
				return true;

			if (i == ConnectionManager.tableSeat && (j == ConnectionManager.serverSeat || j == ConnectionManager.clientSeat))
				return true;

			if (i == ConnectionManager.serverSeat && (j == ConnectionManager.tableSeat || j == ConnectionManager.clientSeat))
				return true;

			return false;
		}

		// With four players the result is true for tableSeat and serverSeat in either order, and
		// for userIndexCount followed by clientSeat.
		if (i == ConnectionManager.tableSeat && j == ConnectionManager.serverSeat)
			return true;

		if (i == ConnectionManager.serverSeat && j == ConnectionManager.tableSeat)
			return true;

		if (i == ConnectionManager.userIndexCount && j == ConnectionManager.clientSeat)
			return true;

		return false;
	}

	/*
	 * Picks a card against leadCard: a card of sameSuitCards ranking at least as high,
	 * otherwise a discard from another suit, avoiding rank 10 where it can.
	 */
	private Card chooseCardToPlay(ArrayList myCards, ArrayList sameSuitCards, Card leadCard) {
		// The first qualifying card in list order wins, so the order of sameSuitCards decides
		// which card is played.
		for (int index = 0; index < sameSuitCards.size(); index++) {
			if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank())
				return (Card) sameSuitCards.get(index);
		}

		// This is a copy of the hand without lead-suit cards. Each remove drops only the first
		// equal element.
		ArrayList myCardsGood = new ArrayList();
		myCardsGood.addAll(myCards);
		for (int index = 0; index < myCards.size(); index++) {
			if (((Card) myCards.get(index)).getSuit().equals(leadCard.getSuit()))
				myCardsGood.remove(myCards.get(index));
		}

		if (myCardsGood.size() == 0) {
			for (int index = sameSuitCards.size() - 1; index >= 0; index--) {
				if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank()
						&& ((Card) sameSuitCards.get(index)).getRank() != 10) {
					return (Card) sameSuitCards.get(index);
				}
			}
		} else {
			// findLowestDiscard is called twice on the same list, once to test the rank and once
			// to return the card.
			if (findLowestDiscard(myCardsGood).getRank() != 10)
				return findLowestDiscard(myCardsGood);
			else {
				for (int index = sameSuitCards.size() - 1; index >= 0; index--) {
					if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank()
							&& ((Card) sameSuitCards.get(index)).getRank() != 10) {
						return (Card) sameSuitCards.get(index);
					}
				}
			}
		}


		// The fallback picks from the whole hand, lead-suit cards included.
		return findLowestDiscard(myCards);
	}

	/* Moves the dealer to the next seat when the team that won the round (turnDirection) holds the deal. */
	private void rotateDealer() {
		// With four seats the dealer wraps from 3 to 0, so 2 becomes 3 and 3 becomes 0. Team A (the
		// other team) is tableSeat and serverSeat, and team B (this device's) is clientSeat and
		// userIndexCount. If the winning team does not hold the deal, the dealer stays.
		if (GameState.getInstance().playerCount == 4)
		{
			if ((DealHelper.turnDirection == DealHelper.dealModeTeams &&
					(GameState.getInstance().dealerIndex == ConnectionManager.tableSeat ||
							GameState.getInstance().dealerIndex == ConnectionManager.serverSeat)) ||
					(DealHelper.turnDirection == DealHelper.standardDeal &&
							(GameState.getInstance().dealerIndex == ConnectionManager.clientSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.userIndexCount))) {
				if (GameState.getInstance().dealerIndex == 3)
					GameState.getInstance().dealerIndex = 0;
				else
					GameState.getInstance().dealerIndex = GameState.getInstance().dealerIndex + 1;
			}
		} else {

			// With six seats team A is seatIndex, userIndexCount and roomSeat, and team B is
			// clientSeat, tableSeat and serverSeat. The dealer wraps from 5 to 0.
			if ((DealHelper.turnDirection == DealHelper.dealModeTeams &&
					(GameState.getInstance().dealerIndex == ConnectionManager.seatIndex ||
							GameState.getInstance().dealerIndex == ConnectionManager.userIndexCount ||
							GameState.getInstance().dealerIndex == ConnectionManager.roomSeat)) ||
					(DealHelper.turnDirection == DealHelper.standardDeal &&
							(GameState.getInstance().dealerIndex == ConnectionManager.clientSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.tableSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.serverSeat))) {
				if (GameState.getInstance().dealerIndex == 5)
					GameState.getInstance().dealerIndex = 0;
				else
					GameState.getInstance().dealerIndex = GameState.getInstance().dealerIndex + 1;
			}
		}

		Log.d(logTag, "ShowDealer: --->  " + GameState.getInstance().dealerIndex);
	}

	/**
	 * Each showing dialog is dismissed unless the activity is finishing, and null entries are
	 * skipped. The list is cleared in every case, so dialogs left open while finishing are no
	 * longer tracked.
	 */
	private void dismissDialogs() {
		for (int index = 0; index < openDialogs.size(); index++) {
			if (openDialogs.get(index) != null && ((Dialog) openDialogs.get(index)).isShowing()) {
				if (!this.isFinishing())
					((Dialog) openDialogs.get(index)).dismiss();
			}
		}
		openDialogs.clear();
	}

	/**
	 * Builds the local player's profile from stored preferences plus the avatar of the PlayerSeat
	 * at clientSeat, so players must already hold that seat.
	 */
	public static PlayerProfile buildGameState() {
		PlayerProfile gameState = new PlayerProfile(GamePreferences.getUserName(),
				((PlayerSeat) players.get(ConnectionManager.clientSeat)).getAvatar(),
				GamePreferences.getChips(),
				GamePreferences.getLevel(),
				GamePreferences.getGamesPlayed(),
				GamePreferences.getGamesWon(),
				GamePreferences.getHighChipLead(),
				GamePreferences.getHighHandWin());

		return gameState;
	}

	/* True when none of the card lists tracked for the given seat contain the card. */
	private boolean canPlayCard(int i, String cardId) {
		// In six-player games each seat checks two lists, and neighbouring seats share one. For
		// example, seatIndex and userIndexCount both check bottomCards. Any other seat returns
		// false.
		if (GameState.getInstance().playerCount == 6) {
			if (i == ConnectionManager.seatIndex) {
				if (containsString(playedCards, cardId) || containsString(bottomCards, cardId))
					return false;
			} else if (i == ConnectionManager.userIndexCount) {
				if (containsString(bottomCards, cardId) || containsString(bottomUserCards, cardId))
					return false;
			} else if (i == ConnectionManager.roomSeat) {
				if (containsString(bottomUserCards, cardId) || containsString(playedCards, cardId))
					return false;
			} else if (i == ConnectionManager.tableSeat) {
				if (containsString(charkatCards, cardId) || containsString(discardCards2, cardId))
					return false;
			} else if (i == ConnectionManager.serverSeat) {
				if (containsString(discardCards2, cardId) || containsString(dealtCards2, cardId))
					return false;
			} else
				return false;

			return true;
		}

		// In four-player games only tableSeat, serverSeat and userIndexCount are checked, against
		// one list each; every other seat returns false.
		if (i == ConnectionManager.tableSeat) {
			if (containsString(charkatCards, cardId))
				return false;
		} else if (i == ConnectionManager.serverSeat) {
			if (containsString(bottomUserCards, cardId))
				return false;
		} else if (i == ConnectionManager.userIndexCount) {
			if (containsString(bottomCards, cardId))
				return false;
		} else
			return false;

		return true;
	}

	/**
	 * Animates the trump card in three steps. First it moves and scales the card to the position
	 * of a new dealt-card view. Then it flips the card. Last, it either adds the card to the
	 * client's hand (needShow) or sends it to slotDescdb. completionCallback reaches
	 * playCardAnimation once on either path.
	 */
	private void animateCardToSlot(
			Card cardRemainingCard,
			String cardId,
			FrameLayout slotDescdb,
			boolean needShow,
			CompletionCallback completionCallback){

		// This view only supplies the position the card moves to before the flip; it stays
		// invisible.
		View updatedCardLayout = createDealtCard(cardId);
		updatedCardLayout.setVisibility(View.INVISIBLE);
		float currentX = 0;
		float currentY = 0;
		cardRemainingCard.setRotation(0);
		// getLocationInWindow writes two values, so cardMarginsX needs at least two elements.
		deckView.getLocationInWindow(cardMarginsX);
		currentX = updatedCardLayout.getX();
		currentY = updatedCardLayout.getY();
		int[] arrayOfInt1 = new int[2];
		slotDescdb.getLocationInWindow(arrayOfInt1);
		// A slot not matched below leaves the target at 0, 0.
		float nextX = 0;
		float nextY = 0;
		if (slotDescdb == findViewById(ViewIds2.bottomSlotOne)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == findViewById(ViewIds2.bottomFrame)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == bottomSlotTwo || slotDescdb == findViewById(ViewIds2.bottomSlotSix)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == bottomSlotThree || slotDescdb == findViewById(ViewIds2.bottomSeat)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		}

		float size;
		// With needShow the card keeps full size; otherwise it shrinks to 80 %.
		if (needShow == true)
		{
			size = 1;
		}
		else {
			size = (float) 0.8;
		}

		ObjectAnimator animatorScalex = ObjectAnimator.ofFloat(
				cardRemainingCard, View.SCALE_X, size);
		ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(cardRemainingCard, View.SCALE_Y, size);

		ObjectAnimator animatorRemainingCardXPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.X, currentX);

		ObjectAnimator animatorRemainingCardYPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.Y, currentY);

		// The flip turns the card from 180 to 0 degrees over 750 ms. It starts only when the move
		// set ends.
		ObjectAnimator flipAnimator = ObjectAnimator.
				ofFloat(cardRemainingCard, View.ROTATION_Y, 180, 0).
				setDuration(750);

		AnimatorSet animatorSetPlayedCard = new AnimatorSet();

		animatorSetPlayedCard.playTogether(animatorRemainingCardXPosition, animatorRemainingCardYPosition,
				animatorScalex, animatorScaleY);
		animatorSetPlayedCard.setDuration(750);
		animatorSetPlayedCard.setInterpolator(new LinearInterpolator());


		ObjectAnimator animatorPlayedCardXPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.X, nextX);

		ObjectAnimator animatorPlayedCardYPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.Y, nextY);

		AnimatorSet animatorSetRemainingCard = new AnimatorSet();
		animatorSetRemainingCard.playTogether(animatorPlayedCardXPosition, animatorPlayedCardYPosition);
		animatorSetRemainingCard.setDuration(750);
		animatorSetRemainingCard.setInterpolator(new LinearInterpolator());

		animatorSetPlayedCard.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				flipAnimator.start(); // Start the flipAnimator
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		flipAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Turn the card face up halfway through the flip
				if (gameHandler != null) {
					// 750 / 2 = 375 ms. The default ObjectAnimator interpolator is symmetric, so
					// at that time the card is edge-on at 90 degrees and the face swap is hidden.
					// Without gameHandler the face is never revealed.
					gameHandler.schedule(new Runnable() {
						@Override
						public void run() {
							cardRemainingCard.setCardImage(cardRemainingCard.getCode());
						}
					}, 750 / 2);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
					Card card = createCardFromSuit(cardId);
					// The trump suit is taken from cardId when the flip ends, on both paths.
					GameState.getInstance().trumpSuit = card.getSuit();

				if (needShow) {

					// Inserting at the sorted index and then sorting keeps the client's hand
					// ordered.
					int cardIndex = sortedIndexOf(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards(), cardRemainingCard);

					((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().add(cardIndex, cardRemainingCard);
					Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());

					animateDealtCards(6699);

					setTrumpCardColor();

					if (GameState.getInstance().turnSeat == ConnectionManager.clientSeat) {
						Log.d(logTag, "e_SendTurn: 6 ReDraw ");
						enableValidCards();
					}

					findViewById(ViewIds2.trumpOverlay).setBackgroundResource(0);
					findViewById(ViewIds2.trumpOverlay).setVisibility(View.INVISIBLE);

					deckView.setVisibility(View.INVISIBLE);
					Log.d(logTag, "TRUMP_ANIMATION: 3");
					playCardAnimation(completionCallback);
				} else {

					// In hidden-trump mode the deck image is dimmed with a multiply filter before
					// the card leaves.
					if (GameState.getInstance().variant == GameUtils.gameState)
						((ImageView) findViewById(ViewIds2.deckView)).setColorFilter(getResources().getColor(
								ColorIds.dimColor), PorterDuff.Mode.MULTIPLY);

					setTrumpCardColor();
					// The card moves to the slot only after the flip. This set's end listener
					// finishes the sequence.
					animatorSetRemainingCard.start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		animatorSetRemainingCard.addListener(new Animator.AnimatorListener()

		{
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// A card that was not added to the hand is hidden once it reaches the slot.
				if(needShow == false) {
					cardRemainingCard.setVisibility(View.GONE);

				}
				findViewById(ViewIds2.trumpOverlay).setBackgroundResource(0);
				findViewById(ViewIds2.trumpOverlay).setVisibility(View.INVISIBLE);
				deckView.setVisibility(View.INVISIBLE);
				Log.d(logTag, "TRUMP_ANIMATION: 4");
				playCardAnimation(completionCallback);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		// Starting the first set begins the chain; the other two animations start from listeners.
		animatorSetPlayedCard.start();
	}




    /**
     * Returns the seat index of the player who wins the current trick, not a position in seatList.
     * With no cards on the table it returns 0.
     */
    private int findWinningCardIndex() {
        Card winningCard = null;
        int winningSeatIndex = 0; // Track the index of the winning card's player
        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
            // The first card thrown becomes the winner below. A later card can take over only
            // through one of the tests here.
            if (winningCard != null) {
                // A later card takes the lead if it is the trump ace, an ace of the winner's suit,
                // a card of the winner's suit with equal or higher rank, or any trump while the
                // winner is not trump. Because the test is >=, an identical card thrown later
                // beats the earlier one. Example with trump "k": after "l-10", "l-12", "k-2",
                // "l-14", the winner is "k-2", since "l-14" no longer matches the winner's suit.
                // The first test relies on toString giving "suit-rank".
                if (((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
                        ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14 && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(winningCard.getSuit()) ||
                        ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= winningCard.getRank() && ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(winningCard.getSuit()) ||
                        ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !winningCard.getSuit().contentEquals(GameState.getInstance().trumpSuit)
                ) {
                    winningCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    winningSeatIndex = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
                }
            }
            if (winningCard == null) {
                winningCard = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                winningSeatIndex = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeat();
            }
        }
        return winningSeatIndex; // Return the seat index of the winning player
    }


    /**
     * True only when the hand holds at least one card of the suit led, which is the suit of the
     * first card in seatList. With an empty table it returns false, so callers pair it with a
     * seatList.size() > 0 check.
     */
    final boolean hasLeadSuitCard(ArrayList currentHand) {
        final ArrayList lCards = new ArrayList();
        ArrayList kCards = new ArrayList();
        ArrayList cCards = new ArrayList();
        ArrayList fCards = new ArrayList();
        // Only the suits "k", "l", "c" and "f" are counted. A card with any other suit is ignored.
        for (Object item : currentHand) {
            Card carddata = (Card) item;
            if (carddata.getSuit().contentEquals("k")) {
                kCards.add(carddata);
            } else if (carddata.getSuit().contentEquals("l")) {
                lCards.add(carddata);
            } else if (carddata.getSuit().contentEquals("c")) {
                cCards.add(carddata);
            } else if (carddata.getSuit().contentEquals("f")) {
                fCards.add(carddata);
            }
        }
        String leadSuit = "";
        if (PlayingActivityMultiPlayer.seatList.size() > 0) {
            leadSuit = ((PlayedCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
        }

        final ArrayList validLeadSuitCards = new ArrayList();
        if (leadSuit.equals("k") && kCards.size() > 0) {
            validLeadSuitCards.addAll(kCards);
        } else if (leadSuit.equals("l") && lCards.size() > 0) {
            validLeadSuitCards.addAll(lCards);
        } else if (leadSuit.equals("f") && fCards.size() > 0) {
            validLeadSuitCards.addAll(fCards);
        } else if (leadSuit.equals("c") && cCards.size() > 0) {
            validLeadSuitCards.addAll(cCards);
        }

        return validLeadSuitCards.size() > 0;
    }


    /**
     * Shows the overlay for the first ConnectionManager seat value that matches, then sets the
     * seat's status text. A seat matching none of them gets the text but no overlay. An index
     * outside players throws.
     */
    final void highlightSeat(int seat) {
        LinearLayout highlightedSeat = null;
        if (seat == ConnectionManager.clientSeat) {
            highlightedSeat = findViewById(ViewIds2.clientSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        } else if (seat == ConnectionManager.tableSeat) {
            highlightedSeat = findViewById(ViewIds2.tableSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        } else if (seat == ConnectionManager.userIndexCount) {
            highlightedSeat = findViewById(ViewIds2.userIndexSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        } else if (seat == ConnectionManager.serverSeat) {
            highlightedSeat = findViewById(ViewIds2.serverSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        } else if (seat == ConnectionManager.seatIndex) {
            highlightedSeat = findViewById(ViewIds2.indexSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        } else if (seat == ConnectionManager.roomSeat) {
            highlightedSeat = findViewById(ViewIds2.roomSeatOverlay);
            highlightedSeat.setVisibility(View.VISIBLE);
        }
        // Raising the parent as well keeps the overlay above sibling seat groups, not only inside
        // its own group.
        if (highlightedSeat != null) {
            highlightedSeat.bringToFront();
            ((ViewGroup) (highlightedSeat.getParent())).bringToFront();
        }
        ((PlayerSeat) PlayingActivityMultiPlayer.players.get(seat)).getSeatView().getStatusText().setText(getResources().getString(StringIds.cardToBeChosen));
    }

    /**
     * Timers and handlers are stopped before GameState, DealHelper and ConnectionManager are
     * reset. Nulling gameHandler makes any later clearSeatsThen call skip its delayed step and
     * callback.
     */
    private void releaseResources() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        cancelHandlers();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        gameHandler = null;
        bufferEventHandler = null;
        if (DealHelper.listener != null) {
            DealHelper.listener = null;
        }
        GameState.getInstance().reset();
        DealHelper.reset();
        ConnectionManager.getInstance().reset();
        instance = null;
    }

    private void resumeGame() {
        GameState.getInstance().keepPlaying = true;
        enableValidCards();
    }

    /**
     * Shows the overlay for the given seat. After 75% of delay it hides the overlays and runs
     * callback. The seat values are tested in a different order than in highlightSeat, which
     * matters only if two of them are equal.
     */
    private void clearSeatsThen(int seatsheduled, int delay, CompletionCallback callback) {
        LinearLayout seatsOut = null;
        if (seatsheduled == ConnectionManager.clientSeat) {
            seatsOut = findViewById(ViewIds2.clientSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        } else if (seatsheduled == ConnectionManager.seatIndex) {
            seatsOut = findViewById(ViewIds2.indexSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        } else if (seatsheduled == ConnectionManager.tableSeat) {
            seatsOut = findViewById(ViewIds2.tableSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        } else if (seatsheduled == ConnectionManager.userIndexCount) {
            seatsOut = findViewById(ViewIds2.userIndexSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        } else if (seatsheduled == ConnectionManager.serverSeat) {
            seatsOut = findViewById(ViewIds2.serverSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        } else if (seatsheduled == ConnectionManager.roomSeat) {
            seatsOut = findViewById(ViewIds2.roomSeatOverlay);
            seatsOut.setVisibility(View.VISIBLE);
        }
        if (seatsOut != null) {
            seatsOut.bringToFront();
            ((ViewGroup) (seatsOut.getParent())).bringToFront();
        }
        ((PlayerSeat) PlayingActivityMultiPlayer.players.get(seatsheduled)).getSeatView().getStatusText().setText(getResources().getString(StringIds.cardToBeChosen));
        // If gameHandler is already null, the overlays stay shown and callback is never called, so
        // a caller waiting on it does not continue.
        DelayedHandler handler = gameHandler;
        if (handler != null) {
            // delay * 0.75f is truncated to long: 800 gives 600 ms and 1001 gives 750 ms.
            // clientSeatOverlay is not among the overlays hidden here.
            handler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds2.tableSeatOverlay).setVisibility(View.INVISIBLE);
                    findViewById(ViewIds2.indexSeatOverlay).setVisibility(View.INVISIBLE);
                    findViewById(ViewIds2.userIndexSeatOverlay).setVisibility(View.INVISIBLE);
                    findViewById(ViewIds2.serverSeatOverlay).setVisibility(View.INVISIBLE);
                    findViewById(ViewIds2.roomSeatOverlay).setVisibility(View.INVISIBLE);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }, (long) (delay * 0.75f));
        }
    }


    /**
     * The local user's own seat opens no profile. The seat index is passed under the
     * "serverSeatIndex" extra.
     */
    private void openSeatProfile(int seatIndex) {
        if (((PlayerSeat) PlayingActivityMultiPlayer.players.get(seatIndex)).isLocalUser()) {
            return;
        }
        if (findViewById(ViewIds2.handOverlay).getVisibility() == View.VISIBLE) {
            animateHandOut(false);
        }
        SoundManager.getInstance(this).playTapSound();
        Intent i = new Intent(this, UserProfileMultiPlayer.class);
        i.putExtra("serverSeatIndex", seatIndex);
        startActivity(i);
        overridePendingTransition(AttrIds.profileEnter, 0);
    }

    /**
     * Reads the seat, the card string and the trump-animation flag. If a key is missing, parsing
     * stops and the defaults remain: seat -1, card null and no trump. The turn then advances from
     * seat -1.
     */
    final void handleCardThrow(JSONObject cardThrow) {
        int userSeatId = -1;
        String cardThrown = null;
        boolean trumpSelected = false;
        try {
            Log.d(TAG, "e_HandlerCardThrow() called with: dataJson = [" + cardThrow.toString(5) + "]");
            userSeatId = cardThrow.getInt("serverSeatUser");
            cardThrown = cardThrow.getString("cardData");
            trumpSelected = cardThrow.getBoolean("trumpanimShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int seat = userSeatId;

        CompletionCallback continueTurn = new CompletionCallback() {
            @Override
            public void onComplete() {
                // The trick is complete when every player has a card in seatList, and the winner
                // is declared. Otherwise play moves to the next seat after animationDelay.
                if (seatList.size() == GameState.getInstance().playerCount) {
                    declareWinner();
                } else {
                    sendUserTurn(
                            GameState.nextSeat(seat, GameState.getInstance().playerCount),
                            animationDelay);
                }
            }
        };

        if (trumpSelected) {
            JSONObject trumpMsg = new JSONObject();
            try {
                trumpMsg.put("trumpcard", cardThrown);
                // Only the server broadcasts the trump, records it and continues the turn once the
                // animation ends. On a client this branch sends nothing, and continueTurn is not
                // called here.
                if (ConnectionManager.getInstance().isServer) {
                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SELECT_TRUMP_IN_KATTE, trumpMsg);
                    Log.d(TAG, "TRUMP_ANIMATION: 1");
                    GameState.getInstance().trumpSelected = true;
                    // The suit is the text before the first "-", so "k-14" sets trumpSuit to "k".
                    String[] parts = cardThrown.split("-");
                    GameState.getInstance().trumpSuit = parts[0];
                    setTrumpCardColor();
                    playCardAnimation(new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            continueTurn.onComplete();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            continueTurn.onComplete();
        }
    }



    /**
     * A robot must pick trump when cards are already on the table, no trump has been chosen and it
     * cannot follow the lead suit. Otherwise it throws the card returned by pickCardToPlay.
     */
    final void chooseRobotCard(int seat) {
        boolean hasLeadCard = hasLeadSuitCard(((PlayerSeat) PlayingActivityMultiPlayer.players.get(seat)).getCards());
        // When gameMode equals GameUtils.gameState, the trump choice is sent out at once. A server
        // sends it to all clients and a client sends it only to the server. handleTrumpCardData
        // then continues the robot's turn.
        if (GameState.getInstance().variant == GameUtils.gameState) {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                try {
                    GameState.getInstance().timeToChooseTrump = true;
                    highlightSeat(seat);
                    JSONObject trumpInfo = new JSONObject();
                    trumpInfo.put("trumpcard", GameState.getInstance().hideCard);
                    trumpInfo.put("trumpCardDeckNo", GameState.getInstance().hideCardDeckNo);
                    trumpInfo.put("timeToChooseTrump", GameState.getInstance().timeToChooseTrump);
                    if (ConnectionManager.getInstance().isServer) {
                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SELECT_TRUMP_IN_HIDE, trumpInfo);
                    } else {
                        ConnectionManager.getInstance().sendDataToServer(GameEvent.SELECT_TRUMP_IN_HIDE, trumpInfo);
                    }
                    handleTrumpCardData(trumpInfo, true, new RobotTurnCallback(this, seat));
                } catch (JSONException f) {
                    f.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d(TAG, "e_SendCardThrow: e_CheckForCardToThrowRobot_hidemode");
                        sendCardThrow(seat, pickCardToPlay(seat), false);
                    }
                });
            }
        } else {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                // In the other mode the seat overlay is shown first. RobotKatteCallback runs after
                // 75% of animationDelay2, but only if gameHandler is not null.
                clearSeatsThen(seat, animationDelay2, new RobotKatteCallback(this, seat));
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d(TAG, "e_SendCardThrow: e_CheckForCardToThrowRobot_kattemode");
                        sendCardThrow(seat, pickCardToPlay(seat), false);
                    }
                });
            }
        }
    }

    /**
     * Makes the same trump decision as chooseRobotCard, but throws no card. Every path that
     * completes ends in resumeGame. A JSONException while building the message skips
     * handleTrumpCardData, and the game is not resumed.
     */
    final void chooseRobotCardAndNotify(int seat) {
        CompletionCallback done = new CompletionCallback() {
            @Override
            public void onComplete() {
                resumeGame();
            }
        };
        boolean hasLeadCard = hasLeadSuitCard(((PlayerSeat) PlayingActivityMultiPlayer.players.get(seat)).getCards());
        if (GameState.getInstance().variant == GameUtils.gameState) {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                try {
                    GameState.getInstance().timeToChooseTrump = true;
                    highlightSeat(seat);
                    JSONObject trumpInfo = new JSONObject();
                    trumpInfo.put("trumpcard", GameState.getInstance().hideCard);
                    trumpInfo.put("trumpCardDeckNo", GameState.getInstance().hideCardDeckNo);
                    trumpInfo.put("timeToChooseTrump", GameState.getInstance().timeToChooseTrump);
                    if (ConnectionManager.getInstance().isServer) {
                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SELECT_TRUMP_IN_HIDE, trumpInfo);
                    } else {
                        ConnectionManager.getInstance().sendDataToServer(GameEvent.SELECT_TRUMP_IN_HIDE, trumpInfo);
                    }
                    handleTrumpCardData(trumpInfo, true, new CompletionCallback() {

                        @Override
                        public void onComplete() {
                            done.onComplete();
                        }
                    });
                } catch (JSONException f) {
                    f.printStackTrace();
                }
            } else {
                done.onComplete();
            }
        } else {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                clearSeatsThen(seat, animationDelay2, new CompletionCallback() {

                    @Override
                    public void onComplete() {
                        // In this mode timeToChooseTrump is set only after the overlay delay, just
                        // before play resumes.
                        GameState.getInstance().timeToChooseTrump = true;
                        done.onComplete();
                    }
                });
            } else {
                done.onComplete();
            }
        }
    }




    private static PlayingActivityMultiPlayer Instance = null;

    private float scale;

    private GameSoundManager gameSoundManager;


    final void continueRound(int startFromServer) {
        if (ConnectionManager.getInstance().isServer && !gameOver2) {
            if (canDeclareWin()) {
                if (gameHandler != null) {
                    gameHandler.runDelayed(this::sendGameWinner, animationDelay);
                }
            } else {
                sendUserTurn(startFromServer, animationDelay);
            }
        }
    }

    public static boolean areAllPlayersRobots() {
        int totalRobot = 0;
        for (int a = 0; a < ConnectionManager.getInstance().allConnectedUsers.size(); a++) {
            ConnectedUser connectedUser = (ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(a);
            if (connectedUser.isRobot()) {
                totalRobot++;
            }
        }

        if (totalRobot == ConnectionManager.getInstance().allConnectedUsers.size() - 1) {
            Log.d(logTag, "isAllConnectionRobot: totalRobot=>" + totalRobot);
            Log.d(logTag, "isAllConnectionRobot: =>return true");
            return true;
        } else {
            Log.d(logTag, "isAllConnectionRobot: =>return false");
            return false;
        }
    }

    final void announceMindiWinner(int totalMindi, int startFromServer) {
        if (ConnectionManager.getInstance().isServer) {
            JSONObject dataToSend = new JSONObject();
            try {
                dataToSend.put("totalMindi", totalMindi);
                dataToSend.put("winnerServerSeat", startFromServer);
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.SHOW_MINDI_ANIMATION, dataToSend);
                showWinnerAnimation(dataToSend, () -> continueRound(startFromServer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initHandlers() {
        gameHandler = new DelayedHandler(this, "GameHandlerPlayingOnlineScreen");
        DealHelper.playingHandler = new GameHandler(this, this, "PlayingHandlerPlayingOnlineScreen");
        bufferEventHandler = new DelayedHandler(this, "BufferEventGameHandlerPlayingOnlineScreen") {
            @Override
            public void handleMessage(Message msg) {
                Log.d(logTag, "BufferEventGameHandler=>handleMessage: msg=>" + msg.toString());
                if (isGameOver()) {
                    Log.d(logTag, "BufferEventGameHandler=>handleMessage: BufferEventGameHandler=> return ---");
                    return;
                }
                try {
                    JSONObject dataObj = (JSONObject) msg.obj;
                    Log.d(logTag, "BufferEventGameHandler=>onReceive: DATA :" + dataObj.toString());
                    int EventType = dataObj.getInt("eventCode");
                    boolean CLIENT_OR_SERVER = dataObj.getBoolean("eventFromServer");
                    if (dataObj.has("eventFromSeat") && dataObj.getInt("eventFromSeat") == ConnectionManager.clientSeat) {
                        Log.d(logTag, "BufferEventGameHandler=>onReceive:SEND AND GET DATA FROM THIS DEVICE  : " + dataObj.toString());
                        return;
                    }
                    if (ConnectionManager.getInstance().isServer) {
                        if (CLIENT_OR_SERVER) {
                            Log.d(logTag, "BufferEventGameHandler=>onReceive: GET DATA FROM THIS DEVICE AND THIS IS SERVER : " + dataObj.toString());
                            return;
                        }
                    }
                    // The server relays a client's event to the other clients before handling it itself.
                    if (EventType == GameEvent.COLLECT_COIN.getEventCode()) {
                        collectCoins(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                if (DealHelper.roundFinished || GameState.getInstance().dealerChangeForced) {
                                    rotateDealer();
                                    DealHelper.roundFinished = false;
                                    GameState.getInstance().dealerChangeForced = false;
                                }
                            }
                        });
                    } else if (EventType == GameEvent.DEALER_SELECT.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.DEALER_SELECT, dataJson, sendEventFromUser);
                            }
                        }
                        handleFirstTurnData(dataJson, null);
                    } else if (EventType == GameEvent.DEAL_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        dealCards(dataJson, null);
                    } else if (EventType == GameEvent.CLIENT_LEFT_GAME.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CLIENT_LEFT_GAME, dataJson, sendEventFromUser);
                            }
                        }
                        handleUserLeftGame(dataJson, null);
                    } else if (EventType == GameEvent.HIDE_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HIDE_CARD, dataJson, sendEventFromUser);
                            }
                        }
                        handleHideCardRequest(dataJson);
                    } else if (EventType == GameEvent.HIDE_CARD_SHOW.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HIDE_CARD_SHOW, dataJson, sendEventFromUser);
                            }
                        }
                        findViewById(ViewIds2.hiddenCardLayout).setVisibility(View.INVISIBLE);
                        handleHideCardData(dataJson, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                scheduleDealing();
                            }
                        });
                    } else if (EventType == GameEvent.USER_TURN.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.USER_TURN, dataJson, sendEventFromUser);
                            }
                        }
                        handleTurnStart(dataJson);
                    } else if (EventType == GameEvent.THROW_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.THROW_CARD, dataJson, sendEventFromUser);
                            }
                        }
                        handleCardThrown(dataJson);
                    } else if (EventType == GameEvent.HAND_WINNER.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HAND_WINNER, dataJson, sendEventFromUser);
                            }
                        }
                        handleRoundEnd(dataJson);
                    } else if (EventType == GameEvent.GAME_WINNER.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (!gameOver2)
                            handleRoundData(dataJson);
                    } else if (EventType == GameEvent.SELECT_TRUMP_IN_HIDE.getEventCode()) {
                        JSONObject dataObj2 = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.SELECT_TRUMP_IN_HIDE, dataObj2, sendEventFromUser);
                            }
                        }
                        Log.d(logTag, "e_CheckForCardToThrow: 3" + GameState.getInstance().cardCheckState);
                        highlightSeat(GameState.getInstance().turnSeat);
                        handleTrumpCardData(dataObj2, false, null);
                    } else if (EventType == GameEvent.SELECT_TRUMP_IN_KATTE.getEventCode()) {
                        JSONObject dataObj2 = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.SELECT_TRUMP_IN_KATTE, dataObj2, sendEventFromUser);
                            }
                        }
                        String trumpCardKatte = dataObj2.getString("trumpcard");
                        GameState.getInstance().trumpSelected = true;
                        String[] trumpCardKatteSplit = trumpCardKatte.split("-");
                        GameState.getInstance().trumpSuit = trumpCardKatteSplit[0];
                        setTrumpCardColor();
                        Log.d(logTag, "TRUMP_ANIMATION: 2");
                        playCardAnimation(null);
                    } else if (EventType == GameEvent.SHOW_MINDI_ANIMATION.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.SHOW_MINDI_ANIMATION, dataJson, sendEventFromUser);
                            }
                        }
                        showWinnerAnimation(dataJson, null);
                    } else if (EventType == GameEvent.START_NEW_GAME.getEventCode()) {
                        Log.d(logTag, "SendData_StartNewGame: CLIENT");
                        resumeGameFlow();
                    } else if (EventType == GameEvent.CHANGE_TABLE_COLOR.getEventCode()) {
                        JSONObject dataObj2 = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CHANGE_TABLE_COLOR, dataObj2, sendEventFromUser);
                            }
                        }
                        handleColorMessage(dataObj2, null);
                    } else if (EventType == GameEvent.REQUEST_PROFILE_INFO.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        Log.e(logTag, "onReceive: dataObj = " + dataJson.toString());
                        int SeatOfUserHeWantsToSendDataTo = dataJson.getInt("requestInfoOfUser");
                        int ActualUserSeat = dataJson.getInt("requestedUser");
                        if (SeatOfUserHeWantsToSendDataTo == ConnectionManager.clientSeat) {
                            Log.d(logTag, "onReceive: SeatFound");
                            sendProfileCallback(dataJson, ActualUserSeat, null);
                        } else {
                            Log.e(logTag, "onReceive: WRONG CALL FOR GETTING PROFILE");
                            if (ConnectionManager.getInstance().isServer) {
                                Log.d(logTag, "handleMessage: SERVER________");
                                ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.REQUEST_PROFILE_INFO, dataJson, SeatOfUserHeWantsToSendDataTo);
                            }
                        }
                    } else if (EventType == GameEvent.USER_PROFILE_INFO.getEventCode()) {
                        JSONObject dataObj2 = dataObj.getJSONObject("eventData");
                        if (dataObj2 != null) {
                            Log.e(logTag, "onReceive: dataObj = " + dataObj2.toString());
                            int ActualUserSeat = dataObj2.getInt("requestedUser");
                            int SeatOfUserHeWantsToSendDataTo = dataObj2.getInt("requestInfoOfUser");
                            if (ConnectionManager.getInstance().isServer) {
                                if (ActualUserSeat != ConnectionManager.clientSeat && SeatOfUserHeWantsToSendDataTo != ConnectionManager.clientSeat) {
                                    Log.d(logTag, "handleMessage: =asf-sf pas fas fasf");
                                    ConnectionManager.getInstance().sendDataToGivenClient(GameEvent.USER_PROFILE_INFO, dataObj2, ActualUserSeat);
                                } else {
                                    Log.d(logTag, "handleMessage: =asfasdadas dasd asd adasd ada-sf pas fas fasf");
                                }
                            } else {
                                Log.d(logTag, "handleMessage: =asfasdadas dasd asd adasd ada-sf pas fas fasf");
                            }

                        } else {
                            Log.e(logTag, "onReceive: dataObj is NULL");
                        }
                    } else if (EventType == GameEvent.CHAT_MESSAGE.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CHAT_MESSAGE, dataJson, sendEventFromUser);
                            }
                        }
                        showChatMessage(dataJson);
                    } else if (EventType == GameEvent.ADD_MAGIC_CHEST_COIN.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.ADD_MAGIC_CHEST_COIN, dataJson, sendEventFromUser);
                            }
                        }
                        addCoinsFromServer(dataJson);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private boolean hasTenScore() {
        if (seatList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getRank() == 10) {
                return true;
            }
        }

        return false;
    }

    private void closeGameScreen() {
        Activity mActivity = GameUtils.activity;
        if (mActivity != null && mActivity instanceof PlayingActivityMultiPlayer) {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            Dashboard.rightPanel = true;

            if (PlayingActivityMultiPlayer.getInstance() != null) {
                PlayingActivityMultiPlayer.getInstance().releaseResources();
            }

            PlayingActivityMultiPlayer.Instance = null;
            GameUtils.activity.finish();
        }
    }

    private void setHighlightedSeats(int i, int i2) {
        findViewById(i).setBackgroundResource(DrawableIds.seatHighlighted);
        findViewById(i2).setBackgroundResource(DrawableIds.seatHighlightedFrame);
    }

    private void resetSeatBackgrounds(int i, int i2) {
        findViewById(i).setBackgroundResource(DrawableIds.seatNormal);
        findViewById(i2).setBackgroundResource(DrawableIds.seatNormalFrame);
    }

    private void animateCoinText(int serverSeatUser, final Boolean isAdding, final long Coins, final AnimationCallback listener) {
        int i = DisplayUtils.scaleWidth(25);
        int[] iArr = new int[2];
        Log.d(logTag, "CoinCollectionTextAnimation() called with: serverSeatUser = [" + serverSeatUser + "], Coins = [" + Coins + "], listener = [" + listener + "]");
        Log.d(logTag, "CoinCollectionTextAnimation() called with: mAllUserListOnline: " + players);
        Log.d(logTag, "CoinCollectionTextAnimation() called with: serverSeatUser: " + serverSeatUser);

        ((PlayerSeat) players.get(serverSeatUser)).getProfile().getAvatar().getLocationInWindow(iArr);
        final TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        textView.setTypeface(GameUtils.fontBold);
        textView.setX((float) iArr[0]);
        if (isAdding.booleanValue()) {
            textView.setTextColor(getResources().getColor(ColorIds.coinGain));
            textView.setText(String.format("+%s Coins.", new Object[]{GameUtils.formatScore(Math.abs(Coins))}));
        } else {
            textView.setTextColor(getResources().getColor(ColorIds.coinLoss));
            textView.setText(String.format("-%s Coins.", new Object[]{GameUtils.formatScore(Math.abs(Coins))}));
        }
        ((FrameLayout) findViewById(ViewIds2.coinAnimationLayer)).addView(textView, new FrameLayout.LayoutParams(-2, -2));
        ObjectAnimator objectAnimator;
        if (isAdding.booleanValue()) {
            objectAnimator = ObjectAnimator.ofFloat(textView, View.Y, new float[]{(float) (iArr[1] - i), (float) iArr[1]});
        } else {
            objectAnimator = ObjectAnimator.ofFloat(textView, View.Y, new float[]{(float) iArr[1], (float) (iArr[1] - i)});
        }
        objectAnimator.setDuration(750);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
                AnimationCallback animationCallback = listener;
                if (animationCallback != null) {
                    animationCallback.onStart();
                }
            }

            public void onAnimationEnd(Animator animator) {
                if (textView.getParent() != null) {
                    ((ViewGroup) textView.getParent()).removeView(textView);
                }
                AnimationCallback animationCallback = listener;
                if (animationCallback != null) {
                    animationCallback.onEnd();
                }
            }
        });
        objectAnimator.start();
    }

    private boolean allOtherTrumpTensPlayed(ArrayList<Card> currentPlayerCardSet) {
        int tenCount = 0;

        if (tableCards.size() <= 0 || GameState.getInstance().trumpSuit.equals(""))
            return false;

        for (int i = 0; i < tableCards.size(); i++) {
            if (tableCards.get(i).getSuit().equals(GameState.getInstance().trumpSuit) && ((Card) tableCards.get(i)).getRank() == 10) {
                tenCount++;
            }
        }

        for (int i = 0; i < currentPlayerCardSet.size(); i++) {
            if (currentPlayerCardSet.get(i).getSuit().equals(GameState.getInstance().trumpSuit) && currentPlayerCardSet.get(i).getRank() == 10) {
                tenCount++;
            }
        }

        if (tenCount == GameState.getInstance().mode - 1) {
            return true;
        }

        return false;
    }

    private void startRound() {
        CompletionCallback listener2 = new CompletionCallback() {
            @Override
            public void onComplete() {
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeGame(false);
                    }
                }, 2250);
            }
        };
        if (gameOver2) {
            closeGame(false);
            return;
        }

        gameOver2 = true;

        long maxMMindiValue = (long) (GameState.getInstance().roundTime * GameState.getInstance().playerCount);
        long new_maxMMindiValue = maxMMindiValue / 3;
        if (GameState.getInstance().playerCount == 4) {
            new_maxMMindiValue = maxMMindiValue / 2;
        }

        if (GameState.getInstance().playerCount == 4) {
            showAnimationForPosition(ConnectionManager.clientSeat);
            showAnimationForPosition(ConnectionManager.userIndexCount);

            Boolean win = true;
            applyRoundResult(ConnectionManager.clientSeat, win, win, new_maxMMindiValue, null);
            applyRoundResult(ConnectionManager.userIndexCount, win, win, new_maxMMindiValue, listener2);

        } else {
            showAnimationForPosition(ConnectionManager.clientSeat);
            showAnimationForPosition(ConnectionManager.tableSeat);
            showAnimationForPosition(ConnectionManager.serverSeat);

            Boolean win = true;
            applyRoundResult(ConnectionManager.clientSeat, win, win, new_maxMMindiValue, null);
            applyRoundResult(ConnectionManager.tableSeat, win, win, new_maxMMindiValue, null);
            applyRoundResult(ConnectionManager.serverSeat, win, win, new_maxMMindiValue, listener2);
        }
    }




    public static long roundTimestamp;

    private FrameLayout contentFrame;
    SoundManager soundManager;
    public DelayedHandler delayedHandler;
    Animation showAnimation;
    Animation hideAnimation;
    String statusText;
    int statusValue;
    String extraText;
    float scaleValue;

    private void setupRound() {
        isVisible = true;
        updateLayoutFlags();
        resetPlayers();

        findViewById(ViewIds2.roundOverlay).bringToFront();

        findViewById(ViewIds2.roundOverlay).setClickable(true);
        findViewById(ViewIds2.roundOverlay).setOnClickListener(this);
        if (findViewById(ViewIds2.handPanel).getVisibility() == View.VISIBLE) {
            animateHandOut(false);
        }
        dismissDialogs();
        if (UserProfileMultiPlayer.getInstance() != null) {
            UserProfileMultiPlayer.getInstance().finish();
        }

        final long dealDuration;
        // Passed only to the last applyRoundResult call in each branch, so the round continues
        // once after the final seat's animation. It waits 2250 ms more before clearing the
        // history. If gameHandler is null, or the pager has no adapter, startNewRoundCountdown is
        // never reached.
        CompletionCallback onDealComplete = new CompletionCallback() {
            @Override
            public void onComplete() {
                if (gameHandler != null) {
                    gameHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardHistory.clear();
                            if (cardPager.getAdapter() != null) {
                                cardPager.getAdapter().notifyDataSetChanged();
                                findViewById(ViewIds2.pagerContainer).setVisibility(View.GONE);

                                animateTrickCollect(new CompletionCallback() {
                                    @Override
                                    public void onComplete() {
                                        startNewRoundCountdown();
                                    }
                                });



                            }
                        }
                    }, 2250L);

                }
            }
        };

        // The pot is the boot (roundTime) times the seat count, and displayTime, a winner's share,
        // is half of it for four players and a third otherwise. For example, roundTime 500 gives
        // 2000 and 1000 with four players, or 3000 and 1000 with six.
        dealDuration = GameState.getInstance().roundTime * GameState.getInstance().playerCount;
        GameState.getInstance().potAmount = 0;
        long displayTime;
        if (GameState.getInstance().playerCount == 4) {
            displayTime = dealDuration / 2;
        } else {
            displayTime = dealDuration / 3;
        }


        // The standard deal animates this client's team: clientSeat and userIndexCount with four
        // players, or clientSeat, tableSeat and serverSeat otherwise. The other branch animates
        // the opposing team. Team membership here matches updateScores.
        if (DealHelper.turnDirection == DealHelper.standardDeal) {
            setIndicatorVisible(true);
            recordGameResult(true);

            if (GameState.getInstance().playerCount == 4) {
                showAnimationForPosition(ConnectionManager.clientSeat);
                showAnimationForPosition(ConnectionManager.userIndexCount);

                // In reverse order, the animated team's seats get roundTime plus displayTime, the
                // other team's seats roundTime only. The other team's last call carries
                // onDealComplete.
                if (DealHelper.meldRoundEnabled) {
                    long delay = GameState.getInstance().roundTime;
                    applyRoundResult(ConnectionManager.clientSeat, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.tableSeat, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, false, false, GameState.getInstance().roundTime, onDealComplete);
                } else {
                    applyRoundResult(ConnectionManager.clientSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, displayTime, onDealComplete);
                }
            } else {
                showAnimationForPosition(ConnectionManager.clientSeat);
                showAnimationForPosition(ConnectionManager.tableSeat);
                showAnimationForPosition(ConnectionManager.serverSeat);

                if (DealHelper.meldRoundEnabled) {
                    long delay = displayTime + GameState.getInstance().roundTime;
                    applyRoundResult(ConnectionManager.clientSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.tableSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.seatIndex, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.roomSeat, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, false, false, GameState.getInstance().roundTime, onDealComplete);
                } else {
                    long delay = displayTime;
                    applyRoundResult(ConnectionManager.clientSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.tableSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, delay, onDealComplete);
                }
            }
        } else {
            setIndicatorVisible(false);
            recordGameResult(false);

            if (GameState.getInstance().playerCount == 4) {
                showAnimationForPosition(ConnectionManager.tableSeat);
                showAnimationForPosition(ConnectionManager.serverSeat);

                if (DealHelper.meldRoundEnabled) {
                    long delay = GameState.getInstance().roundTime;
                    applyRoundResult(ConnectionManager.tableSeat, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.clientSeat, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, false, false, GameState.getInstance().roundTime, onDealComplete);
                } else {
                    applyRoundResult(ConnectionManager.tableSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, displayTime, onDealComplete);
                }
            } else {
                showAnimationForPosition(ConnectionManager.seatIndex);
                showAnimationForPosition(ConnectionManager.roomSeat);
                showAnimationForPosition(ConnectionManager.userIndexCount);

                if (DealHelper.meldRoundEnabled) {
                    long delay = displayTime + GameState.getInstance().roundTime;
                    applyRoundResult(ConnectionManager.seatIndex, true, true, delay, null);
                    applyRoundResult(ConnectionManager.roomSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay, null);
                    applyRoundResult(ConnectionManager.clientSeat, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.tableSeat, false, false, GameState.getInstance().roundTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, false, false, GameState.getInstance().roundTime, onDealComplete);
                } else {
                    long delay = displayTime;
                    applyRoundResult(ConnectionManager.seatIndex, true, true, delay, null);
                    applyRoundResult(ConnectionManager.roomSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay, onDealComplete);
                }
            }
        }
    }

    /**
     * A card is rejected when it appears in one of the lists checked for that seat's team and that
     * same list does not contain the lead suit. Any seat not named in a branch is always allowed.
     * This includes clientSeat in four-player games.
     */
    private boolean isValidPlayForSeat(int seat, String card) {
        if (GameState.getInstance().playerCount == 4) {
            if (seat == ConnectionManager.tableSeat || seat == ConnectionManager.serverSeat) {
                // In four-player games, the opposing seats are checked against charkatCards and
                // bottomUserCards. userIndexCount is checked against playedCards and bottomCards.
                if ((this.charkatCards.contains(card) && !this.charkatCards.contains(GameState.getInstance().trumpSuit)) || (this.bottomUserCards.contains(card) && !this.bottomUserCards.contains(GameState.getInstance().trumpSuit))) {
                    return false;
                }
            } else if (seat == ConnectionManager.userIndexCount &&
                    ((this.playedCards.contains(card) && !this.playedCards.contains(GameState.getInstance().trumpSuit)) ||
                            (this.bottomCards.contains(card) && !this.bottomCards.contains(GameState.getInstance().trumpSuit)))) {
                return false;
            }
        } else if (seat == ConnectionManager.seatIndex || seat == ConnectionManager.userIndexCount
                || seat == ConnectionManager.roomSeat) {
            if ((this.playedCards.contains(card) && !this.playedCards.contains(GameState.getInstance().trumpSuit)) ||
                    (this.bottomCards.contains(card) && !this.bottomCards.contains(GameState.getInstance().trumpSuit))
                    || (this.bottomUserCards.contains(card) && !this.bottomUserCards.contains(GameState.getInstance().trumpSuit))) {
                return false;
            }
        } else if (seat == ConnectionManager.tableSeat || seat == ConnectionManager.serverSeat
                || seat == ConnectionManager.clientSeat) {
            if ((this.dealtCards2.contains(card) && !this.dealtCards2.contains(GameState.getInstance().trumpSuit)) ||
                    (this.charkatCards.contains(card) && !this.charkatCards.contains(GameState.getInstance().trumpSuit)) ||
                    (this.discardCards2.contains(card) && !this.discardCards2.contains(GameState.getInstance().trumpSuit))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes a random card from the given seat. It sends that card's string and deck number over
     * the network, then plays the hide-card sequence locally.
     */
    private void hideCard(int seat) {
        Card card = new Card(this);
        if (seat == ConnectionManager.tableSeat) {
            card = removeRandomCard(((PlayerSeat) players.get(ConnectionManager.tableSeat)).getCards());
        } else if (seat == ConnectionManager.userIndexCount) {
            card = removeRandomCard(((PlayerSeat) players.get(ConnectionManager.userIndexCount)).getCards());
        } else if (seat == ConnectionManager.serverSeat) {
            card = removeRandomCard(((PlayerSeat) players.get(ConnectionManager.serverSeat)).getCards());
        } else if (seat == ConnectionManager.roomSeat) {
            card = removeRandomCard(((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards());
        } else if (seat == ConnectionManager.seatIndex) {
            card = removeRandomCard(((PlayerSeat) players.get(ConnectionManager.seatIndex)).getCards());
        }

        JSONObject json = new JSONObject();
        // If no card comes back, nothing is sent and dealing is not scheduled from here.
        if (card != null) {
            try {
                json.put("hidecard", card.getCode());
                json.put("hideCardDeckNo", card.getDeckNo());
                // The server broadcasts to every client, while a client sends only to the server.
                if (ConnectionManager.getInstance().isServer) {
                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD_SHOW, json);
                } else {
                    ConnectionManager.getInstance().sendDataToServer(GameEvent.HIDE_CARD_SHOW, json);
                }

                // Stored before handleHideCardData runs, so GameState already holds the hidden
                // card when the reveal callback fires.
                GameState.getInstance().hideCard = card.getCode();
                GameState.getInstance().hideCardDeckNo = card.getDeckNo();

                Log.d(logTag, "hideCard : 3" + GameState.getInstance().hideCard);
                handleHideCardData(json, new CompletionCallback() {
                    public void onComplete() {
                        findViewById(ViewIds2.hideCardMessage).setVisibility(View.INVISIBLE);
                        scheduleDealing();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts one coin animation per seat, but completionCallback runs only once: when clientSeat's
     * animation ends. The gp counter is incremented at that same point, once per call.
     */
    private void collectCoins(CompletionCallback completionCallback) {

        updateChipCountText();
        Log.d(logTag, "e_CollectCoins() called with: numberOfPlayer = [" + GameState.getInstance().playerCount + "]");
        SoundManager.getInstance(this).playDiscardSound();
        for (int i = 0; i < GameState.getInstance().playerCount; i++) {
            final int seat = i;

            animateCoinText(i, false, GameState.getInstance().roundTime, new AnimationCallback() {

                public void onStart() {
                    ((PlayerSeat) players.get(seat)).animateCoins(GameState.getInstance().roundTime);
                }

                public void onEnd() {
                    if (seat == ConnectionManager.clientSeat) {
                        GamePreferences.setGamesPlayed(GamePreferences.getGamesPlayed() + 1);
                        if (completionCallback != null) {
                            completionCallback.onComplete();
                        }
                    }
                }
            });
        }
    }

    // Picks the group with the most cards of rank 10 or higher; without any, the largest group.
    private ArrayList pickLargestGroup(ArrayList groups) {
        int i = 0;
        int thirdGroupTens = 0;
        int secondGroupTens = 0;
        int firstGroupTens = 0;
        // Only the first three groups are counted for high cards, so a group at index 3 or beyond
        // can win only on size.
        for (int group = 0; group < groups.size(); group++) {
            for (int card = 0; card < ((ArrayList) groups.get(group)).size(); card++) {
                if (((Card) ((ArrayList) groups.get(group)).get(card)).getRank() >= 10) {
                    if (group == 0) {
                        firstGroupTens++;
                    }
                    if (group == 1) {
                        secondGroupTens++;
                    }
                    if (group == 2) {
                        thirdGroupTens++;
                    }
                }
            }
        }
        // With exactly two groups, equal high-card counts go to the larger group, and equal sizes
        // go to group 1.
        if (groups.size() == 2) {
            if (firstGroupTens == secondGroupTens) {
                if (((ArrayList) groups.get(0)).size() > ((ArrayList) groups.get(1)).size()) {
                    return (ArrayList) groups.get(0);
                }
                return (ArrayList) groups.get(1);
            } else if (firstGroupTens > secondGroupTens) {
                return (ArrayList) groups.get(0);
            } else {
                return (ArrayList) groups.get(1);
            }
        } else {
            // With any other number of groups, the highest count wins. Because the comparison is
            // strict, ties keep the earlier group. groups must not be empty, since get(0) is
            // reached when nothing qualifies.
            ArrayList tenCounts = new ArrayList();
            ArrayList groupIndices = new ArrayList();
            if (firstGroupTens > 0) {
                tenCounts.add(firstGroupTens);
                groupIndices.add(0);
            }
            if (secondGroupTens > 0) {
                tenCounts.add(secondGroupTens);
                groupIndices.add(1);
            }
            if (thirdGroupTens > 0) {
                tenCounts.add(thirdGroupTens);
                groupIndices.add(2);
            }
            if (tenCounts.size() > 0) {
                int bestIndex = 0;
                int bestCount = 0;
                while (i < tenCounts.size()) {
                    if (((Integer) tenCounts.get(i)).intValue() > bestCount) {
                        bestCount = ((Integer) tenCounts.get(i)).intValue();
                        bestIndex = i;
                    }
                    i++;
                }
                // Maps the winning position in tenCounts back to its group index, because groups
                // with no high cards were skipped.
                i = ((Integer) groupIndices.get(bestIndex)).intValue();
            } else {
                int bestIndex = 0;
                int bestSize = 0;
                while (i < groups.size()) {
                    if (((ArrayList) groups.get(i)).size() > bestSize) {
                        bestSize = ((ArrayList) groups.get(i)).size();
                        bestIndex = i;
                    }
                    i++;
                }
                i = bestIndex;
            }
            return (ArrayList) groups.get(i);
        }
    }

    /**
     * Marks the round as no longer in progress and empties the table and trick lists.
     */
    private void clearRoundCards() {
        GameState.getInstance().roundInProgress = false;
        ArrayList tmpCards = tableCards;
        if (tmpCards.size() > 0) {
            tableCards.clear();
        }

        for (int i2 = 0; i2 < players.size(); i2++) {
            ((PlayerSeat) players.get(i2)).getSeatLayout().getCardContainer().setVisibility(View.INVISIBLE);

            // Each card view is detached from its parent before the hand list is cleared. Clearing
            // the list alone would leave the views on screen.
            for (int i3 = 0; i3 < ((PlayerSeat) players.get(i2)).getCards().size(); i3++) {
                if (((Card) ((PlayerSeat) players.get(i2)).getCards().get(i3)).getParent() != null) {
                    ((ViewGroup) ((Card) ((PlayerSeat) players.get(i2)).getCards().get(i3)).getParent()).removeView((View) ((PlayerSeat) players.get(i2)).getCards().get(i3));
                }
            }

            ((PlayerSeat) players.get(i2)).getCards().clear();
        }

        updateChipCountText();
        ArrayList list = seatList;
        if (list.size() > 0) {
            seatList.clear();
        }
    }

    /**
     * Processes a finished trick. Score counters are updated first, then the trick's meld ids are
     * appended to tableCards.
     */
    private void handleRoundEnd(JSONObject json) {
        if (json == null) {
            return;
        }
        try {

            // Any exception is caught below. A malformed message can therefore leave the counters
            // updated while the card lists and history are not.
            int winnerSeat = json.getInt("winnerServerSeat");
            updateScores(winnerSeat);

            for (int i3 = 0; i3 < seatList.size(); i3++) {
                ArrayList cardList = tableCards;
                cardList.add(((PlayedCard) seatList.get(i3)).getCard());
            }

            for (int i4 = 0; i4 < seatList.size(); i4++) {
                // For a type-10 group whose seat no longer holds that card code, the code is
                // recorded once. It goes into handCards for this client's team or discardCards for
                // the other team. isAbsentFromList keeps each list free of duplicates.
                if (((PlayedCard) seatList.get(i4)).getRank() == 10) {
                    ArrayList cards = ((PlayerSeat) players.get(((PlayedCard) seatList.get(i4)).getSeat())).getCards();
                    int seatIndex = ((PlayedCard) seatList.get(i4)).getSeat();

                    if (!hasSuitCards(((PlayerSeat) players.get(seatIndex)).getCards(), ((PlayedCard) seatList.get(i4)).getSuit())) {
                        if (GameState.getInstance().playerCount == 4) {
                            if (seatIndex == ConnectionManager.clientSeat ||
                                    seatIndex == ConnectionManager.userIndexCount) {
                                if (isAbsentFromList(handCards, ((PlayedCard) seatList.get(i4)).getSuit())) {
                                    handCards.add(((PlayedCard) seatList.get(i4)).getSuit());
                                }
                            } else if (isAbsentFromList(discardCards, ((PlayedCard) seatList.get(i4)).getSuit())) {
                                discardCards.add(((PlayedCard) seatList.get(i4)).getSuit());
                            }
                        } else if (seatIndex == ConnectionManager.clientSeat ||
                                seatIndex == ConnectionManager.tableSeat ||
                                seatIndex == ConnectionManager.serverSeat) {
                            if (isAbsentFromList(handCards, ((PlayedCard) seatList.get(i4)).getSuit())) {
                                handCards.add(((PlayedCard) seatList.get(i4)).getSuit());
                            }
                        } else if (isAbsentFromList(discardCards, ((PlayedCard) seatList.get(i4)).getSuit())) {
                            discardCards.add(((PlayedCard) seatList.get(i4)).getSuit());
                        }
                    }

                }
            }

            Log.e("YourTeamThowCard",":>>>>"+handCards);
            Log.e("OppeTeamThowCard",":>>>>"+discardCards);
            recordHistory(winnerSeat, seatList);
            SoundManager.getInstance(this).playLoseSound();
            animateWinningHand(winnerSeat);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExitDialog() {
        AlertDialogBuilder build = new AlertDialogBuilder(this, "ARE YOU SURE ?").setMessage(
                "if you leave the table,you will lose your Boot Amount").setPositiveButton(
                "EXIT", DrawableIds.exitButton, new AlertDialogBuilder.DialogActionListener() {
                    public void onAction(Dialog dialog) {

                        dialog.dismiss();

                        // Set before userLeftGame runs, so that flag is already in place when the
                        // player leaves.
                        Dashboard.rightPanel = true;
                        userLeftGame(ConnectionManager.clientSeat);
                    }
                }).setNegativeButton("CANCEL", DrawableIds.cancelButton, new AlertDialogBuilder.DialogActionListener() {
            public void onAction(Dialog dialog) {
                // Cancelling clears isVisible and refreshes the ad view before closing the dialog.
                isVisible = false;
                refreshAdView();
                dialog.dismiss();
            }
        }).showDialog();
        // Tracked so that dismissDialogs, called from setupRound, can close it if a new round
        // starts while it is open.
        openDialogs.add(build);
    }

    /**
     * Credits the trick to the winner's team. With four players, this client's team is clientSeat
     * and userIndexCount. Otherwise it is clientSeat, tableSeat and serverSeat. Every type-10
     * group in the trick also adds to that team's ten count.
     */
    private void updateScores(int winnerSeat) {
        int i2 = 0;
        int tenCount = 0;
        for (int i4 = 0; i4 < seatList.size(); i4++) {
            if (((PlayedCard) seatList.get(i4)).getRank() == 10) {
                tenCount++;
            }
        }
        if (GameState.getInstance().playerCount == 4) {
            if (winnerSeat == ConnectionManager.clientSeat || winnerSeat == ConnectionManager.userIndexCount) {
                GameState.getInstance().myTrickCount++;
                if (tenCount > 0) {
                    GameState.getInstance().myTenCount += tenCount;
                }
            } else {
                GameState.getInstance().oppTrickCount++;
                if (tenCount > 0) {
                    GameState.getInstance().oppTenCount += tenCount;
                }
            }
        } else if (winnerSeat == ConnectionManager.clientSeat || winnerSeat == ConnectionManager.tableSeat || winnerSeat == ConnectionManager.serverSeat) {
            GameState.getInstance().myTrickCount++;
            if (tenCount > 0) {
                GameState.getInstance().myTenCount += tenCount;
            }
        } else {
            GameState.getInstance().oppTrickCount++;
            if (tenCount > 0) {
                GameState.getInstance().oppTenCount += tenCount;
            }
        }
        // Per-code counters cover only "k", "l", "c" and "f". A type-10 group with any other code
        // still counts toward the ten count above, but it has no counter of its own here.
        while (i2 < seatList.size()) {
            if (GameState.getInstance().playerCount == 4) {
                if (winnerSeat == ConnectionManager.clientSeat || winnerSeat == ConnectionManager.userIndexCount) {
                    if (((PlayedCard) seatList.get(i2)).getRank() == 10) {
                        if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("k")) {
                            GameState.getInstance().myKCount++;
                        } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("l")) {
                            GameState.getInstance().myLCount++;
                        } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("c")) {
                            GameState.getInstance().myCCount++;
                        } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("f")) {
                            GameState.getInstance().myFCount++;
                        }
                    }
                } else if (((PlayedCard) seatList.get(i2)).getRank() == 10) {
                    if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("k")) {
                        GameState.getInstance().oppKCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("l")) {
                        GameState.getInstance().oppLCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("c")) {
                        GameState.getInstance().oppCCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("f")) {
                        GameState.getInstance().oppFCount++;
                    }
                }
            } else if (winnerSeat == ConnectionManager.clientSeat || winnerSeat == ConnectionManager.tableSeat || winnerSeat == ConnectionManager.serverSeat) {
                if (((PlayedCard) seatList.get(i2)).getRank() == 10) {
                    if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("k")) {
                        GameState.getInstance().myKCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("l")) {
                        GameState.getInstance().myLCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("c")) {
                        GameState.getInstance().myCCount++;
                    } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("f")) {
                        GameState.getInstance().myFCount++;
                    }
                }
            } else if (((PlayedCard) seatList.get(i2)).getRank() == 10) {
                if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("k")) {
                    GameState.getInstance().oppKCount++;
                } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("l")) {
                    GameState.getInstance().oppLCount++;
                } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("c")) {
                    GameState.getInstance().oppCCount++;
                } else if (((PlayedCard) seatList.get(i2)).getSuit().contentEquals("f")) {
                    GameState.getInstance().oppFCount++;
                }
            }
            i2++;
        }
    }

    private void handleHideCardRequest(JSONObject json) {
        try {
            GameState.getInstance().hideCardSeatIndex = json.getInt("userSeatIndexOfHideCard");
            GameState.getInstance().phase = PlayerSlotHelper.HideCardRequest;

            // On the server, if the requested seat is already hiding a card, only the hidden-card
            // message is shown. The seat's own hide flow does not start.
            if (ConnectionManager.getInstance().isServer && ((PlayerSeat) players.get(GameState.getInstance().hideCardSeatIndex)).isHidingCard()) {
                showHiddenCardMessage();
            }else{
            // Only the seat owned by this client gets the overlay and clickable cards. Every other
            // client shows a text naming the player who is hiding.
            if (((PlayerSeat) players.get(GameState.getInstance().hideCardSeatIndex)).getSeatType() == ConnectionManager.clientSeat) {
                findViewById(ViewIds2.hideCardOverlay).setVisibility(View.VISIBLE);
                findViewById(ViewIds2.hideCardOverlay).bringToFront();

                // Cards accept clicks only for the length of the glow animation. The listeners are
                // removed again before the reveal, so later taps cannot hide a second card.
                for (int i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(clickListener);
                }

                startAvatarGlow((FrameLayout) findViewById(ViewIds2.hideCardFrame), new GameSoundManager.GlowCallback() {
                    public void onGlow(GameSoundManager controller) {
                        for (int i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                            ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                        }
                        animateCardReveal(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                scheduleDealing();
                            }
                        });
                    }
                });

            } else {
                ((TextView) findViewById(ViewIds2.hideCardMessage)).setText(
                        String.format("%s is Hidding Card.",
                                ((PlayerSeat) players.get(GameState.getInstance().hideCardSeatIndex)).getName()));
                findViewById(ViewIds2.hideCardMessage).setVisibility(View.VISIBLE);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a square image, 35 units scaled for the display, at the anchor's window position.
     * setX and setY are relative to animationLayer, so the image sits exactly on the anchor only
     * when that layer starts at the window's origin.
     */
    private ImageView createFlyingImage() {
        ImageView imageView = new ImageView(this);
        int scaleWidth = DisplayUtils.scaleWidth(35);
        int[] location = new int[2];
        findViewById(ViewIds2.flyingImageAnchor).getLocationInWindow(location);
        imageView.setX((float) location[0]);
        imageView.setY((float) location[1]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scaleWidth, scaleWidth);
        ((FrameLayout) findViewById(ViewIds2.animationLayer)).addView(imageView, params);
        // The caller owns the returned view. It stays in animationLayer until it is removed.
        imageView.setVisibility(View.VISIBLE);
        return imageView;
    }



    RoundedImageView avatarView;
    RoundedImageView otherAvatarView;
    Animation fadeInAnimation;
    int[] cardPosition;

    private ImageView createCardBadge(FrameLayout targetView, int winPoints) {
        ImageView endAnimView = new ImageView(this);
        int[] starterCoordinates = new int[2];
        // The badge starts at the seat frame's window coordinates, and its size is scaled from
        // 150x104.
        targetView.getLocationInWindow(starterCoordinates);
        endAnimView.setX(starterCoordinates[0]);
        endAnimView.setY(starterCoordinates[1]);
        endAnimView.setScaleX(1);
        endAnimView.setScaleY(1);
        FrameLayout.LayoutParams endLayoutParams = new FrameLayout.LayoutParams(
                (int) (DisplayUtils.scaleWidth(150)), (int) DisplayUtils.scaleWidth(104));
        ((FrameLayout) findViewById(ViewIds2.animationLayer)).addView(endAnimView, endLayoutParams);


        // Only values 1 to 6 select an image. Any other winPoints leaves the badge without a
        // drawable.
        if (winPoints == 1) {
            endAnimView.setImageResource(DrawableIds.mindiBadge1);
        } else if (winPoints == 2) {
            endAnimView.setImageResource(DrawableIds.mindiBadge2);
        } else if (winPoints == 3) {
            endAnimView.setImageResource(DrawableIds.mindiBadge3);
        } else if (winPoints == 4) {
            endAnimView.setImageResource(DrawableIds.mindiBadge4);
        } else if (winPoints == 5) {
            endAnimView.setImageResource(DrawableIds.mindiBadge5);
        } else if (winPoints == 6) {
            endAnimView.setImageResource(DrawableIds.mindiBadge6);
        }


        endAnimView.setVisibility(View.VISIBLE);
        return endAnimView;
    }

    private void showWinnerAnimation(final JSONObject data, final CompletionCallback callback) {

        try {

            final int winner = data.getInt("winnerServerSeat");
            final int winPoints = data.getInt("totalMindi");


            // With 4 players, the flip sound plays for clientSeat and userIndexCount. With other
            // counts it plays for clientSeat, tableSeat and serverSeat. Every other winner gets
            // the tap sound.
            if (GameState.getInstance().playerCount == 4) {
                if (winner == ConnectionManager.clientSeat || winner == ConnectionManager.userIndexCount) {
                    cardDealer.playFlipSound();
                } else {
                    cardDealer.playTapSound();
                }
            } else {
                if (winner == ConnectionManager.clientSeat || winner == ConnectionManager.tableSeat || winner == ConnectionManager.serverSeat) {
                    cardDealer.playFlipSound();
                } else {
                    cardDealer.playTapSound();
                }
            }

            // Starts as a detached view, so a winner matching no seat still animates without a
            // null check. Nothing is shown in that case.
            ImageView endAnimView = new ImageView(this);

            if (winner == ConnectionManager.clientSeat) {
                endAnimView = createCardBadge(
                        bottomSlotOne, winPoints);

            } else if (winner == ConnectionManager.tableSeat) {
                endAnimView = createCardBadge(
                        bottomSlotTwo, winPoints);

            } else if (winner == ConnectionManager.userIndexCount) {
                endAnimView = createCardBadge(
                        bottomSlotSeven, winPoints);

            } else if (winner == ConnectionManager.serverSeat) {
                endAnimView = createCardBadge(
                        bottomSlotThree, winPoints);

            } else if (winner == ConnectionManager.seatIndex) {

                endAnimView = createCardBadge(
                        bottomSlotSix, winPoints);

            } else if (winner == ConnectionManager.roomSeat) {
                endAnimView = createCardBadge(
                        bottomFrame, winPoints);

            }

            endAnimView.setScaleX(0);
            endAnimView.setScaleY(0);
            int[] deckViewCoordinates = new int[2];
            View targetView = findViewById(ViewIds2.trickWinTarget);
            targetView.getLocationInWindow(deckViewCoordinates);
            int[] endCoordinates = new int[2];
            endCoordinates[0] = deckViewCoordinates[0];
            endCoordinates[1] = deckViewCoordinates[1];


            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(endAnimView, View.SCALE_X, 1);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(endAnimView, View.SCALE_Y, 1);

            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(endAnimView, View.X, endCoordinates[0]);
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(endAnimView, View.Y, endCoordinates[1]);

            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(xAnimator, yAnimator, scaleXAnimator, scaleYAnimator);
            scaleAnimatorSet.setInterpolator(new LinearInterpolator());


            ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(endAnimView, View.SCALE_X, 0);
            ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(endAnimView, View.SCALE_Y, 0);

            AnimatorSet scaleAnimatorSet2 = new AnimatorSet();
            scaleAnimatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2);
            scaleAnimatorSet2.setInterpolator(new LinearInterpolator());

            // setDuration on the outer set is applied to the children. So grow-and-move takes 600
            // ms, then shrink takes another 600 ms.
            AnimatorSet s = new AnimatorSet();
            s.play(scaleAnimatorSet2).after(scaleAnimatorSet);
            s.setDuration(600);
            s.setInterpolator(new LinearInterpolator());
            final ImageView finalAnimView = endAnimView;
            s.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // The badge is hidden, not removed, and the callback fires only after both
                    // phases.
                    finalAnimView.setVisibility(View.GONE);

                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            s.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void hideAdViews() {

        // The purchase state decides whether the menu shows the ad areas or the purchased view.
        if (GamePreferences.isPur()) {

            ((FrameLayout)
                    findViewById(ViewIds2.menuPanel))
                    .setBackgroundResource(0);

            findViewById(ViewIds2.menuAdHeader).setVisibility(View.GONE);
            findViewById(ViewIds2.menuAdFooter).setVisibility(View.GONE);
            findViewById(ViewIds2.menuAdDivider).setVisibility(View.GONE);
            findViewById(ViewIds2.menuNativeAdContainer).setVisibility(View.GONE);
            findViewById(ViewIds2.menuPurchasedView).setVisibility(View.VISIBLE);

        } else {
            findViewById(ViewIds2.menuPurchasedView).setVisibility(View.GONE);

        }
    }


    private void handleRoundData(JSONObject data) {

        if (data == null) {
            return;
        }
        // Set before parsing, so the round counts as over even if the JSON below is incomplete.
        gameOver2 = true;
        try {
            DealHelper.mindiCoat = data.getBoolean("mindicoat");
            DealHelper.finalWinnerSeat = data.getInt("winnerSeatFinal");

            // Hands are re-sorted and dealt only when the two team trick counts do not add up to
            // 13. Any exception skips setupRound.
            if (GameState.getInstance().myTrickCount + GameState.getInstance().oppTrickCount != 13) {
                sortAndDealHands(true);
            }
            setupRound();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void sendScoreCardUpdate() {
        // This is a no-op when the score card handler is not set. Otherwise it posts message 6 to
        // it.
        if (ScoreCardOnline.scoreBoardHandler != null) {
            Message msg = new Message();
            msg.what = 6;
            ScoreCardOnline.scoreBoardHandler.sendMessage(msg);
        }

    }


    private Card createCard(final String code) {

        Card clientCard = new Card(PlayingActivityMultiPlayer.this);
        // The code must be "suit-rank" with a numeric rank. A missing dash or a non-numeric rank
        // throws here.
        String[] rankAndSuit = code.split("-");

        clientCard.setSuit(rankAndSuit[0]);
        clientCard.setRank(Integer.valueOf(rankAndSuit[1]));
        clientCard.setCardImage(code);
        // This uses cardOrigin's position within its parent. The other card helpers use window
        // coordinates.
        clientCard.setX(findViewById(ViewIds2.cardOrigin).getX());
        clientCard.setY(findViewById(ViewIds2.cardOrigin).getY());
        int myCardHeight = DisplayUtils.scaleWidth(62);
        // Width is 0.736 of height, for example 62 gives 45 after truncation.
        FrameLayout.LayoutParams userCardImageParams = new FrameLayout.LayoutParams(
                (int) (myCardHeight * (double) 0.736f), myCardHeight);
        (((FrameLayout) findViewById(ViewIds2.animationLayer))).addView(clientCard, userCardImageParams);
        clientCard.setVisibility(View.VISIBLE);
        return clientCard;
    }

    private void handleTurnStart(JSONObject data) {

        findViewById(ViewIds2.waitingIndicator).setVisibility(View.GONE);
        try {
            final int seatIndex = data.getInt("turnServerSeat");
            final int delay = data.getInt("delay");
            GameState.getInstance().turnSeat = seatIndex;
            // Cleared before the delayed turn message, so the new turn starts with no card thrown.
            DealHelper.cardThrown = false;
            if (gameHandler != null) {
                gameHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("si", seatIndex);
                            Message message = new Message();
                            message.obj = jsonObject;

                            message.what = 1;
                            DealHelper.playingHandler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, (long) (delay * 0.75f));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void showMenuPanel() {
        ObjectAnimator translateLeftAnim = null;

        // Slides the panel in from -GameUtils.screenWidth to 0 over 300 ms.
        translateLeftAnim = ObjectAnimator.ofFloat(findViewById(ViewIds2.menuPanel), View.X, -GameUtils.screenWidth, 0);
        translateLeftAnim.setDuration(300);


        // Opens the menu when it is hidden. If the menu is already visible, the call goes to
        // animateHandOut(true) instead.
        if (infoFrame.getVisibility() != View.VISIBLE) {
            isVisible = true;
            hideAdView();
            infoFrame.setVisibility(View.VISIBLE);
            infoFrame.bringToFront();


            translateLeftAnim.start();
            if (GamePreferences.isSoundEnabled()) {
                autoPlayCheckBox.setChecked(true);
            } else {
                autoPlayCheckBox.setChecked(false);
            }
            // Purchased users get the menu without a native ad request.
            if (GamePreferences.isPur()) {
                return;
            }

            final FrameLayout adContentView = findViewById(ViewIds2.menuNativeAdContainer);
            final NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(LayoutIds.menuNativeAd, null);
            adContentView.setVisibility(View.VISIBLE);
            adContentView.removeAllViews();
            adContentView.addView(nativeAdView);
            nativeAdView.findViewById(ViewIds2.nativeAdLoading).setVisibility(View.VISIBLE);
            nativeAdView.findViewById(ViewIds2.nativeAdContent).setVisibility(View.GONE);

            GameUtils.getAdsManager(this, getApplicationContext()).loadNativeAd(new NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (nativeAd != null) {
                        // The ad is filled in only if the menu is still open when it arrives.
                        if (findViewById(ViewIds2.menuPanel).getVisibility() == View.VISIBLE) {
                            paused = true;
                            sizeNativeAdViews(nativeAdView);
                            populateNativeAdView(nativeAd, nativeAdView);
                            nativeAdView.findViewById(ViewIds2.nativeAdLoading).setVisibility(View.GONE);
                            nativeAdView.findViewById(ViewIds2.nativeAdContent).setVisibility(View.VISIBLE);
                        }
                    } else {

                        GameUtils.getAdsManager(PlayingActivityMultiPlayer.this, getApplicationContext()).releaseNativeAd();
                        nativeAdView.findViewById(ViewIds2.nativeAdLoading).setVisibility(View.VISIBLE);
                        nativeAdView.findViewById(ViewIds2.nativeAdContent).setVisibility(View.GONE);
                    }

                }
            });


        } else {
            animateHandOut(true);
        }


    }


    public Card createDealtCard(final String code) {

        Card dealtCard = new Card(PlayingActivityMultiPlayer.this);
        // Only the suit is set. Any text after the dash is not applied to this card.
        String[] rankAndSuit = code.split("-");
        String suit = rankAndSuit[0];
        dealtCard.setSuit(suit);
        int[] deckViewCoordinates = new int[2];
        deckView.getLocationInWindow(deckViewCoordinates);
        dealtCard.setX(deckViewCoordinates[0]);
        dealtCard.setY(deckViewCoordinates[1]);

        int userCardWidth = DisplayUtils.scaleWidth(52);
        // Height is width times cardSpacing.
        FrameLayout.LayoutParams dealtCardParams = new FrameLayout.LayoutParams(userCardWidth, (int) (userCardWidth * cardSpacing));
        (((FrameLayout) findViewById(ViewIds2.cardLayer))).addView(dealtCard, dealtCardParams);
        dealtCard.setVisibility(View.VISIBLE);

        return dealtCard;
    }


    public void logMap(Map map) {
        Set s = map.entrySet();
        Iterator it = s.iterator();
        while (it.hasNext()) {
            Map.Entry m = (Map.Entry) it.next();
            // Every key must be a String, or the cast throws.
            String key = (String) m.getKey();
            Log.e("Key : " + key, " Value : " + m.getValue());
        }
    }

    public ImageView createSeatCardView(int i, int seatIndex) {

        ImageView imageView = new ImageView(this);
        try {
            int[] getCardSize = cardDimensions;
            int cardHeight = (int) (getCardSize[1] * CardFanLayout.shortScale);
            int cardWidth = (int) (getCardSize[0] * CardFanLayout.shortScale);
            FrameLayout.LayoutParams imageVLayout = new FrameLayout.LayoutParams(
                    cardWidth, cardHeight);


            int coordinates[] = new int[2];

            // Six-player tables use the wider offsets for serverSeat and tableSeat and add
            // roomSeat and seatIndex. Any other count falls to the four-seat layout below.
            if (GameState.getInstance().playerCount == 6) {
                if (seatIndex == ConnectionManager.clientSeat) {
                    findViewById(ViewIds2.clientSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] - DisplayUtils.scaleWidth(40));
                    // The vertical lift shrinks slightly as i grows. 30 - i/6.5 gives 30 for i =
                    // 0, and 28 after the int cast for i = 13.
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth(40) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);
                } else if (seatIndex == ConnectionManager.serverSeat) {
                    findViewById(ViewIds2.serverSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] - DisplayUtils.scaleWidth(120));
                    imageView.setY(coordinates[1] + DisplayUtils.scaleWidth(40) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);

                } else if (seatIndex == ConnectionManager.roomSeat) {
                    findViewById(ViewIds2.roomSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] - DisplayUtils.scaleWidth(100));
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(-40);
                } else if (seatIndex == ConnectionManager.userIndexCount) {
                    findViewById(ViewIds2.userIndexCountSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] + DisplayUtils.scaleWidth(50));
                    imageView.setY(coordinates[1] + DisplayUtils.scaleWidth(100) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);
                } else if (seatIndex == ConnectionManager.tableSeat) {
                    findViewById(ViewIds2.tableSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] + DisplayUtils.scaleWidth(120));
                    imageView.setY(coordinates[1] + DisplayUtils.scaleWidth(40) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(-30);

                } else if (seatIndex == ConnectionManager.seatIndex) {
                    findViewById(ViewIds2.seatIndexSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] + DisplayUtils.scaleWidth(100));
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(40);

                }
            } else {
                if (seatIndex == ConnectionManager.clientSeat) {
                    findViewById(ViewIds2.clientSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] - DisplayUtils.scaleWidth(40));
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth(40) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);
                } else if (seatIndex == ConnectionManager.serverSeat) {
                    findViewById(ViewIds2.serverSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] - DisplayUtils.scaleWidth(110));
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);

                } else if (seatIndex == ConnectionManager.userIndexCount) {
                    findViewById(ViewIds2.userIndexCountSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] + DisplayUtils.scaleWidth(50));
                    imageView.setY(coordinates[1] + DisplayUtils.scaleWidth(100) - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(30);
                } else if (seatIndex == ConnectionManager.tableSeat) {
                    findViewById(ViewIds2.tableSeatAnchor).getLocationInWindow(coordinates);
                    imageView.setX(coordinates[0] + DisplayUtils.scaleWidth(110));
                    imageView.setY(coordinates[1] - DisplayUtils.scaleWidth((int) (30f - (i / 6.5f))));
                    imageView.setRotation(-30);

                }
            }
            imageView.setRotationX(20);
            imageView.setLayoutParams(imageVLayout);
            imageView.setImageResource(DrawableIds.cardBack);
            ((FrameLayout) findViewById(ViewIds2.cardLayer)).addView(imageView, imageVLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(ViewIds2.cardLayer).invalidate();
        findViewById(ViewIds2.cardLayer).requestLayout();
        return imageView;
    }


    /**
     * Scans for value and also deletes empty strings from the caller's list as it goes. The j--
     * re-reads the slot that the next element shifted into after a removal. The scan stops at the
     * first match, so empty entries after a match stay in the list. Returns false when value is
     * present and true when it is absent, including for an empty list.
     */
    public Boolean isAbsentFromList(ArrayList<String> list, String value) {

        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isEmpty() || list.get(j).equals("")) {
                list.remove(list.get(j));
                j--;
                continue;
            }
            if (list.get(j).equals(value))
                return false;
        }

        return true;
    }


    public void handleUserLeftGame(JSONObject data, CompletionCallback completionCallback) {

        if (isGameOver()) {
            return;
        }
        Log.d(logTag, "HandleData_UserLeftGame:  jsonData : " + data);
        try {
            int index = data.getInt("serverSeatOfLeavedUser");
            long coins = data.getLong("newCoins");
            // Each departure is handled once. The seat must be known and not yet marked as left in
            // both the connection list and players. The left flag is set before any follow-up, so
            // a repeated event is ignored.
            if (ConnectionManager.getInstance().allConnectedUsers.get(index) != null
                    && !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(index)).isLeft()
                    && !((PlayerSeat) players.get(index)).hasLeft()) {
                ((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(index)).setLeft(true);

                if (players != null) {
                    ((PlayerSeat) players.get(index)).setCoins(coins);
                }

                // Seat 0 leaving ends the game for everyone. Any other seat only records the
                // result and may hand its turn to a robot.
                if (index == 0) {
                    Log.d(logTag, "HandleData_UserLeftGame: Server Left Game");
                    startPlayerTimers();
                    recordGameResult(false);
                    closeGame(true);

                } else {


                    recordGameResult(false);

                    if (closeIfAllRobots()) {
                        return;
                    }
                    if (handleIfAllPlayerAreRobotInOneTeam()) {
                        PlayingActivityMultiPlayer.getInstance().cancelHandlers();
                        startRound();
                    } else if (ConnectionManager.getInstance().isServer && (GameState.getInstance().turnSeat == index || GameState.getInstance().pendingSeat == index)) {
                        handleRobotTurn(index);
                    } else {
                        Log.e(logTag, "===================not disconnected client turn");
                    }

                }

            }

            if (completionCallback == null) {
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        completionCallback.onComplete();
    }

    public void handleRobotTurn(int seatIndexUser) {


        if (isGameOver()) {
            return;
        }

        // The turn is reassigned to the departed seat before dispatching. The phase then picks the
        // action, and phases not listed here do nothing.
        GameState.getInstance().turnSeat = seatIndexUser;
        Log.d(logTag, "HandleRobotTurnWhenUserLeft() called with: serverSeatUser = [" + seatIndexUser + "]  " + GameState
                .getInstance().phase);

        if (GameState.getInstance().phase == PlayerSlotHelper.UserTurnStarted) {

            PlayingActivityMultiPlayer.getInstance()
                    .chooseRobotCard(seatIndexUser);
            return;
        }


        if (GameState.getInstance().phase == PlayerSlotHelper.HideCardRequest) {
            PlayingActivityMultiPlayer.getInstance().showHiddenCardMessage();
            return;
        }


        // After a card is thrown, the trick is finished once seatList has one entry per player.
        // Otherwise the next seat is scheduled with animationDelay. A clickable throwCardView
        // stops this step entirely.
        if (GameState.getInstance().phase == PlayerSlotHelper.TrumpCardThrownInKatteMode || GameState
                .getInstance().phase == PlayerSlotHelper.UserThrowCard) {

            if (findViewById(ViewIds2.throwCardView).isClickable()) {
                return;
            }

            if (seatList.size() == GameState.getInstance().playerCount) {
                getInstance().declareWinner();
            } else {
                PlayingActivityMultiPlayer.getInstance().sendUserTurn(GameState.nextSeat
                        (seatIndexUser, GameState.getInstance().playerCount), PlayingActivityMultiPlayer.getInstance().animationDelay);
            }
            return;

        }

        // In hide mode the robot plays a card chosen by chooseCardForTurn from the departed player's own
        // cards.
        if (GameState.getInstance().phase == PlayerSlotHelper.TrumpAnimFinishInHideMode) {
            Log.d(logTag, "e_SendCardThrow: HandleRobotTurnWhenUserLeft");
            PlayingActivityMultiPlayer.getInstance().sendCardThrow(seatIndexUser, PlayingActivityMultiPlayer.getInstance().
                    chooseCardForTurn(((PlayerSeat) players.get(seatIndexUser)).getCards(), seatIndexUser), false);

        }

    }

    /**
     * Works on a copy, so the caller's list order is untouched. The result is the position card
     * would take in the sorted hand. Sorting relies on Card's natural ordering. indexOf matches by
     * equals, so if an equal card is already present, the first equal position is returned.
     */
    public int sortedIndexOf(ArrayList<Card> cards, Card card) {
        ArrayList<Card> list = new ArrayList(cards);
        Collections.sort(list);
        list.add(card);
        Collections.sort(list);
        return list.indexOf(card);
    }


    public Card createCardFromSuit(String suit) {

        Card card = new Card(PlayingActivityMultiPlayer.this);
        card.setCardImage(suit);

        return card;
    }


    /**
     * Matches with sameAs, not equals, and returns -1 when the card is absent.
     */
    public int indexOfCard(Card card, ArrayList<Card> aList) {
        for (int i = 0; i < aList.size(); i++) {
            if (aList.get(i).sameAs(card)) {
                return i;
            }
        }
        return -1;
    }

    // Prefers a non-ten card from the non-trump suit picked first by sortMapByValue, else the next such suit.
    public Card chooseRobotCard(ArrayList<Card> botCards2, ArrayList<Card> discardCards) {


        ArrayList<Card> laalCards = new ArrayList();
        ArrayList<Card> kaaliCards = new ArrayList();
        ArrayList<Card> charkatCards = new ArrayList();
        ArrayList<Card> fulliCards = new ArrayList();


        // This is the fallback for every path below. It is picked from the discardCards argument,
        // not from the bot's own hand.
        Card discardCard = findLowestDiscard(discardCards);
        for (Card card : botCards2) {

            if (card.getSuit().contentEquals("k")) {
                kaaliCards.add(card);
            } else if (card.getSuit().contentEquals("l")) {
                laalCards.add(card);
            } else if (card.getSuit().contentEquals("c")) {
                charkatCards.add(card);
            } else if (card.getSuit().contentEquals("f")) {
                fulliCards.add(card);
            }
        }

        Map<String, Integer> map = new HashMap<String, Integer>();

        // The trump suit is never added to the map, so the robot only plays trump through the
        // fallback. Cards whose suit is not one of k, l, c or f are ignored.
        if (kaaliCards.size() != 0) {
            if (!GameState.getInstance().trumpSuit.equals("k")) {
                map.put("kaali", kaaliCards.size());

            }

        }
        if (laalCards.size() != 0) {
            if (!GameState.getInstance().trumpSuit.equals("l")) {
                map.put("laal", laalCards.size());
            }

        }

        if (charkatCards.size() != 0) {

            if (!GameState.getInstance().trumpSuit.equals("c")) {
                map.put("charkat", charkatCards.size());
            }
        }


        if (fulliCards.size() != 0) {
            if (!GameState.getInstance().trumpSuit.equals("f")) {
                map.put("fulli", fulliCards.size());
            }
        }


        if (map.size() > 0) {

            Map<String, Integer> sMap = sortMapByValue(map, true);

            logMap(sMap);

            if (getSuitList(
                    kaaliCards,
                    laalCards,
                    charkatCards,
                    fulliCards,
                    getKeyAtIndex(sMap, 0))
                    != null) {

                ArrayList<Card> qCard = new ArrayList<>();
                qCard.addAll(getSuitList(
                        kaaliCards,
                        laalCards,
                        charkatCards,
                        fulliCards,
                        getKeyAtIndex(sMap, 0)
                ));
                Card suitCard = findLowestDiscard(qCard);

                // A 10 from the first-ranked suit is not played. The robot switches to the
                // second-ranked suit, even if that suit's choice is also a 10.
                if (suitCard.getRank() != 10) {
                    return suitCard;
                }

                // With only one non-trump suit, getKeyAtIndex(sMap, 1) has no second entry. Any
                // exception here returns the fallback card. A null suit list falls through to the
                // same fallback.
                try {
                    if (getSuitList(
                            kaaliCards,
                            laalCards,
                            charkatCards,
                            fulliCards,
                            getKeyAtIndex(sMap, 1)
                    ) != null) {
                        ArrayList<Card> nextCards = new ArrayList<>();

                        nextCards.addAll(getSuitList(
                                kaaliCards,
                                laalCards,
                                charkatCards,
                                fulliCards,
                                getKeyAtIndex(sMap, 1)
                        ));


                        return findLowestDiscard(nextCards);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return discardCard;
                }

            }
        }

        return discardCard;

    }


    /**
     * Strictly greater rank only, so an empty list returns false.
     */
    public Boolean hasHigherRank(Card cardToChoose, ArrayList<Card> cardsBot) {

        for (int i = 0; i < cardsBot.size(); i++) {
            if (cardsBot.get(i).getRank() > cardToChoose.getRank()) {
                return true;
            }
        }
        return false;
    }


    public float[] getCardSize() {


        float[] cardSize = new float[2];

        cardSize[1] = (float) DisplayUtils.scaleWidth(80);
        // Width is 0.725 of height, for example 80 gives 58.
        cardSize[0] = cardSize[1] * 0.725f;


        return cardSize;
    }

    public float[] getSmallCardSize() {

        float[] cardSize = new float[2];

        // Half the normal card height, for example 40 high and 29 wide.
        cardSize[1] = (float) DisplayUtils.scaleWidth(80) * 0.5f;
        cardSize[0] = cardSize[1] * 0.725f;


        return cardSize;
    }



    static final String logTag = "PlayingActivityMultiPlayer";
    /**
     * Moves each card to its spot beside anchorViewId, shrinks it to half size, turns it face up
     * and clears any rotation. All cards animate at the same time with the same duration.
     */
    public void animateCards(int duration, ArrayList cards, int anchorViewId, Boolean asYes, Boolean forCurrentPlayer) {
        // A null or empty list does nothing, so computeCardPositions never gets an empty list from
        // here.
        if (cards == null || cards.size() == 0) {
            return;
        }
        int size = cards.size();
        float[] x = computeCardPositions(cards, anchorViewId, asYes, true, forCurrentPlayer);
        float[] y = computeCardPositions(cards, anchorViewId, asYes, false, forCurrentPlayer);
        // Cards are brought to the front in list order, so the last card ends up on top of the
        // stack.
        if (asYes) {
            for (int i2 = 0; i2 < size; i2++) {
                Card cardItem = (Card) cards.get(i2);
                ObjectAnimator xAnim = ObjectAnimator.ofFloat(cardItem, View.X, x[i2]);
                ObjectAnimator yAnim = ObjectAnimator.ofFloat(cardItem, View.Y, y[i2]);
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cardItem, View.SCALE_X, 0.5f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cardItem, View.SCALE_Y, 0.5f);
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(cardItem, View.ROTATION, 0.0f);
                cardItem.setCardImage(((Card) cards.get(i2)).getCode());
                cardItem.bringToFront();
                cardItem.setVisibility(View.VISIBLE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(xAnim, yAnim, scaleXAnim, scaleYAnim, rotationAnim);
                animSet.setInterpolator(new LinearInterpolator());
                animSet.setDuration((long) (duration * 1.0f));
                animSet.start();
            }
        } else {
            // The loop runs backwards, so the first card in the list is brought to the front last
            // and ends up on top.
            for (int i2 = cards.size() - 1; i2 >= 0; i2--) {
                Card cardItem = (Card) cards.get(i2);
                ObjectAnimator xAnim = ObjectAnimator.ofFloat(cardItem, View.X, x[i2]);
                ObjectAnimator yAnim = ObjectAnimator.ofFloat(cardItem, View.Y, y[i2]);
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cardItem, View.SCALE_X, 0.5f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cardItem, View.SCALE_Y, 0.5f);
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(cardItem, View.ROTATION, 0.0f);
                cardItem.setCardImage(((Card) cards.get(i2)).getCode());
                cardItem.bringToFront();
                cardItem.setVisibility(View.VISIBLE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setInterpolator(new LinearInterpolator());
                animSet.playTogether(xAnim, yAnim, scaleXAnim, scaleYAnim, rotationAnim);
                animSet.setDuration((long) (duration * 1.0f));
                animSet.start();
            }
        }
    }
    /**
     * Returns TRUE when more than five hands were counted for the chosen team. Otherwise it
     * returns TRUE only for a rank 10 card of a suit ("k", "l", "f" or "c") whose combined count
     * over both teams is at most ignorePlayer. Every other case returns FALSE.
     */
    public Boolean canTakePile(String cardSuit, int cardRank, int ignorePlayer) {
        int playerSeat;
        // For ignorePlayer 1 or 2 the team is chosen by comparing turnSeat with userIndexCount.
        // For any other value it is chosen by tableSeat or serverSeat.
        if (ignorePlayer == 1 || ignorePlayer == 2) {
            if (GameState.getInstance().turnSeat == ConnectionManager.userIndexCount) {
                playerSeat = GameState.getInstance().myTrickCount;
            } else {
                playerSeat = GameState.getInstance().oppTrickCount;
            }
        } else if (GameState.getInstance().turnSeat == ConnectionManager.tableSeat || GameState.getInstance().turnSeat == ConnectionManager.serverSeat) {
            playerSeat = GameState.getInstance().myTrickCount;
        } else {
            playerSeat = GameState.getInstance().oppTrickCount;
        }
        // Suit totals are summed over both teams, so one team's count alone never decides the
        // result.
        int kaaliCount = GameState.getInstance().myKCount + GameState.getInstance().oppKCount;
        int fulliCount = GameState.getInstance().myFCount + GameState.getInstance().oppFCount;
        int laalCount = GameState.getInstance().myLCount + GameState.getInstance().oppLCount;
        int charkatCount = GameState.getInstance().myCCount + GameState.getInstance().oppCCount;
        try {
            // This check comes before any use of cardSuit, so a null suit still gives TRUE here.
            // Past this point a null suit throws, and the catch returns FALSE.
            if (playerSeat > 5) {
                return Boolean.TRUE;
            }
            Log.e("tester_Heand", playerSeat + "");
            if (cardSuit.equals("k") && kaaliCount <= ignorePlayer) {
                Log.e("tester_Heand", "kaali");
                if (cardRank == 10) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            } else if (cardSuit.equals("l") && laalCount <= ignorePlayer) {
                Log.e("tester_Heand", "laal");
                if (cardRank == 10) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            } else if (cardSuit.equals("f") && fulliCount <= ignorePlayer) {
                Log.e("tester_Heand", "fulli");
                if (cardRank == 10) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            } else if (cardSuit.equals("c") && charkatCount <= ignorePlayer) {
                Log.e("tester_Heand", "charkat");
                if (cardRank == 10) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return Boolean.FALSE;
    }
    /**
     * Builds and shows the hand points dialog, one row per suit code. All sizes are scaled from
     * design units with DisplayUtils.scaleWidth.
     */
    public void showResultDialog() {
        doNothing();
        final Dialog dialog = new Dialog(this, StyleIds.RKDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.hand_points_dialog);
        // The dialog is not cancelable, so it closes only through the close button.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.RKDialogAnimation;
        TextView header = (TextView) dialog.findViewById(ViewIds2.kaali_label);
        TextView cardk = (TextView) dialog.findViewById(ViewIds2.kaali_value);
        cardk.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);
        TextView cards = (TextView) dialog.findViewById(ViewIds2.charkat_label);
        TextView scord = (TextView) dialog.findViewById(ViewIds2.charkat_value);
        scord.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);
        TextView cardl = (TextView) dialog.findViewById(ViewIds2.laal_label);
        TextView lord = (TextView) dialog.findViewById(ViewIds2.laal_value);
        lord.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);
        TextView cardf = (TextView) dialog.findViewById(ViewIds2.fulli_label);
        TextView ford = (TextView) dialog.findViewById(ViewIds2.fulli_value);
        ford.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(27));
        header.setTypeface(GameUtils.fontBold);
        cardk.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        // showCardString fills each value view for its suit code before the font and size are
        // applied.
        showCardString("k", cardk);
        cardk.setText(cardk.getText());
        cardk.setTypeface(GameUtils.fontBold);
        cards.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(27));
        cards.setTypeface(GameUtils.fontBold);
        scord.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        showCardString("c", scord);
        scord.setText(scord.getText());
        scord.setTypeface(GameUtils.fontBold);
        cardl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(27));
        cardl.setTypeface(GameUtils.fontBold);
        lord.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        showCardString("l", lord);
        lord.setText(lord.getText());
        lord.setTypeface(GameUtils.fontBold);
        cardf.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(27));
        cardf.setTypeface(GameUtils.fontBold);
        ford.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        showCardString("f", ford);
        ford.setText(ford.getText());
        ford.setTypeface(GameUtils.fontBold);
        Button okButton = (Button) dialog.findViewById(ViewIds2.close_button);
        okButton.setVisibility(View.VISIBLE);

        {
            int w = 300;
            w = DisplayUtils.scaleWidth(w);
            int h = w;
            FrameLayout.LayoutParams cardLL = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialog_frame).getLayoutParams();
            // The frame keeps a 430:300 width to height ratio. For example, if scaleWidth(300) is
            // 600, the frame is 860 wide and 600 high with a top margin of 20.
            cardLL.width = w * 430 / 300;
            cardLL.height = h;
            cardLL.topMargin = h * 10 / 300;
        }

        //button position and height width
        {
            int w = 40;
            w = DisplayUtils.scaleWidth(w);
            int h = w;
            FrameLayout.LayoutParams okButtonRL = (FrameLayout.LayoutParams) okButton.getLayoutParams();
            okButtonRL.height = h;
            okButtonRL.width = w;
            // The margins stay in proportion to the 40 unit button, 15/40 and 12/40 of its scaled
            // size.
            okButtonRL.rightMargin = w * 15 / 40;
            okButtonRL.topMargin = h * 12 / 40;

        }


        int topmargin = 25;
        {
            TextView textView = (TextView) dialog.findViewById(ViewIds2.dialog_title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
            textView.setText(StringIds.hand_points_title);
            textView.setTypeface(GameUtils.fontBold);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The integer math gives 25 * 18 / 25 = 18 design units before scaling.
            topmargin = topmargin * 18 / 25;
            params.topMargin = DisplayUtils.scaleWidth(topmargin);
        }

        int w = 220;
        {
            w = DisplayUtils.scaleWidth(w);
            int h = w;

            FrameLayout.LayoutParams bpLL = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.points_panel).getLayoutParams();
            // The panel keeps a 400:220 ratio, and its bottom margin is 15/220 of its scaled
            // height.
            bpLL.width = w * 400 / 220;
            bpLL.height = h;
            bpLL.bottomMargin = h * 15 / 220;
        }

        //left margin
        {
            int mar = 5;
            mar = DisplayUtils.scaleWidth(mar);
            ((LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.score_row_kaali).getLayoutParams()).leftMargin = mar;
            ((LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.score_row_charkat).getLayoutParams()).leftMargin = mar;
            ((LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.score_row_laal).getLayoutParams()).leftMargin = mar;
            ((LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.score_row_fulli).getLayoutParams()).leftMargin = mar;

        }
        // Closing plays the knock sound, dismisses the dialog and slides it out downward.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundKnock);
                doNothing();
                dialog.dismiss();
                overridePendingTransition(0, AttrIds.anim_slide_out_down);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // The dialog is shown only while the activity is not finishing and the dialog is not
        // already showing. Otherwise nothing is added to openDialogs.
        if (!isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable while it is shown and given the activity's system
            // UI flags, so the activity's hidden system bars stay hidden. Focus is restored right
            // after.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // The dialog is kept in openDialogs so it can be reached after it is shown.
            openDialogs.add(dialog);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(AttrIds.anim_slide_in_up, 0);
        }

    }
    /**
     * Deals thirteen cards to each seat, one round at a time, and calls the callback once after
     * the final card lands.
     */
    public void dealCards(final CompletionCallback dialogPlayCardsProtocol) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cardDealer.playShuffleSound();
            }
        }, 112);
        for (int j = 0; j < GameState.getInstance().playerCount; j++) {
            for (int k = 0; k < 13; k++) {
                final ImageView card = (ImageView) cardImageViews.remove(0);
                AnimatorSet dj = new AnimatorSet();
                // Target position is the seat of the player receiving this card
                int[] bb1XY = new int[2];
               // Four-player tables use four seat views and any other count uses six. A seat index
               // that matches none of them leaves the target at (0,0).
               if (GameState.getInstance().playerCount == 4) {
                   if (j == 0) {
                       findViewById(ViewIds2.seat_bottom).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.rightSeat) {
                       findViewById(ViewIds2.seat_right).getLocationInWindow(bb1XY);
                    } else if (j == DealHelper.topSeat) {
                       findViewById(ViewIds2.seat_top).getLocationInWindow(bb1XY);
                    } else if (j == DealHelper.leftSeat) {
                       findViewById(ViewIds2.seat_left).getLocationInWindow(bb1XY);
                   }
               } else {
                   if (j == 0) {
                       findViewById(ViewIds2.seat_bottom).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.lowerRightSeat) {
                       findViewById(ViewIds2.seat_lower_right).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.rightSeat) {
                       findViewById(ViewIds2.seat_right).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.topSeat) {
                       findViewById(ViewIds2.seat_top).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.leftSeat) {
                       findViewById(ViewIds2.seat_left).getLocationInWindow(bb1XY);
                   } else if (j == DealHelper.lowerLeftSeat) {
                       findViewById(ViewIds2.seat_lower_left).getLocationInWindow(bb1XY);
                   }
               }

                ObjectAnimator alpha = ObjectAnimator.ofFloat(card, View.ALPHA, .4f);
                ObjectAnimator angle = ObjectAnimator.ofFloat(card, View.ROTATION, 180f);
                ObjectAnimator angleX = ObjectAnimator.ofFloat(card, View.ROTATION_X, 0f);
                ObjectAnimator translateNmux0 = ObjectAnimator.ofFloat(card, View.X, bb1XY[0]);
                ObjectAnimator translateNmuy0 = ObjectAnimator.ofFloat(card, View.Y, bb1XY[1]);

                dj.playTogether(alpha, translateNmux0, translateNmuy0, angle, angleX);
                dj.setDuration(375);
                // The deal goes round robin: card k of seat j starts at k*150 + j*112.5 ms. For
                // example, seat 2's third card (k=2) starts at 300 + 225 = 525 ms. Every animation
                // lasts 375 ms, so the card with j = playerCount-1 and k = 12 starts last and also
                // ends last.
                dj.setStartDelay((long) (k * 150.0f + j * 112.5f));
                dj.setInterpolator(new LinearInterpolator());

                final int sequence1 = j;
                final int sequence2 = k;

                dj.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Each dealt card's view is hidden and removed from its parent after it
                        // lands, so the views taken from cardImageViews do not stay on screen.
                        card.setVisibility(View.GONE);
                        ViewGroup viewGroup = (ViewGroup) card.getParent();
                        if (viewGroup != null)
                            viewGroup.removeView(card);

                        // The shuffle sound plays each time a card for seat 0 lands.
                        if (sequence1 == 0) {
                            cardDealer.playShuffleSound();
                        }

                        // Last card of the last seat: the deal is finished
                        if (sequence1 == (GameState.getInstance().playerCount - 1) && sequence2 == 12) {
                            GameUtils.gamePhase = GamePhase.COUNTER_INITIAL_NORMAL_GAMESTATE;
                            Log.d(logTag, "CardDeal: " + GameState.getInstance().dealerIndex + "  " + ConnectionManager.clientSeat);
                            // If this device deals in hide mode (it hides a card), its cards are
                            // marked playable as they are. Otherwise they are sorted first and
                            // marked idle.
                            if (GameState.getInstance().dealerIndex == ConnectionManager.clientSeat && GameState.getInstance().variant == GameUtils.gameState) {
                                for (int cardIndex = 0; cardIndex < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); cardIndex++) {
                                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).setCardImage(((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).getCode());
                                }
                                animateDealtCards(7251);
                            } else {
                                Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
                                for (int cardIndex = 0; cardIndex < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); cardIndex++) {
                                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).setCardImage(((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).getCode());
                                }
                                animateDealtCards(7259);
                            }
                            findViewById(ViewIds2.post_deal_bar).setVisibility(View.VISIBLE);
                            findViewById(ViewIds2.post_deal_panel).setVisibility(View.VISIBLE);
                            findViewById(ViewIds2.post_deal_button).setVisibility(View.VISIBLE);
                            findViewById(ViewIds2.post_deal_badge).setVisibility(View.VISIBLE);
                            // The callback is optional and runs once, after the post-deal views
                            // are made visible.
                            if (dialogPlayCardsProtocol != null) {
                                dialogPlayCardsProtocol.onComplete();

                            }

                        }
                    }
                });
                dj.start();
            }
        }
    }



    /**
     * Hides the ad view, tells all clients to collect coins, and once the current work completes,
     * waits 750 ms before choosing a dealer or rotating to the next one. If gameHandler is null,
     * nothing after the broadcast happens.
     */
    public void collectCoins() {
        isVisible = false;
        refreshAdView();
        try {
            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.COLLECT_COIN, new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.collectCoins(new CompletionCallback() {
            @Override
            public void onComplete() {
                long delay = 750;
                if (gameHandler != null) {
                    gameHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A fresh game chooses a dealer by drawing cards. A next round
                                // (the score card marked the round finished) or rematch rotates
                                // the dealer instead.
                                if (!(DealHelper.roundFinished) && !(GameState.getInstance().rematch)) {
                                    // Pick a random suit and hand one shuffled card of it to each seat to choose the dealer
                                    ArrayList<String> ids1 = new ArrayList<>();
                                    ArrayList<String> newDcardnums = new ArrayList<>();
                                    int random = new Random().nextInt(4);

                                    if (random == 0) {
                                        // The suit list is copied, so the shuffle below never
                                        // reorders the shared CardFanLayout list.
                                        newDcardnums = new ArrayList<>(CardFanLayout.kCardIds);
                                    } else if (random == 1) {
                                        newDcardnums = new ArrayList<>(CardFanLayout.cCardIds);
                                    } else if (random == 2) {
                                        newDcardnums = new ArrayList<>(CardFanLayout.fCardIds);

                                    } else if (random == 3) {
                                        newDcardnums = new ArrayList<>(CardFanLayout.lCardIds);
                                    }

                                    Collections.shuffle(newDcardnums);
                                    // The chosen suit must hold at least playerCount ids. Each
                                    // seat gets a different card because the ids come from one
                                    // shuffled list.
                                    for (int i = 0; i < GameState.getInstance().playerCount; i++) {
                                        ids1.add(newDcardnums.get(i));
                                    }
                                    final JSONObject data = new JSONObject();

                                    // user_0 to user_3 are always written, so at least four
                                    // players are needed. A short list throws
                                    // IndexOutOfBoundsException, which the JSONException catch
                                    // does not handle.
                                    data.put("user_0", ids1.get(0));
                                    data.put("user_1", ids1.get(1));
                                    data.put("user_2", ids1.get(2));
                                    data.put("user_3", ids1.get(3));

                                    // Seats 4 and 5 are added only for six players.
                                    if (GameState.getInstance().playerCount == 6) {
                                        data.put("user_4", ids1.get(4));
                                        data.put("user_5", ids1.get(5));
                                    }


                                    // Clients get the same data before the host handles it, so
                                    // everyone works from one draw.
                                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.DEALER_SELECT, data);

                                    handleFirstTurnData(data, new CompletionCallback() {
                                        @Override
                                        public void onComplete() {
                                            dealCards();
                                        }
                                    });
                                } else {
                                    // Both flags are cleared before dealing, so the next
                                    // collectCoins draws for a new dealer unless one of them is
                                    // set again.
                                    rotateDealer();
                                    DealHelper.roundFinished = false;
                                    GameState.getInstance().rematch = false;
                                    dealCards();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, delay);
                }
            }
        });
    }
    // Returns x positions when isEndPoint is true, otherwise y positions
    public float[] computeCardPositions(ArrayList card252, int viewid, boolean value, boolean isEndPoint, Boolean forCurrentPlayer) {
        // The spacing between cards is 8 design units scaled by height. For example, if space is 8
        // and the anchor's left edge is 100, then with value true and forCurrentPlayer true the x
        // values are 70, 78, 86.
        int space = DisplayUtils.scaleHeight(8);
        float[] dupplicate = new float[card252.size()];
        int[] centerXY = new int[2];
        findViewById(viewid).getLocationInWindow(centerXY);
        float[] dimensionsinner = getSmallCardSize();
        float[] dimensionsOuter = getCardSize();
        float cardwidth = dimensionsOuter[0];
        float smallcardwid = dimensionsinner[0];
        float cardheight = dimensionsOuter[1];
        float smallcardheight = dimensionsinner[1];
        // The y value is shifted by half the height difference between the full and small card
        // sizes. For example, with heights 120 and 60 it moves by 30.
        float cardheightYdiff = (cardheight - smallcardheight) / 2;
        if (isEndPoint) {
            for (int i = 0; i < card252.size(); i++) {
                if (value) {
                    if (forCurrentPlayer) {
                        dupplicate[i] = centerXY[0] - 30 + (space * i);
                    } else {
                        // For other players the row starts from the anchor's right edge instead of
                        // its left edge.
                        dupplicate[i] = centerXY[0] - 30 + findViewById(viewid).getWidth() + (space * i);
                    }
                } else {
                    // With value false the cards step leftward from 30 right of the anchor's left
                    // edge, for example 130, 122, 114 for an edge at 100.
                    dupplicate[i] = centerXY[0] + 30 - (space * i);
                }
            }
        } else {
            // All cards in a call share one y value, placed at the anchor's bottom edge for the
            // current player and at its top edge otherwise.
            for (int i = 0; i < card252.size(); i++) {
                if (forCurrentPlayer) {
                    dupplicate[i] = centerXY[1] - cardheightYdiff + findViewById(viewid).getHeight();
                } else {
                    dupplicate[i] = centerXY[1] - cardheightYdiff;
                }
            }
        }
        return dupplicate;
    }



    public static long coinsSnapshot;
    boolean gameFinished;

    public void recordGameResult(Boolean won) {
        isVisible = true;
        hideAdView();

        // won is a Boolean, so passing null throws on unboxing.
        if (won) {//Win starts
            //Win streak counters
            if (!GamePreferences.isThreeRowRewardClaimed() && GamePreferences.getDeckIndex() != 3) {
                // The streak is counted in the in-memory field and then written back, so whatever
                // the field holds overwrites the stored value. Once the stored value is 3, the
                // outer check skips this block, so later wins and losses no longer change it.
                if (firstCardX != 3) {
                    ++firstCardX;
                    GamePreferences.setDeckIndex(firstCardX);
                } else if (firstCardX == 3) {
                    firstCardX = 3;
                    GamePreferences.setDeckIndex(3);
                }
            }
            if (!GamePreferences.isFiveRowRewardClaimed() && GamePreferences.getExperience() != 5) {
                if (firstCardY != 5) {
                    ++firstCardY;
                    GamePreferences.setExperience(firstCardY);
                } else if (firstCardY == 5) {
                    firstCardY = 5;
                    GamePreferences.setExperience(5);
                }
            }
            if (!GamePreferences.isTenRowRewardClaimed() && GamePreferences.getFoldCount() != 10) {
                if (cardGap != 10) {
                    ++cardGap;
                    GamePreferences.setFoldCount(cardGap);
                } else if (cardGap == 10) {
                    cardGap = 10;
                    GamePreferences.setFoldCount(cardGap);
                }
            }

            // A card raised but not confirmed when the hide time ran out is no message.
            selectedCards.clear();
            //Life Time  Three Game Row Achievement
            if (!GamePreferences.isThreeRowRewardClaimed() && !GamePreferences.isThreeGameRowAchieved() && GamePreferences.getDeckIndex() == 3) {
                selectedCards.add("Achievements-Three Game Row");
                GamePreferences.setThreeGameRowAchieved(true);
            }
            // Life Time  Five Game Row Achievement
            if (!GamePreferences.isFiveRowRewardClaimed() && !GamePreferences.isFiveGameRowAchieved() && GamePreferences.getExperience() == 5) {
                selectedCards.add("Achievements-Five Game Row");
                GamePreferences.setFiveGameRowAchieved(true);
            }
            // Life Time  Ten Game Row Achievement
            if (!GamePreferences.isTenRowRewardClaimed() && !GamePreferences.isTenGameRowAchieved() && GamePreferences.getFoldCount() == 10) {
                selectedCards.add("Achievements-Ten Game Row");
                GamePreferences.setTenGameRowAchieved(true);
            }

            //Welcome to Mindi Achievement
            if (GamePreferences.getStakeLevel() == 0) {
                GamePreferences.setStakeLevel(1);

                if (!GamePreferences.isWelcomeRewardClaimed() && !GamePreferences.isWelcomeToMindiAchieved() && GamePreferences.getStakeLevel() == 1) {
                    selectedCards.add("Achievements-Welcome to Mindi");
                    GamePreferences.setWelcomeToMindiAchieved(true);
                }

            }

            //4 Player logic starts here
            if (GameState.getInstance().playerCount == 4) {
                GamePreferences.setGameCount(GamePreferences.getGameCount() + 1);
                GamePreferences.setBonus(GamePreferences.getBonus() + 1);
                // The count is compared with ==, so the entry is added only on the win that makes
                // it equal the target. The show flag keeps it from repeating.
                if (!GamePreferences.isFourPlayerQuestClaimed() && GamePreferences.getBonus() == Dashboard.questGamesTarget && !GamePreferences.isShow4PlayerGameWin()) {
                    selectedCards.add("Quests-4 Player Games Won");
                    GamePreferences.setShow4PlayerGameWin(true);
                }

                if (!GamePreferences.isFourPlayerRewardClaimed() && !GamePreferences.isFourPlayerAchieved() && GamePreferences.getGameCount() == Dashboard.achievementGamesTarget) {
                    selectedCards.add("Achievements-4 Player Games Won");
                    GamePreferences.setFourPlayerAchieved(true);
                }
            }
            //6 Player logic starts here
            else if (GameState.getInstance().playerCount == 6) {
                GamePreferences.setHandCount(GamePreferences.getHandCount() + 1);
                GamePreferences.setCheckpoint(GamePreferences.getCheckpoint() + 1);
                if (!GamePreferences.isSixPlayerQuestClaimed() && GamePreferences.getCheckpoint() == Dashboard.questGamesTarget && !GamePreferences.isShow6PlayerGameWin()) {
                    selectedCards.add("Quests-6 Player Games Won");
                    GamePreferences.setShow6PlayerGameWin(true);
                }
                if (!GamePreferences.isAutoPlay() && !GamePreferences.isSixPlayerAchieved() && GamePreferences.getHandCount() == Dashboard.achievementGamesTarget) {
                    selectedCards.add("Achievements-6 Player Games Won");
                    GamePreferences.setSixPlayerAchieved(true);
                }
            }


            // The Mendicot counters grow only on wins where DealHelper.meldRoundEnabled is set.
            if (DealHelper.meldRoundEnabled) {
                if (DealHelper.meldRoundEnabled) {
                    GamePreferences.setCoinCount(GamePreferences.getCoinCount() + 1);
                    GamePreferences.setDiamonds(GamePreferences.getDiamonds() + 1);
                }
                if (!GamePreferences.isMindicotQuestClaimed() && GamePreferences.getDiamonds() == Dashboard.questMendicotTarget && !GamePreferences.isShowMendicot()) {
                    selectedCards.add("Quests-Mendicot");
                    GamePreferences.setShowMendicot(true);
                }
                //Mendicot Achievement
                if (!GamePreferences.isMindicotRewardClaimed() && !GamePreferences.isMendicotAchieved() && GamePreferences.getCoinCount() == Dashboard.achievementMendicotTarget) {
                    selectedCards.add("Achievements-Mendicot");
                    GamePreferences.setMendicotAchieved(true);
                }
            }
            //Shows the earned achievements and quests
            new AchievementToast(this, selectedCards);
            // The list is the hide-card selection too: it is empty again for the next round's pick.
            selectedCards.clear();

            //All level achievement
            // Life Time  7 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 7, true);
            // Life Time  25 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 25, true);
            // Life Time  50 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 50, true);

        } else {//Lose starts
            //Reset win streak counters unless already reached

            if (!GamePreferences.isThreeRowRewardClaimed() && GamePreferences.getDeckIndex() != 3) {
                if (firstCardX != 3) {
                    firstCardX = 0;
                    GamePreferences.setDeckIndex(firstCardX);
                } else if (firstCardX == 3) {
                    firstCardX = 3;
                    GamePreferences.setDeckIndex(firstCardX);
                }
            }
            if (!GamePreferences.isFiveRowRewardClaimed() && GamePreferences.getExperience() != 5) {
                if (firstCardY != 5) {
                    firstCardY = 0;
                    GamePreferences.setExperience(firstCardY);
                } else if (firstCardY == 5) {
                    firstCardY = 5;
                    GamePreferences.setExperience(firstCardY);
                }
            }
            if (!GamePreferences.isTenRowRewardClaimed() && GamePreferences.getFoldCount() != 10) {
                if (cardGap != 10) {
                    cardGap = 0;
                    GamePreferences.setFoldCount(cardGap);
                } else if (cardGap == 10) {
                    cardGap = 10;
                    GamePreferences.setFoldCount(cardGap);
                }
            }
        }
    }

    /**
     * In a 6-player game three seat indexes return true; otherwise two do. Every other seat
     * returns false.
     */
    public Boolean isPlayableCard(int seatIndex) {
        if (GameState.getInstance().playerCount == 6) {
            return seatIndex == ConnectionManager.clientSeat || seatIndex == ConnectionManager.tableSeat || seatIndex == ConnectionManager.serverSeat;
        } else {
            return seatIndex == ConnectionManager.clientSeat || seatIndex == ConnectionManager.userIndexCount;
        }
    }

    /**
     * Keeps, in the order of a, each card whose suit equals an entry of b, skipping rank 10. A
     * suit listed twice in b adds its cards twice.
     */
    public ArrayList selectCardsOfSuits(ArrayList a, ArrayList b) {
        ArrayList cards = new ArrayList();
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < b.size(); j++) {
                if (((Card) a.get(i)).getSuit().equals(b.get(j)) && ((Card) a.get(i)).getRank() != 10) {
                    cards.add((Card) a.get(i));
                }
            }
        }
        return cards;
    }

    /**
     * Compares with equals. An empty list on either side gives false.
     */
    public Boolean containsAnyCard(ArrayList a, ArrayList b) {
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < b.size(); j++) {
                if (a.get(i).equals(b.get(j))) {

                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Ranks 11 to 14 become J, Q, K and A; other ranks are shown as their digits. The pieces are
     * joined with "-" and the trailing one is removed. For example, ranks 10, 11 and 14 give
     * "10-J-A". No ranks gives "--".
     */
    void showCardString(String str, TextView textView) {
        textView.setText("");
        SuitRankFilterAlt filter = new SuitRankFilterAlt(str);

        for (int i = 0; i < filter.filterRanks(gatherAllCards()).size(); i++) {
            String rankValue = (String) filter.filterRanks(gatherAllCards()).get(i);
            if (rankValue.contentEquals("11")) {
                textView.setText(String.format("%sJ-", textView.getText()));
            } else if (rankValue.contentEquals("12")) {
                textView.setText(String.format("%sQ-", textView.getText()));
            } else if (rankValue.contentEquals("13")) {
                textView.setText(String.format("%sK-", textView.getText()));
            } else if (rankValue.contentEquals("14")) {
                textView.setText(String.format("%sA-", textView.getText()));
            } else {
                textView.setText(String.format("%s%s-", textView.getText(), rankValue));
            }

        }
        String text = textView.getText().toString();
        if (text.length() > 0) {
            textView.setText(text.substring(0, text.length() - 1));
        } else {
            textView.setText("--");
        }

        Log.d("String-->str", "" + textView.getText());

    }


    /**
     * Nothing is sent once the game is over. The server sends to every client and a client sends
     * to the server. The message is shown locally only after sending succeeds.
     */
    public void sendChatMessage(int chatIndex, String chatMessage) {
        if(isGameOver()){
            return;
        }
        Log.d(logTag, "SendData_ShowActionData: ");
        JSONObject json = new JSONObject();
        try {
            json.put("magData", chatMessage);
            json.put("userServerSeat", chatIndex);

            if (ConnectionManager.getInstance().isServer) {
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CHAT_MESSAGE, json);
            } else {
                ConnectionManager.getInstance().sendDataToServer(GameEvent.CHAT_MESSAGE, json);
            }
            showChatMessage(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handlers are cancelled on both sides, but only the server broadcasts. Play resumes locally
     * only if the broadcast did not throw.
     */
    public void startNewGame() {
        if(isGameOver()){
            return;
        }
        cancelHandlers();
        if (ConnectionManager.getInstance().isServer) {
            Log.d(logTag, "SendData_StartNewGame: SERVER");
            try {
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.START_NEW_GAME, new JSONObject());
                resumeGameFlow();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(logTag, "SendData_StartNewGame: CLIENT return");
        }

    }

    /**
     * True as soon as one card's suit equals the given name. An empty list gives false.
     */
    public Boolean hasSuitCards(ArrayList cards, String suit) {
        for (int i = 0; i < cards.size(); i++) {
            if (((Card) cards.get(i)).getSuit().equals(suit)) {
                return true;

            }
        }
        return false;
    }

    /**
     * Suits are matched by full name. An unknown name returns null, which callers must handle.
     */
    public ArrayList getSuitList(ArrayList kaaliCards, ArrayList laalCards, ArrayList charkatCards, ArrayList fulliCards, String suit) {
        if (suit.equals("kaali")) {
            return kaaliCards;
        } else if (suit.equals("laal")) {
            return laalCards;
        } else if (suit.equals("charkat")) {
            return charkatCards;
        } else if (suit.equals("fulli")) {
            return fulliCards;
        } else {
            return null;
        }

    }

    /**
     * Dashboard.isGameLeft is set on every call. Leaving from the local seat closes the game
     * without sending anything. For another seat, the message goes out only if that seat has a
     * connected-user entry that has not already left and is not a bot.
     */
    public void userLeftGame(int index) {
        // The coin count is read before anything is sent, so the message carries the value from
        // the moment of leaving.
        long newCoins = ((PlayerSeat) players.get(index)).getCoins();
        Log.d(logTag, "SendData_UserLeftGame: ");
        Dashboard.isGameLeft = true;
        if (index == ConnectionManager.clientSeat) {
            closeGame(false);
        } else {
            JSONObject json = new JSONObject();
            if (ConnectionManager.getInstance().allConnectedUsers.get(index) != null) {
                if (!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(index)).isLeft() && !((PlayerSeat) players.get(index)).isBot()) {
                        Log.d(logTag, "SendData_UserLeftGame: ===> SEND MESSAGE");
                        try {
                            json.put("serverSeatOfLeavedUser", index);
                            json.put("newCoins", newCoins);
                            if (ConnectionManager.getInstance().isServer) {
                                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CLIENT_LEFT_GAME, json);
                            } else {
                                ConnectionManager.getInstance().sendDataToServer(GameEvent.CLIENT_LEFT_GAME, json);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the send attempt even if building the JSON threw, so the
                        // local side still handles the departure.
                        getInstance().handleUserLeftGame(json, null);
                }
            }
        }
    }

    /**
     * Each hand is sorted before it is animated, so the cards are laid out in sorted order.
     */
    public void sortAndDealHands(Boolean handRevealed) {
        Collections.sort(((PlayerSeat) players.get(ConnectionManager.userIndexCount)).getCards());

        Collections.sort(((PlayerSeat) players.get(ConnectionManager.tableSeat)).getCards());
        Collections.sort(((PlayerSeat) players.get(ConnectionManager.serverSeat)).getCards());

        animateCards(0, ((PlayerSeat) players.get(ConnectionManager.userIndexCount)).getCards(), ViewIds2.userIndexSeatFrame, true, true);
        animateCards(0, ((PlayerSeat) players.get(ConnectionManager.tableSeat)).getCards(), ViewIds2.tableSeatFrame, true, true);
        animateCards(0, ((PlayerSeat) players.get(ConnectionManager.serverSeat)).getCards(), ViewIds2.serverSeatFrame, false, true);
        if (GameState.getInstance().playerCount == 6) {
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.seatIndex)).getCards());
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards());
            animateCards(0, ((PlayerSeat) players.get(ConnectionManager.seatIndex)).getCards(), ViewIds2.indexSeatFrame, true, true);
            animateCards(0, ((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards(), ViewIds2.roomSeatFrame, false, true);

        }
    }

    /**
     * Only the server builds and deals the deck; on a client this method does nothing. The card
     * name list and its index list are read with the same position, so for modes 2 and 3 they must
     * be the same length. Any exception is printed and ends dealing for this call.
     */
    public void dealCards() {

        if (ConnectionManager.getInstance().isServer) {
            JSONObject dealCardsData = new JSONObject();
            try {
                ArrayList allCardNames = new ArrayList<String>();
                ArrayList allCardIndexes = new ArrayList<>();
                dealtCards = new ArrayList<>();

                if (GameState.getInstance().mode == 1) {
                    allCardNames = new ArrayList<>(Arrays.asList(CardFanLayout.cardStrings));
                } else if (GameState.getInstance().mode == 2) {
                    allCardNames = new ArrayList<>(Arrays.asList(CardFanLayout.cardGroupNames));
                    allCardIndexes = new ArrayList<>(Arrays.asList(CardFanLayout.cardTypes));
                } else {
                    allCardNames = new ArrayList<>(Arrays.asList(CardFanLayout.cardLabels));
                    allCardIndexes = new ArrayList<>(Arrays.asList(CardFanLayout.cardCategories));
                }

                for (int i = 0; i < allCardNames.size(); i++) {
                    Card cardView = new Card(this);
                    // Modes 2 and 3 take each card's index from the paired list. Every other mode
                    // passes 1. A mode other than 1, 2 or 3 uses the mode 3 names with index 1.
                    if (GameState.getInstance().mode == 3) {
                        cardView.setCardImage((String) allCardNames.get(i)); cardView.setDeckNo((int) allCardIndexes.get(i));
                    } else if (GameState.getInstance().mode == 2) {
                        cardView.setCardImage((String) allCardNames.get(i)); cardView.setDeckNo((int) allCardIndexes.get(i));
                    } else {
                        cardView.setCardImage((String) allCardNames.get(i)); cardView.setDeckNo(1);
                    }
                    cardView.setLayoutParams(new FrameLayout.LayoutParams(cardDimensions[0], cardDimensions[1]));
                    cardView.setScaleX(CardFanLayout.shortScale);
                    cardView.setScaleY(CardFanLayout.shortScale);
                    cardView.setX(findViewById(ViewIds2.deckPosition).getX());
                    cardView.setY(findViewById(ViewIds2.deckPosition).getY());
                    // The view is added to the container only if it is not already attached
                    // somewhere.
                    if (cardView.getParent() == null) {
                        ((FrameLayout) findViewById(ViewIds2.cardContainer)).addView(cardView);
                    }

                    dealtCards.add(cardView);
                    Log.d(logTag, "e_cardDealingAnimation() called with: distributeCards =[" + cardView.getCode() + "]" + " [" + cardView.getDeckNo() + "]");
                }

                // The shuffle happens once, here on the server, before the order is serialized.
                // The broadcast and the local distribution therefore see the same order.
                Collections.shuffle(dealtCards);
                dealCardsData.put("CardsForDistribute", DealHelper.cardsToJson(dealtCards));
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.DEAL_CARD, dealCardsData);
                // After the cards are distributed, the next step waits 750 ms. If gameHandler is
                // null, nothing is scheduled and the game does not advance from here.
                dealCards(dealCardsData, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        if (null != gameHandler) {
                            gameHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In hide-card mode the server broadcasts the hidden-card seat
                                    // and applies it locally, instead of scheduling dealing.
                                    if(GameState.getInstance().variant == GameUtils.gameState){
                                        int index = GameState.getInstance().dealerIndex;
                                        try {
                                            JSONObject json = new JSONObject();
                                            json.put("userSeatIndexOfHideCard", index);
                                            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD, json);
                                            handleHideCardRequest(json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }else{
                                        scheduleDealing();
                                    }
                                }
                            }, 750);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True if any card in the list has a rank equal to or higher than the given card's rank. An
     * empty list gives false.
     */
    public Boolean hasRankAtLeast(Card card, ArrayList cardList) {
        for (int i = 0; i < cardList.size(); i++) {
            if (((Card) cardList.get(i)).getRank() >= card.getRank()) {
                return true;

            }
        }
        return false;
    }

    /**
     * The first pass follows the order of the visible ids and plays the lowest card of the first
     * suit that is held, has a card other than rank 10, and passes isValidPlayForSeat. If no suit
     * qualifies, the fallback is used, given an empty list when there are no playable ids.
     */
    public Card chooseCardToPlay(int userIndex, ArrayList kaalihand, ArrayList charkathand, ArrayList fulihand, ArrayList laalhand, ArrayList handcards, ArrayList onstopCards) {
        ArrayList<CharSequence> visibleIds = getVisibleCardIds(userIndex);
        if (visibleIds.size() > 0) {
            for (int i = 0; i < visibleIds.size(); i++) {
                if (visibleIds.get(i).equals("k") && kaalihand.size() > 0 && hasNonTenCard(kaalihand) && isValidPlayForSeat(userIndex, "k")) {
                    return findLowestCard(kaalihand);
                } else if (visibleIds.get(i).equals("c") && charkathand.size() > 0 && hasNonTenCard(charkathand) && isValidPlayForSeat(userIndex, "c")) {
                    return findLowestCard(charkathand);
                } else if (visibleIds.get(i).equals("f") && fulihand.size() > 0 && hasNonTenCard(fulihand) && isValidPlayForSeat(userIndex, "f")) {
                    return findLowestCard(fulihand);
                } else if (visibleIds.get(i).equals("l") && laalhand.size() > 0 && hasNonTenCard(laalhand) && isValidPlayForSeat(userIndex, "l")) {
                    return findLowestCard(laalhand);
                }
            }
        }
        ArrayList<CharSequence> playableIds = getPlayableCardIds(userIndex);
        if (playableIds.size() > 0) {
            // The fallback takes the suit lists in a different order from this method's
            // parameters: laal, charkat, fulli, kaali.
            return chooseLeadCard(laalhand, charkathand, fulihand, kaalihand, playableIds, handcards, userIndex);
        } else {
            return chooseLeadCard(laalhand, charkathand, fulihand, kaalihand, new ArrayList<CharSequence>(), handcards, userIndex);
        }
    }

    /**
     * super is not called, so back does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        // Back button is disabled on this screen.
    }

    /**
     * The tag must hold a Boolean; a null tag would throw when unboxed. After destroy the tag is
     * set to false, so a later call will not pause or destroy the same ad again.
     */
    public void hideAdView() {
        if (adView != null && adView.getVisibility() == View.VISIBLE && (Boolean) adView.getTag()) {
            adView.pause();
            adView.setVisibility(View.INVISIBLE);
            adView.destroy();
            adView.setTag(false);
        }
    }

    /**
     * Only request 10010 with RESULT_OK is handled. The overlay is hidden even when the game is
     * already over. Missing extras count as false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 10010) {
            Log.d(logTag, "onActivityResult: RESULT_OK");
            findViewById(ViewIds2.resultOverlay).setVisibility(View.INVISIBLE);
            if(!isGameOver()) {
                Log.d(logTag, "onActivityResult: data : " + data.getExtras().toString());
                Log.d(logTag, "onActivityResult: data.getDataString() " + data.getDataString());

                boolean showInterstitial = data.hasExtra("showInterstitial") ? data.getBooleanExtra("showInterstitial", false) : false,
                        closePlaying = data.hasExtra("closePlaying") ? data.getBooleanExtra("closePlaying", false) : false,
                        startNewRound = data.hasExtra("startNewRound") ? data.getBooleanExtra("startNewRound", false) : false;
                // A new round is reset before any close or ad handling, so it still happens when
                // an interstitial follows.
                if (startNewRound) {
                    resetGameState();
                    findViewById(ViewIds2.waitingView).setVisibility(View.VISIBLE);
                }
                // With an interstitial, closing waits for the ad callback, and the return skips
                // the direct close below so the close runs only once.
                if(showInterstitial){
                    /*----START ADMob Ad Integration ----*/
                    final boolean closePlayingNow=closePlaying;
                    GameUtils.getAdsManager(this, getApplicationContext()).showInterstitial(new AdCallback(){
                        @Override
                        public void onResult(boolean result) {
                            super.onResult(result);
                            if (closePlayingNow) {
                                Log.d(logTag, "onActivityResult: showInterstitial_ADMOB=>Close playing");
                                closePending = true;
                                userLeftGame(ConnectionManager.clientSeat);
                            }
                        }
                    });
                    return;
                }

                if (closePlaying) {
                    Log.d(logTag, "onActivityResult: Close playing");
                    closePending = true;
                    userLeftGame(ConnectionManager.clientSeat);
                }
            }
        } else {
            Log.d(logTag, "onActivityResult: RESULT_NOT_OK");
        }

    }

    /**
     * Clicks less than 300 ms apart are dropped. elapsedRealtime keeps counting regardless of
     * wall-clock changes, so adjusting the clock does not affect this window.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return;
        } else { // record the time of last click
            lastClickTime = SystemClock.elapsedRealtime();
        }
        if (v == findViewById(ViewIds2.closeMenuButton)) {
            animateHandOut(false);
            SoundManager.getInstance(this).playKnockSound();
            refreshAdView();
            return;
        } else if (v == findViewById(ViewIds2.chestButton)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            if (turnIndicator.getAnimation() != null) {
                turnIndicator.clearAnimation();
            }

            // The button stops taking clicks before the claim, so a second tap cannot claim the
            // chest again.
            findViewById(ViewIds2.chestButton).setClickable(false);
            turnIndicator.setBackgroundResource(DrawableIds.chestOpened);
            claimMagicChestCoins();
            return;
        } else if (v == backFrame) {
            openSeatProfile(ConnectionManager.clientSeat);
            return;
        } else if (v == findViewById(ViewIds2.serverSeatFrame)) {
            openSeatProfile(ConnectionManager.serverSeat);
            return;
        } else if (v == findViewById(ViewIds2.tableSeatFrame)) {
            openSeatProfile(ConnectionManager.tableSeat);
            return;
        } else if (v == findViewById(ViewIds2.userIndexSeatFrame)) {
            openSeatProfile(ConnectionManager.userIndexCount);
            return;
        } else if (v == findViewById(ViewIds2.roomSeatFrame)) {
            openSeatProfile(ConnectionManager.roomSeat);
            return;
        } else if (v == findViewById(ViewIds2.indexSeatFrame)) {
            openSeatProfile(ConnectionManager.seatIndex);
            return;
        } else if (v == findViewById(ViewIds2.standUpButton)) {
            showExitDialog();
            return;
        } else if (v == findViewById(ViewIds2.menuButton) || v == findViewById(ViewIds2.menuButtonAlt)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            refreshAdView();
            animateHandOut(true);
            return;
        }
        else if (v == closeButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            infoFrame.setVisibility(View.GONE);
            isVisible = false;
            refreshAdView();
            findViewById(ViewIds2.menuPanel).setVisibility(View.GONE);
            return;
        }

        else if (v == button) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            int currentPage = cardPager.getCurrentItem();
            // On the first page nothing moves, though the sound has already played.
            if (currentPage != 0) {
                cardPager.setCurrentItem(currentPage - 1);
                return;
            }
        } else if (v == passButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            int totalPage = cardPager.getCurrentItem();
            // With no adapter or no pages, the sound plays and nothing else happens.
            if(cardPager.getAdapter()==null || cardPager.getAdapter().getCount() <=0){
                return;
            }
            if (totalPage != cardPager.getAdapter().getCount() - 1) {
                cardPager.setCurrentItem(totalPage + 1);
                return;
            }

        } else if (v == findViewById(ViewIds2.infoButton)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            return;
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When checkPidChanged() reports true, the rest of setup is skipped for this instance.
        if (checkPidChanged()) {
            return;
        }

        // The old screen is finished before the static reference is replaced, so getInstance()
        // only ever points at the newest screen.
        if (getInstance() != null) {
            getInstance().finish();
        }

        // isActive marks that closing has started. It is cleared here so closeGame,
        // closeIfAllRobots and isGameOver treat this new screen as running.
        isActive = false;
        instance = this;

        setContentView(LayoutIds.activityPlayingMultiPlayer);
        activity = this;
        cardDealer = SoundManager.getInstance(this);
        players = new ArrayList();

        GameUtils.activity = this;
        Dashboard.chipCount = GamePreferences.getChips();
        hideAdViews();

        for (int i = 0; i < ConnectionManager.getInstance().allConnectedUsers.size(); i++) {
            Log.d(logTag, "onCreate: " + ((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(i)).toString());
        }

        initHandlers();

        // Card height comes from a 90 unit base times unitScale, and width is 0.736 of height. For
        // example, a height of 120 gives a width of (int) 88.32 = 88.
        cardDimensions[1] = (int) (DisplayUtils.scaleWidth(90) * CardFanLayout.unitScale);
        cardDimensions[0] = (int) (cardDimensions[1] * 0.7360000014305115);
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BroadcastKeys.broadcastAction);
        // Only intents carrying BroadcastKeys.broadcastAction reach broadcastReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, intentFilter);


        initAnimations();
        setupGame();
        initViews();
        setUsersLayoutData2();
        layoutGameViews();
        updateChipCountText();

        GamePreferences.setPot(true);

        // Seat 0 is the server. isServer must be set before the server-only collectCoins
        // scheduling below reads it.
        ConnectionManager.getInstance().isServer = ConnectionManager.clientSeat == 0;
        ConnectionManager.getInstance().clearConnections();

        cardPagerAdapter = new SearchDialog(this, (TextView) findViewById(ViewIds2.chatMessageText), new SearchDialog.SearchListener() {
            @Override
            public void onSubmit(String message) {
                isVisible = false;
                refreshAdView();
                sendChatMessage(ConnectionManager.clientSeat, message);
            }

            @Override
            public void onDismissed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isVisible = false;
                        refreshAdView();
                    }
                });
            }
        });

        // Only the server collects coins, 1875 ms after the screen is created. Nothing is
        // scheduled when gameHandler is null.
        if (ConnectionManager.getInstance().isServer) {

            if (gameHandler != null)
                gameHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collectCoins();
                    }
                }, 1875L);
        }

        // The ad view's tag records whether an ad has loaded. It starts false; loadBannerAd sets
        // it true on load and false on failure.
        isVisible = false;
        adView = findViewById(ViewIds2.bannerAdView);
        adView.setTag(false);
        // Keeps views inside the banner from taking focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        refreshAdView();

        findViewById(ViewIds2.touchBlocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallows taps so they don't reach the views underneath.
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle", "onPause invoked");
        doNothing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkPidChanged()) {
            return;
        }
        instance = this;

        Log.d("lifecycle", "onResume invoked");

        enableImmersiveMode();

        cardDimensions[1] = (int) (DisplayUtils.scaleWidth(90) * CardFanLayout.unitScale);
        cardDimensions[0] = (int) (cardDimensions[1] * 0.7360000014305115);
        // With scaleWidth(90) = 120, cardHeight is 120 * 66.24 / 90 = 88, the same value as
        // cardDimensions[0] when unitScale is 1.
        cardWidth = DisplayUtils.scaleWidth(90);
        // Keeps the 0.736 card aspect ratio relative to the 90 unit base.
        cardHeight = (int) (cardWidth * 66.24000012874603 / 90.0);

        GameUtils.activity = this;

        doNothing();

        // Only once dealing has reached dealingDone, each meld group view is moved back onto its
        // seat's anchor view after 375 ms. Earlier phases leave the views alone.
        if (GameUtils.gamePhase >= GamePhase.dealingDone && gameHandler != null) {
            gameHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seatList.size() > 0) {
                        for (int i = 0; i < seatList.size(); i++) {

                            View view = ((PlayedCard) seatList.get(i)).getCard();
                            int p = ((PlayedCard) seatList.get(i)).getSeat();

                            // Each seat maps to one anchor view. Seats that match none of the
                            // named seats fall through to seatLeftImage.
                            if (p == ConnectionManager.clientSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomSeatImage.getX());
                                view.setY(bottomSeatImage.getY());
                                view.setRotation(CardFanLayout.halfCircleAlt);

                            } else if (p == ConnectionManager.serverSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomRightIcon2.getX());
                                view.setY(bottomRightIcon2.getY());

                                // The rotation for this seat differs between a 4 player table and
                                // any other count.
                                if (GameState.getInstance().playerCount == 4)
                                    view.setRotation(CardFanLayout.arcStart);
                                else
                                    view.setRotation(CardFanLayout.arcSpanSmall);

                            } else if (p == ConnectionManager.userIndexCount) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(selfAvatarView.getX());
                                view.setY(selfAvatarView.getY());
                                view.setRotation(CardFanLayout.fullCircle);

                            } else if (p == ConnectionManager.tableSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomLeftIcon.getX());
                                view.setY(bottomLeftIcon.getY());

                                if (GameState.getInstance().playerCount == 4)
                                    view.setRotation(CardFanLayout.arcEnd);
                                else
                                    view.setRotation(CardFanLayout.arcMaxEnd);

                            } else if (p == ConnectionManager.seatIndex) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomRightIcon.getX());
                                view.setY(bottomRightIcon.getY());
                                view.setRotation(CardFanLayout.arcMidEnd);

                            } else {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(seatLeftImage.getX());
                                view.setY(seatLeftImage.getY());
                                view.setRotation(CardFanLayout.arcSpanLarge);
                            }
                        }
                    }

                    animateDealtCards(10502L);
                    enableValidCards();
                }
            }, 375L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("lifecycle", "onStop invoked");
        // The date is stored on every stop. Calendar.MONTH is zero-based, so the stored month runs
        // 0 to 11 (January is 0).
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        GamePreferences.setDayCount(day);
        GamePreferences.setMonth(month);
        GamePreferences.setYear(year);
    }

    @Override
    protected void onDestroy() {
        // However the screen ends, its receiver goes with it: closeGameScreen is not the only way.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The banner comes back when the window regains focus and is hidden whenever something
        // else takes focus.
        if (hasFocus) {
            refreshAdView();
        } else {
            hideAdView();
        }
    }

    /**
     * Clears all per-round state. Card views are detached from their parents before their lists
     * are cleared; clearing only a list would leave its views on screen.
     */
    public void resetGameState() {
        if (bannerHelper != null)
            bannerHelper.reset();

        bottomUserCards = new ArrayList();
        charkatCards = new ArrayList();
        playedCards = new ArrayList();
        bottomCards = new ArrayList();
        dealtCards2 = new ArrayList();
        discardCards2 = new ArrayList();
        currentCardId = "";
        currentPlayer = -1;
        lastCardString = "";

        cardHidden = false;
        if (tableCards.size() > 0) {
            for (int i = 0; i < tableCards.size(); i++) {
                if (((Card) tableCards.get(i)).getParent() != null)
                    ((ViewGroup) ((Card) tableCards.get(i)).getParent()).removeView(((Card) tableCards.get(i)));
            }
            tableCards.clear();
        }

        isCardDragging = false;
        resetPlayers();

        GameState.getInstance().trumpSelected = false;
        GameState.getInstance().hideCard = "";
        GameState.getInstance().hiddenTrumpSeat = 0;
        findViewById(ViewIds2.roundInfoView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundLabelView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundHintView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundMarkerView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundNoticeView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundBannerView).setVisibility(View.INVISIBLE);

        DealHelper.isDealing = false;
        gameOver2 = false;
        removeViews(dealtCards);
        dealtCards.clear();
        removeViews(tableCards);
        tableCards.clear();
        handCards.clear();
        discardCards.clear();
        cardsOnTable.clear();

        // The first pass removes each seat's cards. The second hides the seat's info view,
        // detaches any card still attached to a parent, and then empties the seat's list.
        for (int i = 0; i < players.size(); i++) {
            removeViews(((PlayerSeat) players.get(i)).getCards());
        }
        for (int i = 0; i < players.size(); i++) {
            ((PlayerSeat) players.get(i)).getInfo().getView().setVisibility(View.INVISIBLE);
            for (int j = 0; j < ((PlayerSeat) players.get(i)).getCards().size(); j++) {
                if (((Card) ((PlayerSeat) players.get(i)).getCards().get(j)).getParent() != null)
                    ((ViewGroup) ((Card) ((PlayerSeat) players.get(i)).getCards().get(j)).getParent()).removeView(((Card) ((PlayerSeat) players.get(i)).getCards().get(j)));
            }
            ((PlayerSeat) players.get(i)).getCards().clear();
        }

        findViewById(ViewIds2.trumpSuitView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundSummaryPanel).setVisibility(View.GONE);
        findViewById(ViewIds2.roundPopupView).setVisibility(View.GONE);
        resetScores();

        if (seatList.size() > 0) seatList.clear();

        GameState.getInstance().reset();
        DealHelper.isDealing = false;
        doNothing();
    }

    /**
     * Returns true on the first exact equals match. An empty list gives false, and a null element
     * in the list throws NullPointerException.
     */
    public Boolean containsString(String string, ArrayList list) {
        boolean found = false;

        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).equals(string)) {
                return true;
            }
        }
        return found;
    }

    /**
     * Closes the game, crediting the pot, only when every player is a robot and closing has not
     * already started. The robot check is returned either way, so isGameOver can use it.
     */
    public boolean closeIfAllRobots() {
        boolean allRobots = areAllPlayersRobots();

        if (allRobots && !isActive) {
            Log.d(logTag, "CloseIfAllPlayersAreRobot: all player (except server left the game)");
            closeGame(true);
        }
        return allRobots;
    }

    /**
     * Marks trump as revealed and shows its suit on the current seat's view and on trumpSuitView.
     * A suit letter other than f, c, k or l leaves both images unchanged.
     */
    public void playCardAnimation(final CompletionCallback onCardAnimationComplete) {
        GameState.getInstance().trumpSelected = true;
        GameState.getInstance().trumpRevealRequested = false;

        ImageView cardImageView = createFlyingImage();

        switch (GameState.getInstance().trumpSuit) {
            case "f":
                cardImageView.setImageResource(DrawableIds.suitIconF);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconF);
                break;
            case "c":
                cardImageView.setImageResource(DrawableIds.suitIconC);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconC);

                break;
            case "k":
                cardImageView.setImageResource(DrawableIds.suitIconK);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconK);

                break;
            case "l":
                cardImageView.setImageResource(DrawableIds.suitIconL);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconL);
                break;
        }


        // Three chained 375 ms stages: scale up to 1.5, scale back to 1.0, then move to
        // trumpSuitView. That adds up to 1125 ms before the callback runs.
        long duration = 375;

        ObjectAnimator xAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_X, 1.5F);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_Y, 1.5F);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(xAnim, yAnim);
        scaleUp.setDuration(duration);
        scaleUp.setInterpolator(new LinearInterpolator());
        scaleUp.start();

        xAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_X, 1.0F);
        yAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_Y, 1.0F);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new LinearInterpolator());
        scaleDown.playTogether(xAnim, yAnim);
        scaleDown.setDuration(duration);
        cardImageView.bringToFront();
        cardImageView.invalidate();

        final int[] location = new int[2];
        findViewById(ViewIds2.trumpSuitView).getLocationInWindow(location);

        final int x = location[0];
        final int y = location[1];

        ObjectAnimator transX = ObjectAnimator.ofFloat(cardImageView, View.X, x);
        ObjectAnimator transY = ObjectAnimator.ofFloat(cardImageView, View.Y, y);
        AnimatorSet posAnim = new AnimatorSet();
        posAnim.playTogether(transX, transY);
        posAnim.setInterpolator(new LinearInterpolator());
        posAnim.setDuration(duration);


        // Each stage is started from the previous stage's onAnimationEnd. If any stage is
        // cancelled, later stages still start, because Animator.cancel() also calls
        // onAnimationEnd.
        scaleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scaleDown.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                posAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        posAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                findViewById(ViewIds2.trumpSuitView).setVisibility(View.VISIBLE);
                cardImageView.setVisibility(View.INVISIBLE);

                hideFirstVisiblePanel();

                // In hidden trump mode, trumpState records that the reveal animation has finished.
                if (GameState.getInstance().variant == GameUtils.gameState)
                    GameState.getInstance().phase = PlayerSlotHelper.TrumpAnimFinishInHideMode;

                // The callback is optional; a null callback is skipped.
                if (onCardAnimationComplete != null) {
                    onCardAnimationComplete.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The first call sets isActive, then after 1500 ms stops the run, credits potAmount to chips
     * if showPot is true, closes both connections, clears users, and cancels and nulls both
     * handlers before closing the screen. Any later call goes straight to closeGameScreen.
     */
    public void closeGame(boolean showPot) {
        final LoadingDialog[] progressBar = new LoadingDialog[1];
        // Both runnables are posted to the UI thread in order, so the dialog exists by the time
        // show() runs.
        GameUtils.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar[0] = new LoadingDialog(PlayingActivityMultiPlayer.this);
                progressBar[0].setLoadingText("Loading...");
            }
        });


        GameUtils.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar[0] != null) {
                    progressBar[0].show();
                }
            }
        });

        cancelTimers();
        if (isActive) {
            closeGameScreen();
        } else {
            isActive = true;

            if (gameHandler != null) {
                gameHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameState.getInstance().isRunning = false;

                        if (showPot && GameUtils.activity != null) {
                            GamePreferences.setChips(GamePreferences.getChips() + GameState.getInstance().potAmount);
                        }
                        // Each connection is closed in its own try block, so a failure closing the
                        // first still lets the second close.
                        try {
                            if (ConnectionManager.eventHandler != null) {
                                ConnectionManager.eventHandler.shutdown();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            if (ConnectionManager.eventBridge != null) {
                                ConnectionManager.eventBridge.clearData();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (ConnectionManager.getInstance().allConnectedUsers != null)
                            ConnectionManager.getInstance().allConnectedUsers.clear();

                        if (DealHelper.playingHandler != null)
                            DealHelper.playingHandler.removeCallbacksAndMessages(null);

                        if (gameHandler != null)
                            gameHandler.removeCallbacksAndMessages(null);

                        // With gameHandler null, isGameOver returns true from here on.
                        gameHandler = null;
                        DealHelper.playingHandler = null;

                        if (GameUtils.activity != null)
                            GameUtils.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar[0] != null)
                                        progressBar[0].dismiss();
                                    closeGameScreen();
                                }
                            });
                    }
                }, 1500);
                return;
            }

            // Without a gameHandler, the dialog is only dismissed; the screen is neither cleaned
            // up nor closed here.
            if (GameUtils.activity != null)
                GameUtils.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar[0] != null)
                            progressBar[0].dismiss();
                    }
                });
        }
    }

    /**
     * Removes empty suit entries first; i-- re-checks the element that shifted into slot i. Cards
     * in the remaining suits are left out of the choice. For example, a hand of two "c" cards and
     * one "k" card with viableSuits ["c"] leaves only the "k" card; with ["c", "k"] nothing is
     * left, so the whole hand is used. An empty suit list hands off to chooseCardToPlay instead.
     */
    public Card selectPlayableCard(ArrayList viableSuits, int viableIndex, final ArrayList sevens, final ArrayList jacks, final ArrayList cardDrawable, final ArrayList localCards, final ArrayList handCards, final ArrayList allcards) {
        for (int i = 0; i < viableSuits.size(); i++) {
            if (((String) viableSuits.get(i)).isEmpty()) {
                viableSuits.remove(viableSuits.get(i));
                i--;
                continue;
            }

            if (((String) viableSuits.get(i)).equals("")) {
                viableSuits.remove(viableSuits.get(i));
                i--;
            }
        }

        if (viableSuits.size() != 0) {
            ArrayList newHandCards = new ArrayList<>();
            newHandCards.addAll(handCards);
            for (int i = 0; i < viableSuits.size(); i++) {
                for (int j = 0; j < handCards.size(); j++) {
                    if (((String) viableSuits.get(i)).equals(((Card) handCards.get(j)).getSuit())) {
                        newHandCards.remove(handCards.get(j));
                    }
                }
            }
            if (newHandCards.size() == 0) {
                return chooseRobotCard(handCards, handCards);
            } else {
                return chooseRobotCard(newHandCards, handCards);
            }
        } else {
            return chooseCardToPlay(viableIndex, sevens, jacks, cardDrawable, localCards, handCards, allcards);
        }
    }

    /**
     * Collects every seat's hand (four seats, plus two more at a 6 player table), sorted by Card's
     * natural order.
     */
    ArrayList gatherAllCards() {
        ArrayList cardArray = new ArrayList();

        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.tableSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.serverSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.userIndexCount)).getCards());

        // The hidden trump card counts only while it is set, trump mode is hidden, and it has not
        // been revealed yet.
        if (GameState.getInstance().hideCard != null)
            if (!GameState.getInstance().hideCard.contentEquals(""))
                if (GameState.getInstance().variant == GameUtils.gameState) {
                    if (!GameState.getInstance().trumpSelected) {
                        cardArray.add(createCardFromSuit(GameState.getInstance().hideCard));
                    }
                }

        if (GameState.getInstance().playerCount == 6) {
            cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards());
            cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.seatIndex)).getCards());
        }

        Collections.sort(cardArray);
        return cardArray;
    }

    /**
     * The || chain short-circuits, so closeIfAllRobots, which may start closing the game, runs
     * only when every earlier check is false.
     */
    public boolean isGameOver() {
        return gameHandler == null ||
                ConnectionManager.getInstance().allConnectedUsers == null ||
                isActive ||
                ConnectionManager.getInstance().allConnectedUsers.size() == 0 || closeIfAllRobots();
    }

    void loadBannerAd() {
        // No ad is requested while finishing, after purchase, or when offline; the banner is just
        // hidden.
        if (isFinishing() || GamePreferences.isPur() || !GamePreferences.isNetworkConnected(this)) {
            findViewById(ViewIds2.bannerAdView).setVisibility(View.INVISIBLE);
            return;
        }

        if (adView != null) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adView.setTag(false);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setTag(true);
                    // A loaded ad stays hidden while the window lacks focus or popupOverlay is
                    // showing.
                    if (!hasWindowFocus() || findViewById(ViewIds2.popupOverlay).getVisibility() == View.VISIBLE) {
                        hideAdView();
                    } else {
                        refreshAdView();
                    }
                }
            });
        } else {
            // With no ad view yet, this only looks the view up and resets its tag; no ad is
            // requested until the next call.
            isVisible = false;
            adView = findViewById(ViewIds2.bannerAdView);
            adView.setTag(false);
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
