/*
 * Binds TodaysOrdersFragment's views and clicks for ButterKnife. inject looks up each required
 * view by resource id in the source, casts it into the fragment's field and attaches debounced
 * click listeners that call refreshOrders and openNavigationDrawer. reset sets those view fields
 * to null. The base injector runs first in both methods.
 */
package com.dravevan.prime.today;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class TodaysOrdersFragment$$ViewInjector<T extends TodaysOrdersFragment> extends BaseFragment$$ViewInjector<T>{

    @Override public void inject (final ButterKnife.Finder finder, T target, Object source) {
        // The base class binds its own views first, so fields inherited from BaseFragment are
        // ready too.
        super.inject(finder, target, source);
        View view;

        // findRequiredView throws when the id is absent from the source, and the quoted
        // description is used in that error's message.
        target.title = finder.castView(finder.findRequiredView (source, R.id.actionview_title, "field 'mActionViewTitle'"), R.id.actionview_title, "field 'mActionViewTitle'");
        target.errorLayout = finder.castView(finder.findRequiredView (source, R.id.error_layout, "field 'mErrorRelativeLayout'"), R.id.error_layout, "field 'mErrorRelativeLayout'");
        target.progressLayout = finder.castView (finder.findRequiredView (source, R.id.loader, "field 'mProgressLoaderLayout'"), R.id.loader, "field 'mProgressLoaderLayout'");
        target.tabsIndicator = finder.castView (finder.findRequiredView (source, R.id.mTabsIndicator, "field 'mTabsIndicator'"), R.id.mTabsIndicator, "field 'mTabsIndicator'");
        target.viewPager = finder.castView (finder.findRequiredView (source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");

        view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'restartNewOrderLoader'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of retry taps triggers a
        // single reload.
        view.setOnClickListener(new RetryClickListener(this, target));

        view = finder.findRequiredView(source, R.id.actionview_menu, "method 'openNavigationDrawer'");
        // The menu button in the action view opens the navigation drawer.
        view.setOnClickListener(new NavigationDrawerClickListener(this, target));
    }

    /**
     * Only the view fields are cleared; the click listeners stay on their views.
     */
    @Override public void reset (T target) {
        super.reset(target);

        target.title = null;
        target.errorLayout = null;
        target.progressLayout = null;
        target.tabsIndicator = null;
        target.viewPager = null;
    }

    static class RetryClickListener extends DebouncingOnClickListener {
        final TodaysOrdersFragment$$ViewInjector injector;
        final TodaysOrdersFragment fragment;

        RetryClickListener (TodaysOrdersFragment$$ViewInjector injector, TodaysOrdersFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        /**
         * Retry reloads the point of sale settings, which on success restart the Firebase
         * listener.
         */
        @Override public void doClick(View view) {
            fragment.refreshOrders();
        }
    }

    static class NavigationDrawerClickListener extends DebouncingOnClickListener {
        final TodaysOrdersFragment$$ViewInjector injector;
        final TodaysOrdersFragment fragment;

        NavigationDrawerClickListener(TodaysOrdersFragment$$ViewInjector injector, TodaysOrdersFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override public void doClick(View view) {
            fragment.openNavigationDrawer();
        }
    }
}
