package model;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.game.Card;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.image.ConnectionManager;
import cards.PlayerSeatViews;
import com.welneto.mindi.GamePreferences;
import network.socket.GameEvent;
import sound.GameSoundManager;
import style.GlowStyle;
import util.DelayedHandler;

/**
 * A seat of the LAN table during the game: the player from the lobby (name, coins, avatar, robot
 * or not), the cards in the seat's hand, and the seat's views once bound.
 */
public class PlayerSeat {
    private final Activity activity;
    private final int seat;
    private final String name;
    private final String avatar;
    private final ConnectedUser user;
    private long coins;
    private final ArrayList<Card> cards = new ArrayList<>();
    private PlayerSeatViews views;
    /** The glow round the seat's frame while its turn runs. */
    private GameSoundManager turnTimer;

    /** Seconds a seat has for its turn. */
    public static final int TURN_SECONDS = 10;

    public PlayerSeat(Activity activity, ConnectedUser user) {
        this.activity = activity;
        this.user = user;
        this.seat = user.getSeat();
        this.name = user.getName();
        this.avatar = user.getAvatar();
        this.coins = user.getCoins();
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarKey() {
        return avatar;
    }

    public int getSeatType() {
        return seat;
    }

    public int getSeatIndex() {
        return seat;
    }

    public long getCoins() {
        return coins;
    }

    public boolean isRobot() {
        return user.isRobot();
    }

    public boolean isBot() {
        return user.isRobot();
    }

    public boolean hasLeft() {
        return user.isLeft();
    }

    public boolean isLocalUser() {
        return seat == ConnectionManager.clientSeat;
    }

    /** A robot's card to hide is picked by the host, so the host only waits for it. */
    public boolean isHidingCard() {
        return user.isRobot();
    }

    /** The seat of this device keeps the player's chips, as the offline table's bottom seat does. */
    public void setCoins(long coins) {
        this.coins = coins;
        if (isLocalUser()) {
            GamePreferences.setChips(coins);
        }
        showCoins();
    }

    public void addCoins(long amount) {
        setCoins(coins + amount);
    }

    public void removeCoins(long amount) {
        setCoins(coins - amount);
    }

    /** The seat pays the amount into the pot as the boot's coin animation starts. */
    public void animateCoins(long amount) {
        removeCoins(amount);
        GameState.getInstance().potAmount += amount;
    }

    /**
     * Starts the seat's turn timer: the seat's frame glows for TURN_SECONDS, then the listener is
     * told that the USER_TURN event has ended. Without views or a handler no timer runs.
     */
    public void playTurn(DelayedHandler handler, final GameEvent.EventListener listener) {
        reset();
        if (views == null || handler == null || !(views.getSeatFrame() instanceof FrameLayout)) {
            return;
        }
        turnTimer = new GameSoundManager(activity, (FrameLayout) views.getSeatFrame(),
                new GlowStyle(DisplayUtils.scaleWidth(3), 23f, Color.YELLOW));
        turnTimer.start(handler, TURN_SECONDS, new GameSoundManager.GlowCallback() {
            @Override
            public void onGlow(GameSoundManager glowController) {
                glowController.stop();
                turnTimer = null;
                listener.onEventEnd(GameEvent.USER_TURN);
            }
        });
    }

    /** Stops the seat's turn timer, if one runs (every new turn resets all seats first). */
    public void reset() {
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
    }

    public void bindViews(PlayerSeatViews views) {
        this.views = views;
        views.show(name, GameUtils.formatScore(coins), avatar);
    }

    private void showCoins() {
        if (views != null) {
            views.setCoins(GameUtils.formatScore(coins));
        }
    }

    public PlayerSeatViews getViews() {
        return views;
    }

    public PlayerSeatViews getSlot() {
        return views;
    }

    public PlayerSeatViews getSeatView() {
        return views;
    }

    public PlayerSeatViews getSeatLayout() {
        return views;
    }

    public PlayerSeatViews getProfile() {
        return views;
    }

    public PlayerSeatViews getInfo() {
        return views;
    }

    @Override
    public String toString() {
        return seat + ":" + name;
    }
}
