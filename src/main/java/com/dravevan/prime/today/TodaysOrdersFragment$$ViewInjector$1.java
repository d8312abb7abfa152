package com.dravevan.prime.today;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on fetch_new_orders reloads settings and restarts the Firebase listener; ButterKnife
 * debounces repeated clicks.
 */
class TodaysOrdersFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final TodaysOrdersFragment$$ViewInjector injector;
    final TodaysOrdersFragment fragment;

    TodaysOrdersFragment$$ViewInjector$1 (TodaysOrdersFragment$$ViewInjector injector, TodaysOrdersFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.refreshOrders();
    }
}
