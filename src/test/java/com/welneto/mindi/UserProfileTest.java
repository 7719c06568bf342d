/*
 * Exercises the profile screen through its own views: renaming, buying an avatar, the
 * lack-of-coins path and adding a cropped photo. Each test builds a fresh UserProfile and reads
 * the outcome back from GamePreferences, so the assertions rest on its starting state: a 5000-coin
 * balance and the name "Player". The photo test plays the host's part for two activity results in
 * order, first the picker's and then the crop screen's, and it runs the crop screen itself.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserProfileTest {

    @Test
    public void editedNameIsTrimmedWithoutSlashesAndAnEmptyOneIsRefused() {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        View edit = profile.findViewById(ViewIds2.editNameCheck);
        TextView field = profile.findViewById(ViewIds2.nameEdit);
        TextView label = profile.findViewById(ViewIds2.nameLabel);

        edit.performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals("Player", field.getText().toString());
        // The text is only spaces and a slash, so once the slash is removed and the rest trimmed
        // nothing is left. The name is refused, stays "Player", and the field stays open.
        field.setText(" / ");
        edit.performClick();
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());
        assertEquals("Player", GamePreferences.getUserName());
        assertEquals(View.VISIBLE, field.getVisibility());

        edit.performClick();
        // Removing the slash and trimming gives "Raju", which is saved and shown in the label, and
        // the field closes.
        field.setText("  Ra/ju ");
        edit.performClick();
        assertEquals("Raju", GamePreferences.getUserName());
        assertEquals("Raju", label.getText().toString());
        assertEquals(View.GONE, field.getVisibility());
    }

    @Test
    public void avatarBoughtWithCoinsIsKeptAndCanBeSetAsTheAvatar() {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        profile.findViewById(ViewIds2.dashboardTabRadio).performClick();
        LinearLayout list = profile.findViewById(ViewIds2.avatarListContainer);
        TextView price = list.getChildAt(0).findViewById(ViewIds2.itemButton);
        assertEquals("500", price.getText().toString());

        price.performClick();
        // The test expects a starting balance of 5000: the 500 price is taken, leaving 4500.
        assertEquals(4500, GamePreferences.getChips());
        // The bought avatar is recorded by its number, 1, in the int list under "userAvatar", and
        // the view switches to the My Avatars tab.
        assertEquals("[1]", GamePreferences.loadIntList("userAvatar", profile).toString());
        assertTrue(((RadioButton) profile.findViewById(ViewIds2.myAvatarsRadio)).isChecked());

        // My Avatars: the add-photo tile, then the bought avatar with its Select.
        TextView select = list.getChildAt(1).findViewById(ViewIds2.itemButton);
        assertEquals("Select", select.getText().toString());
        select.performClick();
        assertFalse(GamePreferences.getAvatar().isEmpty());
        assertTrue(GamePreferences.isAvatar());
    }

    @Test
    public void tooFewCoinsOpensLackOfCoinsWhoseButtonOpensTheCoinMarket() {
        // One coin short of the 500 price of the first avatar.
        GamePreferences.setChips(499);
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        profile.findViewById(ViewIds2.dashboardTabRadio).performClick();
        LinearLayout list = profile.findViewById(ViewIds2.avatarListContainer);
        list.getChildAt(0).findViewById(ViewIds2.itemButton).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lack Of Coins?", ((TextView) dialog.findViewById(ViewIds2.dialogTitle)).getText().toString());
        // The refused purchase takes no coins and records no avatar.
        assertEquals(499, GamePreferences.getChips());
        assertTrue(GamePreferences.loadIntList("userAvatar", profile).isEmpty());

        dialog.findViewById(ViewIds2.buyButton).performClick();
        assertEquals(CoinMarket.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownPhotoIsCroppedAndBecomesTheAvatar() throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        profile.findViewById(ViewIds2.dashboardTabRadio).performClick();
        profile.findViewById(ViewIds2.myAvatarsRadio).performClick();
        profile.findViewById(ViewIds2.addPhotoButton).performClick();

        // The host's photo picker answers with a picture file.
        File picture = new File(profile.getCacheDir(), "picked.png");
        // A 200 by 150 picture, wider than tall, is written as a PNG into the cache directory for
        // the picker to return.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(profile);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Answers the picker's request with RESULT_OK and the file's Uri.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.GONE, profile.findViewById(ViewIds2.pickerProgress).getVisibility());

        // The crop screen runs, and its Done saves the square crop.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // After the picker's result the profile asks for a crop, and the test expects request code
        // 6709 on that request.
        assertEquals(6709, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // One second of main-looper time lets the crop screen's queued work run before Done is
        // pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // Done does not finish within one idle, so the loop alternates real sleeps with draining
        // the main looper, up to 50 rounds of 100 ms (about 5 s), until the cropper is finishing.
        for (int i = 0; i < 50 && !cropper.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cropper.isFinishing());
        // Hands the cropper's result code and intent to the profile as the answer to the crop
        // request.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        File cropped = new File(profile.getCacheDir(), "cropped0");
        // The crop is saved as cropped0 in the cache directory, and its path is the first entry of
        // the "cameraGalleryAvatar" string list.
        assertEquals(cropped.getPath(), GamePreferences.loadStringList("cameraGalleryAvatar").get(0));
        assertFalse(GamePreferences.getAvatar().isEmpty());
    }
}
