/*
 * Stand-in for the speech vendor's analytics collector (an outside analytics service): it only logs
 * the event.
 */
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.d("FlowerCollector", eventId + " " + values);
    }
}
