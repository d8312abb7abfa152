/*
 * Stateless helpers, apart from the double-tap guard, which keeps its last allowed time in one
 * static field shared by all callers. Dates use a US-locale pattern, so month names stay English
 * whatever the device language. Server-corrected time is the device clock plus the user's stored
 * offset.
 */
package com.dravevan.prime.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravevan.kaleidoscope.helpers.AppUtils;
import com.dravevan.prime.models.RestaurantAppUser;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared helpers: connectivity, server-corrected time, date and text formatting, screen size and
 * a guard against double taps.
 */
public class Utility {
    /**
     * Indexed by Calendar's 0-based month, so index 0 is Jan and index 11 is Dec.
     */
    public static final String[] MONTH_ABBREVIATIONS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * The date format of the offer screens; OfferItemViewModel and ValidityFragment parse it back.
     */
    private static final String DATE_FORMAT = "MMM dd, yyyy";

    /**
     * Taps closer together than this count as one.
     */
    private static final long ACTION_INTERVAL_MS = 1000;
    /**
     * Starts at 0, so the first call to isActionAllowed always passes. The field is read and
     * written only inside that synchronized method.
     */
    private static long lastActionTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager and no active network both end in false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCurrencySymbol() {
        return "\u20B9";
    }

    /**
     * "hello WORLD" gives "Hello World".
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            result.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Only whitespace starts a new word, so "rock-n-roll" gives "Rock-n-roll", not
            // "Rock-N-Roll".
            startOfWord = Character.isWhitespace(c);
        }
        return result.toString();
    }

    /**
     * "NET" gives "Net".
     */
    public static String capitalize(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        // Locale.US keeps case mapping independent of the device language. A one-letter word comes
        // back as just its capital.
        return word.substring(0, 1).toUpperCase(Locale.US) + word.substring(1).toLowerCase(Locale.US);
    }

    /**
     * month is 0-based, as the date picker gives it: (2024, 0, 5) gives "Jan 05, 2024".
     */
    public static String formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the formatted date cannot shift with the current
        // time. Calendar is lenient here, so month 12 rolls over to January of the next year.
        calendar.clear();
        calendar.set(year, month, day);
        // A new SimpleDateFormat on every call means no formatter is shared between threads, which
        // matters because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    public static String getTodayFormatted() {
        // Uses the raw device clock, not getCurrentTimeMillis.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String formatTwoDecimals(float value) {
        // Locale.US gives a dot as the decimal separator, so 12.5f gives "12.50".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersion(context);
    }

    /**
     * The device clock corrected by the server's time difference (POS settings time_diff).
     */
    public static long getCurrentTimeMillis() {
        // Reads the offset from RestaurantAppUser on every call instead of caching it.
        return System.currentTimeMillis() + RestaurantAppUser.getInstance().getTimeDiffMillis();
    }

    public static Timestamp getCurrentTimestamp() {
        return new Timestamp(getCurrentTimeMillis());
    }

    /**
     * Midnight at the start of tomorrow, local time.
     */
    public static Timestamp getNextDayStart(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day is added after the time is zeroed, and Calendar rolls the month and year as
        // needed, so 31 Dec gives 00:00 on 1 Jan.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new Timestamp(calendar.getTimeInMillis());
    }

    public static int getScreenHeight(Context context) {
        return AppUtils.getScreenHeight(context);
    }

    /**
     * False for a second tap that follows an allowed one within ACTION_INTERVAL_MS.
     */
    public static synchronized boolean isActionAllowed() {
        long now = System.currentTimeMillis();
        // Example: after an allowed tap at 5000 ms, a tap at 5600 returns false and leaves
        // lastActionTime at 5000, so a tap at 6000 is allowed again.
        if (now - lastActionTime < ACTION_INTERVAL_MS) {
            return false;
        }
        lastActionTime = now;
        return true;
    }
}
