/*
 * Checks the analytics calls that MainActivity makes. GameAnalytics, Adjust, MobclickAgent and
 * OneSignal each record what they were given in a static list, which setUp empties before
 * launching. Each test calls MainActivity's tracking methods and compares those lists. The launch
 * itself records GameAnalytics' configureBuild and initialize, which is why they lead the expected
 * list.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.gameanalytics.sdk.GameAnalytics;
import com.onesignal.OneSignal;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private MainActivity game;

    @Before
    public void setUp() {
        GameHost.reset();
        GameAnalytics.calls.clear();
        MobclickAgent.events.clear();
        OneSignal.posted.clear();
        game = GameHost.launch();
    }

    @Test
    public void gameAnalyticsGetsInitAndEachEvent() {
        game.addDesignEventWithEventId("kills", 3);
        game.addDesignEventWithEventId("accuracy", 0.5f);
        // The expected record leaves out the name "buy" and puts the currency first: "business USD
        // 99 gold pack1 shop receipt".
        game.addBusinessEventWithCurrency("buy", 99, "USD", "gold", "pack1", "shop", "receipt");
        // The number 2 becomes Complete here, and Sink in addResourceEvent.
        game.addProgressionEvent(2, "world1", "stage2", "wave3");
        game.addResourceEvent(2, "gold", 25f, "weapon", "rifle");
        // Design values are recorded as floats, so 3 appears as "3.0".
        assertEquals(Arrays.asList("configureBuild 1.0", "initialize YOUR_GAME_KEY", "design kills 3.0", "design accuracy 0.5",
                "business USD 99 gold pack1 shop receipt", "progression Complete world1 stage2 wave3",
                "resource Sink gold 25.0 weapon rifle"), GameAnalytics.calls);
    }

    @Test
    public void adjustGetsEventsExceptTheFilteredNames() {
        // These calls must not reach Adjust. TracePay's first argument is the token, so "iap" is
        // filtered. TraceEvent takes category, token and label, so "iapuser" is filtered as a
        // token and "o967sp" as a category. OnEvent's "9nlnsa" is filtered too.
        game.TracePay("iap", 1.0);
        game.TraceEvent("shop", "iapuser", "x");
        game.TraceEvent("o967sp", "tok1", "x");
        game.OnEvent("9nlnsa");
        assertTrue(Adjust.events.isEmpty());

        game.TracePay("abc123", 1.99);
        game.TraceEvent("shop", "tok2", "sale");
        game.OnEvent("tok3");
        assertEquals(3, Adjust.events.size());
        AdjustEvent pay = Adjust.events.get(0);
        assertEquals("abc123", pay.eventToken);
        assertEquals(1.99, pay.revenue, 0);
        // The currency is "USD" even though TracePay is given none.
        assertEquals("USD", pay.currency);
        assertEquals("tok2", Adjust.events.get(1).eventToken);
        // TraceEvent's category and label become the callback parameters "category" and "label".
        assertEquals("shop", Adjust.events.get(1).callbackParameters.get("category"));
        assertEquals("sale", Adjust.events.get(1).callbackParameters.get("label"));
        assertEquals("tok3", Adjust.events.get(2).eventToken);
    }

    @Test
    public void umengGetsThePayEvent() {
        game.UmengTracePay("order-7", "gold pack");
        // Umeng records the order id and the name joined by "|".
        assertEquals(Collections.singletonList("order-7|gold pack"), MobclickAgent.events);
    }

    @Test
    public void postSchedulesANotificationForThisDevice() throws JSONException, ParseException {
        // The expected time is taken before Post, and the 3600 seconds become milliseconds.
        long expected = System.currentTimeMillis() + 3600 * 1000L;
        game.Post("en", "Your energy's full", "Sniper's \"call\"", 3600);

        assertEquals(1, OneSignal.posted.size());
        JSONObject notification = OneSignal.posted.get(0);
        // The first argument is the language key, the third the heading and the second the
        // content; the quotes and apostrophes survive the JSON round trip.
        assertEquals("Sniper's \"call\"", notification.getJSONObject("headings").getString("en"));
        assertEquals("Your energy's full", notification.getJSONObject("contents").getString("en"));
        assertEquals(OneSignal.getDeviceState().getUserId(), notification.getJSONArray("include_player_ids").getString(0));
        String sendAfter = notification.getString("send_after");
        String zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // send_after ends with a space and the default zone's short name.
        assertTrue(sendAfter.endsWith(" " + zone));
        // parse reads the leading "yyyy-MM-dd HH:mm:ss" in the default zone and ignores the zone
        // text after it; a 5 s margin covers the time between computing expected and calling Post.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sendAfter).getTime();
        assertTrue(Math.abs(at - expected) < 5000);
    }
}
