package com.welneto.mindi;

/**
 * Base of the game's activities: the same immersive full screen and process-restart guard as
 * MyBaseClassActivityAppCompat, with the name its subclasses call the immersive mode by.
 */
public abstract class MyBaseClassActivity extends MyBaseClassActivityAppCompat {

    public void enableImmersiveMode() {
        hideSystemUi();
    }
}
