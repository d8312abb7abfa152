/*
 * Static wrappers over android.util.Log that write every message under one shared tag, prefixed
 * with the caller's source or level and a colon; each method is fixed to one priority: debug,
 * verbose, warn or info.
 */
package com.dravevan.kaleidoscope.helpers;

import android.util.Log;

import org.json.JSONObject;

/**
 * The library's logger, under the "Kaleidoscope" tag.
 */
public class LogHelper {
    private static final String TAG = "Kaleidoscope";

    public static void debug(String source, String message) {
        Log.d(TAG, source + ": " + message);
    }

    public static void debug(String source, JSONObject json) {
        Log.d(TAG, source + ": " + json);
    }

    public static void verbose(String source, String message) {
        Log.v(TAG, source + ": " + message);
    }

    public static void logMessage(String level, String message) {
        // Always logged at warn priority; the level string only becomes the prefix.
        Log.w(TAG, level + ": " + message);
    }

    public static void logObject(String source, String message) {
        Log.i(TAG, source + ": " + message);
    }
}
