/*
 * Holds one purchasable product for display and purchase: its id, price in micros, title, pack
 * quantity and the ProductDetails that startPurchase needs to launch a flow.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

public class PurchaseItem {
    protected String sku;
    /**
     * Micros are millionths of the currency unit, so 990000 means 0.99.
     */
    protected long priceMicros;
    protected String title;
    protected int quantity;
    protected ProductDetails details;

    public PurchaseItem(String sku, long priceMicros, String title, int quantity, ProductDetails details) {
        this.sku = sku;
        this.priceMicros = priceMicros;
        this.title = title;
        this.quantity = quantity;
        this.details = details;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getTitle() {
        return title;
    }

    public ProductDetails getDetails() {
        return details;
    }

    public int getQuantity() {
        return quantity;
    }
}
