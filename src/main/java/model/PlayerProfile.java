/*
 * Copies the profile values into final fields and turns them into an org.json JSONObject with
 * fixed keys. toJson builds a new object on every call, and getProfileJson returns exactly what
 * toJson returns.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A player's profile as one copy of the LAN game sends it to another (USER_PROFILE_INFO): name,
 * avatar, chips, level, games played and won, highest chip lead and highest hand win.
 */
public class PlayerProfile {
    private final String name;
    private final String avatar;
    private final long chips;
    private final double level;
    private final long gamesPlayed;
    private final long gamesWon;
    private final long highChipLead;
    private final long highHandWin;

    public PlayerProfile(CharSequence name, String avatar, long chips, double level, long gamesPlayed,
                         long gamesWon, long highChipLead, long highHandWin) {
        // String.valueOf turns a null name into the text "null", so the name key is always written
        // with some text.
        this.name = String.valueOf(name);
        this.avatar = avatar;
        this.chips = chips;
        this.level = level;
        this.gamesPlayed = gamesPlayed;
        this.gamesWon = gamesWon;
        this.highChipLead = highChipLead;
        this.highHandWin = highHandWin;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            // org.json removes a key when it is put with null, so a null avatar is sent as an
            // empty string and the key stays.
            json.put("avatar", avatar == null ? "" : avatar);
            json.put("chips", chips);
            json.put("level", level);
            json.put("gamesPlayed", gamesPlayed);
            json.put("gamesWon", gamesWon);
            json.put("highChipLead", highChipLead);
            json.put("highHandWin", highHandWin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONObject getProfileJson() {
        return toJson();
    }
}
