package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welneto.mindi.Dashboard;
import com.welneto.mindi.GamePreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameUtils;

/**
 * The ads as the screens reach them: GameUtils.getAdsManager gives the shared AdsManager, which
 * hands each call to the ad managers over the stand-in ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private AdsManager adsManager() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        AdsManager ads = GameUtils.getAdsManager(activity, activity.getApplicationContext());
        settle();
        return ads;
    }

    /** Runs the main thread's work, waiting for the native ad loader's worker thread too. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void interstitialRunsItsCallback() throws Exception {
        AdsManager ads = adsManager();
        List<Boolean> results = new ArrayList<>();
        ads.showInterstitial(new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                super.onResult(shown);
                results.add(shown);
            }
        });
        settle();
        assertEquals(List.of(true), results);
        // The next interstitial is loaded once this one has closed.
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void rewardedAdDeliversItsReward() throws Exception {
        AdsManager ads = adsManager();
        List<String> heard = new ArrayList<>();
        ads.show(new AdCallback() {
            @Override
            public void onAdRewarded() {
                heard.add("rewarded");
            }

            @Override
            public void onFinished(boolean shown) {
                heard.add("finished " + shown);
            }
        });
        settle();
        assertEquals(List.of("rewarded", "finished true"), heard);
    }

    @Test
    public void nativeAdReachesTheKeptCallback() throws Exception {
        AdsManager ads = adsManager();
        List<NativeAd> delivered = new ArrayList<>();
        // The ad loaded with the manager is handed over at once.
        ads.loadNativeAd(delivered::add);
        // Released, it makes way for the next: the callback hears null at once, then the new ad.
        ads.releaseNativeAd();
        ads.loadNativeAd(delivered::add);
        settle();
        assertEquals(3, delivered.size());
        assertNotNull(delivered.get(0));
        assertNull(delivered.get(1));
        assertNotNull(delivered.get(2));
        assertNotSame(delivered.get(0), delivered.get(2));
    }

    @Test
    public void noAdUnderRemoveAds() throws Exception {
        GamePreferences.setPur(true);
        AdsManager ads = adsManager();
        assertNull(ads.interstitialAd);
        List<Boolean> results = new ArrayList<>();
        ads.showInterstitial(new AdCallback() {
            @Override
            public void onFinished(boolean shown) {
                results.add(shown);
            }
        });
        List<NativeAd> delivered = new ArrayList<>();
        ads.loadNativeAd(delivered::add);
        ads.reloadNativeAd();
        settle();
        assertEquals(List.of(false), results);
        assertNull(ads.interstitialAd);
        assertEquals(1, delivered.size());
        assertNull(delivered.get(0));
        assertFalse(GameUtils.isReady);
        assertTrue(GamePreferences.isPur());
    }
}
