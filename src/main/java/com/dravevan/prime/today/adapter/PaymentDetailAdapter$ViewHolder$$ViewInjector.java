/*
 * Binds the label, amount and currency symbol text views of a payment detail row into a
 * PaymentDetailAdapter.ViewHolder through ButterKnife, failing with an exception if any id is
 * missing from the row; reset clears all three references.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

public class PaymentDetailAdapter$ViewHolder$$ViewInjector<T extends PaymentDetailAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each view is found as required and cast to the field's type; the quoted field names appear
    // only in the error message.
    view = finder.findRequiredView(source, R.id.entityTypeTextTodayOrder, "field 'entityTypeTextTodayOrder'");
    target.entityTypeText = finder.castView(view, R.id.entityTypeTextTodayOrder, "field 'entityTypeTextTodayOrder'");
    view = finder.findRequiredView(source, R.id.entityAmountTodayOrder, "field 'entityAmountTodayOrder'");
    target.entityAmountText = finder.castView(view, R.id.entityAmountTodayOrder, "field 'entityAmountTodayOrder'");
    view = finder.findRequiredView(source, R.id.rupeeSymbolTodayOrder, "field 'rupeeSymbolTodayOrder'");
    target.rupeeSymbolText = finder.castView(view, R.id.rupeeSymbolTodayOrder, "field 'rupeeSymbolTodayOrder'");
  }

  public void reset(T target) {
    target.entityTypeText = null;
    target.entityAmountText = null;
    target.rupeeSymbolText = null;
  }
}
