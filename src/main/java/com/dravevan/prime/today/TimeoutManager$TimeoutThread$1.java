package com.dravevan.prime.today;

import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.OrderTimeoutEvent;
import com.dravevan.prime.helpers.LogHelper;

/**
 * Posts the timeout event; it is queued on the main looper, so bus subscribers receive it on the
 * main thread.
 */
class TimeoutManager$TimeoutThread$1 implements Runnable {
    final TimeoutManager$TimeoutThread thread;

    TimeoutManager$TimeoutThread$1(TimeoutManager$TimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Subscribers learn which order expired only from this id.
        BusProvider.getBus().post(new OrderTimeoutEvent(this.thread.order.getOrderId()));
        LogHelper.logState("TimeoutManager", "Order Timeout for Order" + this.thread.order.getOrderId());
    }
}
