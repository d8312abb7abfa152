/*
 * Copies an order's fields out of the Firebase value map once, at construction, converting each by
 * the type the client hands back; later reads never touch the map. Flags and times fall back to
 * false and 0 when a key is missing or holds another type, and summary falls back to an empty
 * string only when its key is missing.
 */
package com.dravevan.prime.firebase.datatype;

import java.util.Map;

/**
 * The flags and times the app reads from one order node in Firebase. The keys are camelCase like
 * "newOrder", which the app writes back when the order is answered. A missing key reads as false,
 * 0 or "".
 */
public class OrderDetails {

    private boolean newOrder;
    private boolean pending;
    private boolean notifyOnReject;
    private long orderPlacedAt;
    private long appPlacedAt;
    private String summary;

    /**
     * A null map throws NullPointerException at the first read.
     */
    public OrderDetails(Map<String, Object> order) {
        newOrder = readBoolean(order, "newOrder");
        pending = readBoolean(order, "pending");
        notifyOnReject = readBoolean(order, "notifyOnReject");
        orderPlacedAt = readLong(order, "orderPlacedAt");
        appPlacedAt = readLong(order, "appPlacedAt");
        // Any non-null value becomes text, so a number stored as summary, say 12, shows as "12".
        Object summaryValue = order.get("summary");
        summary = summaryValue == null ? "" : String.valueOf(summaryValue);
    }

    /**
     * Firebase hands back booleans as Boolean; anything else counts as false.
     */
    private static boolean readBoolean(Map<String, Object> order, String key) {
        // A missing key gives null, which never equals TRUE; the string "true" also reads as
        // false.
        return Boolean.TRUE.equals(order.get(key));
    }

    /**
     * Firebase hands back whole numbers as Long and others as Double; both are read as a long.
     */
    private static long readLong(Map<String, Object> order, String key) {
        Object value = order.get(key);
        // longValue truncates toward zero, so 1.7E9 becomes 1700000000 and 12.9 becomes 12.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /**
     * True until the restaurant accepts or declines the order.
     */
    public boolean isNewOrder() {
        return newOrder;
    }

    /**
     * True while the order still waits for the restaurant, so a change to it alerts again.
     */
    public boolean isPending() {
        return pending;
    }

    /**
     * Whether an order the restaurant declined is announced again when it changes.
     */
    public boolean isNotifyOnReject() {
        return notifyOnReject;
    }

    /**
     * Placement time in epoch seconds.
     */
    public long getOrderPlacedAt() {
        return orderPlacedAt;
    }

    /**
     * Epoch seconds at which the customer's app placed the order.
     */
    public long getAppPlacedAt() {
        return appPlacedAt;
    }

    /**
     * Short text of the order, shown as the notification's body.
     */
    public String getSummary() {
        return summary;
    }
}
