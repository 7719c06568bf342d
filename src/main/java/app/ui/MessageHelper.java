/*
 * Builds and shows a one-off message dialog with a caption, a message and a single Ok button that
 * dismisses it. Each call creates a new Dialog from the message layout, sizes its parts from
 * DisplayUtils.scaleWidth and hides the close and No buttons. The dialog is shown only while the
 * activity is not finishing. Nothing is returned, and the dialog is not cancelable, so the user
 * can close it only with Ok.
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

public abstract class MessageHelper {

    public static void show(final Activity activity, String caption, String message) {
        // create a dialog
        final Dialog dialog = new Dialog(activity, StyleIds.themeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.messageDialog);
        // Back presses do not close it; the Ok listener below is the way out.
        dialog.setCancelable(false);
        /** set dialog animation */
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.animationDialog;

        /** dialog background */
        int w = DisplayUtils.scaleWidth(300);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog
                .findViewById(ViewIds2.messageBackground).getLayoutParams();
        // Background keeps a 390:300 ratio; w = 600 gives 780 by 600.
        layoutParams.width = w * 390 / 300;
        layoutParams.height = w;
        /**	Close button inside dialog */
        w = DisplayUtils.scaleWidth(40);
        layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.closeButton)
                .getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        // Margins scale with the button size: w = 80 gives a right margin of 30 and a top margin
        // of 24.
        layoutParams.rightMargin = w * 15 / 40;
        layoutParams.topMargin = w * 12 / 40;
        /**	Caption text inside dialog */
        layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.captionText)
                .getLayoutParams();
        // The caption's top margin is set before its text size, which gets its own scaled value.
        layoutParams.topMargin = DisplayUtils.scaleWidth(18);
        TextView textView = (TextView) dialog.findViewById(ViewIds2.captionText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        textView.setText(caption);
        textView.setTypeface(GameUtils.fontBold);
        /**	Message text inside dialog */
        w = DisplayUtils.scaleWidth(150);
        layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.messageContainer)
                .getLayoutParams();
        // The message area is twice as wide as it is tall, e.g. w = 300 gives 600 by 300.
        layoutParams.width = w * 300 / 150;
        layoutParams.height = w;
        textView = (TextView) dialog.findViewById(ViewIds2.messageText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DisplayUtils.scaleWidth(20));
        textView.setTypeface(GameUtils.fontBold);
        textView.setText(message);

        /**	Buttons inside dialog */
        w = DisplayUtils.scaleWidth(42);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) dialog
                .findViewById(ViewIds2.noButton).getLayoutParams();
        // Both buttons are w * 150 / 42 wide; w = 84 gives 300 by 84, and the No button's right
        // margin is 20.
        layoutParams2.width = w * 150 / 42;
        layoutParams2.height = w;
        layoutParams2.rightMargin = w * 10 / 42;
        layoutParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.okButton)
                .getLayoutParams();
        layoutParams2.width = w * 150 / 42;
        layoutParams2.height = w;
        Button textView2 = (Button) dialog.findViewById(ViewIds2.okButton);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        textView2.setTypeface(GameUtils.fontBold);
        // The Ok caption is fixed in code, not taken from a parameter.
        textView2.setText("Ok");
        /* hide the cross and the no button */
        ((Button) dialog.findViewById(ViewIds2.closeButton)).setVisibility(View.GONE);
        ((Button) dialog.findViewById(ViewIds2.noButton)).setVisibility(View.GONE);
        dialog.findViewById(ViewIds2.okButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only dismisses; the caller gets no callback when the message is acknowledged.
                dialog.dismiss();
            }
        });
        // When the activity is finishing, the dialog is built but never shown.
        if (!activity.isFinishing() && !dialog.isShowing())
        {
            // Make the dialog not focusable while it is shown
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // Show the dialog
            dialog.show();

            // Copy the activity's system UI visibility, then make the dialog focusable again.
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Enter animation for the activity transition, with no exit animation.
            activity.overridePendingTransition(AttrIds.dialogEnter, 0);
        }
    }
}
