package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.game.MeldGroup;
import app.game.GameUtils;
import app.game.DisplayUtils;
import app.game.WinnerAnimator;
import java.util.ArrayList;

import app.game.AnimationCallback;

import sound.GameSoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds2;
import app.image.ConnectionManager;
import model.ConnectedUser;
import network.socket.GameEvent;
import callback.CompletionCallback;
import deal.DealHelper;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;

    static ArrayList<MeldGroup> seatList;
    public static ArrayList<PlayerSeat> players;
    public static long lastActionTime = 0;
    private static PlayingActivityMultiPlayer Instance = null;

    private final float scale;
    private boolean paused = false, isVisible = true;

    ArrayList<Card> handCards;
    ArrayList<Card> discardCards;
    final int playerCount;
    ArrayList<Card> bottomUserCards;

    private GameSoundManager gameSoundManager;
    AdView adView;
    BannerHelper bannerHelper;

    int firstCardY;
    private int animationDelay;

    private boolean gameOver = false;
    boolean gameOver2 = false;

    FrameLayout adContainer;

    ArrayList<Card> dealtCards2, discardCards2, tableCards;
    int chestIndex;
    float cardSpacing;
    ArrayList<Card> cardsOnTable;

    Activity activity;
    public DelayedHandler gameHandler, bufferEventHandler;
    ImageView backgroundImage,
            discardView, dealerImage, hiddenCardImage, deckImage;
    FrameLayout bottomSeat;
    RoundedImageView avatarOne;
    Animation animation;

    WinnerAnimator idleTimer, betAnimator, cardStackThree;


    final void continueRound(int startFromServer) {
        if (ConnectionManager.getInstance().isServer && !gameOver2) {
            if (canDeclareWin()) {
                if (gameHandler != null) {
                    gameHandler.runDelayed(this::sendGameWinner, animationDelay);
                }
            } else {
                scheduleUserTurn(startFromServer, animationDelay);
            }
        }
    }

    public static boolean areAllPlayersRobots() {
        int totalRobot = 0;
        for (int a = 0; a < ConnectionManager.getInstance().allConnectedUsers.size(); a++) {
            ConnectedUser connectedUser = ConnectionManager.getInstance().allConnectedUsers.get(a);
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
                                if (GameState.getInstance().dealerChangePending || GameState.getInstance().dealerChangeForced) {
                                    rotateDealer();
                                    GameState.getInstance().dealerChangePending = false;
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
                        handleDealerSelect(dataJson, null);
                    } else if (EventType == GameEvent.DEAL_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        handleDealCard(dataJson, null);
                    } else if (EventType == GameEvent.CLIENT_LEFT_GAME.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.CLIENT_LEFT_GAME, dataJson, sendEventFromUser);
                            }
                        }
                        handleUserLeftGameFlow(dataJson, null);
                    } else if (EventType == GameEvent.HIDE_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HIDE_CARD, dataJson, sendEventFromUser);
                            }
                        }
                        handleHideCard(dataJson);
                    } else if (EventType == GameEvent.HIDE_CARD_SHOW.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HIDE_CARD_SHOW, dataJson, sendEventFromUser);
                            }
                        }
                        findViewById(ViewIds2.hiddenCardLayout).setVisibility(View.INVISIBLE);
                        showHiddenCard(dataJson, new CompletionCallback() {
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
                        handleUserTurn(dataJson);
                    } else if (EventType == GameEvent.THROW_CARD.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.THROW_CARD, dataJson, sendEventFromUser);
                            }
                        }
                        handleThrowCard(dataJson);
                    } else if (EventType == GameEvent.HAND_WINNER.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.HAND_WINNER, dataJson, sendEventFromUser);
                            }
                        }
                        handleHandWinner(dataJson);
                    } else if (EventType == GameEvent.GAME_WINNER.getEventCode()) {
                        JSONObject dataJson = dataObj.getJSONObject("eventData");
                        if (!gameOver2)
                            handleGameWinner(dataJson);
                    } else if (EventType == GameEvent.SELECT_TRUMP_IN_HIDE.getEventCode()) {
                        JSONObject dataObj2 = dataObj.getJSONObject("eventData");
                        if (ConnectionManager.getInstance().isServer) {
                            if (!CLIENT_OR_SERVER) {
                                int sendEventFromUser = dataObj.getInt("eventFromSeat");
                                ConnectionManager.getInstance().sendDataToAllClientsExcept(GameEvent.SELECT_TRUMP_IN_HIDE, dataObj2, sendEventFromUser);
                            }
                        }
                        Log.d(logTag, "e_CheckForCardToThrow: 3" + GameState.getInstance().cardCheckState);
                        highlightSeat(GameState.getInstance().currentTurnSeat);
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
            if (seatList.get(i).getValue() == 10) {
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
        textView.setTextSize(0, (float) DisplayUtils.scaleWidth(15));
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
                    animationCallback.onStarted();
                }
            }

            public void onAnimationEnd(Animator animator) {
                if (textView.getParent() != null) {
                    ((ViewGroup) textView.getParent()).removeView(textView);
                }
                AnimationCallback animationCallback = listener;
                if (animationCallback != null) {
                    animationCallback.onFinished();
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

        if (tenCount == GameState.getInstance().deckCount - 1) {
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

        long maxMMindiValue = (long) (GameState.getInstance().bootAmount * GameState.getInstance().playerCount);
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

}
