// Stand-in for UMeng analytics: keeps each event as "eventId|label" for tests to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + "|" + label);
    }
}
