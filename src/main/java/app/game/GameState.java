package app.game;

import com.welneto.mindi.GamePreferences;
import com.welneto.mindi.PlayingOffline;

import java.util.ArrayList;

/**
 * The mode defaults to -1, which is not bottomSeat, so call setMode before setElapsedTime when
 * chips must be persisted.
 */
public class GameState {
    private String name="";
    private long elapsedTime=0;
    private int count=0;
    private ArrayList items;
    private  int mode=-1;

    public GameState() {
        items = new ArrayList<>();
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        // Only the bottom-seat mode also writes the value to GamePreferences as chips.
        if(mode==PlayingOffline.bottomSeat){
            GamePreferences.setChips(elapsedTime);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
