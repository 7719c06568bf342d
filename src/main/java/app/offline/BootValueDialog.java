/*
 * Shows a modal picker where the player drags a slider over the GameUtils.scoreSteps table to
 * choose a boot amount, and taps HIDE or KATTE to choose a mode. The constructor builds every
 * view, sizes it from DisplayUtils.scaleWidth, wires the listeners and then calls showSafely, so
 * the dialog is visible as soon as it is constructed. The slider and the mode buttons only update
 * the instance fields bootValue and mode. The OK handler checks those fields against
 * GamePreferences.getChips; if the player holds at least twice the boot, it hands both fields to
 * the callback and dismisses. The close button instead writes default values into shared GameUtils
 * fields and dismisses without calling back.
 */
package app.offline;

import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welneto.mindi.Dashboard;
import com.welneto.mindi.GamePreferences;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;

/**
 * Non-cancellable dialog for picking a boot value from GameUtils.scoreSteps and a HIDE or KATTE
 * mode. The constructor shows it, so callers never call show().
 */
public class BootValueDialog extends Dialog {
    /**
     * Used for sounds, resources and the finishing check in showSafely; showSafely falls back to a
     * plain show when this is null.
     */
    private Activity activity;
    /**
     * Mode passed to the callback; it starts as KATTE and changes only through the HIDE and KATTE
     * buttons.
     */
    private String mode;
    /**
     * Boot amount passed to the callback; it is read from GameUtils.scoreSteps at the slider's
     * current index.
     */
    private long bootValue;
    /**
     * Receives the chosen boot and mode from the OK button, once the chip check passes and before
     * the delayed dismiss runs.
     */
    public interface BootValueCallback {
        void onBootValueChosen(long bootValue, String mode);
    }
    public BootValueDialog(final Activity activity, final BootValueCallback callback) {
        super(activity, StyleIds.dialogTheme);
        this.activity = activity;
        // FEATURE_NO_TITLE must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialogBootValue);
        // The back key and outside taps do not close the dialog, so only the close and OK buttons
        // dismiss it.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = StyleIds.windowAnimation;
        }
        //--dialogBox--//
        mode="KATTE";
        GameUtils.offlineMode = "KATTE";
        int boxHeight = DisplayUtils.scaleWidth(280);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogBox).getLayoutParams();
        params.height = boxHeight;
        // Width keeps a 250:280 ratio to height using integer division; for example, a height of
        // 560 gives 250*560/280 = 500.
        params.width = ((250 * boxHeight) / 280);
        //--close--//
        Button button = (Button) findViewById(ViewIds2.btnClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playKnockSound();
                // Closing restores shared defaults: deck type 1, KATTE, four players and the boot
                // at index 0. The callback is not called.
                GameUtils.deckType = 1;
                GameUtils.offlineMode = "KATTE";
                GameUtils.playerCount = 4;
                GameUtils.bootValue = GameUtils.scoreSteps[0];
                BootValueDialog.this.dismiss();
            }
        });
        int buttonSize = DisplayUtils.scaleWidth(40);
        params = (FrameLayout.LayoutParams) button.getLayoutParams();
        params.width = buttonSize;
        params.height = buttonSize;
        // Margins scale with the button; with buttonSize 80, the top margin is 12*80/40 = 24 and
        // the right margin is 7*80/40 = 14.
        params.topMargin = ((12 * buttonSize) / 40);
        params.rightMargin = ((7 * buttonSize) / 40);
        //--box title--//
        TextView textView = (TextView) findViewById(ViewIds2.tvTitle);
        // The scaled value is used as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(28));
        textView.setTypeface(GameUtils.fontBold);
        textView.setPadding(0, DisplayUtils.scaleWidth(10), DisplayUtils.scaleWidth(25), 0);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textParams.height = DisplayUtils.scaleWidth(52);
        //--boot amount text--//
        TextView textView2 = (TextView) findViewById(ViewIds2.tvBootValue);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
        textView2.setTypeface(GameUtils.fontBold);
        int textSize = DisplayUtils.scaleWidth(48);
        params = (FrameLayout.LayoutParams) textView2.getLayoutParams();
        params.height = textSize;
        params.width = ((205 * textSize) / 48);
        //--slider--//
        SeekBar seekBar = (SeekBar) findViewById(ViewIds2.seekBootValue);
        // Progress runs from 0 to scoreSteps.length - 1, so every position is a valid index; an
        // empty scoreSteps makes the scoreSteps[0] reads below throw.
        seekBar.setMax(GameUtils.scoreSteps.length - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // bootValue is only ever set from scoreSteps, so it always holds a value taken from it.
                bootValue = GameUtils.scoreSteps[progress];
                textView2.setText(String.format("BOOT VALUE : %s", GameUtils.formatScore(bootValue)));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A SeekBar already starts at 0, so this call does not fire onProgressChanged; the next
        // two lines set bootValue and the label by hand for the starting position.
        seekBar.setProgress(0);
        bootValue = GameUtils.scoreSteps[0];
        textView2.setText(String.format("BOOT VALUE : %s", GameUtils.formatScore(bootValue)));
        params = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
        params.height = DisplayUtils.scaleWidth(40);
        params.leftMargin = params.rightMargin = DisplayUtils.scaleWidth(15);
        Bitmap tmpBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.seekThumb);
        // The thumb is rescaled to a scaleWidth(35) square only when a screen width is known;
        // otherwise the decoded bitmap keeps its own size.
        if (GameUtils.screenWidth > 0)
            tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap, DisplayUtils.scaleWidth(35), DisplayUtils.scaleWidth(35), true);
        seekBar.setThumb(new BitmapDrawable(activity.getResources(), tmpBitmap));
        seekBar.setThumbOffset(DisplayUtils.scaleWidth(2));
        //--hide--katte title--//
        int titleSize = DisplayUtils.scaleWidth(46);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) findViewById(ViewIds2.modeRow).getLayoutParams();
        params2.height = titleSize;
        // Row margins are fractions of the row height; with titleSize 92, the top margin is
        // 5*92/46 = 10 and each side margin is 15*92/46 = 30.
        params2.topMargin = ((5 * titleSize) / 46);
        params2.leftMargin = params2.rightMargin = ((15 * titleSize) / 46);
        //--HIDE--//
        Button button2 = (Button) findViewById(ViewIds2.btnHide);
        //--KATTE--//
        Button button3 = (Button) findViewById(ViewIds2.btnKatte);
        buttonSize = DisplayUtils.scaleWidth(40);
        params = (FrameLayout.LayoutParams) button2.getLayoutParams();
        // The HIDE and KATTE buttons share a 99:40 width-to-height ratio, and each selection
        // marker uses 105:46 of its own height.
        params.width = ((99 * buttonSize) / 40);
        params.height = buttonSize;
        titleSize = DisplayUtils.scaleWidth(46);
        params = (FrameLayout.LayoutParams) findViewById(ViewIds2.hideSelected).getLayoutParams();
        params.width = ((105 * titleSize) / 46);
        params.height = titleSize;
        buttonSize = DisplayUtils.scaleWidth(40);
        params = (FrameLayout.LayoutParams) button3.getLayoutParams();
        params.width = ((99 * buttonSize) / 40);
        params.height = buttonSize;
        titleSize = DisplayUtils.scaleWidth(46);
        params = (FrameLayout.LayoutParams) findViewById(ViewIds2.katteSelected).getLayoutParams();
        params.width = ((105 * titleSize) / 46);
        params.height = titleSize;
        //--ok--//
        Button button4 = (Button) findViewById(ViewIds2.btnOk);
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
        button4.setTypeface(GameUtils.fontBold);
        buttonSize = DisplayUtils.scaleWidth(40);
        params = (FrameLayout.LayoutParams) button4.getLayoutParams();
        params.height = buttonSize;
        params.width = ((140 * buttonSize) / 40);
        // Only one marker is visible at a time, and this starting state shows the KATTE marker to
        // match mode.
        findViewById(ViewIds2.hideSelected).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.katteSelected).setVisibility(View.VISIBLE);
        //--listeners--//
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(activity).playKnockSound() ; // knock sound
                // There are two thresholds: chips below bootValue, or chips below twice bootValue.
                // For example, a boot of 100 with 150 chips shows the second message, while 200 or
                // more chips passes.
                if (GamePreferences.getChips() < bootValue) {
                    Dashboard.showMessage(activity, activity.getResources().getString(StringIds.stringInsufficientChips));
                } else if (GamePreferences.getChips() < (bootValue + bootValue)) {
                    Dashboard.showMessage(activity, activity.getResources().getString(StringIds.stringInsufficientDouble));
                } else {
                    // Disabling the button stops repeat taps from calling back again during the
                    // 500 ms before dismiss; the callback runs at once, while the dialog is still
                    // showing.
                    v.setEnabled(false);
                    // Handler() binds to the looper of the calling thread, which here is the UI
                    // thread that runs click listeners.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            BootValueDialog.this.dismiss();
                        }
                    }, 500);
                    // A null callback is allowed; the dialog then only dismisses.
                    if (callback != null) {
                        callback.onBootValueChosen(bootValue, mode);
                    }
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(activity).playKnockSound() ; // knock sound
                findViewById(ViewIds2.hideSelected).setVisibility(View.VISIBLE);
                findViewById(ViewIds2.katteSelected).setVisibility(View.INVISIBLE);
                // A mode tap only moves the marker and sets mode; nothing is sent until OK.
                mode = "HIDE";
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(activity).playKnockSound() ; // knock sound
                findViewById(ViewIds2.hideSelected).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.katteSelected).setVisibility(View.VISIBLE);
                mode = "KATTE";
            }
        });
        //--show--//
        showSafely();
    }

    /**
     * Shows the dialog unless the activity is finishing or the dialog is already up; with no
     * activity, it shows unconditionally.
     */
    public void showSafely() {
        if(activity != null) {
            if (!activity.isFinishing() && !this.isShowing()) {
                if (getWindow() != null) {
                    // The window is marked not focusable while it is added, so it does not take
                    // focus before its system UI visibility has been copied from the activity's;
                    // the flag is cleared right after.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                super.show();
                if (getWindow() != null) {
                    // use the same system UI visibility as the activity
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    // make the dialog focusable again once shown
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                // Starts the activity transition with AttrIds.dialogEnter as the enter animation
                // and none for exit.
                activity.overridePendingTransition(AttrIds.dialogEnter, 0);
            }
        }
        else{
            super.show();
        }
    }
}
