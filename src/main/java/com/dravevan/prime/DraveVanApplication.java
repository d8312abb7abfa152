/*
 * Sets up process-wide state as the app starts: it publishes itself as the global instance, gives
 * Firebase its context, starts the order timeout manager and brings up analytics against the API
 * host. getApiBaseUrl reads that host from a system property on every call. fetchUserDetails
 * stores the restaurant lists on the user model, and MainActivity flips sessionActive as it starts
 * and stops.
 */
package com.dravevan.prime;

import android.app.Application;
import android.text.TextUtils;

import com.dravevan.kaleidoscope.helpers.AppUtils;
import com.dravevan.kaleidoscope.metrics.KaleidoscopeAPI;
import com.dravevan.kaleidoscope.metrics.Server;
import com.dravevan.prime.apiclients.FetchUserDetailsApi;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.login.LoginDetailsResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.TimeoutManager;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.firebase.client.Firebase;

/**
 * The application: the context every part reaches through getInstance(), the API host setting,
 * Firebase's Android context and the analytics library.
 */
public class DraveVanApplication extends Application {
    /**
     * The setting (a system property) that points the app at another API host; without it the
     * app talks to its own host.
     */
    static final String API_BASE_URL_SETTING = "api_base_url";
    private static final String DEFAULT_API_BASE_URL = "https://api.example";

    private static DraveVanApplication instance;

    /**
     * True while MainActivity is started; a new order opens it otherwise.
     */
    static boolean sessionActive;

    private KaleidoscopeAPI analytics;

    public static DraveVanApplication getInstance() {
        // Null until onCreate assigns it.
        return instance;
    }

    /**
     * Base of every API path, with no trailing slash.
     */
    public static String getApiBaseUrl() {
        // The property is read on every call, so setting it before onCreate moves the analytics
        // server as well as every API path.
        return System.getProperty(API_BASE_URL_SETTING, DEFAULT_API_BASE_URL);
    }

    /**
     * The device id the app sends with each request, or the Android id when the phone has none.
     * It is also the lock password.
     */
    public static String getOrCreateDeviceId() {
        String deviceId = RestaurantAppUser.getInstance().getDeviceId();
        // TextUtils.isEmpty treats null and "" alike, so a user without a stored id falls back to
        // the Android id.
        return TextUtils.isEmpty(deviceId) ? AppUtils.getAndroidId(instance) : deviceId;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run later in onCreate, and everything after, can reach
        // getInstance().
        instance = this;
        // Firebase needs its Android context before any Firebase reference is created.
        Firebase.setAndroidContext(this);
        // One manager for the whole process: it counts down each new order's alert.
        new TimeoutManager();
        // Analytics takes its server from the same API base URL, so analytics and the app's API
        // calls start on one host.
        analytics = KaleidoscopeAPI.getInstance(this, new Server(getApiBaseUrl()), getPackageName());
        analytics.enable();
        // Sends what an earlier run stored but could not upload.
        analytics.flushEvents();
    }

    public KaleidoscopeAPI getAnalytics() {
        return analytics;
    }

    /**
     * Fetches the logged-in user's restaurants and keeps them as " : "-separated lists, index i
     * of each describing the same restaurant.
     */
    public void fetchUserDetails() {
        WebServiceHelper.sendRequest(new FetchUserDetailsApi(),
            new WebServiceHelper.Callback<LoginDetailsResponse, DraveVanErrorResponse>() {
                @Override
                public void onSuccess(LoginDetailsResponse response) {
                    RestaurantAppUser user = RestaurantAppUser.getInstance();
                    // Example: ids [12, 40] and names [Alpha, Beta] become "12 : 40" and "Alpha :
                    // Beta", where position 1 describes restaurant 40 in both strings.
                    user.setRestaurantIds(TextUtils.join(" : ", response.getRestaurantIds()));
                    user.setRestaurantNames(TextUtils.join(" : ", response.getRestaurantNames()));
                    user.setFormId(TextUtils.join(" : ", response.getFormIds()));
                    user.setLocalities(TextUtils.join(" : ", response.getLocalities()));
                    user.setImageUrls(TextUtils.join(" : ", response.getLogos()));
                }

                @Override
                public void onError(DraveVanErrorResponse error) {
                    // Kept from the last successful fetch.
                }
            });
    }
}
