/*
 * Sends clicks on the question-mark icon beside the maximum discount field to
 * hintMaximumDiscountClicked and passes the clicked view. No fields are bound, so reset has
 * nothing to clear.
 */
package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.R;

public class DescriptionFragment$$ViewInjector<T extends com.dravevan.prime.offers.fragments.DescriptionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The layout must contain questionMarkDetail, or injection fails with a message that names the
    // method.
    view = finder.findRequiredView(source, R.id.questionMarkDetail, "method 'hintMaximumDiscountClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.hintMaximumDiscountClicked(v);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
