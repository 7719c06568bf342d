/*
 * Startup screen: records the process id, turns on Firebase collection and wipes saved game data
 * when the stored version differs from 19. Two seconds later it measures the root view and opens
 * Dashboard. The measured size goes into GamePreferences and GameUtils with the longer side as
 * width, and DisplayUtils.density is set to the long-to-short ratio. The delayed task runs on a
 * DelayedHandler that follows the activity's pause, resume and destroy.
 */
package com.welneto.mindi;

import app.res.LayoutIds;
import app.res.AttrIds;
import app.res.ViewIds2;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.JsonFileWriter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import util.DelayedHandler;

public class SplashActivity extends MyBaseClassActivity{
    DelayedHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The current process id is saved before super.onCreate and before checkPidChanged is
        // called below.
        GamePreferences.setPid(android.os.Process.myPid());
        super.onCreate(savedInstanceState);
        // On this early return, handler is never created, which is why the lifecycle methods below
        // test it for null.
        if (checkPidChanged()){
            return ;
        }
        setContentView(LayoutIds.splashLayout);

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseMessaging.n().y(true);
        FirebaseCrashlytics.b().setCrashlyticsCollectionEnabled(true);

        handler = new DelayedHandler(this,"Splash");

        int version = GamePreferences.getVersion();
        // Runs once per version change: the saved-game flag is cleared and the JSON save file
        // deleted, then version 19 is stored, so later launches skip this step.
        if (version != 19) {
            GamePreferences.setVersion(19);
            GamePreferences.setGameSaved(false);
            JsonFileWriter.deleteJsonFile(this);
        }
        handler.postTaskDelayed(new Runnable() {
            @Override
            public void run() {
                // Sizes are read in the delayed task because views have not been measured yet
                // during onCreate.
                int w = findViewById(ViewIds2.splashRoot).getWidth();
                int h= findViewById(ViewIds2.splashRoot).getHeight();
                // A zero size keeps the value stored earlier instead of overwriting it.
                if (w!=0) {
                    GamePreferences.setGameWidthLandscape(w);
                }
                if (h!=0) {
                    GamePreferences.setGameHeightLandscape(h);
                }
                // Example: a portrait 1080 x 2340 is stored as width 2340 and height 1080.
                if (GamePreferences.getGameWidthLandscape() < GamePreferences.getGameHeightLandscape()) {
                    int temp=GamePreferences.getGameWidthLandscape();

                    GamePreferences.setGameWidthLandscape(GamePreferences.getGameHeightLandscape());
                    GamePreferences.setGameHeightLandscape(temp);
                }

                // After the swap, screenHeight holds the shorter side and screenWidth the longer.
                GameUtils.screenHeight = SplashActivity.this.findViewById(ViewIds2.splashRoot).getHeight();
                GameUtils.screenWidth = SplashActivity.this.findViewById(ViewIds2.splashRoot).getWidth();
                int i=GameUtils.screenHeight;
                int j=GameUtils.screenWidth;
                if (i>j)
                {
                    int temp=i;
                    GameUtils.screenHeight=j;
                    GameUtils.screenWidth=temp;
                }


                // Long side over short side; for example, 2340 / 1080 gives about 2.17, which is
                // at least 1 whenever both sides are non-zero.
                DisplayUtils.density = ((float) GameUtils.screenWidth) / ((float) GameUtils.screenHeight);

                Intent intent = new Intent(SplashActivity.this, Dashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                SplashActivity.this.startActivity(intent);
                // Finishing right after starting Dashboard keeps the splash out of the back stack.
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(0, AttrIds.exitAnim);
            }
        }, 2000);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending Dashboard task if the activity is destroyed before the two seconds
        // pass.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Paired with resume in onResume; both calls are skipped when onCreate returned early.
            handler.pause();
        }
    }

    protected void onResume() {
        super.onResume();
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        enableImmersiveMode();
        if (handler != null) {
            handler.resume();
        }
    }


}
