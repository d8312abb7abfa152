/*
 * Binds five of HistoryOrdersFragment's view fields and two click handlers, after the superclass
 * has done its own binding. The actionview_menu view is both kept as mActionViewMenu and given the
 * goBack handler, so the same header button acts as a back arrow on this screen. The retry button
 * gets only a handler. reset clears the five fields and leaves the listeners on the views.
 */
package com.dravevan.prime.history;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

/**
 * Binds this fragment's views and handlers. Ids R.id.loader, R.id.error_layout,
 * R.id.actionview_title and R.id.btn_error_retry are the same ones HistoryFragment's injector binds.
 */
public class HistoryOrdersFragment$$ViewInjector<T extends com.dravevan.prime.history.HistoryOrdersFragment> extends com.dravevan.prime.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The superclass binding runs first; only this screen's views are added below.
    super.inject(finder, target, source);

    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.historyOrdersList, "field 'mHistoryOrderListRecyclerView'"), R.id.historyOrdersList, "field 'mHistoryOrderListRecyclerView'");
    target.mHistoryOrderListRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.loader, "field 'mProgressLoaderLayout'"), R.id.loader, "field 'mProgressLoaderLayout'");
    target.mProgressLoaderLayout = (android.widget.LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (com.dravevan.prime.widgets.ErrorRelativeLayout) view;
    // The description names both the field and the method, so a missing-view failure reports both
    // uses. The cast check names only the field.
    view = finder.castView(finder.findRequiredView(source, R.id.actionview_menu, "field 'mActionViewMenu' and method 'goBack'"), R.id.actionview_menu, "field 'mActionViewMenu'");
    target.mActionViewMenu = (com.dravevan.prime.widgets.CustomIconView) view;
    // The listener goes on the same view just cast to CustomIconView, so the header icon triggers
    // goBack.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goBack();
        }
      });
    view = finder.castView(finder.findRequiredView(source, R.id.actionview_title, "field 'actionViewTitle'"), R.id.actionview_title, "field 'actionViewTitle'");
    target.actionViewTitle = (android.widget.TextView) view;
    // The retry button gets no field, only a handler that reloads the orders.
    view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'restartHistoryOrderLoader'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.restartHistoryOrderLoader();
        }
      });
  }

  /**
   * Clears only the fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mHistoryOrderListRecyclerView = null;
    target.mProgressLoaderLayout = null;
    target.mErrorLayout = null;
    target.mActionViewMenu = null;
    target.actionViewTitle = null;
  }
}
