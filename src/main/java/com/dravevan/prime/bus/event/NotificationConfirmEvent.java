/*
 * Event pairing an OrderData with a confirmed flag; both are fixed at construction and only
 * readable through the getters.
 */
package com.dravevan.prime.bus.event;

import com.dravevan.prime.firebase.datatype.OrderData;

public class NotificationConfirmEvent {

    private OrderData orderData;
    private boolean confirmed;

    public NotificationConfirmEvent(OrderData orderData, boolean confirmed) {
        this.orderData = orderData;
        this.confirmed = confirmed;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public boolean getConfirmed() {
        return confirmed;
    }
}
