/*
 * A LinearLayoutManager that adds nothing of its own: the constructor passes context, orientation
 * and the reverse-layout flag straight to the superclass.
 */
package com.dravevan.prime.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the new-orders list, which scrolls to orders by position.
 */
public class OrderLinearLayoutManager extends LinearLayoutManager {

    public OrderLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
