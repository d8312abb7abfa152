/*
 * Turns a long/short flag into a Toast duration and shows the toast at once; a null context is
 * skipped like a null text.
 */
package com.dravevan.prime.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user.
 */
public class Alerts {

    /**
     * isLong picks Toast.LENGTH_LONG over Toast.LENGTH_SHORT. A null text shows nothing.
     */
    public static void showToast(Context context, String text, boolean isLong) {
        if (context != null && text != null) {
            Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
