package callback;

/**
 * Told whether a client's connection to the host's table succeeded.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectionFailed(String error);
}
