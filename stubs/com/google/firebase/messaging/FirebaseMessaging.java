// Stand-in for com.google.firebase.messaging.FirebaseMessaging. The real one registers with
// Google's servers; this one only keeps the auto-init flag that the app sets.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // The flag lives only in memory here, while Firebase persists this setting across app
        // restarts.
        autoInitEnabled = enabled;
    }
}
