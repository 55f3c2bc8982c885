/*
 * Shares plain text from the activity passed to init. shareDialog first aims an ACTION_SEND intent
 * at the Facebook app. When nothing there resolves it, shareDialog drops the package and wraps the
 * intent in a chooser. Close clears the activity, and from then on shareDialog returns without
 * starting anything.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares game text through Android's share sheet, aimed at the Facebook app when it is installed.
 */
public class EasyPluginFacebook {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    public static void shareDialog(String content) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setPackage(FACEBOOK_PACKAGE);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        mActivity.startActivity(intent);
    }

    public static void Close() {
        mActivity = null;
    }
}
