// Stand-in for Firebase Messaging (not served by the Maven registry): n() is the instance, y(boolean) the
// auto-init switch, as the app calls them; both return at once and do nothing.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging n() {
        return INSTANCE;
    }

    public void y(boolean enabled) {
    }
}
