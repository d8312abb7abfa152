/*
 * Thin wrappers over android.util.Log. Event and state calls take the caller's tag and log at
 * debug and info level. Messages and exceptions use the fixed app tag and log at warn and error
 * level.
 */
package com.dravevan.prime.helpers;

import android.util.Log;

/**
 * The app's logger: events, state changes and caught exceptions go to logcat.
 */
public class LogHelper {
    private static final String TAG = "DraveVan";

    public static void logEvent(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logState(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
