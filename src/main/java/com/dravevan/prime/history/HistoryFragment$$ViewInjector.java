/*
 * Binds four of HistoryFragment's view fields from the inflated layout and wires two click
 * handlers, after the superclass has done its own binding. The fragment must call inject before it
 * touches any of these fields. A missing id makes findRequiredView fail with the quoted field or
 * method name. reset nulls the same four fields.
 */
package com.dravevan.prime.history;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class HistoryFragment$$ViewInjector<T extends com.dravevan.prime.history.HistoryFragment> extends com.dravevan.prime.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The superclass binds the BaseFragment fields first, so this subclass adds only the
    // history-screen views.
    super.inject(finder, target, source);

    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.loader, "field 'mProgressLoaderLayout'"), R.id.loader, "field 'mProgressLoaderLayout'");
    target.mProgressLoaderLayout = (android.widget.LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.historyCalenderList, "field 'mHistoryCalendarListView'"), R.id.historyCalenderList, "field 'mHistoryCalendarListView'");
    target.mHistoryCalendarListView = (android.widget.ListView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (com.dravevan.prime.widgets.ErrorRelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.actionview_title, "field 'mActionViewTitle'"), R.id.actionview_title, "field 'mActionViewTitle'");
    target.mActionViewTitle = (android.widget.TextView) view;
    // This view only gets a click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.actionview_menu, "method 'openNavigationDrawer'");
    // DebouncingOnClickListener collapses rapid repeated taps, so the drawer opens once per burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.openNavigationDrawer();
        }
      });
    // The retry button on the error panel runs the whole fetch again through restartHistoryLoader.
    view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'restartHistoryLoader'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.restartHistoryLoader();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mProgressLoaderLayout = null;
    target.mHistoryCalendarListView = null;
    target.mErrorLayout = null;
    target.mActionViewTitle = null;
  }
}
