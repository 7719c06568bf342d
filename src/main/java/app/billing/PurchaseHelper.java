/*
 * Abstract Play Billing wrapper for one-time products: coin packs, which are consumed after
 * purchase so they can be bought again, and a remove-ads product, which is only acknowledged.
 * initPurchaseWithIds stores the activity, builds a hidden progress overlay and connects the
 * billing client; a successful setup queries details for the coin ids and hands them to
 * onProductsLoaded. startPurchase needs those details, shows the overlay, remembers the item and
 * launches the flow. onPurchasesUpdated hides the overlay after a delay and, only while a launched
 * flow is pending, routes the outcome to handlePurchase or to the subclass callbacks.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;

import app.game.GameUtils;
import app.res.ColorIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PurchaseHelper implements PurchasesUpdatedListener {
    protected final String TAG = "__PurchaseHelper__";
    /**
     * Coin pack ids: the only ids queried for details, and the default list passed by
     * initPurchase.
     */
    public final String[] coinProductIds =
            {
                    "mindicoinspack1",
                    "mindicoinspack2",
                    "mindicoinspack3",
                    "mindicoinspack4"
            };
    /**
     * A purchase of this id triggers onRemoveAdsPurchased and is acknowledged but never consumed,
     * so it stays owned.
     */
    public final String removeAdsProductId = "mindiremoveads";
    /**
     * Assigned only from a non-empty details response; startPurchase refuses to run while it is
     * null or empty.
     */
    private List productDetailsList;
    /**
     * Filled from the ids given to initPurchaseWithIds; here it is only logged.
     */
    private ArrayList productIds;
    private BillingClient billingClient;
    /**
     * Item of the most recently launched flow; handlePurchase passes it to onCoinsPurchased rather
     * than mapping the Purchase back to an item.
     */
    private PurchaseItem pendingItem;
    protected Activity activity;

    /**
     * Set after a flow launches and cleared by the first onPurchasesUpdated that follows; updates
     * arriving while it is false only hide the overlay.
     */
    boolean purchasePending = false;
    /**
     * Created in createOverlay and null before initPurchaseWithIds, which is why showOverlay and
     * the delayed hide check it.
     */
    FrameLayout overlay;

    /**
     * Consuming frees a coin pack for repurchase; the response is only logged, so a failed consume
     * is not retried here.
     */
    private void consumePurchase(final String purchaseToken) {
        Log.d(TAG, "ConsumePurchase: ");
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String str) {
                Log.d(TAG, "onConsumeResponse: code  --->  " + billingResult.getResponseCode());
                Log.d(TAG, "onConsumeResponse: msg  --->  " + billingResult.getDebugMessage());
                Log.d(TAG, "purchaseToken: " + purchaseToken);
            }
        });
    }

    /**
     * Content is granted only in the PURCHASED state; a PENDING purchase passes through untouched.
     * Only the first product id of the purchase decides which reward applies.
     */
    private void handlePurchase(final Purchase purchase) {
        Log.d(TAG, "HandlePurchase: ");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.getProducts().get(0).contentEquals(removeAdsProductId))
                onRemoveAdsPurchased();
            else
                onCoinsPurchased(pendingItem, purchase.getQuantity());

            // The reward callback runs before acknowledging, and consumption starts inside the
            // acknowledge callback whatever its result, so acknowledge always precedes consume.
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Log.d(TAG, "onAcknowledgePurchaseResponse: ");
                    if (!purchase.getProducts().get(0).contentEquals(removeAdsProductId))
                        consumePurchase(purchase.getPurchaseToken());
                }
            });
        }
    }

    /**
     * Builds one INAPP entry per coin id; the remove-ads id is not included, so its details never
     * reach onProductsLoaded.
     */
    private void queryProductDetails() {
        Log.d(TAG, "QuerySkuDetails: ");
        ArrayList<String> mySkuListCoins = new ArrayList<>(Arrays.asList(coinProductIds));

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : mySkuListCoins) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParamsCoins =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParamsCoins,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         QueryProductDetailsResult queryProductDetailsResult) {
                        // A null or empty list leaves productDetailsList unchanged and skips
                        // onProductsLoaded, so startPurchase stays disabled if nothing has loaded
                        // before.
                        if (queryProductDetailsResult.getProductDetailsList() == null || queryProductDetailsResult.getProductDetailsList().size() == 0) {
                            Log.d(TAG, "onSkuDetailsResponse: @NULL");
                            return;
                        }
                        // Process the result.
                        Log.d(TAG, "onSkuDetailsResponse: ---> billingResult[" + billingResult.getResponseCode() + "  |  " + billingResult.getDebugMessage() + "]");
                        Log.d(TAG, "onSkuDetailsResponse: ---> skuDetailsList[" + queryProductDetailsResult.getProductDetailsList().toString() + "]");
                        // The list is stored before the callback, so a purchase started from
                        // inside onProductsLoaded already sees it.
                        productDetailsList = queryProductDetailsResult.getProductDetailsList();
                        onProductsLoaded(productDetailsList);
                        Log.d(TAG, "onSkuDetailsResponse() called with: skuDetailsListCoins = [" + billingResult + "], skuDetailsList = [" + queryProductDetailsResult.getProductDetailsList() + "]");
                    }
                });
    }

    /**
     * Nulling the client turns a second call into a no-op; afterwards the billing methods need
     * initPurchaseWithIds again.
     */
    public void destroyBillingClient() {
        Log.d(TAG, "DestroyBillingClient: ");
        if (billingClient != null) {
            Log.d(TAG, "DestroyBillingClient: ---------------->   ");
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Needs activity set and GameUtils.screenHeight; the spinner side is screenHeight * 50 / 360
     * in integer math, e.g. 1040 px gives 144 px.
     */
    void createOverlay() {
        //OVERLAY
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(activity.getResources().getColor(ColorIds.overlayColor));
        // -1 for both sizes means MATCH_PARENT, so the overlay covers the whole content area.
        activity.addContentView(overlay, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar progressBar = new ProgressBar(activity);
        GameUtils.peekInstance();
        int size = GameUtils.screenHeight * 50 / 360;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        overlay.addView(progressBar, params);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallows clicks while the overlay is shown.
            }
        });
    }

    /**
     * Uses the coin pack ids as the id list.
     */
    public void initPurchase(Activity activity) {
        initPurchaseWithIds(activity, coinProductIds);
    }

    public void initPurchaseWithIds(Activity activity, String[] ids) {
        this.activity = activity;

        productIds = new ArrayList<>(Arrays.asList(ids));
        createOverlay();
        Log.d(TAG, "InitPurchase: " + productIds.toString());
        // Pending one-time purchases are enabled, so purchases can arrive in PENDING state; this
        // object receives every purchase update.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: ");
                // 0 is BillingResponseCode.OK; for any other result, and on disconnect, no product
                // query runs and nothing here reconnects.
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }
        });
    }

    public void startPurchase(PurchaseItem item) {
        Log.d(TAG, "StartPurchase: ");
        // Returns before touching the overlay or purchasePending when details have not loaded or
        // the item carries none.
        if (productDetailsList == null || productDetailsList.size() == 0 || item == null || item.getDetails() == null) {
            Log.d(TAG, "StartPurchase: @NULL");
            return;
        }

        showOverlay();
        pendingItem = item;
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(item.getDetails()).build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        // The launch result is only logged; purchasePending is set whatever it returns.
        BillingResult response = billingClient.launchBillingFlow(activity, flowParams);
        Log.d(TAG, "StartPurchaseFlow: ---------->" + response);

        purchasePending = true;
    }

    /**
     * Posting to the main looper lets any thread call this; the view changes 500 ms later on the
     * UI thread.
     */
    public void hideOverlayDelayed() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (overlay != null)
                    overlay.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Every update hides the overlay, even unsolicited ones; at most one update is handled per
     * launched flow.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List list) {
        hideOverlayDelayed();

        if (!purchasePending)
            return;
        purchasePending = false;

        Log.d(TAG, "onPurchasesUpdated: ");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null && list.size() > 0) {
            // Only the last purchase in the list is handled; with two purchases, the first one is
            // ignored.
            handlePurchase((Purchase) list.get(list.size() - 1));
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            onPurchaseCancelled();
        } else {
            Log.d(TAG, "onPurchasesUpdated: --->  ERROR");
            onPurchaseError();
        }
    }

    public abstract void onPurchaseCancelled();

    /**
     * item is the pendingItem from the latest startPurchase; quantity comes from the Purchase.
     */
    public abstract void onCoinsPurchased(PurchaseItem item, int quantity);

    public abstract void onPurchaseError();

    /**
     * Receives the raw ProductDetails list for the coin ids, and only when that list is non-empty.
     */
    public abstract void onProductsLoaded(List products);

    /**
     * Optional hook; by default it does nothing.
     */
    public void onRemoveAdsPurchased() {
    }

    void showOverlay() {
        if (overlay != null)
            overlay.setVisibility(View.VISIBLE);
    }
}
