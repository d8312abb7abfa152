/*
 * Lists the activities that can be recorded against an order. Each constant carries a text label,
 * and toString returns that label instead of the constant name.
 */
package com.dravevan.prime.order.enums;

/**
 * enum to store the activities performed on an order
 */
public enum OrderActivity {

	POS_ADDED("POS_ADDED"),
    POS_ACCEPTED("POS_ACCEPTED"),
    POS_REJECTED("POS_REJECTED"),
    POS_TIMED_OUT("POS_TIMED_OUT"),

    CS_ADDED("CS_ADDED"),
    CS_PLACED("CS_PLACED"),
    CS_REJECTED("CS_REJECTED"),

    FF_ADDED("FF_ADDED"),
    FF_PLACED("FF_PLACED"),
    FF_REJECTED("FF_REJECTED"),

    DEFAULT("DEFAULT"),
	POS_DISPATCHED("POS_DISPATCHED");

    private final String message;

	private OrderActivity(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Every label here equals its constant's name, so toString and name() give the same text.
        // A new constant with a different label would make them differ.
        return message;
    }
}
