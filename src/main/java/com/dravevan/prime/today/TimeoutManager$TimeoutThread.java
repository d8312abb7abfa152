package com.dravevan.prime.today;

import android.os.Handler;
import android.os.Looper;

import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;

import java.sql.Timestamp;

/**
 * Sleeps until the deadline its owner set for this order has passed, then announces the timeout,
 * unless it is interrupted first.
 */
public class TimeoutManager$TimeoutThread extends Thread implements Runnable {
    final TimeoutManager owner;
    OrderData order;
    final Timestamp deadline;

    public TimeoutManager$TimeoutThread(TimeoutManager owner, OrderData order) {
        super();
        this.owner = owner;
        this.order = order;
        this.deadline = owner.deadline;
    }

    @Override
    public void run() {
        // The owner's deadline was copied when this thread was made, so a later startTimeout for
        // another order does not move this countdown.
        LogHelper.logState("Corrected Timestamp", Utility.getCurrentTimestamp().toString());
        LogHelper.logState("Timeout Timestamp", this.deadline.toString());

        // Check once a second until the deadline has passed; an interrupt cancels the timeout
        while (this.deadline.after(Utility.getCurrentTimestamp())) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }

        // The entry is removed before posting, so a later acceptance finds nothing to interrupt.
        TimeoutManager.timeoutThreads.remove(this.order.getOrderId());
        (new Handler(Looper.getMainLooper())).post(new TimeoutManager$TimeoutThread$1(this));
        this.interrupt();
    }
}
