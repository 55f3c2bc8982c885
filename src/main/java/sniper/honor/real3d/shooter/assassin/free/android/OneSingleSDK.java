package sniper.honor.real3d.shooter.assassin.free.android;

import com.onesignal.OneSignal;

/**
 * Thin static pass-through to OneSignal.
 */
public class OneSingleSDK {

    public static void Post(String str, OneSignal.PostNotificationResponseHandler temp_ins){
        OneSignal.postNotification(str,temp_ins);

    }

    public static String GetUserId(){
        return OneSignal.getDeviceState().getUserId();
    }

}
