// Stand-in for the OneSignal push SDK: a device user id kept on the device, and notification
// posts parsed as OneSignal's REST side would, kept for tests instead of being sent.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class OneSignal {
    public interface PostNotificationResponseHandler {
        void onSuccess(JSONObject response);

        void onFailure(JSONObject response);
    }

    public static final List<JSONObject> posted = new ArrayList<>();
    private static OSDeviceState deviceState;

    public static void initWithContext(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        deviceState = new OSDeviceState(userId);
    }

    /** Posts are kept here rather than sent for an app, so the id is not needed. */
    public static void setAppId(String id) {
    }

    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    public static void postNotification(String json, PostNotificationResponseHandler handler) {
        try {
            JSONObject notification = new JSONObject(json);
            JSONArray players = notification.getJSONArray("include_player_ids");
            notification.getJSONObject("contents");
            posted.add(notification);
            handler.onSuccess(new JSONObject().put("id", UUID.randomUUID().toString()).put("recipients", players.length()));
        } catch (JSONException e) {
            handler.onFailure(new JSONObject(Collections.singletonMap("errors", e.getMessage())));
        }
    }
}
