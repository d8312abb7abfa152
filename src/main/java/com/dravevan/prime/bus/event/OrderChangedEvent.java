/*
 * Event holding one OrderData in a public field that can also be read or replaced through the
 * getter and setter.
 */
package com.dravevan.prime.bus.event;

import com.dravevan.prime.firebase.datatype.OrderData;

public class OrderChangedEvent {

    public OrderData orderData;

    public OrderChangedEvent(OrderData orderData) {
        setOrderData(orderData);
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }
}
