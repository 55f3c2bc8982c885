/*
 * Sends game events to Adjust. TracePay attaches the amount as USD revenue. TraceEvent uses the
 * action as the event token and adds category and label as callback parameters. OnEvent sends a
 * bare token.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Tracks the game's Adjust events; every name that Unity passes is an Adjust event token.
 */
public class AdjustSDK {

    public static void TracePay(String token, double amount) {
        AdjustEvent event = new AdjustEvent(token);
        event.setRevenue(amount, "USD");
        Adjust.trackEvent(event);
    }

    public static void TraceEvent(String category, String action, String label) {
        // Only action becomes the token; category travels only as a callback parameter.
        AdjustEvent event = new AdjustEvent(action);
        event.addCallbackParameter("category", category);
        event.addCallbackParameter("label", label);
        Adjust.trackEvent(event);
    }

    public static void OnEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }
}
