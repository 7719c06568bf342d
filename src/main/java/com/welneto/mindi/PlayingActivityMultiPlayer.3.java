package com.welneto.mindi;

import anim.CardFanLayout;
import app.game.AnimationCallback;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import ads.BannerHelper;
import callback.CompletionCallback;
import deal.DealHelper;
import util.DelayedHandler;
import app.game.Card;
import model.CardEntry;
import model.GameState;
import model.PlayerSeat;
import model.ConnectedUser;
import network.socket.GameEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity
        implements View.OnClickListener {
    public static long lastActionTime;
    static final String logTag;
    static ArrayList seatList;
    public static ArrayList players;
    ImageView deckView;
    ArrayList handCards;
    ArrayList discardCards;
    CheckBox autoPlayCheckBox;
    final int playerCount;
    ArrayList bottomUserCards;
    ArrayList playedCards;
    ArrayList charkatCards;
    ArrayList bottomCards;
    ArrayList dealtCards2;
    ArrayList discardCards2;
    ArrayList tableCards;
    String currentCardId;
    int[] cardDimensions;
    private ViewPager cardPager;
    ArrayList cardsOnTable;
    BannerHelper bannerHelper;
    AdView adView;
    Activity activity;
    public DelayedHandler gameHandler;
    int firstCardY;
    WinnerAnimator cardStackFour;
    Animation fadeOutAnimation;
    Animation slideOutAnimation, slideInAnimation;
    private boolean isVisible       = true;
    final private float cardScale;

    private int      animationDelay;
    private ArrayList dealtCards;
    ArrayList         openDialogs;
    boolean           hasStarted;

    FrameLayout boardLayout;
    FrameLayout        bottomFrame;
    RoundedImageView avatarSix;
    RoundedImageView avatarTwo;
    FrameLayout        bottomSlotTwo;
    FrameLayout        bottomSlotThree;
    FrameLayout        bottomSlotSix;
    FrameLayout        bottomSlotSeven;
    FrameLayout        bottomSeat;

    private ArrayList cardImageViews;
    private ArrayList cardHistory;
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
                            GamePreferences.setGameWidth(GamePreferences.getGameWidth() + 1);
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
                    card.setCardData(this.activity, (String) ((ArrayList) parseCards.get(i)).get(0), Integer.parseInt((String) ((ArrayList) parseCards.get(i)).get(1)), this.cardDimensions[0], this.cardDimensions[1]);
                } else if (GameState.getInstance().mode == 2) {
                    card.setCardData(this.activity, (String) ((ArrayList) parseCards.get(i)).get(0), Integer.parseInt((String) ((ArrayList) parseCards.get(i)).get(1)), this.cardDimensions[0], this.cardDimensions[1]);
                } else {
                    // Modes other than 2 and 3 always use deck number 1.
                    card.setCardData(this.activity, (String) ((ArrayList) parseCards.get(i)).get(0), 1, this.cardDimensions[0], this.cardDimensions[1]);
                }
                card.layoutCard();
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
                        "e_cardDealingAnimation() called with: distributeCards =[" + (card.getCardString() + "] [" + card.getDeckNo()) + "]");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This step and everything after it also runs after a parse failure, using only the cards
        // built before the failure, since dealtCards was cleared first.
        GameState.getInstance().dealing = false;
        this.cardHistory.clear();
        findViewById(ViewIds2.cardHistoryView).setVisibility(View.GONE);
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
                // If gameHandler is null, animateDealing never runs and completionCallback is
                // never called.
                gameHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayingActivityMultiPlayer.this.animateDealing(completionCallback);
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
        Handler handler2 = DealHelper.dealHandler;
        if (handler2 != null) {
            handler2.removeCallbacks(null);
            DealHelper.dealHandler.removeCallbacksAndMessages(null);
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
                            notifyHandWinner(jSONObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, this.animationDelay);
            }
        }
    }

    /**
     * Mode comes from GameUtils.timerCount. Modes 1 and 2 mean four seats, and any other value
     * means six.
     */
    private void setupGame() {
        GameState.getInstance().mode = GameUtils.timerCount;
        if (GameState.getInstance().mode == 1 || GameState.getInstance().mode == 2) {
            GameState.getInstance().playerCount = 4;
        } else {
            GameState.getInstance().playerCount = 6;
        }
        Log.d(PlayingActivityMultiPlayer.logTag, "onCreate: numberOfPlayer: " + GameState.getInstance().playerCount);
        GameState.getInstance().roundTime = GameUtils.lastUpdateTime;
        GameState.getInstance().variant = GameUtils.scoreBase;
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

}
