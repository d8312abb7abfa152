package com.dravevan.prime.offers.fragments;

import android.support.v4.view.ViewPager;

import com.dravevan.prime.today.TabsInterface;

/**
 * On a tab change, the old tab is told it is hidden before currentPage moves, and then the new tab
 * is told it is shown.
 */
class OffersFragment$3 extends ViewPager.SimpleOnPageChangeListener {

    final OffersFragment fragment;

    OffersFragment$3(OffersFragment offersfragment) {
        fragment = offersfragment;
    }

    @Override
    public void onPageSelected(int position) {
        // This must run before currentPage is updated, since it reads currentPage as the tab being
        // left.
        fragment.notifyCurrentTab();
        TabsInterface tabsInterface = (TabsInterface) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
        OffersFragment.currentPage = position;
        // The create button is shown again on every tab change.
        fragment.showFab();
        fragment.updateTabColors(position);
        if (tabsInterface != null) {
            tabsInterface.onTabShown();
        }
    }
}
