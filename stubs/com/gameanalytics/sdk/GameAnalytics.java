// Stand-in for the GameAnalytics SDK: keeps each call it is handed, as text, for tests to read.
package com.gameanalytics.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {
    public static final List<String> calls = new ArrayList<>();

    public static void configureBuild(String build) {
        calls.add("configureBuild " + build);
    }

    /**
     * Only the game key is recorded; the secret key is neither kept nor checked here, whereas
     * GameAnalytics needs both keys to start.
     */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        calls.add("initialize " + gameKey);
    }

    public static void addDesignEvent(String eventId, double value) {
        calls.add("design " + eventId + " " + value);
    }

    public static void addBusinessEvent(String currency, int amount, String itemType, String itemId, String cartType, String receipt) {
        calls.add("business " + currency + " " + amount + " " + itemType + " " + itemId + " " + cartType + " " + receipt);
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression01, String progression02, String progression03) {
        calls.add("progression " + status + " " + progression01 + " " + progression02 + " " + progression03);
    }

    public static void addResourceEvent(GAResourceFlowType flowType, String currency, float amount, String itemType, String itemId) {
        calls.add("resource " + flowType + " " + currency + " " + amount + " " + itemType + " " + itemId);
    }
}
