package com.dravevan.prime.history.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the five history TextViews of a day row to the ViewHolder fields by resource id. Every
 * view is required, so a layout missing one fails during inject instead of leaving a null field.
 */
public class HistoryItemsAdapter$ViewHolder$$ViewInjector<T extends HistoryItemsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689711, "field 'historyDate'");
    target.historyDate = (TextView) finder.castView(view, 2131689711, "field 'historyDate'");
    view = finder.findRequiredView(source, 2131689712, "field 'historyMonth'");
    target.historyMonth = (TextView) finder.castView(view, 2131689712, "field 'historyMonth'");
    view = finder.findRequiredView(source, 2131689716, "field 'historyDeliveredCount'");
    target.historyDeliveredCount = (TextView) finder.castView(view, 2131689716, "field 'historyDeliveredCount'");
    view = finder.findRequiredView(source, 2131689719, "field 'historyCancelledCount'");
    target.historyCancelledCount = (TextView) finder.castView(view, 2131689719, "field 'historyCancelledCount'");
    view = finder.findRequiredView(source, 2131689722, "field 'historyTotalCount'");
    target.historyTotalCount = (TextView) finder.castView(view, 2131689722, "field 'historyTotalCount'");
  }

  /**
   * Clears the bindings so the holder no longer refers to the row views.
   */
  @Override public void reset(T target) {
    target.historyDate = null;
    target.historyMonth = null;
    target.historyDeliveredCount = null;
    target.historyCancelledCount = null;
    target.historyTotalCount = null;
  }
}
