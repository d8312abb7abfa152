package com.dravevan.prime.today;

import android.support.v4.view.ViewPager;

class TodaysOrdersFragment$3 extends ViewPager.SimpleOnPageChangeListener {
    final TodaysOrdersFragment fragment;

    TodaysOrdersFragment$3 (TodaysOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPageSelected (int position) {
        // hideCurrentTab reads currentPage, so it must run before currentPage moves to the new
        // position.
        fragment.hideCurrentTab();
        TabsInterface ti = (TabsInterface) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
        TodaysOrdersFragment.currentPage = position;

        fragment.updateTabColors(position);
        // The new page is told it is shown only after the colors are updated.
        if (ti != null) ti.onTabShown();
    }
}
