/*
 * Static pass-throughs that send a notification payload and handler to OneSignal and read the
 * device's OneSignal user ID.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import com.onesignal.OneSignal;

public class OneSingleSDK {

    public static void Post(String str, OneSignal.PostNotificationResponseHandler handler){
        OneSignal.postNotification(str,handler);

    }

    public static String GetUserId(){
        return OneSignal.getDeviceState().getUserId();
    }

}
