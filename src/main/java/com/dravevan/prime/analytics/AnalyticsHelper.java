/*
 * Static front for app code: each call looks up the application's KaleidoscopeAPI afresh, so it
 * works only after DraveVanApplication.onCreate has created it.
 */
package com.dravevan.prime.analytics;

import com.dravevan.kaleidoscope.metrics.KaleidoscopeAPI;
import com.dravevan.prime.DraveVanApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's analytics calls, handed to the kaleidoscope library that DraveVanApplication set up.
 * User properties become super properties, so every later event carries them.
 */
public class AnalyticsHelper {

    private static KaleidoscopeAPI api() {
        return DraveVanApplication.getInstance().getAnalytics();
    }

    public static void trackEventWithProperties(String eventName, HashMap<String, Object> properties) {
        // The map's entries are copied into a new JSONObject, so later changes to the HashMap do
        // not touch the event.
        api().trackEvent(eventName, new JSONObject(properties));
    }

    public static void trackEventWithNoProperties(String eventName) {
        api().trackEvent(eventName, new JSONObject());
    }

    public static void trackUserProperties(HashMap<String, Object> properties) {
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            // Each entry is added on its own, in the HashMap's unspecified order.
            api().addSuperProperty(property.getKey(), property.getValue());
        }
    }
}
