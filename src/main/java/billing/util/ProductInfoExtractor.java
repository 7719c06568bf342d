/*
 * Null-safe accessor that returns productInfo's value, or null when productInfo itself is null.
 */
package billing.util;

import product.ProductInfo;

public abstract class ProductInfoExtractor {
    public static final String extractValue(ProductInfo productInfo) {
        String str;
        if (productInfo != null) {
            str = productInfo.getValue();
        }
        else {
            str = null;
        }
        return str;
    }
}
