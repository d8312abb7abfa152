/*
 * Writes each exception to Logcat only, while the real Crashlytics records it as a non-fatal
 * report for upload.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, which is not served: the one member the app calls
 * writes the exception to the log instead of a crash service.
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
    }
}
