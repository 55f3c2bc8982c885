/*
 * Starts UMeng with a fixed app key and channel, then reports payment events through
 * MobclickAgent.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts UMeng analytics and reports the game's payment events to it.
 */
public class UMeng {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "GooglePlay";
    private static Context mContext;

    public static void Init(Context context) {
        // Keeps the application context so the static field does not hold on to an activity; Init
        // must run before UmengOnEvent, which reads this field.
        mContext = context.getApplicationContext();
        UMConfigure.init(mContext, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void UmengOnEvent(String orderID, String productName) {
        MobclickAgent.onEvent(mContext, orderID, productName);
    }
}
