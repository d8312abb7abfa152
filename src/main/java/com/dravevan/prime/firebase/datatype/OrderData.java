/*
 * Pairs a Firebase order's key with its parsed details; the value map is read once in the
 * constructor, so later changes to that map are not seen here.
 */
package com.dravevan.prime.firebase.datatype;

import java.util.Map;

/**
 * One child of the restaurant's orders node in Firebase: its key is the order id and its value
 * map holds the order's details.
 */
public class OrderData {

    private String orderId;
    private OrderDetails details;

    /**
     * @param orderId    key of the child under the orders node
     * @param order      the child's value, as the Firebase client returns it
     */
    public OrderData(String orderId, Map<String, Object> order) {
        this.orderId = orderId;
        this.details = new OrderDetails(order);
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderDetails getDetails() {
        return details;
    }
}
