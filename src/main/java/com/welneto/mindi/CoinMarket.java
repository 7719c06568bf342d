/*
 * Shows a store screen of coin packs in a horizontal list and starts their purchase through a
 * PurchaseHelper. onCreate sizes the views, creates the helper and then attaches an adapter whose
 * card count comes from the helper's product ids, so cards first appear with spinners. The pack
 * list is built once, by whichever comes first: the billing callback with product details (store
 * prices) or a delayed call with none (prices from the bundled JSON). The list is then redrawn.
 * Purchase callbacks update GamePreferences and show a modal message dialog. The close button
 * shuts down the billing client and finishes the screen.
 */
package com.welneto.mindi;

import app.res.ViewIds2;
import app.res2.StringIds;
import app.res2.StyleIds;
import app.res.AttrIds;
import app.res.LayoutIds;

import app.billing.PurchaseHelper;
import app.billing.PurchaseItem;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import app.game.GameUtils;
import app.game.SoundManager;
import app.game.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinMarket extends MyBaseClassActivity implements View.OnClickListener {

    Button btn_back;
    /**
     * Set by the first loadCoinPacks call, so later calls (billing callback or fallback timer)
     * return at once. It stays set even if that first run bails out because the activity is
     * finishing.
     */
    boolean loadingStarted;
    private RecyclerView recy_coinpacks;
    private PurchaseHelper purchaseHelper;
    /**
     * Raw list of PurchaseItem, null until loadCoinPacks fills it; bindItem treats null or empty
     * as "still loading".
     */
    private ArrayList coinPacks;
    /**
     * Shared by every card's buy button, so the 600 ms debounce spans all packs, not each one
     * separately.
     */
    private long lastClickTime = 0;

    /**
     * Anonymous PurchaseHelper subclass whose callbacks route results into GamePreferences and
     * dialogs; initPurchase(this) is called only after all overrides are in place.
     */
    private void initPurchaseHelper() {
        purchaseHelper = new PurchaseHelper() {

            @Override
            public void onPurchaseCancelled() {
                Log.d("__PurchaseHelper__", "onPurchasesAlreadyOwned(SuperMarket): ");
                GamePreferences.setPur(true);
                GamePreferences.setPurchaseState(1);

                showMessageDialog(currentActivity.getString(StringIds.s271), currentActivity.getString(StringIds.GAMES_STRING_182));
            }

            @Override
            public void onPurchaseError() {
                Log.d("__PurchaseHelper__", "onPurchasesCanceled(SuperMarket): ");
                showMessageDialog(currentActivity.getString(StringIds.s270), currentActivity.getString(StringIds.s267));
            }

            @Override
            public void onRemoveAdsPurchased() {
                super.onRemoveAdsPurchased();
                GamePreferences.setPur(true);
                GamePreferences.setPurchaseState(1);
                showMessageDialog(currentActivity.getString(StringIds.s271), currentActivity.getString(StringIds.s183));
            }

            @Override
            public void onCoinsPurchased(PurchaseItem item, int quantity) {
                Log.d("__PurchaseHelper__", "onPurchasesUpdated(SuperMarket): ");
                long totalChips = item.getPriceMicros() * quantity;
                GamePreferences.setChips(GamePreferences.getChips() + totalChips);
                showMessageDialog(currentActivity.getString(StringIds.s272), currentActivity.getString(StringIds.s268) + " " + GameUtils.formatScore(totalChips) + " COINS ADDED IN YOUR ACCOUNT.");
            }

            @Override
            public void onProductsLoaded(List productDetailsList) {
                Log.d("__PurchaseHelper__", "onSkuDetailsResponse(SuperMarket): " + productDetailsList);
                loadCoinPacks(productDetailsList);
            }
        };
        purchaseHelper.initPurchase(this);
    }

    /**
     * Null checks let this run before setupRecyclerView has attached the adapter;
     * notifyDataSetChanged makes the spinner cards rebind with real data.
     */
    private void refreshList() {
        if (recy_coinpacks != null) {
            if (recy_coinpacks.getAdapter() != null) {
                recy_coinpacks.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after setContentView, since every view is looked up by id and resized from values
     * given by DisplayUtils.scaleWidth.
     */
    private void layoutViews() {

        int lay_playz_width = DisplayUtils.scaleWidth(305);
        FrameLayout.LayoutParams lp_lay_playz = (FrameLayout.LayoutParams) findViewById(ViewIds2.lay_playz).getLayoutParams();
        // Width is twice the height (610/305): a scaled value of 300 gives 600 by 300.
        lp_lay_playz.width = lay_playz_width * 610 / 305;
        lp_lay_playz.height = lay_playz_width;


        int lay_header_height = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams lp_lay_header = (LinearLayout.LayoutParams) findViewById(ViewIds2.lay_header).getLayoutParams();
        lp_lay_header.height = lay_header_height;

        TextView tv_title = (TextView) findViewById(ViewIds2.tv_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        tv_title.setTypeface(GameUtils.fontBold);

        btn_back = (Button) findViewById(ViewIds2.btn_close);
        btn_back.setOnClickListener(this);
        int btn_back_size = DisplayUtils.scaleWidth(45);
        FrameLayout.LayoutParams lp_btn_back = (FrameLayout.LayoutParams) btn_back.getLayoutParams();
        lp_btn_back.height = btn_back_size;
        lp_btn_back.width = btn_back_size;
        // A third of the button size, e.g. 45 gives a 15 margin.
        lp_btn_back.rightMargin = btn_back_size * 15 / 45;

        int bannerMargin = DisplayUtils.scaleWidth(12);
        LinearLayout.LayoutParams lp_mintad = (LinearLayout.LayoutParams) findViewById(ViewIds2.lay_mintad).getLayoutParams();
        lp_mintad.setMargins(bannerMargin, bannerMargin, bannerMargin, bannerMargin);
    }

    /**
     * "Remove Ads" in any letter case counts as 0 chips. Otherwise commas are stripped, so "1,500"
     * gives 1500. Any other non-numeric text throws NumberFormatException, which the JSONException
     * handler in loadCoinPacks does not catch.
     */
    private long parseChipCount(String str) {
        if (str.equalsIgnoreCase("Remove Ads")) {
            return 0;
        }
        return Long.parseLong(str.replace(",", ""));
    }

    /**
     * Reuses the shared dialog layout as a one-button notice: the buy and close buttons are hidden
     * and the other button is relabelled "Ok". Because the dialog is not cancelable, that button
     * is the only way to dismiss it.
     */
    private void showMessageDialog(String title, String message) {
        final Dialog dialog = new Dialog(currentActivity, StyleIds.AdsDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.layout_dialogbox);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;

        /*BG SIZE*/
        int lay_menubg_width = DisplayUtils.scaleWidth(300);
        FrameLayout.LayoutParams lp_lay_menubg = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.lay_menubg).getLayoutParams();
        // Background is 390/300 as wide as it is tall, e.g. 300 becomes 390 by 300.
        lp_lay_menubg.width = lay_menubg_width * 390 / 300;
        lp_lay_menubg.height = lay_menubg_width;

        /*CLOSE ICON*/
        int btn_close_width = DisplayUtils.scaleWidth(40);
        FrameLayout.LayoutParams lp_btn_close = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.btn_close).getLayoutParams();
        lp_btn_close.width = btn_close_width;
        lp_btn_close.height = btn_close_width;
        // Close-button margins stay proportional to its size: at 40 the right margin is 15 and the
        // top margin is 12.
        lp_btn_close.rightMargin = btn_close_width * 15 / 40;
        lp_btn_close.topMargin = btn_close_width * 12 / 40;

        /*TITLE*/
        int tv_menu_title_top = DisplayUtils.scaleWidth(18);
        FrameLayout.LayoutParams lp_tv_menu_title = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.tv_menu_title).getLayoutParams();
        lp_tv_menu_title.topMargin = tv_menu_title_top;

        TextView tv_menu_title = (TextView) dialog.findViewById(ViewIds2.tv_menu_title);
        tv_menu_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        tv_menu_title.setText(title);
        tv_menu_title.setTypeface(GameUtils.fontBold);

        /*Message*/
        int lay_scroll_height = DisplayUtils.scaleWidth(150);
        FrameLayout.LayoutParams lp_lay_scroll = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.lay_scroll).getLayoutParams();
        // The message area is twice as wide as it is tall, e.g. 150 gives 300 by 150.
        lp_lay_scroll.width = lay_scroll_height * 300 / 150;
        lp_lay_scroll.height = lay_scroll_height;

        TextView tv_menu_message = (TextView) dialog.findViewById(ViewIds2.tv_menu_message);
        tv_menu_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        tv_menu_message.setTypeface(GameUtils.fontBold);
        tv_menu_message.setText(message);

        /*BUTTON Ok*/
        final int lay_buy_height = DisplayUtils.scaleWidth(42);
        LinearLayout.LayoutParams lp_lay_buy = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.btn_buy).getLayoutParams();
        // Both buttons are 150/42 as wide as they are tall, e.g. 42 gives 150. btn_buy also gets a
        // right margin of 10 at that size, though it is hidden below.
        lp_lay_buy.width = lay_buy_height * 150 / 42;
        lp_lay_buy.height = lay_buy_height;
        lp_lay_buy.rightMargin = lay_buy_height * 10 / 42;

        LinearLayout.LayoutParams lp_lay_more = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.btn_more).getLayoutParams();
        lp_lay_more.width = lay_buy_height * 150 / 42;
        lp_lay_more.height = lay_buy_height;

        Button btn_more = (Button) dialog.findViewById(ViewIds2.btn_more);
        btn_more.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        btn_more.setTypeface(GameUtils.fontBold);
        btn_more.setText("Ok");

        final Button btn_close = (Button) dialog.findViewById(ViewIds2.btn_close);
        btn_close.setVisibility(View.GONE);

        final Button btn_buy = (Button) dialog.findViewById(ViewIds2.btn_buy);
        btn_buy.setVisibility(View.GONE);

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(currentActivity).playKnockSound();
                dialog.dismiss();


            }
        });
        // No dialog is shown once the activity is finishing, e.g. when a purchase result arrives
        // after the user has closed the store.
        if (!currentActivity.isFinishing()) {
            if (!dialog.isShowing()) {

                // Showing the window unfocusable, copying the activity's system UI visibility onto
                // it and then clearing the flag lets the dialog take on the activity's immersive
                // settings before it gains focus.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(currentActivity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                currentActivity.overridePendingTransition(AttrIds.player_slide_in_up, 0);

            }
        }
    }

    /**
     * Attached right after initPurchaseHelper so that the first getItemCount already sees the
     * product id count and draws placeholder cards.
     */
    private void setupRecyclerView() {
        recy_coinpacks = (RecyclerView) findViewById(ViewIds2.recy_coinpacks);
        recy_coinpacks.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recy_coinpacks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every offset comes from scaleWidth(0), so cards sit flush and any spacing comes
                // from the margins set in bindItem.
                outRect.left = DisplayUtils.scaleWidth(0);
                outRect.right = DisplayUtils.scaleWidth(0);
                outRect.top = DisplayUtils.scaleWidth(0);
                outRect.bottom = DisplayUtils.scaleWidth(0);
            }
        });
        recy_coinpacks.setAdapter(new CoinAdapter());
    }

    /**
     * Builds one PurchaseItem per product id, pairing index i of coinProductIds with index i of
     * the "coinmarket" JSON array and, when present, index i of productDetailsList. Both must hold
     * at least that many entries in the same order. A null or empty list, as the timer passes,
     * takes each price from the JSON "price" field and leaves the ProductDetails null. Otherwise
     * the store's formatted price is used.
     */
    private void loadCoinPacks(List productDetailsList) {
        if (loadingStarted) {
            return;
        }
        loadingStarted = true;

        // Posted to the UI thread so the list is replaced and refreshed there. The finishing check
        // then skips the work if the screen has already closed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CoinMarket.this.isFinishing()) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(readAssetJson("coinmarket"));

                    boolean useJsonPrice = productDetailsList == null || productDetailsList.size() <= 0;

                    coinPacks = new ArrayList();
                    // Image ids come from resolving the JSON "coinstackimage" name as a drawable
                    // in this package.
                    for (int i = 0; i < purchaseHelper.coinProductIds.length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        coinPacks.add(new PurchaseItem(
                                purchaseHelper.coinProductIds[i],
                                parseChipCount(object.getString("chips")),
                                useJsonPrice ? object.getString("price") : ((ProductDetails) productDetailsList.get(i)).getOneTimePurchaseOfferDetails().getFormattedPrice(),
                                getResources().getIdentifier(object.getString("coinstackimage"), "drawable", getPackageName()),
                                useJsonPrice ? null : (ProductDetails) productDetailsList.get(i)
                        ));
                    }
                    Log.d("DEV__DEMO", "run: " + useJsonPrice + " -- " + coinPacks.toString());
                    refreshList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CoinMarket.this, "1", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Compares against the view found by id; only the close button is registered with this
        // listener, in layoutViews.
        if (v == findViewById(ViewIds2.btn_close)) {
            SoundManager.getInstance(this).playKnockSound();
            if (purchaseHelper != null) {
                // Clearing the field also makes getItemCount return 0 and purchaseItem do nothing
                // for any late clicks.
                purchaseHelper.destroyBillingClient();
                purchaseHelper = null;
            }
            finish();
            overridePendingTransition(0, AttrIds.player_slide_out_down);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the check reports a change, onCreate stops before any layout or billing setup, so
        // no other field is initialised.
        if (checkPidChanged()) {
            return;
        }

        enableImmersiveMode();
        setContentView(LayoutIds.layout_coinmarket);
        layoutViews();
        initPurchaseHelper();
        setupRecyclerView();

        // Falls back to the bundled prices if no product details have arrived by then
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CoinMarket.this.isFinishing()) {
                    return;
                }
                // Passing null forces JSON prices; the loadingStarted guard makes this a no-op if
                // product details already arrived.
                loadCoinPacks(null);
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the same check on every resume; its result is not used here.
        checkPidChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads assets/json/<fileName>.json into a buffer sized by available() and decodes it as
     * UTF-8. On IOException it logs and returns null.
     */
    public String readAssetJson(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open("json/" + fileName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Card count follows the helper's product ids rather than coinPacks, so cards exist before the
     * data does and bindItem chooses between spinner and content.
     */
    private class CoinAdapter extends RecyclerView.Adapter {
        /**
         * cardL, cardB and itemSize are scratch values reused by each step of bindItem, not
         * per-card state.
         */
        FrameLayout.LayoutParams cardL;
        LinearLayout.LayoutParams cardB;
        int itemSize;

        public CoinAdapter() {

        }


        @Override
        public int getItemCount() {
            // Returns 0 once the screen is finishing or the billing helper has been released by
            // the close button.
            if (isFinishing() || purchaseHelper == null) {
                return 0;
            }
            return purchaseHelper.coinProductIds.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((CoinViewHolder) holder, position);

        }

        /**
         * Without a network connection a long toast is shown and no purchase starts. A null
         * helper, after the close button, also blocks it.
         */
        void purchaseItem(final int position) {
            if (!GamePreferences.isNetworkConnected(CoinMarket.this)) {
                Toast.makeText(getApplicationContext(), getResources().getString(StringIds.s273), Toast.LENGTH_LONG).show();
                return;
            }
            if (purchaseHelper != null) {
                purchaseHelper.startPurchase(getItem(position));
            }
        }

        public PurchaseItem getItem(int index) {
            // Throws if coinPacks is still null; bindItem only calls it, and only sets the click
            // listener, after checking that the list has content.
            return (PurchaseItem) coinPacks.get(index);
        }

        public void bindItem(final CoinViewHolder viewHolder, final int position) {
            itemSize = DisplayUtils.scaleWidth(220);
            cardL = (FrameLayout.LayoutParams) viewHolder.lay_packs.getLayoutParams();
            cardL.height = itemSize;
            // Cards are 135/220 as wide as tall with side margins of 6/220 of the height, e.g. a
            // height of 220 gives 135 wide and 6 on each side.
            cardL.width = itemSize * 135 / 220;
            cardL.leftMargin = cardL.rightMargin = itemSize * 6 / 220;

            itemSize = DisplayUtils.scaleWidth(35);
            cardL = (FrameLayout.LayoutParams) viewHolder.lay_pricecircle.getLayoutParams();
            cardL.height = itemSize;

            itemSize = DisplayUtils.scaleWidth(25);
            cardB = (LinearLayout.LayoutParams) viewHolder.iv_coin.getLayoutParams();
            cardB.height = itemSize;
            cardB.width = itemSize;

            viewHolder.tv_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
            viewHolder.tv_amount.setTypeface(GameUtils.fontBold);

            itemSize = DisplayUtils.scaleWidth(70);
            cardL = (FrameLayout.LayoutParams) viewHolder.iv_pack.getLayoutParams();
            cardL.width = itemSize;
            cardL.height = itemSize;
            // Bottom margin is two sevenths of the image size, e.g. 70 gives 20.
            cardL.bottomMargin = itemSize * 20 / 70;

            itemSize = DisplayUtils.scaleWidth(37);
            cardL = (FrameLayout.LayoutParams) viewHolder.tv_title.getLayoutParams();
            cardL.topMargin = itemSize;
            viewHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
            viewHolder.tv_title.setTypeface(GameUtils.fontBold);

            itemSize = DisplayUtils.scaleWidth(37);
            cardL = (FrameLayout.LayoutParams) viewHolder.lay_buy.getLayoutParams();
            cardL.height = itemSize;
            // The buy button is 90/37 as wide as tall with a bottom margin of 10/37, e.g. 37 gives
            // 90 by 37 and 10.
            cardL.width = itemSize * 90 / 37;
            cardL.bottomMargin = itemSize * 10 / 37;

            viewHolder.lay_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
            viewHolder.lay_buy.setTypeface(GameUtils.fontBold);

            // Until loadCoinPacks has filled the list, only the spinner is shown and no click
            // handler is attached. After refreshList, the rebind hides it and fills in the pack.
            if (coinPacks == null || coinPacks.size() == 0) {
                viewHolder.lay_progress.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lay_progress.setVisibility(View.GONE);
                viewHolder.tv_title.setText(getItem(position).getTitle());
                // The image resource id and the amount text come from getQuantity and
                // getPriceMicros, matching the order in which loadCoinPacks passes the drawable id
                // and chip count.
                viewHolder.iv_pack.setImageResource(getItem(position).getQuantity());
                viewHolder.tv_amount.setText(GameUtils.formatScore(getItem(position).getPriceMicros()));
                viewHolder.lay_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps less than 600 ms apart are ignored, e.g. taps at 1000 ms and 1400
                        // ms start only one purchase.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        SoundManager.getInstance(CoinMarket.this).playKnockSound();
                        // Uses the position captured at bind time, which stays valid because the
                        // list only changes through a full notifyDataSetChanged.
                        purchaseItem(position);
                    }
                });
            }


        }

        @Override
        public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CoinViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_coinpacks, parent, false));
        }

        public class CoinViewHolder extends RecyclerView.ViewHolder {

            FrameLayout lay_packs;
            LinearLayout lay_pricecircle;
            ImageView iv_coin;
            ImageView iv_pack;
            TextView tv_amount;
            TextView tv_title;
            Button lay_buy;
            ProgressBar lay_progress;

            public CoinViewHolder(View view) {
                super(view);
                lay_packs = (FrameLayout) view.findViewById(ViewIds2.lay_packs);
                lay_pricecircle = (LinearLayout) view.findViewById(ViewIds2.lay_pricecircle);
                iv_coin = (ImageView) view.findViewById(ViewIds2.iv_coin);
                iv_pack = (ImageView) view.findViewById(ViewIds2.iv_pack);
                tv_amount = (TextView) view.findViewById(ViewIds2.tv_amount);
                // The title field is bound to tv_pack_title, not tv_title.
                tv_title = (TextView) view.findViewById(ViewIds2.tv_pack_title);
                lay_buy = (Button) view.findViewById(ViewIds2.lay_buy);
                lay_progress = (ProgressBar) view.findViewById(ViewIds2.lay_progress);
            }
        }
    }
}
