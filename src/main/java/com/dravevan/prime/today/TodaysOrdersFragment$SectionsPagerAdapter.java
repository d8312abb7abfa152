package com.dravevan.prime.today;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.today.neworders.NewOrdersFragment;
import com.dravevan.prime.today.preparingorders.PreparingOrdersFragment;

import java.util.Locale;

/**
 * Two fixed pages: New orders at position 0 and Preparing at position 1; each title carries a
 * badge count after a comma.
 */
public class TodaysOrdersFragment$SectionsPagerAdapter extends FragmentPagerAdapter {
        final TodaysOrdersFragment fragment;

        public TodaysOrdersFragment$SectionsPagerAdapter(TodaysOrdersFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
            // tabsIndicator must already be injected; the tabs are expanded to share the strip
            // width.
            fragment.tabsIndicator.setShouldExpand(true);
        }

        @Override public Fragment getItem(int position) {
            BaseFragment frag = null;
            // Any position other than 0 or 1 returns null; getCount of 2 keeps other positions
            // from being asked for.
            switch (position) {
                case 0:
                    frag = new NewOrdersFragment();
                    break;
                case 1:
                    frag = new PreparingOrdersFragment();
                    break;
            }
            return frag;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    // The label is upper-cased with the default locale, then a comma and the count
                    // are added, e.g. label "New" with 3 orders gives "NEW,3".
                    return (fragment.getString(R.string.fragment_title_today_orders_tab_new).toUpperCase(l)+","+getBadgeCount(position));
                case 1:
                    return (fragment.getString(R.string.fragment_title_today_orders_tab_preparing).toUpperCase(l)+","+getBadgeCount(position));
            }
            return null;
        }

        /**
         * Reads the static counters, so badges follow the latest set, increment and decrement
         * calls; an unknown position gives 0.
         */
        public int getBadgeCount (int position) {
            int count = 0;
            switch (position) {
                case 0:
                    count = TodaysOrdersFragment.newOrdersCount;
                    break;
                case 1:
                    count = TodaysOrdersFragment.preparingOrdersCount;
                    break;
                default:
                    count = 0;
                    break;
            }
            return count;
        }
    }
