/*
 * Shows the main menu and sends each button to its screen. The two offline-table buttons first
 * open a boot-value dialog, and its choice is copied into static GameUtils settings before
 * PlayingOffline starts. onCreate attaches one listener to all ten buttons. onResume refreshes the
 * name and coin line and the resume button each time the menu comes back into view, so it reflects
 * what other screens changed while it was hidden.
 */
package com.welneto.mindi;

import app.res.LayoutIds;
import app.res.ViewIds2;

import app.game.GameUtils;

import ads.LeaderboardLogin;

import app.offline.BootValueDialog;
import quareRo.MultiplayerActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The main menu: one button per screen of the game. Its static fields carry results and flags
 * between the screens and targets of the quests and achievements.
 */
public class Dashboard extends MyBaseClassActivity implements View.OnClickListener {
    // Quest and achievement targets, as AchievementList describes them.
    public static int questWinTarget = 5;
    public static int achievementWinTarget = 100;
    public static int questGamesTarget = 5;
    public static int achievementGamesTarget = 100;
    public static int questMendicotTarget = 2;
    /**
     * Each mendicot target exists under two names, questMendicotTarget with mendicotQuestTarget
     * and achievementMendicotTarget with mendicotAchievementTarget. Changing one of a pair leaves
     * the other at its old value.
     */
    public static int mendicotQuestTarget = 2;
    public static int achievementMendicotTarget = 50;
    public static int mendicotAchievementTarget = 50;
    public static int spinQuestTarget = 10;
    /**
     * Unlike the other targets, this one is a float.
     */
    public static float spinAchievementTarget = 100;

    // Results and flags that the game screens leave for the menu.
    public static long chipCount;
    public static long chipsDelta;
    public static long coinDelta;
    public static long coinsWhenStarted;
    public static boolean chipsChanged;
    public static boolean exitedWithoutSaving;
    public static boolean gameAbandoned;
    public static boolean gameCompleted;
    public static boolean gameInProgress;
    public static boolean gameRunning;
    public static boolean isGameLeft;
    public static boolean openedGame;
    public static boolean resultPending;
    public static boolean returnFromAchievements;
    public static boolean returnedFromGame;
    public static boolean returnedFromProfile;
    public static boolean rightPanel;

    /**
     * Uses LENGTH_LONG, unlike the short toasts of ToastUtils, and shows the toast directly, so it
     * must be called on the UI thread.
     */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkPidChanged returns true, the layout is never set and no listener is attached,
        // so nothing below runs for this instance.
        if (checkPidChanged()) {
            return;
        }
        setContentView(LayoutIds.dashboardLayout);
        // All ten buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        int[] buttons = {ViewIds2.playOffline4Button, ViewIds2.playOffline6Button, ViewIds2.resumeGameButton,
                ViewIds2.lanGameButton, ViewIds2.profileButton, ViewIds2.achievementsButton, ViewIds2.questsButton,
                ViewIds2.spinWheelButton, ViewIds2.coinMarketButton, ViewIds2.leaderboardButton};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // The shared AdsManager starts loading its ads here, so they are ready when a screen asks.
        GameUtils.getAdsManager(this, getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        // Runs on every return to the menu, so a coin total or saved game changed by another
        // screen shows at once.
        enableImmersiveMode();
        ((TextView) findViewById(ViewIds2.dashboardCoinsText)).setText(
                GamePreferences.getUserName() + "  " + GameUtils.formatScore(GamePreferences.getChips()) + " COINS");
        // GONE rather than INVISIBLE, so the layout takes back the button's space when there is no
        // saved game.
        findViewById(ViewIds2.resumeGameButton).setVisibility(GamePreferences.isGameSaved() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Achievements and quests open the same AchivementClass screen and differ only in the
        // boolean extra isAchievements.
        if (id == ViewIds2.achievementsButton) {
            startActivity(new Intent(this, AchivementClass.class).putExtra("isAchievements", true));
        }
        if (id == ViewIds2.questsButton) {
            startActivity(new Intent(this, AchivementClass.class).putExtra("isAchievements", false));
        }
        if (id == ViewIds2.spinWheelButton) {
            startActivity(new Intent(this, Spinner.class));
        }
        if (id == ViewIds2.leaderboardButton) {
            new LeaderboardLogin(this).checkSignedIn(true);
        }
        if (id == ViewIds2.profileButton) {
            Intent profile = new Intent(this, UserProfile.class);
            profile.putExtra("openFromDashboard", true);
            startActivity(profile);
        }
        if (id == ViewIds2.coinMarketButton) {
            startActivity(new Intent(this, CoinMarket.class));
        }
        if (id == ViewIds2.lanGameButton) {
            startActivity(new Intent(this, MultiplayerActivity.class));
        }
        if (id == ViewIds2.playOffline4Button) {
            // The four-player table passes deck 1 and the six-player table passes deck 3. These
            // values go unchanged into GameUtils.deckType.
            showBootValueDialog(4, 1);
        }
        if (id == ViewIds2.playOffline6Button) {
            showBootValueDialog(6, 3);
        }
        if (id == ViewIds2.resumeGameButton) {
            // Resume skips the dialog and leaves the GameUtils table settings untouched, passing
            // only RESUME as true.
            startActivity(new Intent(this, PlayingOffline.class).putExtra("RESUME", true));
        }
    }

    /** The boot and mode chosen in the dialog are the table's settings that PlayingOffline reads. */
    private void showBootValueDialog(final int players, final int deck) {
        new BootValueDialog(this, new BootValueDialog.BootValueCallback() {
            @Override
            public void onBootValueChosen(long bootValue, String mode) {
                // All four settings are written before startActivity, so they are already in place
                // when PlayingOffline is created.
                GameUtils.bootValue = bootValue;
                GameUtils.offlineMode = mode;
                GameUtils.playerCount = players;
                GameUtils.deckType = deck;
                startActivity(new Intent(Dashboard.this, PlayingOffline.class));
            }
        });
    }
}
