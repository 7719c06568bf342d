/*
 * Converts the player's avatar between Base64 text and Android bitmaps, and loads it into an
 * ImageView off the UI thread. The stored avatar string in GamePreferences is decoded, re-encoded
 * as a 256 by 256 JPEG and decoded again into a Drawable. When decoding yields nothing,
 * encodeUserImage falls back to the first saved camera or gallery path.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.welneto.mindi.GamePreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public abstract class ImageUtils
{
    private static int jpegQuality = 100;

    /**
     * width and height are not used, so the stream is decoded at its stored size. Any exception,
     * such as invalid Base64, gives null.
     */
    public static Bitmap decodeBase64Image(String imageKey, int width, int height) {
        try {
            byte[] imageData = Base64.decode(imageKey, 0);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Unlike decodeBase64Image, this lets Base64 errors propagate; BitmapFactory yields null for
     * bytes it cannot decode.
     */
    public static Bitmap decodeBase64Bitmap(String imageKey) {
        byte[] imageData = Base64.decode(imageKey, 0);
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static String encodeUserImage(Bitmap bitmap) {

        // A null bitmap is rebuilt from the first saved path: that image is encoded, stored as the
        // avatar, then decoded back. The recursive call gets a non-null bitmap, so it goes only
        // one level deep. With no saved path the result is an empty string.
        if(bitmap == null) {
            Log.d("PlayingActivity___", "getUserImageString: --->   bitmap == null");
            ArrayList<String> avatarPathList = GamePreferences.loadStringList("cameraGalleryAvatar");
            if(avatarPathList.size() >0){
                Drawable drawable=Drawable.createFromPath(avatarPathList.get(0));
                Bitmap bitmap1 = ((BitmapDrawable) drawable).getBitmap();
                GamePreferences.setAvatar(encodeUserImage(bitmap1), true);
                bitmap = decodeBase64Image(GamePreferences.getAvatar(), 256, 256);

            }else {
                return "";
            }
        }

        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        // Scaling ignores aspect ratio and applies no filtering, so every output is 256 by 256
        // pixels.
        bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bas);
        byte[] arr = bas.toByteArray();
        String imageStringTmp = Base64.encodeToString(arr, 0);
        return imageStringTmp;
    }

    /**
     * Whichever way isAvatar answers, the stored avatar is decoded; encodeUserImage then
     * re-encodes it or, for a null decode, uses the saved-path fallback.
     */
    public static String getUserImageString(Context context) {
        Bitmap bitmap ;
        if (GamePreferences.isAvatar()) {
            bitmap = decodeBase64Image(GamePreferences.getAvatar(), 256, 256);
        } else {
            bitmap = decodeBase64Image(GamePreferences.getAvatar(), 256, 256);
        }
        Log.d("PlayingActivity___", "getUserImageString: --->   "+GamePreferences.isAvatar());
        return encodeUserImage(bitmap);
    }

    public static void loadUserAvatar(Activity activity, ImageView imageView) {
        new AvatarLoadTask(activity, imageView).execute();
    }

    /**
     * doInBackground runs on a background thread, while onPreExecute and onPostExecute run on the
     * UI thread, as AsyncTask defines.
     */
    private static class AvatarLoadTask extends AsyncTask<Void, Void, Drawable> {

        private Activity activity;
        private int placeholderResId;
        private ImageView imageView;

        AvatarLoadTask(Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
            // -1 means no placeholder, and the placeholder branches below test for it.
            this.placeholderResId = -1;
        }

        @Override
        protected Drawable doInBackground(Void... params) {
            Drawable drawable;
            try {
                Log.d("PlayingActivity___", "doInBackground: --->  1 ");
                // Any exception or OutOfMemoryError in this round trip is printed, and the stored
                // avatar is then decoded directly instead.
                drawable = ImageUtils.toDrawable(activity, decodeBase64Bitmap(getUserImageString(activity)));
                return drawable;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
            Log.d("PlayingActivity___", "doInBackground: --->   "+ "" +"2");
            Log.d("PlayingActivity___", "doInBackground: --->   "+ "" +"GamePreferences.getUserAvatar()--    "+ GamePreferences.getAvatar());
            // If that decode also fails, the drawable wraps a null bitmap, so the returned object
            // is still non-null.
            drawable = new BitmapDrawable(activity.getResources(), decodeBase64Image(GamePreferences.getAvatar(), 256, 256));
            return drawable;
        }

        @Override
        protected void onPostExecute(final Drawable drawable) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null drawable clears the image when no placeholder is set.
                    if (drawable != null)
                        AvatarLoadTask.this.imageView.setImageDrawable(drawable);
                    else if (placeholderResId != -1)
                        AvatarLoadTask.this.imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
                    else AvatarLoadTask.this.imageView.setImageDrawable(null);
                }
            });

            super.onPostExecute(drawable);
        }

        @Override
        protected void onPreExecute() {
            if (placeholderResId != -1) {
                Log.d("PlayingActivity___", "onPreExecute: --->   " + placeholderResId);
                imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
            }else
                Log.d("PlayingActivity___", "onPreExecute: --->   "+-1);
            super.onPreExecute();
        }
    }
}
