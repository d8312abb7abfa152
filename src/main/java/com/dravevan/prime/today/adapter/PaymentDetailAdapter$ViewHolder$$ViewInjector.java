package com.dravevan.prime.today.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

/**
 * Binds the three text views of a payment row by view id from the source; every holder needs all
 * three ids in the inflated layout.
 */
public class PaymentDetailAdapter$ViewHolder$$ViewInjector<T extends PaymentDetailAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.entity_type_text_today_order, "field 'entityTypeTextTodayOrder'");
    target.entityTypeText = finder.a(view, R.id.entity_type_text_today_order, "field 'entityTypeTextTodayOrder'");
    view = finder.a(source, R.id.entity_amount_today_order, "field 'entityAmountTodayOrder'");
    target.entityAmountText = finder.a(view, R.id.entity_amount_today_order, "field 'entityAmountTodayOrder'");
    view = finder.a(source, R.id.rupee_symbol_today_order, "field 'rupeeSymbolTodayOrder'");
    target.rupeeSymbolText = finder.a(view, R.id.rupee_symbol_today_order, "field 'rupeeSymbolTodayOrder'");
  }

  /**
   * Clears the three bindings so the holder no longer references the row's text views.
   */
  public void reset(T target) {
    target.entityTypeText = null;
    target.entityAmountText = null;
    target.rupeeSymbolText = null;
  }
}
