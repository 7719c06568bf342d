/*
 * Holds one player's profile values, which fromJson reads once from JSON and the getters then
 * expose; there are no setters, so an item does not change after parsing.
 */
package com.welneto.mindi;

import org.json.JSONObject;

/**
 * Another player's profile as UserProfileMultiPlayer shows it, read from the JSON a
 * model.PlayerProfile writes.
 */
public class PageItem {
    private String name;
    private String avatar;
    private long chips;
    private double level;
    private long gamesPlayed;
    private long gamesWon;
    private long highChipLead;
    private long highHandWin;

    /**
     * Uses the opt readers, so a missing or mistyped key gives a default value instead of throwing
     * a JSONException: the numeric fields read as zero, and level has an explicit default of 0.
     */
    public static PageItem fromJson(JSONObject json) {
        PageItem item = new PageItem();
        item.name = json.optString("name");
        item.avatar = json.optString("avatar");
        item.chips = json.optLong("chips");
        item.level = json.optDouble("level", 0);
        item.gamesPlayed = json.optLong("gamesPlayed");
        item.gamesWon = json.optLong("gamesWon");
        item.highChipLead = json.optLong("highChipLead");
        item.highHandWin = json.optLong("highHandWin");
        return item;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getChips() {
        return chips;
    }

    /**
     * Level is the only fractional field, so it is kept as a double.
     */
    public double getLevel() {
        return level;
    }

    public long getGamesPlayed() {
        return gamesPlayed;
    }

    public long getGamesWon() {
        return gamesWon;
    }

    public long getHighChipLead() {
        return highChipLead;
    }

    public long getHighHandWin() {
        return highHandWin;
    }
}
