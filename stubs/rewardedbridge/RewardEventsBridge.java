// Stand-in for the LevelPlay library's internal bridge to LevelPlayRewardedAdListener's default
// methods (not served by the Maven registry): the default for each event is to do nothing.
package rewardedbridge;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

public final class RewardEventsBridge {
    public static void onAdInfoChanged(LevelPlayRewardedAdListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void onAdDisplayFailed(LevelPlayRewardedAdListener listener, LevelPlayAdError error, LevelPlayAdInfo adInfo) {
    }

    public static void onAdClicked(LevelPlayRewardedAdListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void onAdClosed(LevelPlayRewardedAdListener listener, LevelPlayAdInfo adInfo) {
    }
}
