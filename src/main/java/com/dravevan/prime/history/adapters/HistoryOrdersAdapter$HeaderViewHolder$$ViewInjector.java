package com.dravevan.prime.history.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the same five ids as the day row injector, because the header inflates item_history too.
 * All views are required, so inject fails if the layout lacks one.
 */
public class HistoryOrdersAdapter$HeaderViewHolder$$ViewInjector<T extends HistoryOrdersAdapter.HeaderViewHolder>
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
   * Drops the references to the header views.
   */
  @Override public void reset(T target) {
    target.historyDate = null;
    target.historyMonth = null;
    target.historyDeliveredCount = null;
    target.historyCancelledCount = null;
    target.historyTotalCount = null;
  }
}
