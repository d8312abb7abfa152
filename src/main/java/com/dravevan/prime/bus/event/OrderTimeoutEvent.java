/*
 * Event holding the id of one order, set once in the constructor.
 */
package com.dravevan.prime.bus.event;

public class OrderTimeoutEvent {
    private String orderId;

    public OrderTimeoutEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
