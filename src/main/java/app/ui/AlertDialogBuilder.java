/*
 * Styled alert dialog whose constructor inflates the layout and sizes every part from
 * DisplayUtils.scaleWidth. The constructor also hides the message, the close button and both
 * action buttons. setMessage, setPositiveButton and setNegativeButton each fill and reveal one
 * part and return the same dialog for chaining; showDialog is called last. Because the dialog
 * cannot be cancelled, it closes only when a button listener or other code dismisses it.
 */
package app.ui;

import app.res.AttrIds;
import app.res.LayoutIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;

public class AlertDialogBuilder extends Dialog {

    public interface DialogActionListener {
        void onAction(Dialog dialog);
    }

    /**
     * Used for the click sound and for the finishing check, system UI copy and transition in
     * showDialog.
     */
    private Activity activity;
    private TextView bodyView;
    private Button closeButton;
    private TextView positiveButton;
    private TextView negativeButton;

    public AlertDialogBuilder(Activity act, String title) {
        super(act, StyleIds.themeDialog);

        activity = act;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.alertDialog);
        // Back presses and outside touches do not dismiss it, so callers must close it from a
        // listener.
        setCancelable(false);

       if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = StyleIds.animationSlide; //style id
       }

        /** dialog background */
        int w = DisplayUtils.scaleWidth(300);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.alertBackground).getLayoutParams(); //dialog
        // Width keeps a 450:300 ratio to height; multiplying before dividing avoids losing
        // precision, e.g. w = 600 gives 900 by 600.
        layoutParams.width = w * 450 / 300;
        layoutParams.height = w;
        /**	Title container */
        layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.titleContainer).getLayoutParams();
        layoutParams.height = DisplayUtils.scaleWidth(60);

        /**	Close button inside dialog */
        w = DisplayUtils.scaleWidth(40);
        layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.closeButton).getLayoutParams();	//cross
        layoutParams.height = w;
        layoutParams.width = w;
        w = DisplayUtils.scaleWidth(134);
        layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.contentBox).getLayoutParams();
        // Content box keeps a 410:134 ratio to its height; w = 268 gives 820 wide.
        layoutParams.width = w * 410/134;
        layoutParams.height = w;
        layoutParams.bottomMargin = DisplayUtils.scaleWidth(10);
        layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.contentLayout).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.scaleWidth(15);

        TextView textView = (TextView) findViewById(ViewIds2.titleText);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
        textView.setTypeface(GameUtils.fontBold);
        /**	Message text inside dialog */
        bodyView = (TextView) findViewById(ViewIds2.bodyText);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        bodyView.setTypeface(GameUtils.fontRegular);
        // Hidden until setMessage fills it, so without a message the dialog shows only its title
        // and buttons.
        bodyView.setVisibility(View.GONE);

        /* hide the cross and yes no button */
        closeButton = (Button) findViewById(ViewIds2.closeButton);
        // Stays hidden; no method here shows it again.
        closeButton.setVisibility(View.GONE);
        positiveButton = (TextView) findViewById(ViewIds2.positiveButton);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
        positiveButton.setTypeface(GameUtils.fontBold);
        positiveButton.setVisibility(View.GONE);

        negativeButton = (TextView) findViewById(ViewIds2.negativeButton);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
        negativeButton.setTypeface(GameUtils.fontBold);
        negativeButton.setVisibility(View.GONE);

        w = DisplayUtils.scaleWidth(55);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        // Both buttons share height w and a 177:55 width, e.g. w = 110 gives 354 by 110; only the
        // positive button gets a right margin, 20 for that w.
        layoutParams2.width = w * 177 / 55;
        layoutParams2.height = w;
        layoutParams2.rightMargin = w * 10 / 55;

        layoutParams2 = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        layoutParams2.width = w * 177 / 55;
        layoutParams2.height = w;
    }

    private AlertDialogBuilder self() {
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        if (bodyView != null) {
            bodyView.setText(message);
            // Replaces the 18-unit regular style from the constructor with 20-unit bold text.
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DisplayUtils.scaleWidth(20));
            bodyView.setTypeface(GameUtils.fontBold);
            bodyView.setVisibility(View.VISIBLE);
        }
        return self();
    }

    public AlertDialogBuilder setPositiveButton(final String caption, int resId, final DialogActionListener listener) {
        if (positiveButton != null) {
            positiveButton.setText(caption);
            positiveButton.setBackgroundResource(resId);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                // Plays the sound, then hands the dialog to the listener; nothing here dismisses
                // it, and the listener must be non-null by click time.
                public void onClick(View v) {
                    SoundManager.getInstance(activity).playKnockSound();
                    listener.onAction(AlertDialogBuilder.this);
                }
            });
        }
        return self();
    }

    public AlertDialogBuilder setNegativeButton(String caption, int resId, final DialogActionListener listener) {
        if (negativeButton != null) {
            negativeButton.setText(caption);
            bodyView.setTypeface(GameUtils.fontBold);
            negativeButton.setBackgroundResource(resId);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                // Same as the positive button: sound first, then the listener, with no automatic
                // dismiss.
                public void onClick(View v) {
                    SoundManager.getInstance(activity).playKnockSound();
                    listener.onAction(AlertDialogBuilder.this);
                }
            });
        }
        return self();
    }

    public AlertDialogBuilder showDialog() {
        if (activity != null) {
            // A finishing activity or an already showing dialog leaves things as they are, so a
            // second showDialog call shows nothing new.
            if (!activity.isFinishing() && !isShowing()) {
                // Make the dialog not focusable while it is shown
                if (getWindow() != null) getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                // Show the dialog
                show();

                // Copy the activity's system UI visibility, then make the dialog focusable again.
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                // Enter animation for the activity transition, with no exit animation.
                activity.overridePendingTransition(AttrIds.dialogEnter, 0);
            }
        } else {
            // With no activity the dialog is shown without the finishing check or the focus and
            // system UI steps.
            show();
        }

        return self();
    }


}
