/*
 * Stand-in for the Firebase Cloud Messaging client's service, which can't be had here (see README).
 * A plain Service: a subclass overrides onMessageReceived and onNewToken, which do nothing here,
 * and whoever delivers a message (a run or a test, in place of Firebase) calls them.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
