/*
 * Configures GameAnalytics with the build version and fixed keys, then maps Unity's calls onto the
 * SDK. configureBuild runs before initialize, so the version is already set when the SDK starts.
 * The progression and resource calls pick the SDK enum value by its ordinal. The business call
 * logs the event id only locally and sends currency, amount, item type, item id, cart type and
 * receipt to the SDK.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

/**
 * Passes Unity's GameAnalytics events on to the GameAnalytics SDK. Unity sends the progression
 * status and resource flow type as the SDK's enum values.
 */
public class GameAnalyticsAndroid {
    private static final String GAME_KEY = "YOUR_GAME_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    public static void init(Activity activity, String version) {
        GameAnalytics.configureBuild(version);
        GameAnalytics.initialize(activity, GAME_KEY, SECRET_KEY);
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        GameAnalytics.addDesignEvent(eventId, value);
    }

    public static void addBusinessEventWithCurrency(String eventId, int amount, String currency, String itemType, String itemId, String cartType, String receipt) {
        LogUtil.d("GameAnalytics", "addBusinessEvent " + eventId);
        GameAnalytics.addBusinessEvent(currency, amount, itemType, itemId, cartType, receipt);
    }

    public static void addProgressionEvent(int progressionStatus, String progression01, String progression02, String progression03) {
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException, so Unity must
        // send a valid GAProgressionStatus ordinal; the resource call below has the same rule for
        // GAResourceFlowType.
        GameAnalytics.addProgressionEvent(GAProgressionStatus.values()[progressionStatus], progression01, progression02, progression03);
    }

    public static void addResourceEvent(int flowType, String currency, float amount, String itemType, String itemId) {
        GameAnalytics.addResourceEvent(GAResourceFlowType.values()[flowType], currency, amount, itemType, itemId);
    }
}
