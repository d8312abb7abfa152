/*
 * Binds CreateOfferFragment's back arrow and title views after the base class has done its own
 * binding. It sends arrow clicks to goBack, and reset nulls both fields so the fragment stops
 * holding its old views.
 */
package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class CreateOfferFragment$$ViewInjector<T extends com.dravevan.prime.offers.fragments.CreateOfferFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain actionview_menu.
    view = finder.findRequiredView(source, R.id.actionview_menu, "field 'mActionViewMenu' and method 'goBack'");
    target.mActionViewMenu = finder.castView(view, R.id.actionview_menu, "field 'mActionViewMenu'");
    // The debouncing listener drops further clicks until the current one has been handled, so
    // rapid taps call goBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goBack();
        }
      });
    target.mActionViewTitle = finder.castView(finder.findRequiredView(source, R.id.actionview_title, "field 'mActionViewTitle'"), R.id.actionview_title, "field 'mActionViewTitle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mActionViewMenu = null;
    target.mActionViewTitle = null;
  }
}
