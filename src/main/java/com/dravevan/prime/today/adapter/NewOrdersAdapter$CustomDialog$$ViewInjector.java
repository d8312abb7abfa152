/*
 * Looks up the decline-reasons list and the submit button inside the decline dialog's content and
 * assigns them to the dialog's two fields through ButterKnife; reset sets both fields back to
 * null.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

public class NewOrdersAdapter$CustomDialog$$ViewInjector<T extends NewOrdersAdapter.CustomDialog> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the dialog layout must contain both ids.
    view = finder.findRequiredView(source, R.id.order_decline_reasons_list, "field 'mDeclineReasonsListView'");
    target.declineReasonsListView = finder.castView(view, R.id.order_decline_reasons_list, "field 'mDeclineReasonsListView'");
    view = finder.findRequiredView(source, R.id.decline_submit_button, "field 'mDeclineSubmitButton'");
    target.declineSubmitButton = finder.castView(view, R.id.decline_submit_button, "field 'mDeclineSubmitButton'");
  }

  public void reset(T target) {
    target.declineReasonsListView = null;
    target.declineSubmitButton = null;
  }
}
