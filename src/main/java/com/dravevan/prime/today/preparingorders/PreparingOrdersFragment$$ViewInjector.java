/*
 * Binds PreparingOrdersFragment's view fields to views in its layout by id and wires the error
 * retry button to refreshOrders; reset clears those fields again. inject runs the parent binder
 * first so base class views are bound too, and each findRequiredView throws when its id is absent,
 * naming the field in the message.
 */
package com.dravevan.prime.today.preparingorders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class PreparingOrdersFragment$$ViewInjector<T extends PreparingOrdersFragment> extends BaseFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loader, "field 'mProgressLoaderLayout'");
    target.progressLoaderLayout = finder.castView(view, R.id.loader, "field 'mProgressLoaderLayout'");
    view = finder.findRequiredView(source, R.id.noOrders, "field 'mNoOrders'");
    target.noOrdersLayout = finder.castView(view, R.id.noOrders, "field 'mNoOrders'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.noOrdersText, "field 'mNoOrdersText'");
    target.noOrdersText = finder.castView(view, R.id.noOrdersText, "field 'mNoOrdersText'");
    view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'restartNewOrderLoader'");
    // The debouncing listener drops taps that follow in quick succession, so a burst of retry taps
    // starts one reload rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.refreshOrders();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Nulling the fields lets the fragment drop its view references; the retry listener is left on
    // the button itself.
    super.reset(target);
    target.recyclerView = null;
    target.progressLoaderLayout = null;
    target.noOrdersLayout = null;
    target.errorLayout = null;
    target.noOrdersText = null;
  }
}
