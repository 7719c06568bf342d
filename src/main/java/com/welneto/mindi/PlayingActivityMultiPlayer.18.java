package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;

import anim.CardFanLayout;

import app.res.AttrIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.GameUtils;
import app.game.GamePhase;
import app.game.SoundManager;
import app.game.DisplayUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

import deal.DealHelper;

import app.image.ConnectionManager;
import network.socket.GameEvent;
import callback.CompletionCallback;

/**
 * Activity for the multiplayer table: it animates dealing and fanned cards, shows the hand points
 * dialog and sends dealer selection to the clients.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag = "PlayingActivityMultiPlayer";
    BannerHelper bannerHelper;
    private FrameLayout backFrame;
    RoundedImageView avatarOne;
    public static long lastActionTime;
    private boolean isVisible = true;
    private boolean paused = false;
    FrameLayout bottomSlotSix, bottomSlotSeven, bottomSeat;
    boolean gameOver2;
    public static ArrayList players;
    private final float cardScale;
    final int playerCount;
    int[] cardOffset;
    SoundManager cardDealer;
    float cardSpacing;
    int chestIndex;
    public DelayedHandler gameHandler;
    int[] cardDimensions;
    Animation animation, fadeOutAnimation;
    /**
     * Card views used for the deal. dealCards takes them from the front, thirteen per seat, so it
     * needs at least playerCount * 13 entries or remove(0) throws.
     */
    private ArrayList cardImageViews;
    ArrayList discardCards, cardsOnTable, discardCards2, tableCards, handCards, openDialogs;
    Activity activity;
    AdView adView;
    Button button;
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
                cardItem.setCardImage(activity, ((Card) cards.get(i2)).getCardString(), cardDimensions[0], cardDimensions[1]);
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
                cardItem.setCardImage(activity, ((Card) cards.get(i2)).getCardString(), cardDimensions[0], cardDimensions[1]);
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
        // For ignorePlayer 1 or 2 the team is chosen by comparing seatRole with userIndexCount.
        // For any other value it is chosen by tableSeat or serverSeat.
        if (ignorePlayer == 1 || ignorePlayer == 2) {
            if (GameState.getInstance().seatRole == ConnectionManager.userIndexCount) {
                playerSeat = GameState.getInstance().firstTeamHands;
            } else {
                playerSeat = GameState.getInstance().secondTeamHands;
            }
        } else if (GameState.getInstance().seatRole == ConnectionManager.tableSeat || GameState.getInstance().seatRole == ConnectionManager.serverSeat) {
            playerSeat = GameState.getInstance().firstTeamHands;
        } else {
            playerSeat = GameState.getInstance().secondTeamHands;
        }
        // Suit totals are summed over both teams, so one team's count alone never decides the
        // result.
        int kaaliCount = GameState.getInstance().firstTeamKaali + GameState.getInstance().secondTeamKaali;
        int fulliCount = GameState.getInstance().firstTeamFulli + GameState.getInstance().secondTeamFulli;
        int laalCount = GameState.getInstance().firstTeamLaal + GameState.getInstance().secondTeamLaal;
        int charkatCount = GameState.getInstance().firstTeamCharkat + GameState.getInstance().secondTeamCharkat;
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
                            GameUtils.counter = GamePhase.COUNTER_INITIAL_NORMAL_GAMESTATE;
                            Log.d(logTag, "CardDeal: " + GameState.getInstance().turnIndex + "  " + ConnectionManager.clientSeat);
                            // If it is the client's turn in the matching state, its cards are
                            // marked playable as they are. Otherwise they are sorted first and
                            // marked idle.
                            if (GameState.getInstance().turnIndex == ConnectionManager.clientSeat && GameState.getInstance().currentState == GameUtils.gameState) {
                                for (int cardIndex = 0; cardIndex < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); cardIndex++) {
                                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).markPlayable();
                                }
                                animateDealtCards(7251);
                            } else {
                                Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
                                for (int cardIndex = 0; cardIndex < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); cardIndex++) {
                                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(cardIndex)).markIdle();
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
        this.runOnCompletion(new CompletionCallback() {
            @Override
            public void onComplete() {
                long delay = 750;
                if (gameHandler != null) {
                    gameHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A fresh game chooses a dealer by drawing cards. A next round or
                                // rematch rotates the dealer instead.
                                if (!(GameState.getInstance().nextRound) && !(GameState.getInstance().rematch)) {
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
                                            startDealing();
                                        }
                                    });
                                } else {
                                    // Both flags are cleared before dealing, so the next
                                    // collectCoins draws for a new dealer unless one of them is
                                    // set again.
                                    rotateDealer();
                                    GameState.getInstance().nextRound = false;
                                    GameState.getInstance().rematch = false;
                                    startDealing();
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

}
