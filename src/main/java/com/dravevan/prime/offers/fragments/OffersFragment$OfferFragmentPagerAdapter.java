package com.dravevan.prime.offers.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravevan.prime.R;

/**
 * Serves the two listings built in OffersFragment.onCreate: position 0 is active and 1 is archived
 * (expired). Positions past getCount give null and an empty title.
 */
class OffersFragment$OfferFragmentPagerAdapter extends FragmentPagerAdapter {

    final OffersFragment fragment;

    @Override
    public Fragment getItem(int position) {
        OffersListingFragment page;
        switch (position) {
            case 0:
                page = fragment.activeListing;
                break;
            case 1:
                page = fragment.expiredListing;
                break;
            default:
                page = null;
                break;
        }
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = fragment.getString(R.string.active);
                break;
            case 1:
                title = fragment.getString(R.string.archived);
                break;
        }
        return title;
    }

    public OffersFragment$OfferFragmentPagerAdapter(OffersFragment offersfragment, FragmentManager fm) {
        super(fm);
        fragment = offersfragment;
        // This is set in the constructor, before setupTabs calls setViewPager, so the tabs spread
        // across the strip's full width.
        fragment.tabStrip.setShouldExpand(true);
    }
}
