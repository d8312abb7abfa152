/*
 * Binds a new-orders fragment's views once its layout exists. inject looks up five required views
 * by id in source, casts them into the target's fields, and wires the retry button to call
 * refreshOrders on the target. reset nulls the same five fields. Both methods call the base
 * injector first, so the base class's bindings are applied and cleared alongside these.
 */
package com.dravevan.prime.today.neworders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class NewOrdersFragment$$ViewInjector<T extends NewOrdersFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // A missing id makes findRequiredView fail; the quoted string names the binding in that
        // failure.
        super.inject(finder, target, source);
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mNewOrderListRecyclerView'"), R.id.list, "field 'mNewOrderListRecyclerView'");
        target.noNewOrdersLayout = finder.castView(finder.findRequiredView(source, R.id.noOrders, "field 'mNoNewOrdersLayout'"), R.id.noOrders, "field 'mNoNewOrdersLayout'");
        target.progressLoaderLayout = finder.castView(finder.findRequiredView(source, R.id.loader, "field 'mProgressLoaderLayout'"), R.id.loader, "field 'mProgressLoaderLayout'");
        target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
        target.noOrdersTextView = finder.castView(finder.findRequiredView(source, R.id.noOrdersText, "field 'mNoOrdersTextView'"), R.id.noOrdersText, "field 'mNoOrdersTextView'");
        // The retry button is not kept in a field; only its listener holds the target.
        View view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'restartNewOrderLoader'");
        view.setOnClickListener(new RetryClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // The retry listener stays on its view and still references the target after reset.
        super.reset(target);
        target.recyclerView = null;
        target.noNewOrdersLayout = null;
        target.progressLoaderLayout = null;
        target.errorLayout = null;
        target.noOrdersTextView = null;
    }

    static class RetryClickListener extends DebouncingOnClickListener {
        final NewOrdersFragment$$ViewInjector injector;
        final NewOrdersFragment target;

        RetryClickListener(NewOrdersFragment$$ViewInjector injector, NewOrdersFragment newOrdersFragment) {
            this.injector = injector;
            this.target = newOrdersFragment;
        }

        @Override
        public void doClick(View view) {
            // Each click re-runs the full new-orders fetch through refreshOrders.
            this.target.refreshOrders();
        }
    }
}
