package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;
import app.image.ConnectionManager;
import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;

import sound.GameSoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import callback.CompletionCallback;

import util.DelayedHandler;

import deal.DealHelper;
import app.res.ViewIds2;

/**
 * Multiplayer table screen. It handles server data for choosing who plays first, the table colour
 * and the hidden card, and restores play after a round.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static long lastActionTime;
    static final String logTag;

    public static ArrayList players;
    static ArrayList seatList;

    ImageView deckImage, dealerImage, discardView, backgroundImage, hiddenCardImage, backgroundImage2;
    FrameLayout bottomFrame, bottomSeat, bottomSlotSix, bottomSlotTwo, bottomSlotThree, bottomSlotSeven, boardLayout;
    RoundedImageView avatarFive;
    AdView adView;
    int cardWidth2;
    BannerHelper bannerHelper;
    Activity activity;

    Animation fadeOutAnimation;
    public DelayedHandler gameHandler;

    boolean gameOver2;
    private boolean paused = false;
    private boolean isVisible = true;

    private final float cardScale;

    ArrayList handCards;
    ArrayList discardCards;
    final int playerCount;
    ArrayList playedCards;
    ArrayList dealtCards2;
    int[] cardOffset;
    int[] cardDimensions;
    private ArrayList cardImageViews;
    ArrayList itemList;
    private GameSoundManager gameController;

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
            if (GameState.getInstance().totalPlayers == 6) {
                str5 = jsonData.getString("user_4");
                str6 = jsonData.getString("user_5");
            } else {
                // Placeholders for four players. They are only split and parsed under the same
                // six-player check, so the empty strings are never read.
                str5 = "";
                str6 = "";
            }
            clearCardImageViews();
            ArrayList handCards = new ArrayList();
            handCards.add(createCard(str));
            handCards.add(createCard(str2));
            handCards.add(createCard(str3));
            handCards.add(createCard(str4));
            if (GameState.getInstance().totalPlayers == 6) {
                handCards.add(createCard(str5));
                handCards.add(createCard(str6));
            }

            for (int i = 0; i < GameState.getInstance().totalPlayers; i++) {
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
            if (GameState.getInstance().totalPlayers == 6) {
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
                    if (GameState.getInstance().totalPlayers == 6) {
                        add(rankValue5);
                        add(rankValue6);
                    }
                }
            };


            for (int u = 0; u < GameState.getInstance().totalPlayers; u++)
                ((Card) handCards.get(u)).showFace();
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

            if (GameState.getInstance().totalPlayers == 6) {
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
                                for (int i = 0; i < GameState.getInstance().totalPlayers; i++) {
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
            if (GameState.getInstance().totalPlayers == 6) {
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
            if (GamePreferences.getChips() < GameState.getInstance().betAmount) {
                GameUtils.isShowing = true;
                this.closeGame(false);
                return;
            }
            // Only the host collects coins. Here it happens at once, while the else branch waits
            // 75 ms.
            if (ConnectionManager.getInstance().isHost) {
                collectCoins();
            }
        } else if ( ConnectionManager.getInstance().isHost && this.gameHandler != null) {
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
        textView.setText(String.format("%s", GameUtils.formatScore(GameState.getInstance().betAmount)));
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

}
