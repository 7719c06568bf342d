package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import deal.DealHelper;
import anim.CardFanLayout;
import ads.BannerHelper;
import util.DelayedHandler;
import callback.CompletionCallback;
import ads.AdCallback;
import app.game.AchievementToast;
import app.game.AchievementTracker;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.SuitRankFilterAlt;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import network.socket.GameEvent;
import model.ConnectedUser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;
    public static long coinsSnapshot;
    private static PlayingActivityMultiPlayer instance;
    public static ArrayList players;
    RoundedImageView avatarOne;
    private ImageView turnIndicator;
    RoundedImageView avatarSix;
    CheckBox autoPlayCheckBox;
    private FrameLayout backFrame;
    ImageView hiddenCardImage;
    private Button closeButton;
    ImageView discardView;
    private ViewPager cardPager;
    ImageView dealerImage;
    FrameLayout bottomSlotSeven;
    Button button;
    Button passButton;
    AdView adView;
    int cardHeight2;
    BannerHelper bannerHelper;
    Activity activity;
    int cardWidth2;
    public DelayedHandler gameHandler;
    CountDownTimer countDownTimer;
    public DelayedHandler bufferEventHandler;
    Animation fadeOutAnimation;
    WinnerAnimator bottomAnimation;
    private boolean paused = false;
    private boolean isVisible = true;
    private final float cardScale;
    ArrayList handCards;
    ArrayList discardCards;
    ArrayList playedCards;
    ArrayList tableCards;
    ArrayList charkatCards;
    ArrayList dealtCards2;
    boolean cardHidden;
    int[] bidValues;
    int[] cardOffset;
    int chestIndex;
    float cardSpacing;
    int[] cardDimensions;
    ArrayList selectedCards;
    int firstCardX;
    int firstCardY;
    int cardGap;
    View.OnClickListener cardClickListener2;
    private boolean closePending;
    private ArrayList dealtCards;
    private long lastClickTime;
    ArrayList openDialogs;
    boolean gameFinished;

    public void recordGameResult(Boolean won) {
        isVisible = true;
        hideAdView();

        // won is a Boolean, so passing null throws on unboxing.
        if (won) {//Win starts
            //Win streak counters
            if (!GamePreferences.isQuickPlay() && GamePreferences.getDeckIndex() != 3) {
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
            if (!GamePreferences.isReminderShown() && GamePreferences.getExperience() != 5) {
                if (firstCardY != 5) {
                    ++firstCardY;
                    GamePreferences.setExperience(firstCardY);
                } else if (firstCardY == 5) {
                    firstCardY = 5;
                    GamePreferences.setExperience(5);
                }
            }
            if (!GamePreferences.isShuffleOn() && GamePreferences.getFoldCount() != 10) {
                if (cardGap != 10) {
                    ++cardGap;
                    GamePreferences.setFoldCount(cardGap);
                } else if (cardGap == 10) {
                    cardGap = 10;
                    GamePreferences.setFoldCount(cardGap);
                }
            }

            //Life Time  Three Game Row Achievement
            if (!GamePreferences.isQuickPlay() && !GamePreferences.isThreeGameRowAchieved() && GamePreferences.getDeckIndex() == 3) {
                selectedCards.add("Achievements-Three Game Row");
                GamePreferences.setThreeGameRowAchieved(true);
            }
            // Life Time  Five Game Row Achievement
            if (!GamePreferences.isReminderShown() && !GamePreferences.isFiveGameRowAchieved() && GamePreferences.getExperience() == 5) {
                selectedCards.add("Achievements-Five Game Row");
                GamePreferences.setFiveGameRowAchieved(true);
            }
            // Life Time  Ten Game Row Achievement
            if (!GamePreferences.isShuffleOn() && !GamePreferences.isTenGameRowAchieved() && GamePreferences.getFoldCount() == 10) {
                selectedCards.add("Achievements-Ten Game Row");
                GamePreferences.setTenGameRowAchieved(true);
            }

            //Welcome to Mindi Achievement
            if (GamePreferences.getStakeLevel() == 0) {
                GamePreferences.setStakeLevel(1);

                if (!GamePreferences.isMusicOn() && !GamePreferences.isWelcomeToMindiAchieved() && GamePreferences.getStakeLevel() == 1) {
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
                if (!GamePreferences.isGoalReached() && GamePreferences.getBonus() == Dashboard.questGamesTarget && !GamePreferences.isShow4PlayerGameWin()) {
                    selectedCards.add("Quests-4 Player Games Won");
                    GamePreferences.setShow4PlayerGameWin(true);
                }

                if (!GamePreferences.isTutorialShown() && !GamePreferences.isFourPlayerAchieved() && GamePreferences.getGameCount() == Dashboard.achievementGamesTarget) {
                    selectedCards.add("Achievements-4 Player Games Won");
                    GamePreferences.setFourPlayerAchieved(true);
                }
            }
            //6 Player logic starts here
            else if (GameState.getInstance().playerCount == 6) {
                GamePreferences.setHandCount(GamePreferences.getHandCount() + 1);
                GamePreferences.setCheckpoint(GamePreferences.getCheckpoint() + 1);
                if (!GamePreferences.isHintShown() && GamePreferences.getCheckpoint() == Dashboard.questGamesTarget && !GamePreferences.isShow6PlayerGameWin()) {
                    selectedCards.add("Quests-6 Player Games Won");
                    GamePreferences.setShow6PlayerGameWin(true);
                }
                if (!GamePreferences.isAutoPlay() && !GamePreferences.isSixPlayerAchieved() && GamePreferences.getHandCount() == Dashboard.achievementGamesTarget) {
                    selectedCards.add("Achievements-6 Player Games Won");
                    GamePreferences.setSixPlayerAchieved(true);
                }
            }


            // The Mendicot counters grow only on wins where DealHelper.isMendicot is set.
            if (DealHelper.isMendicot) {
                if (DealHelper.isMendicot) {
                    GamePreferences.setCoinCount(GamePreferences.getCoinCount() + 1);
                    GamePreferences.setDiamonds(GamePreferences.getDiamonds() + 1);
                }
                if (!GamePreferences.isInvited() && GamePreferences.getDiamonds() == Dashboard.questMendicotTarget && !GamePreferences.isShowMendicot()) {
                    selectedCards.add("Quests-Mendicot");
                    GamePreferences.setShowMendicot(true);
                }
                //Mendicot Achievement
                if (!GamePreferences.isPaused() && !GamePreferences.isMendicotAchieved() && GamePreferences.getCoinCount() == Dashboard.achievementMendicotTarget) {
                    selectedCards.add("Achievements-Mendicot");
                    GamePreferences.setMendicotAchieved(true);
                }
            }
            //Shows the earned achievements and quests
            new AchievementToast(this, selectedCards);

            //All level achievement
            // Life Time  7 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 7, true);
            // Life Time  25 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 25, true);
            // Life Time  50 Level Achievement
            AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 50, true);

        } else {//Lose starts
            //Reset win streak counters unless already reached

            if (!GamePreferences.isQuickPlay() && GamePreferences.getDeckIndex() != 3) {
                if (firstCardX != 3) {
                    firstCardX = 0;
                    GamePreferences.setDeckIndex(firstCardX);
                } else if (firstCardX == 3) {
                    firstCardX = 3;
                    GamePreferences.setDeckIndex(firstCardX);
                }
            }
            if (!GamePreferences.isReminderShown() && GamePreferences.getExperience() != 5) {
                if (firstCardY != 5) {
                    firstCardY = 0;
                    GamePreferences.setExperience(firstCardY);
                } else if (firstCardY == 5) {
                    firstCardY = 5;
                    GamePreferences.setExperience(firstCardY);
                }
            }
            if (!GamePreferences.isShuffleOn() && GamePreferences.getFoldCount() != 10) {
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
        long newCoins = getCurrentCoins();
        Log.d(logTag, "SendData_UserLeftGame: ");
        Dashboard.isGameLeft = true;
        if (index == ConnectionManager.clientSeat) {
            closeGame(false);
        } else {
            JSONObject json = new JSONObject();
            if (ConnectionManager.getInstance().allConnectedUsers.get(index) != null) {
                if (!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(index)).hasLeft() && !((PlayerSeat) players.get(index)).isBot()) {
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
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.indexSeat)).getCards());
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards());
            animateCards(0, ((PlayerSeat) players.get(ConnectionManager.indexSeat)).getCards(), ViewIds2.indexSeatFrame, true, true);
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

                if (GameState.getInstance().deckMode == 1) {
                    allCardNames = new ArrayList<>(Arrays.asList(CardFanLayout.cardStrings));
                } else if (GameState.getInstance().deckMode == 2) {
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
                    if (GameState.getInstance().deckMode == 3) {
                        cardView.initCard(activity, (String) allCardNames.get(i), (int) allCardIndexes.get(i), cardDimensions[0], cardDimensions[1]);
                    } else if (GameState.getInstance().deckMode == 2) {
                        cardView.initCard(activity, (String) allCardNames.get(i), (int) allCardIndexes.get(i), cardDimensions[0], cardDimensions[1]);
                    } else {
                        cardView.initCard(activity, (String) allCardNames.get(i), 1, cardDimensions[0], cardDimensions[1]);
                    }
                    cardView.prepare();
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
                    Log.d(logTag, "e_cardDealingAnimation() called with: distributeCards =[" + cardView.getCardString() + "]" + " [" + cardView.getDeckNo() + "]");
                }

                // The shuffle happens once, here on the server, before the order is serialized.
                // The broadcast and the local distribution therefore see the same order.
                Collections.shuffle(dealtCards);
                dealCardsData.put("CardsForDistribute", DealHelper.cardsToJson(dealtCards));
                ConnectionManager.getInstance().sendDataToAllClients(GameEvent.DEAL_CARD, dealCardsData);
                // After the cards are distributed, the next step waits 750 ms. If gameHandler is
                // null, nothing is scheduled and the game does not advance from here.
                distributeCards(dealCardsData, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        if (null != gameHandler) {
                            gameHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In hide-card mode the server broadcasts the hidden-card seat
                                    // and applies it locally, instead of scheduling dealing.
                                    if(GameState.getInstance().gameMode == GameUtils.hideCardMode){
                                        int index = GameState.getInstance().hideCardSeat;
                                        try {
                                            JSONObject json = new JSONObject();
                                            json.put("userSeatIndexOfHideCard", index);
                                            ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD, json);
                                            onHideCard(json);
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
     * suit that is held, has a card other than rank 10, and passes canPlaySuit. If no suit
     * qualifies, the fallback is used, given an empty list when there are no playable ids.
     */
    public Card chooseCardToPlay(int userIndex, ArrayList kaalihand, ArrayList charkathand, ArrayList fulihand, ArrayList laalhand, ArrayList handcards, ArrayList onstopCards) {
        ArrayList<CharSequence> visibleIds = getVisibleCardIds(userIndex);
        if (visibleIds.size() > 0) {
            for (int i = 0; i < visibleIds.size(); i++) {
                if (visibleIds.get(i).equals("k") && kaalihand.size() > 0 && hasNonTenCard(kaalihand) && canPlaySuit(userIndex, "k")) {
                    return findLowestCard(kaalihand);
                } else if (visibleIds.get(i).equals("c") && charkathand.size() > 0 && hasNonTenCard(charkathand) && canPlaySuit(userIndex, "c")) {
                    return findLowestCard(charkathand);
                } else if (visibleIds.get(i).equals("f") && fulihand.size() > 0 && hasNonTenCard(fulihand) && canPlaySuit(userIndex, "f")) {
                    return findLowestCard(fulihand);
                } else if (visibleIds.get(i).equals("l") && laalhand.size() > 0 && hasNonTenCard(laalhand) && canPlaySuit(userIndex, "l")) {
                    return findLowestCard(laalhand);
                }
            }
        }
        ArrayList<CharSequence> playableIds = getPlayableCardIds(userIndex);
        if (playableIds.size() > 0) {
            // The fallback takes the suit lists in a different order from this method's
            // parameters: laal, charkat, fulli, kaali.
            return chooseFallbackCard(laalhand, charkathand, fulihand, kaalihand, playableIds, handcards, userIndex);
        } else {
            return chooseFallbackCard(laalhand, charkathand, fulihand, kaalihand, new ArrayList<CharSequence>(), handcards, userIndex);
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
                    GameUtils.getGameDialog(this, getApplicationContext()).showInterstitial(new AdCallback(){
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
            hideMenu();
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
            openSeatProfile(ConnectionManager.indexSeat);
            return;
        } else if (v == findViewById(ViewIds2.menuButton) || v == findViewById(ViewIds2.menuButtonAlt)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            refreshAdView();
            animateHandOut(true);
            return;
        }
        else if (v == closeButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundKnock);
            closeInfoPanel();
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


}
