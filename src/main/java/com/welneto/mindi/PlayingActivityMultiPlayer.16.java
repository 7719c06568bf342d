package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import ads.BannerHelper;
import callback.CompletionCallback;
import app.ui.AlertDialogBuilder;
import sound.GameSoundManager;
import network.socket.GameEvent;
import app.game.AnimationCallback;
import app.game.DisplayUtils;
import app.game.MeldGroup;
import app.game.SoundManager;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import model.PlayerSlotHelper;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import deal.DealHelper;
import util.DelayedHandler;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;

    private GameSoundManager gameController;

    AdView adView;
    private ArrayList cardImageViews;
    private final float cardScale;

    private ViewPager cardPager;

    boolean gameOver2;
    public static ArrayList players;
    View.OnClickListener clickListener;
    Activity activity;
    boolean cardHidden;

    public static long roundTimestamp;
    final int playerCount;

    static ArrayList seatList;
    ArrayList tableCards;

    private FrameLayout contentFrame;
    Button actionButton;
    BannerHelper bannerHelper;
    public DelayedHandler gameHandler;
    CountDownTimer turnTimer;
    SoundManager soundManager;
    public DelayedHandler delayedHandler;
    Animation showAnimation;
    Animation hideAnimation;
    private boolean isVisible = true;
    ArrayList bottomUserCards;
    ArrayList charkatCards;
    ArrayList playedCards;
    ArrayList bottomCards;
    ArrayList dealtCards2;
    ArrayList discardCards2;
    String statusText;
    int statusValue;
    String extraText;
    float scaleValue;
    private ArrayList cardHistory;
    ArrayList openDialogs;

    private void setupRound() {
        isVisible = true;
        updateScores2();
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
                                findViewById(ViewIds2.historyPanel).setVisibility(View.GONE);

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

        // Total deal time scales with seat count, and displayTime is half of it for four players
        // and a third otherwise. For example, dealDelay 500 gives 2000 and 1000 with four players,
        // or 3000 and 1000 with six.
        dealDuration = GameState.getInstance().dealDelay * GameState.getInstance().playerCount;
        long displayTime;
        if (GameState.getInstance().playerCount == 4) {
            displayTime = dealDuration / 2;
        } else {
            displayTime = dealDuration / 3;
        }


        // The standard deal animates this client's team: clientSeat and userIndexCount with four
        // players, or clientSeat, tableSeat and serverSeat otherwise. The other branch animates
        // the opposing team. Team membership here matches updateScores.
        if (DealHelper.dealMode == DealHelper.standardDeal) {
            setIndicatorVisible(true);
            recordGameResult(true);

            if (GameState.getInstance().playerCount == 4) {
                showAnimationForPosition(ConnectionManager.clientSeat);
                showAnimationForPosition(ConnectionManager.userIndexCount);

                // In reverse order, the animated team waits dealDelay plus displayTime, while the
                // other team runs after dealDelay only. The other team's last call carries
                // onDealComplete.
                if (DealHelper.reverseOrder) {
                    long delay = GameState.getInstance().dealDelay;
                    applyRoundResult(ConnectionManager.clientSeat, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay + displayTime, null);
                    applyRoundResult(ConnectionManager.tableSeat, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.serverSeat, false, false, GameState.getInstance().dealDelay, onDealComplete);
                } else {
                    applyRoundResult(ConnectionManager.clientSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, displayTime, onDealComplete);
                }
            } else {
                showAnimationForPosition(ConnectionManager.clientSeat);
                showAnimationForPosition(ConnectionManager.tableSeat);
                showAnimationForPosition(ConnectionManager.serverSeat);

                if (DealHelper.reverseOrder) {
                    long delay = displayTime + GameState.getInstance().dealDelay;
                    applyRoundResult(ConnectionManager.clientSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.tableSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.seatIndex, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.roomSeat, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, false, false, GameState.getInstance().dealDelay, onDealComplete);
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

                if (DealHelper.reverseOrder) {
                    long delay = GameState.getInstance().dealDelay;
                    applyRoundResult(ConnectionManager.tableSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.clientSeat, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, false, false, GameState.getInstance().dealDelay, onDealComplete);
                } else {
                    applyRoundResult(ConnectionManager.tableSeat, true, true, displayTime, null);
                    applyRoundResult(ConnectionManager.serverSeat, true, true, displayTime, onDealComplete);
                }
            } else {
                showAnimationForPosition(ConnectionManager.seatIndex);
                showAnimationForPosition(ConnectionManager.roomSeat);
                showAnimationForPosition(ConnectionManager.userIndexCount);

                if (DealHelper.reverseOrder) {
                    long delay = displayTime + GameState.getInstance().dealDelay;
                    applyRoundResult(ConnectionManager.seatIndex, true, true, delay, null);
                    applyRoundResult(ConnectionManager.roomSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay, null);
                    applyRoundResult(ConnectionManager.clientSeat, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.tableSeat, false, false, GameState.getInstance().dealDelay, null);
                    applyRoundResult(ConnectionManager.serverSeat, false, false, GameState.getInstance().dealDelay, onDealComplete);
                } else {
                    long delay = displayTime;
                    applyRoundResult(ConnectionManager.seatIndex, true, true, delay, null);
                    applyRoundResult(ConnectionManager.roomSeat, true, true, delay, null);
                    applyRoundResult(ConnectionManager.userIndexCount, true, true, delay, onDealComplete);
                }
            }
        }
    }
    private boolean paused = false;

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
                if ((this.charkatCards.contains(card) && !this.charkatCards.contains(GameState.getInstance().leadSuit)) || (this.bottomUserCards.contains(card) && !this.bottomUserCards.contains(GameState.getInstance().leadSuit))) {
                    return false;
                }
            } else if (seat == ConnectionManager.userIndexCount &&
                    ((this.playedCards.contains(card) && !this.playedCards.contains(GameState.getInstance().leadSuit)) ||
                            (this.bottomCards.contains(card) && !this.bottomCards.contains(GameState.getInstance().leadSuit)))) {
                return false;
            }
        } else if (seat == ConnectionManager.seatIndex || seat == ConnectionManager.userIndexCount
                || seat == ConnectionManager.roomSeat) {
            if ((this.playedCards.contains(card) && !this.playedCards.contains(GameState.getInstance().leadSuit)) ||
                    (this.bottomCards.contains(card) && !this.bottomCards.contains(GameState.getInstance().leadSuit))
                    || (this.bottomUserCards.contains(card) && !this.bottomUserCards.contains(GameState.getInstance().leadSuit))) {
                return false;
            }
        } else if (seat == ConnectionManager.tableSeat || seat == ConnectionManager.serverSeat
                || seat == ConnectionManager.clientSeat) {
            if ((this.dealtCards2.contains(card) && !this.dealtCards2.contains(GameState.getInstance().leadSuit)) ||
                    (this.charkatCards.contains(card) && !this.charkatCards.contains(GameState.getInstance().leadSuit)) ||
                    (this.discardCards2.contains(card) && !this.discardCards2.contains(GameState.getInstance().leadSuit))) {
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
                json.put("hidecard", card.getCardString());
                json.put("hideCardDeckNo", card.getDeckNo());
                // The server broadcasts to every client, while a client sends only to the server.
                if (ConnectionManager.getInstance().isServer) {
                    ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD_SHOW, json);
                } else {
                    ConnectionManager.getInstance().sendDataToServer(GameEvent.HIDE_CARD_SHOW, json);
                }

                // Stored before handleHideCardData runs, so GameState already holds the hidden
                // card when the reveal callback fires.
                GameState.getInstance().hideCardString = card.getCardString();
                GameState.getInstance().hideCardDeckNo = card.getDeckNo();

                Log.d(logTag, "hideCard : 3" + GameState.getInstance().hideCardString);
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

            animateCoinText(i, false, GameState.getInstance().dealDelay, new AnimationCallback() {

                public void onStart() {
                    ((PlayerSeat) players.get(seat)).animateCoins(GameState.getInstance().dealDelay);
                }

                public void onEnd() {
                    if (seat == ConnectionManager.clientSeat) {
                        GamePreferences.setGp(GamePreferences.getGp() + 1);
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
            ((PlayerSeat) players.get(i2)).getSeatLayout().getCardContainer().setVisibility(4);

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

    ArrayList handCards;
    ArrayList discardCards;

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
                cardList.add(((MeldGroup) seatList.get(i3)).getMeldId());
            }

            for (int i4 = 0; i4 < seatList.size(); i4++) {
                // For a type-10 group whose seat no longer holds that card code, the code is
                // recorded once. It goes into handCards for this client's team or discardCards for
                // the other team. isAbsentFromList keeps each list free of duplicates.
                if (((MeldGroup) seatList.get(i4)).getType() == 10) {
                    ArrayList cards = ((PlayerSeat) players.get(((MeldGroup) seatList.get(i4)).getSeatIndex())).getCards();
                    int seatIndex = ((MeldGroup) seatList.get(i4)).getSeatIndex();

                    if (!hasSuitCards(((PlayerSeat) players.get(seatIndex)).getCards(), ((MeldGroup) seatList.get(i4)).getCardCode())) {
                        if (GameState.getInstance().playerCount == 4) {
                            if (seatIndex == ConnectionManager.clientSeat ||
                                    seatIndex == ConnectionManager.userIndexCount) {
                                if (isAbsentFromList(handCards, ((MeldGroup) seatList.get(i4)).getCardCode())) {
                                    handCards.add(((MeldGroup) seatList.get(i4)).getCardCode());
                                }
                            } else if (isAbsentFromList(discardCards, ((MeldGroup) seatList.get(i4)).getCardCode())) {
                                discardCards.add(((MeldGroup) seatList.get(i4)).getCardCode());
                            }
                        } else if (seatIndex == ConnectionManager.clientSeat ||
                                seatIndex == ConnectionManager.tableSeat ||
                                seatIndex == ConnectionManager.serverSeat) {
                            if (isAbsentFromList(handCards, ((MeldGroup) seatList.get(i4)).getCardCode())) {
                                handCards.add(((MeldGroup) seatList.get(i4)).getCardCode());
                            }
                        } else if (isAbsentFromList(discardCards, ((MeldGroup) seatList.get(i4)).getCardCode())) {
                            discardCards.add(((MeldGroup) seatList.get(i4)).getCardCode());
                        }
                    }

                }
            }

            Log.e("YourTeamThowCard",":>>>>"+handCards);
            Log.e("OppeTeamThowCard",":>>>>"+discardCards);
            recordHistory(winnerSeat, seatList);
            SoundManager.getInstance(this).playLoseSound();
            updateScores2Win(winnerSeat);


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
        }).show();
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
            if (((MeldGroup) seatList.get(i4)).getType() == 10) {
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
                    if (((MeldGroup) seatList.get(i2)).getType() == 10) {
                        if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("k")) {
                            GameState.getInstance().myKCount++;
                        } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("l")) {
                            GameState.getInstance().myLCount++;
                        } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("c")) {
                            GameState.getInstance().myCCount++;
                        } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("f")) {
                            GameState.getInstance().myFCount++;
                        }
                    }
                } else if (((MeldGroup) seatList.get(i2)).getType() == 10) {
                    if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("k")) {
                        GameState.getInstance().oppKCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("l")) {
                        GameState.getInstance().oppLCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("c")) {
                        GameState.getInstance().oppCCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("f")) {
                        GameState.getInstance().oppFCount++;
                    }
                }
            } else if (winnerSeat == ConnectionManager.clientSeat || winnerSeat == ConnectionManager.tableSeat || winnerSeat == ConnectionManager.serverSeat) {
                if (((MeldGroup) seatList.get(i2)).getType() == 10) {
                    if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("k")) {
                        GameState.getInstance().myKCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("l")) {
                        GameState.getInstance().myLCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("c")) {
                        GameState.getInstance().myCCount++;
                    } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("f")) {
                        GameState.getInstance().myFCount++;
                    }
                }
            } else if (((MeldGroup) seatList.get(i2)).getType() == 10) {
                if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("k")) {
                    GameState.getInstance().oppKCount++;
                } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("l")) {
                    GameState.getInstance().oppLCount++;
                } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("c")) {
                    GameState.getInstance().oppCCount++;
                } else if (((MeldGroup) seatList.get(i2)).getCardCode().contentEquals("f")) {
                    GameState.getInstance().oppFCount++;
                }
            }
            i2++;
        }
    }

    private void handleHideCardRequest(JSONObject json) {
        try {
            GameState.getInstance().hideCardSeatIndex = json.getInt("userSeatIndexOfHideCard");
            GameState.getInstance().hideCardRequest = PlayerSlotHelper.HideCardRequest;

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

                startGlowAnimation((FrameLayout) findViewById(ViewIds2.hideCardFrame), new GameSoundManager.Callback() {
                    public void onComplete(GameSoundManager controller) {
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

}
