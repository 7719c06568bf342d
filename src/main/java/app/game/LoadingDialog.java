/*
 * A non-cancelable, untitled dialog with a progress bar and a message that closes itself if it is
 * still open 15 seconds after showLoading. showLoading shows it and posts timeoutTask on a
 * Handler. dismissLoading removes that callback and dismisses. When the timeout fires it shows a
 * toast, unless the activity is a PlayingActivityMultiPlayer, and then dismisses. setLoadingText
 * and showLoading return this so calls can be chained.
 */
package app.game;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welneto.mindi.PlayingActivityMultiPlayer;

import app.res.AttrIds;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

public class LoadingDialog extends Dialog {

    private Activity activity;
    private ProgressBar progressBar;
    private TextView messageView;


    Handler handler;
    Runnable timeoutTask;

    public LoadingDialog(Activity activity) {
        super(activity, StyleIds.keepPlaying);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.loadingDialog);
        setCancelable(false);

        Window window = getWindow();

        progressBar = findViewById(ViewIds2.loadingProgress);
        messageView = findViewById(ViewIds2.loadingText);
        // The size is in raw pixels from DisplayUtils.scaleWidth(22), so GameUtils.screenHeight
        // and DisplayUtils.density must be set before construction.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(22));
        messageView.setTypeface(GameUtils.fontBold);
        messageView.setTextColor(activity.getResources().getColor(ColorIds.loadingText));


        // A no-argument Handler binds to the looper of the constructing thread, so build the
        // dialog on the UI thread for the timeout to run there.
        handler = new Handler();
        // Closes the dialog if it is still showing after the timeout
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if(!(activity instanceof PlayingActivityMultiPlayer)) {
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                dismissLoading();
            }
        };
    }


    public void dismissLoading() {
        // The dialog is dismissed only while it is showing and the activity is not finishing.
        // Otherwise the call does nothing, including leaving any posted timeout in place.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            handler.removeCallbacks(timeoutTask);
            dismiss();

        }
    }

    /**
     * Also makes the message view visible, in case the layout starts it hidden.
     */
    public LoadingDialog setLoadingText(String text) {
        if (messageView != null) {
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public LoadingDialog showLoading() {
        if (activity != null) {
            // The dialog is kept non-focusable while show() attaches it, so the activity's system
            // UI visibility is not reset. The activity's flags are then copied onto the dialog's
            // decor view, and focus is restored.
            if (!activity.isFinishing() && !isShowing()) {
                if (getWindow() != null) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                show();
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                activity.overridePendingTransition(AttrIds.dialogEnter, 0);
            }
        } else {
            show();
        }

        // Posted on every call, even if the dialog was already showing, so repeated calls queue
        // more timeouts. removeCallbacks in dismissLoading clears all of them.
        handler.postDelayed(timeoutTask, 15000);
        return this;
    }

}
