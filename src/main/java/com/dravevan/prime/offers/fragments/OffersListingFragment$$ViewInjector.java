/*
 * Binds the five view fields of an OffersListingFragment to views found by resource id in the
 * given source, after the base class has bound its own, and sets them back to null on reset.
 * inject must run before the fragment touches those fields, and after reset they stay null until
 * the next inject.
 */
package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class OffersListingFragment$$ViewInjector<T extends com.dravevan.prime.offers.fragments.OffersListingFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the source has no view with this id; the quoted text only
        // names the field in that error message.
        view = finder.findRequiredView(source, R.id.offersList, "field 'mOffersRecyclerView'");
        target.offersRecyclerView = finder.castView(view, R.id.offersList, "field 'mOffersRecyclerView'");
        view = finder.findRequiredView(source, R.id.noOrders, "field 'mNoNewOrdersLayout'");
        target.noNewOrdersLayout = finder.castView(view, R.id.noOrders, "field 'mNoNewOrdersLayout'");
        view = finder.findRequiredView(source, R.id.loader, "field 'mProgressLoaderLayout'");
        target.progressLoaderLayout = finder.castView(view, R.id.loader, "field 'mProgressLoaderLayout'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
        view = finder.findRequiredView(source, R.id.noOrdersText, "field 'mNoOrdersTextView'");
        target.noOrdersTextView = finder.castView(view, R.id.noOrdersText, "field 'mNoOrdersTextView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Clearing the references lets the fragment drop the views of a layout that is being torn
        // down.
        target.offersRecyclerView = null;
        target.noNewOrdersLayout = null;
        target.progressLoaderLayout = null;
        target.errorLayout = null;
        target.noOrdersTextView = null;
    }
}
