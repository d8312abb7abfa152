/*
 * Holds one constant, tring, identifying a raw resource by number.
 */
package com.dravevan.prime;

public final class R$raw {
    public static final int tring = 2131165184;

    public R$raw() {
    }
}
