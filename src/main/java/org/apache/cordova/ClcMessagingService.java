package org.apache.cordova;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;

public class ClcMessagingService extends FirebaseMessagingService {

    // Kept for the pages, which read it through WebAppInterface.getFirebaseToken()
    @Override
    public void onNewToken(String token) {
        // Same file and key the bridge reads; apply() updates memory at once, disk later.
        getSharedPreferences("CLC_APP", Context.MODE_PRIVATE).edit()
                .putString("firebaseToken", token).apply();
    }
}
