package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;

import deal.DealHelper;
import app.game.GameUtils;
import app.game.SoundManager;
import game.ThrownCard;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.AttrIds;
import app.res2.StringIds;
import app.res.ViewIds2;
import network.socket.GameEvent;
import callback.CompletionCallback;
import util.DelayedHandler;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public
@SuppressLint("DefaultLocale")
class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static long lastActionTime;
    public static ArrayList players;
    ArrayList handCards;
    static ArrayList seatList;
    ArrayList tableCards;
    ArrayList discardCards;
    FrameLayout bottomSeat;
    CountDownTimer countDownTimer;
    int cardGap, firstCardY;
    Animation animation, fadeOutAnimation;
    WinnerAnimator cardStackThree;
    public DelayedHandler bufferEventHandler;
    public DelayedHandler gameHandler;


    AdView adView;
    BannerHelper bannerHelper;
    private static PlayingActivityMultiPlayer instance;
    Activity activity;

    private final float cardScale;
    private int animationDelay2;
    private int animationDelay;
    private boolean isVisible = true;
    private BroadcastReceiver broadcastReceiver;
    static final String TAG;
    final int playerCount;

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
                if (((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
                        ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14 && ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(winningCard.getSuit()) ||
                        ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= winningCard.getRank() && ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(winningCard.getSuit()) ||
                        ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !winningCard.getSuit().contentEquals(GameState.getInstance().trumpSuit)
                ) {
                    winningCard = ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    winningSeatIndex = ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeatIndex();
                }
            }
            if (winningCard == null) {
                winningCard = ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                winningSeatIndex = ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(i)).getSeatIndex();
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
            leadSuit = ((ThrownCard) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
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
        SoundManager.getInstance(this).playClick();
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
                    scheduleUserTurn(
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
        if (GameState.getInstance().gameMode == GameUtils.gameState) {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                try {
                    GameState.getInstance().timeToChooseTrump = true;
                    highlightSeat(seat);
                    JSONObject trumpInfo = new JSONObject();
                    trumpInfo.put("trumpcard", GameState.getInstance().trumpCard);
                    trumpInfo.put("trumpCardDeckNo", GameState.getInstance().trumpDeckNo);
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
        if (GameState.getInstance().gameMode == GameUtils.gameState) {
            if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected && !hasLeadCard) {
                try {
                    GameState.getInstance().timeToChooseTrump = true;
                    highlightSeat(seat);
                    JSONObject trumpInfo = new JSONObject();
                    trumpInfo.put("trumpcard", GameState.getInstance().trumpCard);
                    trumpInfo.put("trumpCardDeckNo", GameState.getInstance().trumpDeckNo);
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


}
