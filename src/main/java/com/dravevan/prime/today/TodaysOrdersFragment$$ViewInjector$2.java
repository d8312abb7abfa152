package com.dravevan.prime.today;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on mOpenNavDrawerLayout opens the navigation drawer; ButterKnife debounces repeated
 * clicks.
 */
class TodaysOrdersFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final TodaysOrdersFragment$$ViewInjector injector;
    final TodaysOrdersFragment fragment;

    TodaysOrdersFragment$$ViewInjector$2(TodaysOrdersFragment$$ViewInjector injector, TodaysOrdersFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.openNavigationDrawer();
    }
}
