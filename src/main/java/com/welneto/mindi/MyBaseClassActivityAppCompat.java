/*
 * Base activity that keeps the game in immersive fullscreen and restarts from SplashActivity when
 * the process has changed. onCreate applies the fullscreen style, runs the process check, records
 * the activity in the static currentActivity and hides the system bars. onResume repeats the
 * process check, and the focus and visibility callbacks hide the bars again whenever they come
 * back.
 */
package com.welneto.mindi;

import app.res2.StyleIds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MyBaseClassActivityAppCompat extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int sdk_ver = Build.VERSION.SDK_INT;

        // The style is applied before super.onCreate so that it is in effect before the activity's
        // views are created.
        if (sdk_ver >= Build.VERSION_CODES.O) {

            final Resources.Theme theme = getTheme();
            theme.applyStyle(StyleIds.fullscreen, true);
        }

        super.onCreate(savedInstanceState);

        // On a process change the activity is already finishing, so the rest of the setup is
        // skipped and currentActivity keeps its old value.
        if (checkPidChanged()) return;

        currentActivity = this;

        hideSystemUi();
    }

    public void hideSystemUi() {
        int sdk_ver = Build.VERSION.SDK_INT;

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        {
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // re-hide the system bars once they become visible again
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }

                }
            });

            if (sdk_ver >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // sets the window's display cutout mode
                com.google.android.gms.ads.internal.overlay.a_2.a(lp, 2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkPidChanged()) return;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Regaining focus reapplies the same flags that the visibility listener uses.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

        }
    }

    /**
     * Static, and set only after a passing process check; it holds the most recently created
     * subclass instance.
     */
    static Activity currentActivity;

    /**
     * Compares the saved process id with the running one, ignoring a stored 0. On a mismatch,
     * every activity in the task is finished, SplashActivity is started, and true is returned so
     * that callers stop their own work.
     */
    public boolean checkPidChanged() {
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != Process.myPid()) {


            Log.d("MyPIDisChanged", "MyPIDisChanged:   ---------------    ");
            finishAffinity();

            startActivity(new Intent(getApplicationContext(), SplashActivity.class));

            return true;
        }

        return false;
    }
}
