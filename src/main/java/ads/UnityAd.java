package ads;

import android.app.Activity;

/**
 * A loaded Unity ad that the SCAR adapter shows by placement id.
 */
public interface UnityAd {
    void show(Activity activity);
}
