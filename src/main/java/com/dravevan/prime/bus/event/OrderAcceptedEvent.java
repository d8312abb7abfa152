/*
 * Event carrying an Order, a copy of its id and an accepted flag.
 */
package com.dravevan.prime.bus.event;

import com.dravevan.prime.order.Order;

public class OrderAcceptedEvent {
    private Order order;
    public String orderId;
    private boolean accepted;

    public OrderAcceptedEvent(Order order, boolean accepted) {
        setOrder(order);
        // order.getId() is called here, so a null order throws NullPointerException; the stored id
        // is a snapshot, and a later setOrder call does not refresh it.
        setOrderId(order.getId());
        this.accepted = accepted;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean getAccepted() {
        return accepted;
    }
}
