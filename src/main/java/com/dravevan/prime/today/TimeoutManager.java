/*
 * Runs one countdown per new order and posts an OrderTimeoutEvent on the bus when the order's
 * deadline passes first. Order added and order changed events call startTimeout, which starts a
 * TimeoutThread and keeps it by order id in a static map shared with the threads. An order
 * accepted event interrupts that thread, which then ends without posting. A thread that reaches
 * its deadline removes its own entry and posts the event through a Handler on the main looper, so
 * subscribers receive it on the main thread.
 */
package com.dravevan.prime.today;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderTimeoutEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.firebase.datatype.OrderDetails;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;

import java.sql.Timestamp;
import java.util.HashMap;

public class TimeoutManager {
    private Context context = DraveVanApplication.getInstance();
    /**
     * Static so that threads can remove their own entries; each TimeoutManager constructor
     * replaces it with an empty map, so entries from an earlier manager are no longer reachable
     * for interrupting.
     */
    public static HashMap<String,TimeoutThread> timeoutThreads;

    public TimeoutManager() {
        // Registration is what makes the @Subscribe methods below receive order events.
        BusProvider.getBus().register(this);
        timeoutThreads = new HashMap<String, TimeoutThread>();
    }

    public void startTimeout(OrderData order) {
        OrderDetails orderDetails = order.getDetails();
        // Orders that are not new get no countdown at all.
        if (orderDetails.isNewOrder()) {
            // The placed-at time is in seconds and becomes milliseconds here, and the notification
            // timeout is added as milliseconds; for example, placed at 100 s with a timeout of
            // 30000 gives a deadline of 130000 ms, 30 seconds after placement.
            long timeout =
                    orderDetails.getOrderPlacedAt() * 1000L + RestaurantAppUser.getInstance().getNotificationTimeout();
            TimeoutThread timeoutThread = new TimeoutThread(order, new Timestamp(timeout));
            // A countdown this one replaces, e.g. for an order changed while still new, ends here,
            // as acceptance can then only interrupt the one in the map.
            TimeoutThread replaced = timeoutThreads.put(order.getOrderId(), timeoutThread);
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
        // With no thread for this id, for instance because it already timed out and removed
        // itself, acceptance does nothing.
        if(timeoutThreads.containsKey(event.getOrderId())) {
            TimeoutThread toInterrupt = timeoutThreads.get(event.getOrderId());
            toInterrupt.interrupt();
        }
    }

    @Subscribe
    public void onOrderAdded(OrderAddedEvent event) {
        LogHelper.logState("TimeoutManager", "order Addedevent OrderID");

        // startTimeout ignores orders that are not new, so this only starts a countdown for new
        // ones.
        startTimeout(event.getOrderData());
    }

    @Subscribe
    public void onOrderChanged(OrderChangedEvent event) {
        LogHelper.logState("TimeoutManager", "order Changed Event");
        // Calling startTimeout again for the same order replaces its running countdown with one
        // using the recomputed deadline.
        startTimeout(event.getOrderData());
    }

    /**
     * Sleeps until this order's deadline has passed, then announces the timeout, unless it is
     * interrupted first.
     */
    public static class TimeoutThread extends Thread implements Runnable {
        /**
         * Kept so the thread can use the order id both to remove its map entry and to build the
         * event.
         */
        OrderData order;
        final Timestamp deadline;

        public TimeoutThread(OrderData order, Timestamp deadline) {
            super();
            this.order = order;
            this.deadline = deadline;
        }

        @Override
        public void run() {
            // Each countdown keeps its own deadline, so a later startTimeout for another order does
            // not move this one.
            LogHelper.logState("Corrected Timestamp", Utility.getCurrentTimestamp().toString());
            LogHelper.logState("Timeout Timestamp", this.deadline.toString());

            // Check once a second until the deadline has passed; an interrupt cancels the timeout
            while (this.deadline.after(Utility.getCurrentTimestamp())) {
                // Checking only once a second means the event goes out up to about a second after
                // the deadline; a deadline already in the past skips the loop and posts at once.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt that lands between sleeps leaves the interrupt flag set, so the
                    // next sleep throws straight away and the countdown still ends here without
                    // posting.
                    e.printStackTrace();
                    return;
                }
            }

            // The entry is removed before posting, so a later acceptance of this order finds no
            // thread to interrupt.
            TimeoutManager.timeoutThreads.remove(this.order.getOrderId());
            (new Handler(Looper.getMainLooper())).post(new TimeoutEventPoster(this));
            this.interrupt();
        }

        /**
         * Runs on the main thread and posts the timeout event carrying this thread's order id.
         */
        static class TimeoutEventPoster implements Runnable {
            final TimeoutThread thread;

            TimeoutEventPoster(TimeoutThread thread) {
                this.thread = thread;
            }

            @Override
            public void run() {
                BusProvider.getBus().post(new OrderTimeoutEvent(this.thread.order.getOrderId()));
                LogHelper.logState("TimeoutManager", "Order Timeout for Order" + this.thread.order.getOrderId());
            }
        }
    }
}
