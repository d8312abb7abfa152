/*
 * Binds the five text views of a HistoryItemsAdapter.ViewHolder from a row layout and clears them
 * again. inject looks up each id in the source through the Finder and casts it to the field's
 * type. If a view is missing or has the wrong type, the quoted field name appears in the resulting
 * error. reset nulls every field, so the holder must be injected again before it is used.
 */
package com.dravevan.prime.history.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class HistoryItemsAdapter$ViewHolder$$ViewInjector<T extends HistoryItemsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
  /**
   * Each id is required, so a row layout without one of these ids fails here instead of leaving a
   * null field.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historyDate, "field 'historyDate'");
    target.historyDate = finder.castView(view, R.id.historyDate, "field 'historyDate'");
    view = finder.findRequiredView(source, R.id.historyMonth, "field 'historyMonth'");
    target.historyMonth = finder.castView(view, R.id.historyMonth, "field 'historyMonth'");
    view = finder.findRequiredView(source, R.id.historyDeliveredCount, "field 'historyDeliveredCount'");
    target.historyDeliveredCount = finder.castView(view, R.id.historyDeliveredCount, "field 'historyDeliveredCount'");
    view = finder.findRequiredView(source, R.id.historyCancelledCount, "field 'historyCancelledCount'");
    target.historyCancelledCount = finder.castView(view, R.id.historyCancelledCount, "field 'historyCancelledCount'");
    view = finder.findRequiredView(source, R.id.historyTotalCount, "field 'historyTotalCount'");
    target.historyTotalCount = finder.castView(view, R.id.historyTotalCount, "field 'historyTotalCount'");
  }

  /**
   * Only drops the references. The views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.historyDate = null;
    target.historyMonth = null;
    target.historyDeliveredCount = null;
    target.historyCancelledCount = null;
    target.historyTotalCount = null;
  }
}
