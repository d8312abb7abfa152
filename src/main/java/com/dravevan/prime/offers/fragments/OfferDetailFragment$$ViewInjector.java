/*
 * Binds the detail screen's header views to OfferDetailFragment fields after the base injector's
 * bindings, and routes clicks on the header's menu icon to goBack. reset clears the same two
 * fields.
 */
package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class OfferDetailFragment$$ViewInjector<T extends OfferDetailFragment> extends BaseFragment$$ViewInjector<T> {

  @Override
  public void inject(Finder finder, final T fragment, Object source) {
    super.inject(finder, fragment, source);

    View view;
    // This view is required, so a missing actionview_menu fails with this description. It is both
    // stored as actionMenu and given the back click listener.
    view = finder.findRequiredView(source, R.id.actionview_menu, "field 'mActionViewMenu' and method 'goBack'");
    fragment.actionMenu = finder.castView(view, R.id.actionview_menu, "field 'mActionViewMenu'");
    // The back click goes through a debouncing listener, so taps that arrive before it re-arms do
    // not call goBack again.
    view.setOnClickListener(new BackClickListener(this, fragment));

    fragment.actionTitle = finder.castView(finder.findRequiredView(source, R.id.actionview_title, "field 'mActionViewTitle'"), R.id.actionview_title, "field 'mActionViewTitle'");

  }

  @Override
  public void reset(T fragment) {
    // The base class releases its own bindings first. Nulling these fields afterwards leaves the
    // fragment holding no references to the old header views.
    super.reset(fragment);
    fragment.actionMenu = null;
    fragment.actionTitle = null;
  }

  static class BackClickListener extends DebouncingOnClickListener {

    final OfferDetailFragment$$ViewInjector injector;
    final OfferDetailFragment fragment;

    BackClickListener(OfferDetailFragment$$ViewInjector injector, OfferDetailFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
      fragment.goBack();
    }
  }
}
