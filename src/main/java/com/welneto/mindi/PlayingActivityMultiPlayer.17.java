package com.welneto.mindi;

import app.game.Card;
import game.GamePhase;
import model.GameState;
import model.PlayerSeat;

import deal.DealHelper;

import ads.NativeAdCallback;

import anim.CardFanLayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds2;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sound.GameSoundManager;

import model.ConnectedUser;

import org.json.JSONException;
import org.json.JSONObject;

import callback.CompletionCallback;

import util.DelayedHandler;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    static final String logTag;
    public static long lastActionTime;
    public static ArrayList players;
    static ArrayList seatList;
    RoundedImageView avatarView;
    RoundedImageView otherAvatarView;
    CheckBox autoPlayCheckBox;
    private FrameLayout backFrame;
    private FrameLayout infoFrame;
    ImageView deckView;
    ImageView hiddenCardImage;
    ImageView backgroundImage2;
    FrameLayout bottomSlotOne;
    FrameLayout bottomSlotTwo;
    FrameLayout bottomSlotThree;
    FrameLayout bottomSlotSeven;
    FrameLayout bottomFrame;
    FrameLayout bottomSlotSix;
    FrameLayout boardLayout;
    private GameSoundManager gameSoundManager;
    AdView adView;
    BannerHelper bannerHelper;
    Activity activity;
    public DelayedHandler gameHandler;
    SoundManager cardDealer;
    public DelayedHandler bufferEventHandler;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    WinnerAnimator cardStackTwo;
    private boolean paused = false;
    private boolean isVisible = true;
    private final float cardScale;
    ArrayList handCards;
    ArrayList bottomUserCards;
    final int playerCount;
    ArrayList playedCards;
    ArrayList bottomCards;
    ArrayList dealtCards2;
    ArrayList tableCards;
    ArrayList discardCards;
    boolean cardHidden;
    int[] cardOffset;
    int[] cardPosition;
    float cardSpacing;
    int[] cardDimensions;
    private int[] cardMarginsX;
    private int animationDelay;
    View.OnClickListener clickListener;
    ArrayList openDialogs;
    boolean gameOver2;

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
            // 13. Any exception skips refreshRoundState.
            if (GameState.getInstance().trickCountA + GameState.getInstance().trickCountB != 13) {
                sortAndDealHands(true);
            }
            refreshRoundState();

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
        clientCard.refresh();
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
                            DealHelper.turnHandler.sendMessage(message);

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

        // Slides the panel in from -GameUtils.level to 0 over 300 ms.
        translateLeftAnim = ObjectAnimator.ofFloat(findViewById(ViewIds2.menuPanel), View.X, -GameUtils.level, 0);
        translateLeftAnim.setDuration(300);


        // Opens the menu when it is hidden. If the menu is already visible, the call goes to
        // animateHandOut(true) instead.
        if (infoFrame.getVisibility() != View.VISIBLE) {
            isVisible = true;
            hideAdView();
            infoFrame.setVisibility(View.VISIBLE);
            infoFrame.bringToFront();


            translateLeftAnim.start();
            if (GamePreferences.isSoEnabled()) {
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

            GameUtils.getGameDialog(this, getApplicationContext()).loadNativeAd(new NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (nativeAd != null) {
                        // The ad is filled in only if the menu is still open when it arrives.
                        if (findViewById(ViewIds2.menuPanel).getVisibility() == View.VISIBLE) {
                            paused = true;
                            sizeNativeAdViews(nativeAdView);
                            populateNativeAd(nativeAd, nativeAdView);
                            nativeAdView.findViewById(ViewIds2.nativeAdLoading).setVisibility(View.GONE);
                            nativeAdView.findViewById(ViewIds2.nativeAdContent).setVisibility(View.VISIBLE);
                        }
                    } else {

                        GameUtils.getGameDialog(PlayingActivityMultiPlayer.this, getApplicationContext()).releaseNativeAd();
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
                        PlayingActivityMultiPlayer.getInstance().cancelRobotTurns();
                        endGameForRobotTeam();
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

        if (GameState.getInstance().phase == GamePhase.UserTurnStarted) {

            PlayingActivityMultiPlayer.getInstance()
                    .playRobotTurn(seatIndexUser);
            return;
        }


        if (GameState.getInstance().phase == GamePhase.HideCardRequest) {
            PlayingActivityMultiPlayer.getInstance().showHiddenCardMessage();
            return;
        }


        // After a card is thrown, the trick is finished once seatList has one entry per player.
        // Otherwise the next seat is scheduled with animationDelay. A clickable throwCardView
        // stops this step entirely.
        if (GameState.getInstance().phase == GamePhase.TrumpCardThrownInKatteMode || GameState
                .getInstance().phase == GamePhase.UserThrowCard) {

            if (findViewById(ViewIds2.throwCardView).isClickable()) {
                return;
            }

            if (seatList.size() == GameState.getInstance().playerCount) {
                getInstance().declareWinner();
            } else {
                PlayingActivityMultiPlayer.getInstance().scheduleUserTurn(GameState.nextSeat
                        (seatIndexUser, GameState.getInstance().playerCount), PlayingActivityMultiPlayer.getInstance().animationDelay);
            }
            return;

        }

        // In hide mode the robot plays a card chosen by chooseCard2 from the departed player's own
        // cards.
        if (GameState.getInstance().phase == GamePhase.TrumpAnimFinishInHideMode) {
            Log.d(logTag, "e_SendCardThrow: HandleRobotTurnWhenUserLeft");
            PlayingActivityMultiPlayer.getInstance().sendCardThrow(seatIndexUser, PlayingActivityMultiPlayer.getInstance().
                    chooseCard2(((PlayerSeat) players.get(seatIndexUser)).getCards(), seatIndexUser), false);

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
        card.init(activity, suit, cardDimensions[0], cardDimensions[1]);

        return card;
    }


    /**
     * Matches with isSameAs, not equals, and returns -1 when the card is absent.
     */
    public int indexOfCard(Card card, ArrayList<Card> aList) {
        for (int i = 0; i < aList.size(); i++) {
            if (aList.get(i).isSameAs(card)) {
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
        Card discardCard = chooseDiscardCard(discardCards);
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
                Card suitCard = chooseDiscardCard(qCard);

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


                        return chooseDiscardCard(nextCards);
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

}
