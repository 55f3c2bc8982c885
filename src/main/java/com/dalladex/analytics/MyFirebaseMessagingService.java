/*
 * Receives each new Firebase Cloud Messaging registration token, logs it, and passes it to Adjust
 * as the push token.
 */
package com.dalladex.analytics;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        LogUtil.d("FirebaseMessagingService", "token=" + token);
        Adjust.setPushToken(token, this);
    }
}
