/*
 * Keeps the one application object in a static field and reads and writes every saved value of the
 * game through it. Each static getter reads one key from the same private SharedPreferences file
 * and returns a fixed default when that key was never written. Each setter writes one key and
 * calls apply(). Lists are kept as JSON array text under a single string key. Because prefs() goes
 * through the static instance, every accessor depends on onCreate having run first.
 */
package com.welneto.mindi;

import ads.AdsManager;
import ads.AppOpenManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The application object and the store of every setting, counter and flag of the game. Each
 * value lives under its own key in one SharedPreferences file.
 */
public class GamePreferences extends Application {
    /**
     * Set in onCreate. Until then it is null, and any accessor that calls prefs() throws
     * NullPointerException.
     */
    private static GamePreferences instance;

    /** The ad facade that GameUtils.getAdsManager creates once and every screen shares. */
    public AdsManager adsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before AppOpenManager is built, so static accessors already work
        // for any code that runs after this line.
        instance = this;
        new AppOpenManager(this);
    }

    /**
     * Returns null if called before the application's onCreate.
     */
    public static GamePreferences getInstance() {
        return instance;
    }

    /**
     * Android caches one SharedPreferences object per file name in the process, so calling this on
     * every access reuses the same in-memory copy instead of reopening the file. MODE_PRIVATE
     * keeps the file to this app.
     */
    private static SharedPreferences prefs() {
        return instance.getSharedPreferences("MindiPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Gives true only when a ConnectivityManager exists and its active network is connected. A
     * missing service or no active network both give false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * With no saved name the default "Player" comes back, which is what the dashboard shows on a
     * first run.
     */
    public static String getUserName() {
        return prefs().getString("userName", "Player");
    }

    public static void setUserName(String value) {
        // apply() updates the in-memory copy at once and writes to storage in the background, so a
        // getter called right after already sees the new name.
        prefs().edit().putString("userName", value).apply();
    }

    /** The avatar as a base64 image; isAvatar() tells a built-in avatar from an own photo. */
    public static String getAvatar() {
        return prefs().getString("avatar", "");
    }

    public static boolean isAvatar() {
        return prefs().getBoolean("isAvatar", true);
    }

    public static void setAvatar(String value, boolean isAvatar) {
        // Both keys go in one edit, so the image and its isAvatar flag are applied together.
        prefs().edit().putString("avatar", value).putBoolean("isAvatar", isAvatar).apply();
    }

    public static String getTableTheme() {
        // The theme is "green" until setTableTheme stores another value.
        return prefs().getString("tableTheme", "green");
    }

    public static void setTableTheme(String value) {
        prefs().edit().putString("tableTheme", value).apply();
    }

    /** Sound on or off; SoundManager plays nothing while it is off. */
    public static boolean isSoundEnabled() {
        // The key "sound" is separate from the key "soundOn", which holds the level 50 reward flag
        // further down. The two must stay apart.
        return prefs().getBoolean("sound", true);
    }

    public static void setSoundEnabled(boolean value) {
        prefs().edit().putBoolean("sound", value).apply();
    }

    /** Vibration on the user's turn. */
    public static boolean isVibrationEnabled() {
        // Defaults to true. The key "vibration" is separate from "vibrationOn", which holds the
        // watch-video reward flag.
        return prefs().getBoolean("vibration", true);
    }

    public static void saveRandomAvatarSeatIndex2(Integer index) {
        // The Integer is unboxed for putInt, so passing null throws NullPointerException.
        prefs().edit().putInt("randomAvatarSeatIndex2", index).apply();
    }

    public static ArrayList<Integer> loadIntList(String key, Context context) {
        ArrayList<Integer> list = new ArrayList<>();
        try {
            // An absent key reads as "[]" and so gives an empty list. Stored text [3,7] gives a
            // list of 3 then 7.
            JSONArray array = new JSONArray(prefs().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (JSONException e) {
            // Clearing drops the entries already read before the bad one, so a failed parse always
            // returns an empty list and never a partial one.
            list.clear();
        }
        return list;
    }

    /**
     * The list becomes a JSONArray, and its text replaces whatever was stored under key. The raw
     * ArrayList type accepts any element, but loadIntList reads back through JSONArray.getInt, so
     * any element getInt cannot turn into an int makes that whole load come back empty.
     */
    public static void saveIntList(ArrayList list, String key, Context context) {
        prefs().edit().putString(key, new JSONArray(list).toString()).apply();
    }

    /**
     * Uses the same format and failure rule as loadIntList: "[]" when the key is absent, and an
     * empty list when the text cannot be parsed.
     */
    public static ArrayList<String> loadStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /**
     * Overwrites the whole stored list. To add one entry, a caller loads the list, changes it and
     * saves the full list again.
     */
    public static void saveStringList(ArrayList list, String key) {
        prefs().edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static long getChips() {
        // A player who has never saved chips starts with 5000.
        return prefs().getLong("chips", 5000);
    }

    public static void setChips(long value) {
        // Replaces the balance, so adding winnings means reading getChips first: 5000 plus 250 is
        // saved as 5250. Chips are a long, while coinCount and diamonds are ints. Reading a key
        // with a different type than it was written with makes SharedPreferences throw
        // ClassCastException.
        prefs().edit().putLong("chips", value).apply();
    }

    public static long getHighChipLead() {
        return prefs().getLong("highChipLead", 0);
    }

    public static void setHighChipLead(long value) {
        prefs().edit().putLong("highChipLead", value).apply();
    }

    public static long getHighHandWin() {
        return prefs().getLong("highHandWin", 0);
    }

    public static void setHighHandWin(long value) {
        prefs().edit().putLong("highHandWin", value).apply();
    }

    public static float getLevel() {
        // The level starts at 1f and is stored as a float, so it must be written through setLevel
        // and never with putInt.
        return prefs().getFloat("level", 1f);
    }

    public static void setLevel(float value) {
        prefs().edit().putFloat("level", value).apply();
    }

    public static float getLevelIndex() {
        // levelIndex and energy are also floats, each with a 0f default.
        return prefs().getFloat("levelIndex", 0f);
    }

    public static float getEnergy() {
        return prefs().getFloat("energy", 0f);
    }

    /**
     * Each int counter from here to version returns 0 until a value is stored under its key.
     */
    public static int getBonus() {
        return prefs().getInt("bonus", 0);
    }

    public static void setBonus(int value) {
        prefs().edit().putInt("bonus", value).apply();
    }

    public static int getCheckpoint() {
        return prefs().getInt("checkpoint", 0);
    }

    public static void setCheckpoint(int value) {
        prefs().edit().putInt("checkpoint", value).apply();
    }

    public static int getCoinCount() {
        // coinCount is a separate int key from the long "chips" balance, and writing one does not
        // change the other.
        return prefs().getInt("coinCount", 0);
    }

    public static void setCoinCount(int value) {
        prefs().edit().putInt("coinCount", value).apply();
    }

    public static int getDeckIndex() {
        return prefs().getInt("deckIndex", 0);
    }

    public static void setDeckIndex(int value) {
        prefs().edit().putInt("deckIndex", value).apply();
    }

    public static int getDiamonds() {
        return prefs().getInt("diamonds", 0);
    }

    public static void setDiamonds(int value) {
        prefs().edit().putInt("diamonds", value).apply();
    }

    public static int getExperience() {
        return prefs().getInt("experience", 0);
    }

    public static void setExperience(int value) {
        prefs().edit().putInt("experience", value).apply();
    }

    public static int getFoldCount() {
        return prefs().getInt("foldCount", 0);
    }

    public static void setFoldCount(int value) {
        prefs().edit().putInt("foldCount", value).apply();
    }

    public static int getFreeSpins() {
        return prefs().getInt("freeSpins", 0);
    }

    public static void setFreeSpins(int value) {
        prefs().edit().putInt("freeSpins", value).apply();
    }

    public static int getGameCount() {
        return prefs().getInt("gameCount", 0);
    }

    public static void setGameCount(int value) {
        prefs().edit().putInt("gameCount", value).apply();
    }

    public static int getGameHeightLandscape() {
        return prefs().getInt("gameHeightLandscape", 0);
    }

    public static void setGameHeightLandscape(int value) {
        prefs().edit().putInt("gameHeightLandscape", value).apply();
    }

    public static int getGamesWon() {
        // Games won are stored under the key "gameWidth", while the landscape width below uses the
        // different key "gameWidthLandscape". Renaming the key would make existing win counts read
        // as 0.
        return prefs().getInt("gameWidth", 0);
    }

    public static void setGamesWon(int value) {
        prefs().edit().putInt("gameWidth", value).apply();
    }

    public static int getGameWidthLandscape() {
        return prefs().getInt("gameWidthLandscape", 0);
    }

    public static void setGameWidthLandscape(int value) {
        prefs().edit().putInt("gameWidthLandscape", value).apply();
    }

    public static int getGamesLost() {
        return prefs().getInt("gamesLost", 0);
    }

    public static void setGamesLost(int value) {
        prefs().edit().putInt("gamesLost", value).apply();
    }

    public static int getGamesPlayed() {
        // Games played live under the short key "gp".
        return prefs().getInt("gp", 0);
    }

    public static void setGamesPlayed(int value) {
        prefs().edit().putInt("gp", value).apply();
    }

    public static int getHandCount() {
        return prefs().getInt("handCount", 0);
    }

    public static void setHandCount(int value) {
        prefs().edit().putInt("handCount", value).apply();
    }

    public static int getLossCount() {
        return prefs().getInt("lossCount", 0);
    }

    public static void setLossCount(int value) {
        prefs().edit().putInt("lossCount", value).apply();
    }

    public static int getMoneyMark() {
        return prefs().getInt("moneyMark", 0);
    }

    public static void setMoneyMark(int value) {
        prefs().edit().putInt("moneyMark", value).apply();
    }

    public static int getPid() {
        // pid reads 0 on a fresh install until setPid stores a value.
        return prefs().getInt("pid", 0);
    }

    public static void setPid(int value) {
        prefs().edit().putInt("pid", value).apply();
    }

    public static int getPlayerIndex() {
        return prefs().getInt("playerIndex", 0);
    }

    public static void setPlayerIndex(int value) {
        prefs().edit().putInt("playerIndex", value).apply();
    }

    public static int getStakeLevel() {
        return prefs().getInt("stakeLevel", 0);
    }

    public static void setStakeLevel(int value) {
        prefs().edit().putInt("stakeLevel", value).apply();
    }

    public static int getTurnCount() {
        return prefs().getInt("turnCount", 0);
    }

    public static void setTurnCount(int value) {
        prefs().edit().putInt("turnCount", value).apply();
    }

    public static int getVersion() {
        return prefs().getInt("version", 0);
    }

    public static void setVersion(int value) {
        prefs().edit().putInt("version", value).apply();
    }

    /**
     * dayCount, month and year each have their own setter and their own apply(), so writing a full
     * date takes three calls.
     */
    public static void setDayCount(int value) {
        prefs().edit().putInt("dayCount", value).apply();
    }

    public static void setMonth(int value) {
        prefs().edit().putInt("month", value).apply();
    }

    public static void setYear(int value) {
        prefs().edit().putInt("year", value).apply();
    }

    /**
     * purchaseState is an int key, separate from the boolean key "pur" below.
     */
    public static void setPurchaseState(int value) {
        prefs().edit().putInt("purchaseState", value).apply();
    }

    public static boolean isAutoPlay() {
        // Auto play is off until setAutoPlay(true) is stored.
        return prefs().getBoolean("autoPlay", false);
    }

    public static void setAutoPlay(boolean value) {
        prefs().edit().putBoolean("autoPlay", value).apply();
    }

    public static boolean isFiveGameRowAchieved() {
        return prefs().getBoolean("fiveGameRowAchieved", false);
    }

    public static void setFiveGameRowAchieved(boolean value) {
        prefs().edit().putBoolean("fiveGameRowAchieved", value).apply();
    }

    public static boolean isLevel7RewardClaimed() {
        // The level 7 reward flag is kept under the key "flashOn". Like every reward and quest
        // flag here it defaults to false, so a reward counts as unclaimed until its setter writes
        // true.
        return prefs().getBoolean("flashOn", false);
    }

    public static void setLevel7RewardClaimed(boolean value) {
        prefs().edit().putBoolean("flashOn", value).apply();
    }

    public static boolean isFourPlayerAchieved() {
        return prefs().getBoolean("fourPlayerAchieved", false);
    }

    public static void setFourPlayerAchieved(boolean value) {
        prefs().edit().putBoolean("fourPlayerAchieved", value).apply();
    }

    public static boolean isFourPlayerQuestClaimed() {
        // The four-player quest flag is kept under the key "goalReached".
        return prefs().getBoolean("goalReached", false);
    }

    public static void setFourPlayerQuestClaimed(boolean value) {
        prefs().edit().putBoolean("goalReached", value).apply();
    }

    public static boolean isSixPlayerQuestClaimed() {
        // The six-player quest flag is kept under the key "hintShown".
        return prefs().getBoolean("hintShown", false);
    }

    public static void setSixPlayerQuestClaimed(boolean value) {
        prefs().edit().putBoolean("hintShown", value).apply();
    }

    public static boolean isMindicotQuestClaimed() {
        // The mindicot quest flag is kept under the key "invited".
        return prefs().getBoolean("invited", false);
    }

    public static void setMindicotQuestClaimed(boolean value) {
        prefs().edit().putBoolean("invited", value).apply();
    }

    public static boolean isWatchVideoQuestClaimed() {
        // The watch-video quest flag is kept under the key "joinedTable".
        return prefs().getBoolean("joinedTable", false);
    }

    public static void setWatchVideoQuestClaimed(boolean value) {
        prefs().edit().putBoolean("joinedTable", value).apply();
    }

    public static boolean isSpinWheelQuestClaimed() {
        // The spin-wheel quest flag is kept under the key "kicked".
        return prefs().getBoolean("kicked", false);
    }

    public static void setSpinWheelQuestClaimed(boolean value) {
        prefs().edit().putBoolean("kicked", value).apply();
    }

    public static boolean isLevel25Achieved() {
        // Achievement flags such as this one are kept under keys that match their names.
        return prefs().getBoolean("level25Achieved", false);
    }

    public static void setLevel25Achieved(boolean value) {
        prefs().edit().putBoolean("level25Achieved", value).apply();
    }

    public static boolean isLevel50Achieved() {
        return prefs().getBoolean("level50Achieved", false);
    }

    public static void setLevel50Achieved(boolean value) {
        prefs().edit().putBoolean("level50Achieved", value).apply();
    }

    public static boolean isLevel7Achieved() {
        return prefs().getBoolean("level7Achieved", false);
    }

    public static void setLevel7Achieved(boolean value) {
        prefs().edit().putBoolean("level7Achieved", value).apply();
    }

    public static boolean isMendicotAchieved() {
        return prefs().getBoolean("mendicotAchieved", false);
    }

    public static void setMendicotAchieved(boolean value) {
        prefs().edit().putBoolean("mendicotAchieved", value).apply();
    }

    public static boolean isWelcomeRewardClaimed() {
        // The welcome reward flag is kept under the key "musicOn".
        return prefs().getBoolean("musicOn", false);
    }

    public static void setWelcomeRewardClaimed(boolean value) {
        prefs().edit().putBoolean("musicOn", value).apply();
    }

    public static boolean isMindicotRewardClaimed() {
        // The mindicot reward flag is kept under the key "paused".
        return prefs().getBoolean("paused", false);
    }

    public static void setMindicotRewardClaimed(boolean value) {
        prefs().edit().putBoolean("paused", value).apply();
    }

    public static boolean isPur() {
        // Stored under "pur" and false until set.
        return prefs().getBoolean("pur", false);
    }

    public static void setPur(boolean value) {
        prefs().edit().putBoolean("pur", value).apply();
    }

    public static boolean isThreeRowRewardClaimed() {
        // The three-in-a-row reward flag is kept under the key "quickPlay".
        return prefs().getBoolean("quickPlay", false);
    }

    public static void setThreeRowRewardClaimed(boolean value) {
        prefs().edit().putBoolean("quickPlay", value).apply();
    }

    public static boolean isFiveRowRewardClaimed() {
        // The five-in-a-row reward flag is kept under the key "reminderShown".
        return prefs().getBoolean("reminderShown", false);
    }

    public static void setFiveRowRewardClaimed(boolean value) {
        prefs().edit().putBoolean("reminderShown", value).apply();
    }

    public static boolean isShow4PlayerGameWin() {
        return prefs().getBoolean("show4PlayerGameWin", false);
    }

    public static void setShow4PlayerGameWin(boolean value) {
        prefs().edit().putBoolean("show4PlayerGameWin", value).apply();
    }

    public static boolean isShow6PlayerGameWin() {
        return prefs().getBoolean("show6PlayerGameWin", false);
    }

    public static void setShow6PlayerGameWin(boolean value) {
        prefs().edit().putBoolean("show6PlayerGameWin", value).apply();
    }

    public static boolean isLevel25RewardClaimed() {
        // The level 25 reward flag is kept under the key "showHint".
        return prefs().getBoolean("showHint", false);
    }

    public static void setLevel25RewardClaimed(boolean value) {
        prefs().edit().putBoolean("showHint", value).apply();
    }

    public static boolean isShowMendicot() {
        return prefs().getBoolean("showMendicot", false);
    }

    public static void setShowMendicot(boolean value) {
        prefs().edit().putBoolean("showMendicot", value).apply();
    }

    public static boolean isShowSpinTheWheel() {
        return prefs().getBoolean("showSpinTheWheel", false);
    }

    public static void setShowSpinTheWheel(boolean value) {
        prefs().edit().putBoolean("showSpinTheWheel", value).apply();
    }

    public static boolean isTenRowRewardClaimed() {
        // The ten-in-a-row reward flag is kept under the key "shuffleOn".
        return prefs().getBoolean("shuffleOn", false);
    }

    public static void setTenRowRewardClaimed(boolean value) {
        prefs().edit().putBoolean("shuffleOn", value).apply();
    }

    public static boolean isSimpleTheme() {
        return prefs().getBoolean("simpleTheme", false);
    }

    public static boolean isSixPlayerAchieved() {
        return prefs().getBoolean("sixPlayerAchieved", false);
    }

    public static void setSixPlayerAchieved(boolean value) {
        prefs().edit().putBoolean("sixPlayerAchieved", value).apply();
    }

    public static boolean isLevel50RewardClaimed() {
        // The level 50 reward flag is kept under "soundOn", a separate key from "sound", which
        // isSoundEnabled reads.
        return prefs().getBoolean("soundOn", false);
    }

    public static void setLevel50RewardClaimed(boolean value) {
        prefs().edit().putBoolean("soundOn", value).apply();
    }

    public static boolean isSpinWheelAchieved() {
        return prefs().getBoolean("spinWheelAchieved", false);
    }

    public static void setSpinWheelAchieved(boolean value) {
        prefs().edit().putBoolean("spinWheelAchieved", value).apply();
    }

    public static boolean isTenGameRowAchieved() {
        return prefs().getBoolean("tenGameRowAchieved", false);
    }

    public static void setTenGameRowAchieved(boolean value) {
        prefs().edit().putBoolean("tenGameRowAchieved", value).apply();
    }

    public static boolean isThreeGameRowAchieved() {
        return prefs().getBoolean("threeGameRowAchieved", false);
    }

    public static void setThreeGameRowAchieved(boolean value) {
        prefs().edit().putBoolean("threeGameRowAchieved", value).apply();
    }

    public static boolean isFourPlayerRewardClaimed() {
        // The four-player reward flag is kept under the key "tutorialShown".
        return prefs().getBoolean("tutorialShown", false);
    }

    public static void setFourPlayerRewardClaimed(boolean value) {
        prefs().edit().putBoolean("tutorialShown", value).apply();
    }

    public static boolean isWatchVideoRewardClaimed() {
        // The watch-video reward flag is kept under "vibrationOn", a separate key from
        // "vibration".
        return prefs().getBoolean("vibrationOn", false);
    }

    public static void setWatchVideoRewardClaimed(boolean value) {
        prefs().edit().putBoolean("vibrationOn", value).apply();
    }

    public static boolean isWelcomeToMindiAchieved() {
        return prefs().getBoolean("welcomeToMindiAchieved", false);
    }

    public static void setWelcomeToMindiAchieved(boolean value) {
        prefs().edit().putBoolean("welcomeToMindiAchieved", value).apply();
    }

    public static boolean isSpinWheelRewardClaimed() {
        // The spin-wheel reward flag is kept under the key "zoomed".
        return prefs().getBoolean("zoomed", false);
    }

    public static void setSpinWheelRewardClaimed(boolean value) {
        prefs().edit().putBoolean("zoomed", value).apply();
    }

    public static boolean isGameSaved() {
        // Dashboard shows its resume button only while this is true. It defaults to false, so a
        // fresh install has nothing to resume.
        return prefs().getBoolean("gameSaved", false);
    }

    public static void setGameSaved(boolean value) {
        prefs().edit().putBoolean("gameSaved", value).apply();
    }

    public static void setGameInProgress(boolean value) {
        // The preferences key "gameInProgress" is distinct from the static field
        // Dashboard.gameInProgress, and writing one does not change the other.
        prefs().edit().putBoolean("gameInProgress", value).apply();
    }

    public static void setAdShown(boolean value) {
        prefs().edit().putBoolean("adShown", value).apply();
    }

    public static void setPot(boolean value) {
        // Like every setter here, this returns before apply() has finished writing the value to
        // storage.
        prefs().edit().putBoolean("pot", value).apply();
    }
}
