/*
 * Tests the coin market activity under Robolectric with the real billing library but no store to
 * reach, on a screen whose static sizes the @Before method sets. The first test advances the main
 * looper past about five seconds and checks that each of the four pack rows swaps its progress
 * view for a fixed price and coin amount. The second uses the reflective field helper to put the
 * activity's PurchaseHelper into the pending state a store flow would leave. It then feeds a paid
 * purchase twice and checks that chips are credited and confirmed by a dialog only once.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.billing.PurchaseHelper;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.res.ViewIds2;

/** The coin market with the real Play Billing library and no Play Store to connect to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CoinMarketTest {

    /**
     * Runs before each test and sets the static sizes the splash screen would otherwise store,
     * matching the 800x480 qualifier; density comes to 800/480 ≈ 1.67.
     */
    @Before
    public void screenSizeAsTheSplashMeasuresIt() {
        GameUtils.screenHeight = 480;
        GameUtils.screenWidth = 800;
        DisplayUtils.density = 800f / 480f;
    }

    @Test
    public void withoutTheStoreThePacksShowTheJsonPricesAfterFiveSeconds() {
        CoinMarket market = Robolectric.buildActivity(CoinMarket.class).setup().get();
        RecyclerView packs = market.findViewById(ViewIds2.recy_coinpacks);
        // Looper time advances only when the test idles it, so at 4.9 s the first row still shows
        // progress and the next 200 ms carry the clock past 5 s.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, packs.getChildAt(0).findViewById(ViewIds2.lay_progress).getVisibility());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Both arrays are indexed by row, so the RecyclerView's pack order must match them.
        String[] prices = {"$0.99", "$3.99", "$9.99", "$24.99"};
        String[] coins = {"10.0 T", "50.0 T", "1.5 L", "5.0 L"};
        assertEquals(4, packs.getChildCount());
        for (int i = 0; i < 4; i++) {
            View pack = packs.getChildAt(i);
            assertEquals(View.GONE, pack.findViewById(ViewIds2.lay_progress).getVisibility());
            assertEquals(prices[i], ((TextView) pack.findViewById(ViewIds2.tv_pack_title)).getText().toString());
            assertEquals(coins[i], ((TextView) pack.findViewById(ViewIds2.tv_amount)).getText().toString());
        }
    }

    @Test
    public void aPaidPurchaseOfAPendingPackAddsItsChipsOnce() throws Exception {
        CoinMarket market = Robolectric.buildActivity(CoinMarket.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // field() reaches private members: the activity's helper and its pack list, whose first
        // element is the pack treated as bought.
        PurchaseHelper helper = (PurchaseHelper) field(CoinMarket.class, "purchaseHelper").get(market);
        Object firstPack = ((List<?>) field(CoinMarket.class, "coinPacks").get(market)).get(0);
        // The state the store's purchase flow for the first pack leaves (no store here to start it).
        field(PurchaseHelper.class, "pendingItem").set(helper, firstPack);
        field(PurchaseHelper.class, "purchasePending").set(helper, true);

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        Purchase paid = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.welneto.mindi\","
                + "\"productId\":\"mindicoinspack1\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token1\",\"quantity\":1}", "signature");
        helper.onPurchasesUpdated(ok, List.of(paid));
        // The expected balance is 5000 + 10000 = 15000, and the same sum is asserted after the
        // repeated update, so a second credit would fail there.
        assertEquals(5000 + 10000, GamePreferences.getChips());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("s268 10.0 T COINS ADDED IN YOUR ACCOUNT.",
                ((TextView) dialog.findViewById(ViewIds2.tv_menu_message)).getText().toString());

        // The same purchase handed in again, with nothing pending, adds nothing.
        helper.onPurchasesUpdated(ok, List.of(paid));
        // One second of looper time lets any work the repeated update posted run before the
        // balance is read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(5000 + 10000, GamePreferences.getChips());
    }

    /**
     * Looks up a field declared on owner itself, not an inherited one, and opens it for reflective
     * get and set; a renamed field makes getDeclaredField throw and fails the test.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
