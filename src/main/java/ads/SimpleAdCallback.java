/*
 * Callback base whose onAdClosed hook does nothing unless a subclass overrides it.
 */
package ads;

public abstract class SimpleAdCallback {
    public void onAdClosed() {
    }
}
