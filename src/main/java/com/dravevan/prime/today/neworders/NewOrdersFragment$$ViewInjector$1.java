package com.dravevan.prime.today.neworders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the view bound under 'restartNewOrderLoader'. It forwards every click to
 * refreshOrders.
 */
class NewOrdersFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final NewOrdersFragment$$ViewInjector injector;
    final NewOrdersFragment target;

    NewOrdersFragment$$ViewInjector$1(NewOrdersFragment$$ViewInjector injector, NewOrdersFragment newOrdersFragment) {
        this.injector = injector;
        this.target = newOrdersFragment;
    }

    /**
     * The debouncing base class filters rapid repeat clicks. Each call that gets through
     * re-fetches the whole new-orders list.
     */
    @Override
    public void doClick(View view) {
        this.target.refreshOrders();
    }
}
