package com.dravevan.prime.today;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.firebase.datatype.OrderDetails;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.models.RestaurantAppUser;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Runs one countdown thread per new order, keyed by order id, and cancels that thread when the
 * order is accepted.
 */
public class TimeoutManager {
    Timestamp deadline;
    private Context context = DraveVanApplication.getInstance();
    /**
     * Static but reassigned by every constructor call, so creating a manager discards the entries
     * of any earlier one.
     */
    public static HashMap<String,TimeoutManager$TimeoutThread> timeoutThreads;

    public TimeoutManager() {
        BusProvider.getBus().register(this);
        timeoutThreads = new HashMap<String, TimeoutManager$TimeoutThread>();
    }

    public void startTimeout(OrderData order) {
        OrderDetails orderDetails = order.getDetails();
        // Only orders still flagged as new get a countdown; all others are ignored.
        if (orderDetails.isNewOrder()) {
            // The placed-at value is multiplied into milliseconds before the timeout is added,
            // e.g. placed at 1000 s with a 60000 ms timeout gives a deadline of 1,060,000 ms.
            long timeout =
                    orderDetails.getOrderPlacedAt() * 1000L + RestaurantAppUser.getInstance().getNotificationTimeout();
            deadline = new Timestamp(timeout);
            TimeoutManager$TimeoutThread timeoutThread = new TimeoutManager$TimeoutThread(this, order);
            // A countdown this one replaces, e.g. for an order changed while still new, ends here,
            // as acceptance can then only interrupt the one in the map.
            TimeoutManager$TimeoutThread replaced = timeoutThreads.put(order.getOrderId(), timeoutThread);
            if (replaced != null) {
                replaced.interrupt();
            }
            timeoutThread.start();
            LogHelper.logState("TimeoutManager", "Timeout started for Order" + order.getOrderId());
        }

    }

    @Subscribe
    public void onOrderAccepted(OrderAcceptedEvent event) {
        LogHelper.logState("TimeoutManager", "orderAcceptedevent OrderID" + event.getOrderId());
        // Orders with no running countdown, or whose countdown already ended and removed itself,
        // are ignored.
        if(timeoutThreads.containsKey(event.getOrderId())) {
            TimeoutManager$TimeoutThread toInterrupt = timeoutThreads.get(event.getOrderId());
            // The interrupt wakes the thread from its sleep, and it returns without posting a
            // timeout event.
            toInterrupt.interrupt();
        }
    }

    @Subscribe
    public void onOrderAdded(OrderAddedEvent event) {
        LogHelper.logState("TimeoutManager", "order Addedevent OrderID");

        startTimeout(event.getOrderData());
    }

    @Subscribe
    public void onOrderChanged(OrderChangedEvent event) {
        LogHelper.logState("TimeoutManager", "order Changed Event");
        // A changed order that is still marked new gets a countdown as well.
        startTimeout(event.getOrderData());
    }
}
