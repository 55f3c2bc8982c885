/*
 * Drives MainActivity under Robolectric for the other tests and reads back what Unity was sent.
 * Every test calls reset first, because UnityPlayer, FirebaseAnalytics and Adjust keep their
 * records in static lists and BillingClient keeps its store in static fields, so earlier tests in
 * the process would otherwise leak in. launch builds the activity through its lifecycle and then
 * idle drains the main looper, so work posted during start-up, such as billing answers, has
 * already run. sent then filters UnityPlayer.messages by method name.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Launches the game as Android does and reads what Unity was told. */
public final class GameHost {
    private GameHost() {
    }

    /** Clears what the stand-ins kept from earlier tests in this process. */
    public static void reset() {
        UnityPlayer.messages.clear();
        FirebaseAnalytics.events.clear();
        Adjust.events.clear();
        Adjust.adRevenues.clear();
        // With no arguments the catalogue is emptied; the two setOwned calls that follow give both
        // product types an empty owned list.
        BillingClient.setCatalogue();
        BillingClient.setOwned(BillingClient.SkuType.INAPP);
        BillingClient.setOwned(BillingClient.SkuType.SUBS);
        BillingClient.setQueryResponseCode(BillingClient.BillingResponseCode.OK);
        LogUtil.SetIsDebug(false);
        // Ends any sign-in left by an earlier test; GooglePlayTest expects Login to fail while no
        // account is signed in.
        GoogleSignIn.getClient(null, null).signOut();
        MaxFullscreenAd.failNextLoad = false;
    }

    public static MainActivity launch() {
        // A null intent starts the activity the way a plain launch does.
        return launch(null).get();
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // idle runs what those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Launches past the consent panel, as a player who agreed before. */
    public static MainActivity launchConsented() {
        MainActivity activity = launch();
        // The click alone is not enough: idle runs what the consent handler posted before the
        // activity is returned.
        activity.findViewById(R.id.btn_consent).performClick();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs each task already due on the main looper, including the BillingClient answers
        // posted through its Handler.
        shadowOf(getMainLooper()).idle();
    }

    /** Unity's messages to one method, in order, as their texts. */
    public static List<String> sent(String method) {
        List<String> texts = new ArrayList<>();
        // The leading dot stops a method name from matching the tail of a longer one; for example,
        // "Change" does not match ".OnInputShowChange(".
        String prefix = "." + method + "(";
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                int at = message.indexOf(prefix);
                if (at >= 0) {
                    // Keeps the text between the match and the final character, which is taken as
                    // the closing parenthesis. For example, "X.OnInputShowChange(false)" gives
                    // "false" and "X.LoginFailCallBack()" gives "".
                    texts.add(message.substring(at + prefix.length(), message.length() - 1));
                }
            }
        }
        return texts;
    }
}
