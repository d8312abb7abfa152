package com.dravevan.prime.history;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds this fragment's views and handlers. Ids 2131689652, 2131689649, 2131689617 and 2131689749
 * are the same ones HistoryFragment's injector binds.
 */
public class HistoryOrdersFragment$$ViewInjector<T extends com.dravevan.prime.history.HistoryOrdersFragment> extends com.dravevan.prime.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131689651, "field 'mHistoryOrderListRecyclerView'"), 2131689651, "field 'mHistoryOrderListRecyclerView'");
    target.mHistoryOrderListRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131689652, "field 'mProgressLoaderLayout'"), 2131689652, "field 'mProgressLoaderLayout'");
    target.mProgressLoaderLayout = (android.widget.LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131689649, "field 'mErrorLayout'"), 2131689649, "field 'mErrorLayout'");
    target.mErrorLayout = (com.dravevan.prime.widgets.ErrorRelativeLayout) view;
    // One lookup serves both the mActionViewMenu field and the goBack click handler.
    view = finder.castView((View) finder.findRequiredView(source, 2131689616, "field 'mActionViewMenu' and method 'goBack'"), 2131689616, "field 'mActionViewMenu'");
    target.mActionViewMenu = (com.dravevan.prime.widgets.CustomIconView) view;
    // The debouncing listener drops repeat clicks that arrive together, so one tap makes one
    // goBack call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goBack();
        }
      });
    view = finder.castView((View) finder.findRequiredView(source, 2131689617, "field 'actionViewTitle'"), 2131689617, "field 'actionViewTitle'");
    target.actionViewTitle = (android.widget.TextView) view;
    // Tapping this view runs loadOrders again through restartHistoryOrderLoader.
    view = (View) finder.findRequiredView(source, 2131689749, "method 'restartHistoryOrderLoader'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.restartHistoryOrderLoader();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulls the view fields. The fragment's try-wrapped methods then log instead of crashing, but
    // showError does not.
    target.mHistoryOrderListRecyclerView = null;
    target.mProgressLoaderLayout = null;
    target.mErrorLayout = null;
    target.mActionViewMenu = null;
    target.actionViewTitle = null;
  }
}
