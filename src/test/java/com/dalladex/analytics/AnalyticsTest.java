/*
 * Calls AnalyticsManager after a launch and checks, in order, the event names and Bundle params
 * that FirebaseAnalytics recorded. logged reads that list by name and params reads it by index.
 */
package com.dalladex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sniper.honor.real3d.shooter.assassin.free.android.GameHost;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AnalyticsManager analytics;

    @Before
    public void setUp() {
        GameHost.reset();
        GameHost.launch();
        // The launch itself may log events, so the list is cleared afterwards and the indexes
        // below count only this test's calls.
        FirebaseAnalytics.events.clear();
        analytics = AnalyticsManager.Instance;
    }

    private static List<String> logged() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            names.add(event.first);
        }
        return names;
    }

    private static Bundle params(int index) {
        return FirebaseAnalytics.events.get(index).second;
    }

    @Test
    public void eventParamsAreParsedByTypeAndBadOnesDropTheEvent() {
        // Params are semicolon-separated name|type|value entries, where type 0 gives an int, 1 a
        // string and 2 a float. The two-field short entry is skipped, and the event still logs
        // with three params.
        analytics.OnEvent("match_end", "score|0|120;mode|1|pvp;speed|2|1.5;short|0");
        assertEquals(Collections.singletonList("match_end"), logged());
        assertEquals(120, params(0).getInt("score"));
        assertEquals("pvp", params(0).getString("mode"));
        assertEquals(1.5f, params(0).getFloat("speed"), 0);
        assertEquals(3, params(0).size());

        analytics.OnEvent("bad_type", "score|9|120");
        analytics.OnEvent("bad_value", "score|0|many");
        // An unknown type 9, or a non-numeric value for an int, drops the whole event and not just
        // that param.
        assertEquals(1, logged().size());

        analytics.OnEvent("plain", "");
        analytics.OnEvent("", "");
        analytics.OnEventValue("valued", "3");
        // An empty param string still logs the event with an empty Bundle, while an empty event
        // name logs nothing.
        assertEquals(Arrays.asList("match_end", "plain", "valued"), logged());
        assertTrue(params(1).isEmpty());
    }

    @Test
    public void stageSuccessLogsLevelAndGoldEarned() {
        analytics.OnStageSuc(1, 12, "900001|50;900002|3;900001|0");
        assertEquals(Arrays.asList("level_success", "earn_gold_pass"), logged());
        assertEquals(12, params(0).getInt("level"));
        // Count 50 comes from the 900001 entries, 50 and 0; the 900002 entry adds no second earn
        // event.
        assertEquals(50, params(1).getInt("count"));

        analytics.OnStageSuc(1, 13, null);
        assertEquals("level_success", logged().get(2));
    }

    @Test
    public void firstPurchaseMarksThePayingUser() {
        analytics.OnPurchaseSuc("GPA.1", "USD", 0.99f, "gold", "Gold", "inapp", 100, 0, "sig", "google", 1, 4);
        // The call with 1 as its eleventh argument adds iap_user after iap_event, and with 100
        // gold and 0 diamonds only earn_gold_iap follows.
        assertEquals(Arrays.asList("iap_event", "iap_user", "purchase", "iap_value", "earn_gold_iap"), logged());
        assertEquals("USD", params(2).getString("currency"));
        assertEquals(0.99f, params(3).getFloat("price_usd"), 0);

        FirebaseAnalytics.events.clear();
        analytics.OnPurchaseSuc("GPA.2", "USD", 4.99f, "gem", "Gem", "inapp", 0, 5, "sig", "google", 2, 4);
        // Marked 2, the purchase skips iap_user, and with 0 gold and 5 diamonds only
        // earn_diamond_iap is logged.
        assertEquals(Arrays.asList("iap_event", "purchase", "iap_value", "earn_diamond_iap"), logged());
    }

    @Test
    public void adLoginSignAndBreakEventsFireAtTheirMilestones() {
        analytics.OnRewardVideoWatched(1, 3, "shop");
        analytics.OnRewardVideoWatched(2, 3, "shop");
        analytics.OnInterstitialWatched(3, 5);
        analytics.OnLogin(10, 7);
        analytics.OnLogin(11, 8);
        analytics.OnUserSign(1, 2, 3);
        analytics.OnBreakUser();
        analytics.AdRevenue("custom_ad_impression", "appLovin", "net", "INTER", "unit", 0.02, "USD");
        // The user-level events fire only at milestones: ad_user_moti_alluser at the first reward
        // video, ad_user_inter_3c_user at interstitial count 3, and ret_user_login_7d at login 7.
        // Login 8 and OnUserSign log nothing.
        assertEquals(Arrays.asList("ad_event_moti_allevent", "ad_user_moti_alluser", "Reward_Video_finish",
                "ad_event_moti_allevent", "Reward_Video_finish",
                "ad_event_inter_allevent", "ad_user_inter_3c_user", "interstitial",
                "ret_user_login_7d", "Crack_user", "custom_ad_impression"), logged());
        assertEquals("shop", params(2).getString("place"));
        assertEquals(0.02, params(10).getDouble("value"), 0);
    }

    @Test
    public void newPushTokenReachesAdjust() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        // Creating the messaging service and handing it a new token should pass the token on to
        // Adjust.
        assertEquals("push-token-1", Adjust.pushToken);
    }
}
