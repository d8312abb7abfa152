/*
 * Event holding a single boolean, set at construction and read through getUpdate.
 */
package com.dravevan.prime.bus.event;

public class UpdateAppEvent {

    private boolean update;

    public UpdateAppEvent(boolean update) {
        this.update = update;
    }

    public boolean getUpdate() {
        return update;
    }
}
