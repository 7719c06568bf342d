package loader;

/**
 * Told how a load, a batch load or a consent change made through UnityAdsLoader ended.
 */
public interface AdLoadListener {
}
