/*
 * Event carrying only an order id, fixed when the event is built.
 */
package com.dravevan.prime.bus.event;

public class OrderShiftedEvent {

    private String orderId;

    public OrderShiftedEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
