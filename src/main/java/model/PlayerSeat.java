package model;

import android.app.Activity;

import java.util.ArrayList;

import app.game.Card;
import app.game.GameUtils;
import app.image.ConnectionManager;
import cards.PlayerSeatViews;

/**
 * A seat of the LAN table during the game: the player from the lobby (name, coins, avatar, robot
 * or not), the cards in the seat's hand, and the seat's views once bound.
 */
public class PlayerSeat {
    private final Activity activity;
    private final int seat;
    private final String name;
    private final String avatar;
    private final boolean robot;
    private final ConnectedUser user;
    private long coins;
    private final ArrayList<Card> cards = new ArrayList<>();
    private PlayerSeatViews views;

    public PlayerSeat(Activity activity, ConnectedUser user) {
        this.activity = activity;
        this.user = user;
        this.seat = user.getSeat();
        this.name = user.getName();
        this.avatar = user.getAvatar();
        this.robot = user.isRobot();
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
        return robot;
    }

    public boolean isBot() {
        return robot;
    }

    public boolean hasLeft() {
        return user.isLeft();
    }

    public boolean isLocalUser() {
        return seat == ConnectionManager.clientSeat;
    }

    /** A robot's card to hide is picked by the host, so the host only waits for it. */
    public boolean isHidingCard() {
        return robot;
    }

    public void setCoins(long coins) {
        this.coins = coins;
        showCoins();
    }

    public void addCoins(long amount) {
        setCoins(coins + amount);
    }

    public void removeCoins(long amount) {
        setCoins(coins - amount);
    }

    /** Shows the coins after a coin animation of the given length. */
    public void animateCoins(long delay) {
        if (views != null) {
            views.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCoins();
                }
            }, delay);
        }
    }

    /** Clears the hand for the next round. */
    public void reset() {
        cards.clear();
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
