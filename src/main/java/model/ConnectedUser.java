package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A player at a LAN table: a connected device or a robot the host added, with its seat, name,
 * coins and avatar (a base64 image).
 */
public class ConnectedUser {
    private final int uniqueId;
    private int seat;
    private final String name;
    private final long coins;
    private final String avatar;
    private final boolean robot;
    private boolean left;

    public ConnectedUser(int uniqueId, int seat, String name, long coins, String avatar, boolean robot) {
        this.uniqueId = uniqueId;
        this.seat = seat;
        this.name = name;
        this.coins = coins;
        this.avatar = avatar;
        this.robot = robot;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public String getName() {
        return name;
    }

    public long getCoins() {
        return coins;
    }

    public String getAvatar() {
        return avatar;
    }

    /** A player who left the table is played by the host's robots from then on. */
    public boolean isRobot() {
        return robot || left;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    /** The users in the form of CLIENT_INFO_ALL_USER's "uinfo" array. */
    public static JSONArray toJsonArray(ArrayList users) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object item : users) {
            ConnectedUser user = (ConnectedUser) item;
            JSONObject json = new JSONObject();
            json.put("uniqueID", user.uniqueId);
            json.put("Seat", user.seat);
            json.put("uName", user.name);
            json.put("uCoins", user.coins);
            json.put("uImageDataString", user.avatar);
            json.put("isRobot", user.robot);
            array.put(json);
        }
        return array;
    }
}
