/*
 * A single test follows the app's start. It prints the text of every visible view and saves PNG
 * pictures. The press and wait system properties decide whether it goes one step further, to the
 * dialog or screen that a Dashboard button opens. print walks the view tree depth first, and save
 * draws a view into a bitmap at its laid-out size.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, which plays the host: it launches SplashActivity, lets its
 * 2 s pass, starts the Dashboard the splash asks for, prints what the Dashboard shows and saves a
 * picture of it as target/dashboard.png. With -Dpress=ID it then taps the Dashboard's button of
 * that id name (for example playOffline4Button) and shows the dialog or the screen it opens,
 * after -Dwait=MS of the screen's time (1000 unless told), or says that it opened nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails unless the splash's next started activity is the Dashboard.
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());

        Activity dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        View root = dashboard.getWindow().getDecorView();
        System.out.println("Dashboard shows:");
        print(root);
        save(root, new File("target/dashboard.png"));

        String press = System.getProperty("press", "");
        // With no press property (empty by default), the run ends after the Dashboard.
        if (press.isEmpty()) {
            return;
        }
        // An id name that does not exist gives 0, findViewById finds no view, and the click throws
        // NullPointerException.
        int id = dashboard.getResources().getIdentifier(press, "id", dashboard.getPackageName());
        dashboard.findViewById(id).performClick();
        // Runs the work the click posted, so a dialog or activity start made there is seen below.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is checked first, so if the click both shows a dialog and starts a screen, only
        // the dialog is reported.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("The dialog shows:");
            print(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), new File("target/" + press + ".png"));
            return;
        }
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        if (opened == null) {
            // The toast's text is added only when a toast was shown.
            System.out.println("It opens nothing" + (ShadowToast.getLatestToast() == null ? "" : "; the toast says: " + ShadowToast.getTextOfLatestToast()));
            return;
        }
        System.out.println("It opens " + opened.getComponent().getClassName());
        // asSubclass throws ClassCastException if the started class is not an Activity.
        Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
        // Long.getLong reads -Dwait as a number of milliseconds and falls back to 1000 when it is
        // missing or not a number.
        ShadowLooper.idleMainLooper(Long.getLong("wait", 1000), TimeUnit.MILLISECONDS);
        print(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), new File("target/" + press + ".png"));
    }

    static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print with their class name, such as Button,
        // while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void save(View root, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory when it is missing; the file names given here always have a
        // parent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the picture.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getPath());
    }
}
