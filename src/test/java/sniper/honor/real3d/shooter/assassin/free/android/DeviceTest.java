/*
 * Exercises MainActivity's device-facing methods under Robolectric: opening pages and the store,
 * sharing, closing, device info, phone permission, screen-off and unlock handling, deep links and
 * the notch. handles makes the package manager resolve an intent to a named package. runningOnTop
 * sets the task that ActivityManager reports. Started activities, toasts, dialogs and Unity
 * messages are read from Robolectric shadows and GameHost.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private Application app;

    @Before
    public void setUp() {
        GameHost.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void handles(Intent intent, String packageName) {
        // A ResolveInfo naming an activity in the given package is enough for the package manager
        // to find a handler for the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private void handles(String uri, String packageName) {
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), packageName);
    }

    @Test
    public void emailAndMarketOpenTheirPages() {
        MainActivity game = GameHost.launchConsented();
        assertTrue(game.OpenEmail());
        // OpenEmail reports true and starts a view of the game's community page.
        assertEquals("https://community.example/game-page/", shadowOf(game).getNextStartedActivity().getDataString());

        game.OpenAPPMarket();
        // With no handler registered for either store link, nothing starts.
        assertNull(shadowOf(game).getNextStartedActivity());
        handles("https://play.google.com/store/apps/details?id=" + game.getPackageName(), "com.android.browser");
        game.OpenAPPMarket();
        // A browser that handles the https store page receives the https link.
        assertEquals("https", shadowOf(game).getNextStartedActivity().getData().getScheme());

        handles("market://details?id=" + game.getPackageName(), "com.other.market");
        shadowOf(app).checkActivities(true);
        // A market link handled only by some other store still falls back to https, even with
        // activity checks on.
        game.OpenAPPMarket();
        assertEquals("https", shadowOf(game).getNextStartedActivity().getData().getScheme());

        handles(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.getPackageName())).setPackage("com.android.vending"),
                "com.android.vending");
        game.OpenAPPMarket();
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals("market", market.getData().getScheme());
        // Only once the market intent aimed at com.android.vending resolves does the market link
        // open, pinned to that package.
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void facebookShareAimsAtFacebookAndBackLetsGo() {
        MainActivity game = GameHost.launchConsented();
        game.FacebookShare("I hit a 900 m shot");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // Without a Facebook handler the share is wrapped in a chooser, whose EXTRA_INTENT carries
        // the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I hit a 900 m shot", share.getStringExtra(Intent.EXTRA_TEXT));

        handles(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.facebook.katana"), "com.facebook.katana");
        game.FacebookShare("again");
        // Once com.facebook.katana handles text/plain sends, the share goes straight to that
        // package.
        assertEquals("com.facebook.katana", shadowOf(game).getNextStartedActivity().getPackage());

        game.onBackPressed();
        game.FacebookShare("after back");
        // A back press both finishes the game and stops later shares from starting anything.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(game.isFinishing());
    }

    @Test
    public void closeActivityFinishes() {
        MainActivity game = GameHost.launchConsented();
        assertEquals("", game.CloseActivity());
        assertTrue(game.isFinishing());
    }

    @Test
    public void deviceAnswersComeFromTheDevice() throws JSONException {
        // Region comes from the default locale, so France gives FR; the locale is set back to US
        // afterwards for later tests.
        Locale.setDefault(Locale.FRANCE);
        MainActivity game = GameHost.launchConsented();
        JSONObject info = new JSONObject(game.getPlatformInfo());
        assertEquals(android.os.Build.MODEL, info.getString("model"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("osVersion"));
        assertEquals("FR", info.getString("region"));
        assertEquals(android.os.Build.MANUFACTURER, info.getString("manufacturer"));
        Locale.setDefault(Locale.US);

        int id = game.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(game.getResources().getDimensionPixelSize(id), game.GetStatusBarHeight());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200);
        // registerStats gives 1000 total, 300 free and 200 available blocks. The expected 200 ×
        // 4096 = 819200 bytes means free space is counted as available blocks times the 4096-byte
        // block size.
        assertEquals(200L * 4096, MainActivity.GetFreeDiskSpace());
        assertEquals("1.0", game.getVerName());

        game.GetBangInfo();
        // GetBangInfo answers through the SetBang Unity message rather than through a return
        // value.
        assertEquals(Collections.singletonList("false|87"), GameHost.sent("SetBang"));
        assertEquals("test", game.Test());
        assertEquals("Test", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePermissionIsCheckedOrRequested() {
        MainActivity game = GameHost.launchConsented();
        assertFalse(game.PhonePermissions());
        assertEquals(MainActivity.REQUEST_CALL_PERMISSION, shadowOf(game).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(PHONE);
        // Once the permission is granted the check returns true, and a granted result for that
        // request code leaves the game running.
        assertTrue(game.PhonePermissions());
        game.onRequestPermissionsResult(MainActivity.REQUEST_CALL_PERMISSION, new String[]{PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(game.isFinishing());
    }

    @Test
    public void deniedPhonePermissionExplainsAndFinishes() {
        String[] asked = {PHONE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        MainActivity neverAsk = GameHost.launchConsented();
        neverAsk.onRequestPermissionsResult(MainActivity.REQUEST_CALL_PERMISSION, asked, denied);
        // Without a rationale to show, a denial toasts the explanation and finishes the game.
        assertEquals(neverAsk.getString(R.string.permissions_dialog_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(neverAsk.isFinishing());

        MainActivity rationale = GameHost.launchConsented();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        // With a rationale pending, the denial opens a dialog instead, and the game keeps running
        // until the negative button is pressed.
        rationale.onRequestPermissionsResult(MainActivity.REQUEST_CALL_PERMISSION, asked, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(rationale.getString(R.string.permissions_dialog_title), shadowOf(dialog).getTitle().toString());
        assertFalse(rationale.isFinishing());
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        GameHost.idle();
        assertTrue(rationale.isFinishing());

        MainActivity other = GameHost.launchConsented();
        // A result for request code 1, which is not the phone request, finishes the game even
        // though it was granted.
        other.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(other.isFinishing());
    }

    private void runningOnTop(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = 7;
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void screenOffSendsTheGameBackAndUnlockBringsItForward() {
        MainActivity game = GameHost.launchConsented();
        runningOnTop("com.other.app");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        GameHost.idle();
        // With another app on top, screen off leaves the game's task in place and unlock starts
        // nothing.
        assertFalse(shadowOf(game).isTaskMovedToBack());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        GameHost.idle();
        assertNull(shadowOf(game).getNextStartedActivity());

        runningOnTop(game.getPackageName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        GameHost.idle();
        assertTrue(shadowOf(game).isTaskMovedToBack());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        GameHost.idle();
        Intent front = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        // With the game on top, screen off moves its task to the back, and unlock restarts
        // MainActivity with exactly NEW_TASK and SINGLE_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, front.getFlags());
    }

    @Test
    public void deepLinkSetsCodeAndChannelOnResume() {
        // The launch intent carries code=A and channel=B as query parameters, and these end up in
        // the static deep-link fields.
        GameHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("sniperhonor://open?code=A&channel=B")));
        assertEquals("A", MainActivity.DeepLink_Code);
        assertEquals("B", MainActivity.DeepLink_Channel);
    }

    @Test
    public void notchCheckAndCutoutMode() {
        MainActivity game = GameHost.launchConsented();
        // Robolectric's device reports no notch, yet oppenNotchScreen still sets the short-edges
        // cutout mode.
        assertFalse(NotchScreenUtil.Instance.hasNotchScreen());
        NotchScreenUtil.Instance.oppenNotchScreen();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
