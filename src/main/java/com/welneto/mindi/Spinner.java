/*
 * A reward-wheel screen. Pressing the spin button offers a rewarded video ad, and only the ad's
 * reward callback starts spinWheel, which animates the wheel to a randomly chosen angle. When the
 * rotation ends, the final angle is reduced to one of twelve 30-degree sectors, and that sector's
 * entry in rewardValues is added to the player's chips. The spin counters then go up, and any
 * quest or achievement just reached is shown as a toast. The close button is disabled while the
 * wheel turns, and the back key does nothing.
 */
package com.welneto.mindi;

import app.res.AttrIds;
import app.res.ColorIds2;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import app.game.AchievementToast;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;

import ads.AdCallback;


import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import util.DelayedHandler;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Spinner extends MyBaseClassActivity {
    /**
     * Static, so the handler built in setupSpinHandler can be reached from outside the activity;
     * it is replaced on each onCreate that passes the pid check.
     */
    public static DelayedHandler spinHandler;
   Button spinButton;
   RoundedImageView wheelImage;
    SoundManager adManager;

    /**
     * Reward per 30-degree sector, indexed by normalized rotation / 30: index 0 covers 0 to just
     * under 30 degrees, and index 11 covers 330 to just under 360. Twelve entries are needed, one
     * per sector.
     */
    int[] rewardValues = new int[]{800, 950, 750, 400, 250, 1000, 650, 500, 700, 200, 350, 100};
    /**
     * Spin length in milliseconds, used by the rotation animator.
     */
    int spinDuration = 5000;

    /**
     * Strict window: for target 30 it accepts 26 to 34, but not 25 or 35.
     */
    private boolean isNear(int angle, int target) {
        return angle < target + 5 && angle > target - 5;
    }

    private void setupSpinHandler() {
        spinHandler = new DelayedHandler(this, "SpinHandler") {
            public void handleMessage(Message msg) {
                // Parses the message payload as JSON and reads its "sm" integer without keeping
                // it. A payload that is not JSON, or lacks the key, only prints a stack trace.
                try {
                    JSONObject response = new JSONObject(msg.obj.toString());
                    response.getInt("sm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void startGlowAnimation() {
        ImageView glow = (ImageView) findViewById(ViewIds2.spinGlow);
        glow.setVisibility(View.VISIBLE);
        // The background is set before getBackground is cast, so the resource must be a frame
        // animation; setVisible(true, false) shows it without restarting it, before start runs it.
        glow.setBackgroundResource(DrawableIds.spinGlowFrames);
        AnimationDrawable frames = (AnimationDrawable) glow.getBackground();
        frames.setVisible(true, false);
        frames.start();
    }

    private void spinWheel() {
        Log.d("tag", "spiner rotation at start: " + wheelImage.getRotation());
        // A random offset from 0 to 359 that sets where the candidate angles land within a turn.
        int origin = new Random().nextInt(360);
        // -10 fails both loop checks for any wheel rotation above -2 degrees, so at least one
        // candidate is drawn.
        long target = -10;
        // Draws candidates until one is at least five times the current rotation or lands within 4
        // degrees of a marker angle. Each candidate is 0 to 49 whole turns plus 70 plus origin.
        // Example: origin 100 and 12 turns give 4320 + 170 = 4490, which is 170 mod 360 and near
        // no marker; it is kept when the current rotation is at most 898.
        while (target < 5 * wheelImage.getRotation() && !isOnMarker(target)) {
            target = (long) Math.abs((new Random().nextInt(50) * 360) + 70 + origin);
        }
        Log.d("tag", "Run: " + target);
        // With a single value, the animator runs from the wheel's current rotation to target.
        ObjectAnimator rotation =  ObjectAnimator.ofFloat(wheelImage, View.ROTATION, new float[]{(float) target}).setDuration(this.spinDuration);
        rotation.setDuration(this.spinDuration);
        // Decelerating makes the wheel slow down into its final angle.
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator arg0) {
                // Spin and close are disabled for the whole rotation, so neither a second spin nor
                // leaving the screen can start mid-animation.
                spinButton.setClickable(false);
                findViewById(ViewIds2.closeButton).setClickable(false);
                spinButton.setBackgroundResource(DrawableIds.spinButtonInactive);
            }

            public void onAnimationRepeat(Animator arg0) {
            }

            public void onAnimationEnd(Animator arg0) {
                Log.d("tag", "spiner rotation at end: " + wheelImage.getRotation());
                // getRewardAtRotation also writes the normalized angle back to the wheel, so the
                // next spin's five-times check compares against 0 to 359 rather than the
                // accumulated turns.
                int reward = Spinner.this.getRewardAtRotation(wheelImage.getRotation());
                Log.d("tag", "onAnimationEnd: " + reward);
                GamePreferences.setChips(GamePreferences.getChips() + reward);
                showRewardDialog("REWARD", "Congratulations! " + reward + " Coins Added in\nyour account");
                // Both counters grow by one per finished spin. The checks below use exact
                // equality, so each toast entry is added only on the spin that hits the target
                // count, and only while its shown or achieved flag is still false.
                GamePreferences.setFreeSpins(GamePreferences.getFreeSpins() + 1);
                GamePreferences.setMoneyMark(GamePreferences.getMoneyMark() + 1);
                spinButton.setClickable(true);
                spinButton.setBackgroundResource(DrawableIds.spinButtonActive);
                findViewById(ViewIds2.closeButton).setClickable(true);
                ArrayList arrayList = new ArrayList();
                if (!GamePreferences.isSpinWheelQuestClaimed()) {
                    if (GamePreferences.getFreeSpins() == Dashboard.spinQuestTarget && !GamePreferences.isShowSpinTheWheel()) {
                        arrayList.add("Quests-SPIN THE WHEEL");
                        GamePreferences.setShowSpinTheWheel(true);
                    }
                }
                if (!GamePreferences.isSpinWheelRewardClaimed()) {
                    if (!GamePreferences.isSpinWheelAchieved() && GamePreferences.getMoneyMark() == Dashboard.spinAchievementTarget) {
                        arrayList.add("Achievements-SPIN THE WHEEL");
                        GamePreferences.setSpinWheelAchieved(true);
                    }
                }
                // The toast is built even when neither entry was added, receiving an empty list.
                new AchievementToast(currentActivity, arrayList);
            }

            public void onAnimationCancel(Animator arg0) {
            }
        });
        rotation.start();
    }

    private int getRewardAtRotation(float rotation) {
        // Example: an end rotation of 1875 gives 75 after % 360, and 75 / 30 truncates to index 2,
        // so the reward is rewardValues[2] = 750. A negative remainder is mirrored by the sign
        // flip below, so -75 also maps to index 2.
        float actualRotation = rotation % 360.0f;
        // The normalized angle differs from the old one by whole turns, so the wheel looks the
        // same while its stored rotation stays small.
        wheelImage.setRotation(actualRotation);

        wheelImage.invalidate();
        Log.d("tag", "final rotation " + actualRotation);
        if (actualRotation < 0.0f) {
            actualRotation = -actualRotation;
        }
        // The remainder's magnitude is below 360, so the index stays within 0 to 11.
        int rewardIndex = (int) ((actualRotation) / 30.0f);
        int reward = this.rewardValues[rewardIndex];
        return reward;
    }

    private boolean isOnMarker(long angle) {
        // The remainder keeps the sign of angle, so a negative angle gives a negative adjusted
        // value.
        int adjusted = (int) (angle % 360);
        Log.d("tag", "isSpinTrue: " + adjusted);
        // The 0 entry covers -4 to 4, and the 360 entry catches remainders 356 to 359.
        return isNear(adjusted, 0) || isNear(adjusted, 30) || isNear(adjusted, 90) || isNear(adjusted, 120) || isNear(adjusted, 150) || isNear(adjusted, 180) || isNear(adjusted, 210) || isNear(adjusted, 240) || isNear(adjusted, 270) || isNear(adjusted, 300) || isNear(adjusted, 330) || isNear(adjusted, 360);
    }

    private void showWatchAdDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, StyleIds.alertDialogTheme)).create();
        alertDialog.setTitle("SPIN");
        alertDialog.setIcon(ColorIds2.appIcon);
        alertDialog.setMessage("Watch video Ad to Spin.");
        // -1 and -2 are the dialog's positive and negative button slots.
        alertDialog.setButton(-1, "WATCH VIDEO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Without a connection, only a toast is shown and the dialog closes; no spin
                // starts.
                if (GamePreferences.isNetworkConnected(Spinner.this.getApplicationContext())) {
                    Spinner.this.showRewardedAd();
                } else {
                    Toast.makeText(Spinner.this, Spinner.this.getString(StringIds.networkError), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        alertDialog.setButton(-2, "CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void setupLayout() {
        // Every size passes through DisplayUtils.scaleWidth, keeping the wheel frame square at
        // scaled 350 and the spin button square at scaled 90.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(ViewIds2.spinWheelFrame).getLayoutParams();
        int dialpadWidth = DisplayUtils.scaleWidth(350);
        params.width = dialpadWidth;
        params.height = dialpadWidth;
        this.spinButton = (Button) findViewById(ViewIds2.spinButton);
        this.spinButton.setBackgroundResource(DrawableIds.spinButtonActive);
        this.wheelImage = (RoundedImageView) findViewById(ViewIds2.spinWheel);
        this.wheelImage.setPadding(DisplayUtils.scaleWidth(10), DisplayUtils.scaleWidth(10), DisplayUtils.scaleWidth(10), DisplayUtils.scaleWidth(10));
        findViewById(ViewIds2.spinGlow).setPadding(DisplayUtils.scaleWidth(6), DisplayUtils.scaleWidth(6), DisplayUtils.scaleWidth(6), DisplayUtils.scaleWidth(6));
        FrameLayout.LayoutParams spinParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.spinButton).getLayoutParams();
        spinParams.width = DisplayUtils.scaleWidth(90);
        spinParams.height = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.closeButton).getLayoutParams();
        closeParams.width = DisplayUtils.scaleWidth(45);
        closeParams.height = DisplayUtils.scaleWidth(45);
        closeParams.topMargin = DisplayUtils.scaleWidth(10);
        closeParams.rightMargin = DisplayUtils.scaleWidth(10);
        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.bottomBar).getLayoutParams();
        labelParams.height = DisplayUtils.scaleWidth(76);
        // 80 is Gravity.BOTTOM, which pins the bottom bar to the lower edge.
        labelParams.gravity = 80;
        // Pressing spin never spins directly; it goes through the ad dialog and then
        // showRewardedAd.
        this.spinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Spinner.this.showWatchAdDialog();
            }
        });
        findViewById(ViewIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View V) {
                Spinner.this.finish();
            }
        });
    }

    public void showRewardedAd() {
        GameUtils.getAdsManager(this, getApplicationContext()).show(new AdCallback() {
            @Override
            public void onAdRewarded() {
                super.onAdRewarded();
                Spinner.this.spinWheel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, handler, starting angle and glow animation are set up only when
        // checkPidChanged returns false.
        if (!checkPidChanged()) {
            setContentView(LayoutIds.spinnerLayout);
            setupLayout();
            setupSpinHandler();
            // A random start angle of 0 to 359 means the first spin's five-times check compares
            // against up to 1795 degrees.
            this.wheelImage.setRotation((float) new Random().nextInt(360));
           startGlowAnimation();
            this.adManager = SoundManager.getInstance(getApplicationContext());
            enableImmersiveMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pid check repeats on every resume; its result is not used here.
        checkPidChanged();
    }

    /**
     * Empty override: back presses are ignored, so the close button is the way out.
     */
    public void onBackPressed() {
    }

    public void showRewardDialog(String title, String message) {
        final Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.rewardDialogLayout);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnim;
        int width = DisplayUtils.scaleWidth(300);
        // Example with scaleWidth(300) = 300: height becomes 390, so the blank frame gets width
        // 390 and height 300.
        int height = (width * 390) / 300;
        FrameLayout.LayoutParams blankFLP = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.blankFrame).getLayoutParams();
        blankFLP.width = height;
        blankFLP.height = width;
        width = DisplayUtils.scaleWidth(40);
        FrameLayout.LayoutParams closeFLP = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogCloseButton).getLayoutParams();
        closeFLP.height = width;
        closeFLP.width = width;
        // With scaleWidth(40) = 40, these margins come to 15 and 12.
        closeFLP.rightMargin = (width * 15) / 40;
        closeFLP.topMargin = (width * 12) / 40;
        ((FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogTitle).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(18);
        TextView titleTV = (TextView) dialog.findViewById(ViewIds2.dialogTitle);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        titleTV.setText(title);
        titleTV.setTypeface(GameUtils.fontBold);
        height = DisplayUtils.scaleWidth(150);
        // The message frame keeps a 2:1 ratio; for example, height 150 gives width 300.
        width = (height * 300) / 150;
        FrameLayout.LayoutParams topFLP = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogMessageFrame).getLayoutParams();
        topFLP.width = width;
        topFLP.height = height;
        TextView messageTV = (TextView) dialog.findViewById(ViewIds2.dialogMessage);
        messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        messageTV.setTypeface(GameUtils.fontBold);
        messageTV.setText(message);
        height = DisplayUtils.scaleWidth(45);
        // Both buttons keep a 150:45 ratio; for example, 45 high gives 150 wide, and the hidden No
        // button gets a right margin of 10.
        width = (height * 150) / 45;
        LinearLayout.LayoutParams noLLP = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogNoButton).getLayoutParams();
        noLLP.width = width;
        noLLP.height = height;
        noLLP.rightMargin = (height * 10) / 45;
        LinearLayout.LayoutParams yesLLP = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogYesButton).getLayoutParams();
        yesLLP.width = width;
        yesLLP.height = height;
        Button yesBtn = (Button) dialog.findViewById(ViewIds2.dialogYesButton);
        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        yesBtn.setTypeface(GameUtils.fontBold);
        yesBtn.setText("Ok");
        ((Button) dialog.findViewById(ViewIds2.dialogCloseButton)).setVisibility(View.GONE);
        ((Button) dialog.findViewById(ViewIds2.dialogNoButton)).setVisibility(View.GONE);
        dialog.findViewById(ViewIds2.dialogYesButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is not finishing and the dialog is not
        // already on screen.
        if (!Spinner.this.isFinishing() && !dialog.isShowing()) {
            // 8 is FLAG_NOT_FOCUSABLE. The dialog is shown unfocusable, copies the activity's
            // system UI visibility and only then becomes focusable, so showing it does not bring
            // back the system bars hidden by immersive mode.
            dialog.getWindow().setFlags(8, 8);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(Spinner.this.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(8);
            Spinner.this.overridePendingTransition(AttrIds.enterAnim, 0);
        }
    }
}
