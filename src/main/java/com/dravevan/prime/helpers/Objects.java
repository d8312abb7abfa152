/*
 * Two nulls are equal, and null never equals a non-null value.
 */
package com.dravevan.prime.helpers;

/**
 * Null-safe equality.
 */
public class Objects {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
