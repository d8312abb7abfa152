/*
 * Passes orientation and reverseLayout straight to LinearLayoutManager and adds nothing of its
 * own, so lists lay out exactly as LinearLayoutManager does.
 */
package com.dravevan.prime.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's list layout manager.
 */
public class DraveVanLinearLayoutManager extends LinearLayoutManager {

    public DraveVanLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
