/*
 * Stand-in for Firebase Cloud Messaging's push service, which the registries here do not serve
 * whole. It is a plain Service: the push service hands the app's service a new token through
 * onNewToken(String).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
