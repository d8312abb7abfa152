/*
 * Binds the three TextViews of one bill line (label, amount and currency symbol) from a payment
 * container into a PaymentViewHolder, and reset clears them. Each of the seven containers is
 * searched on its own, so the same three IDs give each bill line its own views.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder$$ViewInjector<T extends BaseOrderAdapter.OrderBillViewHolder.PaymentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.entityTypeTextTodayOrder, "field 'entityTypeTextTodayOrder'"), R.id.entityTypeTextTodayOrder, "field 'entityTypeTextTodayOrder'");
    target.entityTypeText = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.entityAmountTodayOrder, "field 'entityAmountTodayOrder'"), R.id.entityAmountTodayOrder, "field 'entityAmountTodayOrder'");
    target.entityAmount = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rupeeSymbolTodayOrder, "field 'rupeeSymbolTodayOrder'"), R.id.rupeeSymbolTodayOrder, "field 'rupeeSymbolTodayOrder'");
    target.rupeeSymbol = (TextView) view;
  }

  /**
   * Clears only the three view fields; billHolder, the link back to the bill holder, is left set.
   */
  @Override public void reset(T target) {
    target.entityTypeText = null;
    target.entityAmount = null;
    target.rupeeSymbol = null;
  }
}
