// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: the Service base class that
// receives push messages and new tokens. No push host delivers here; the start and the tests call
// onMessageReceived / onNewToken on the app's service with a RemoteMessage they build.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
