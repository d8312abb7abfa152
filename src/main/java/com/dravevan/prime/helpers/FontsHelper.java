/*
 * Each call asks Typeface.create for a system family and style instead of loading font files, so
 * the result follows the device's own fonts.
 */
package com.dravevan.prime.helpers;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's four typefaces: primary (regular), secondary (bold), tertiary (italic) and quaternary
 * (medium), taken from the system's sans-serif family.
 */
public class FontsHelper {

    public static Typeface getPrimaryTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getSecondaryTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getTertiaryTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.ITALIC);
    }

    public static Typeface getQuaternaryTypeface(Context context) {
        // Medium comes from the separate sans-serif-medium family, since Typeface has no medium
        // style constant.
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
