package com.dravevan.prime.today;

import android.os.Handler;
import android.os.Looper;

import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;

/**
 * Sleeps until the owner's deadline has passed, then announces the timeout, unless it is
 * interrupted first.
 */
public class TimeoutManager$TimeoutThread extends Thread implements Runnable {
    final TimeoutManager owner;
    OrderData order;

    public TimeoutManager$TimeoutThread(TimeoutManager owner, OrderData order) {
        super();
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void run() {
        // owner.deadline is read again on every pass, not copied at start, so a later startTimeout
        // moves this countdown as well.
        LogHelper.logState("Corrected Timestamp", Utility.getCurrentTimestamp().toString());
        LogHelper.logState("Timeout Timestamp", this.owner.deadline.toString());

        // Check once a second until the deadline has passed; an interrupt cancels the timeout
        while (this.owner.deadline.after(Utility.getCurrentTimestamp())) {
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
