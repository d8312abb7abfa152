/*
 * Holds five image-resource constants, 2130903040 to 2130903044, each one above the previous in
 * name order.
 */
package com.dravevan.prime;

public final class R$mipmap {
    public static final int ic_launcher = 2130903040;
    public static final int ic_toggle_off = 2130903041;
    public static final int ic_toggle_off_disabled = 2130903042;
    public static final int ic_toggle_on = 2130903043;
    public static final int ic_toggle_on_disabled = 2130903044;

    public R$mipmap() {
    }
}
