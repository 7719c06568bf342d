package futures;

/**
 * Base of the static Future helpers (FutureUtils).
 */
public abstract class ListenableFutureBase {
}
