package ads;

/**
 * Told how a Unity ad loaded through the SCAR adapter is shown; the adapter passes it on to its
 * loader.
 */
public interface AdShowListener {
}
