/*
 * Keeps the payload object of a settings response and reads each setting from it on demand, so
 * parse must run before any getter. Keys that are missing give an empty string or false, unless
 * the getter names its own default.
 */
package com.dravevan.prime.helpers;

import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The restaurant's point-of-sale settings (fetch_pos_settings): Firebase location, session,
 * delivery and preparation times, decline reasons, clock difference and features. Lists are kept
 * as JSON text, as RestaurantAppUser stores them.
 */
public class PointOfSaleApiParser extends WebServiceResponse {
    private JSONObject payload;

    @Override
    public void parse(String stringResponse) throws JSONException {
        // Throws JSONException when the response is not JSON or has no payload object. The
        // assignment then never happens, so payload keeps whatever it held before.
        payload = new JSONObject(stringResponse).getJSONObject("payload");
    }

    public String getFirebaseUrl() {
        return payload.optString("firebase_url");
    }

    public String getFirebaseEnvironment() {
        return payload.optString("firebase_environment");
    }

    public String getFirebaseUsersDataPath() {
        return payload.optString("firebase_users_data_path");
    }

    public String getFirebaseUsersConfigPath() {
        return payload.optString("firebase_users_config_path");
    }

    public String getSessionToken() {
        return payload.optString("session_token");
    }

    public String getHistoryDuration() {
        return payload.optString("history_duration");
    }

    public String getDeliveryTimeJson() {
        // optString returns the JSON text of an array value, so a delivery_times array comes back
        // as a string starting with "[". A missing key gives "[]", the text of an empty list.
        return payload.optString("delivery_times", "[]");
    }

    public String getPreparationTime() {
        return payload.optString("preparation_times", "[]");
    }

    public String getDeclineReasonJson() {
        return payload.optString("decline_reasons", "[]");
    }

    public String getTimeDiff() {
        // Returned as text rather than a number, with "0" when the key is absent.
        return payload.optString("time_diff", "0");
    }

    public String getUserEmail() {
        return payload.optString("user_email");
    }

    public String getUserId() {
        return payload.optString("user_id");
    }

    public boolean hasRestaurantOnOffFeature() {
        // False both when the key is absent and when its value is neither a boolean nor a "true"
        // or "false" string.
        return payload.optBoolean("has_restaurant_on_off_feature");
    }

    public boolean isShowOffers() {
        return payload.optBoolean("show_offers");
    }
}
