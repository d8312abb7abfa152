/*
 * Lists the statuses an order can hold, each with a label that toString returns and that matches
 * its own name.
 */
package com.dravevan.prime.order.enums;

/**
 * enum for status of each order
 */
public enum OrderStatus {
    ADDED("ADDED"),
    CONFIRMED("CONFIRMED"),
    DELIVERED("DELIVERED"),
	CANCELLED("CANCELLED"),
    AUTO_DELIVERED("AUTO_DELIVERED"),
    PLACED("PLACED");

    private final String value;

    private OrderStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
