package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;

/**
 * Holds the game's activity for code that reaches it through Instance.
 */
public class CommonClass {
    public static CommonClass Instance;
    private final Activity mActivity;

    public CommonClass(Activity activity) {
        mActivity = activity;
    }
}
