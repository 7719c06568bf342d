package app.game;

import com.welneto.mindi.GamePreferences;
import com.welneto.mindi.PlayingOffline;

import java.util.ArrayList;

/**
 * The seat defaults to -1, which is not bottomSeat, so call setSeat before setCoins when
 * chips must be persisted.
 */
public class GameState {
    private String name="";
    private long coins=0;
    private int avatarId=0;
    private ArrayList items;
    private  int seat=-1;

    public GameState() {
        items = new ArrayList<>();
    }

    public long getCoins() {
        return coins;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public String getName() {
        return name;
    }
    public void setSeat(int seat) {
        this.seat = seat;
    }
    public void setCoins(long coins) {
        this.coins = coins;
        // Only the bottom seat also writes the value to GamePreferences as chips.
        if(seat==PlayingOffline.bottomSeat){
            GamePreferences.setChips(coins);
        }
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
