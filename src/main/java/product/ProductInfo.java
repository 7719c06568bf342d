package product;

/**
 * A product entry whose value billing.util.ProductInfoExtractor reads.
 */
public interface ProductInfo {
    String getValue();
}
