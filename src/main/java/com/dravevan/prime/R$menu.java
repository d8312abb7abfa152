/*
 * Holds the single int constant for the menu resource named menu.
 */
package com.dravevan.prime;

public final class R$menu {
    public static final int menu = 2131755008;

    public R$menu() {
    }
}
