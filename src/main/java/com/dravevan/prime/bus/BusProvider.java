/*
 * Lazily creates a single Otto Bus on first request and returns it from then on.
 */
package com.dravevan.prime.bus;

import com.squareup.otto.Bus;

public final class BusProvider {
    private static Bus bus;

    public static Bus getBus() {
        if (bus == null)
            bus = new Bus();

        return bus;
    }
}
