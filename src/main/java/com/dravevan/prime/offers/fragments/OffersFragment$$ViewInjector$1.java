package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Menu icon click. After the base class debounce, it opens the navigation drawer.
 */
class OffersFragment$$ViewInjector$1 extends DebouncingOnClickListener {

  final OffersFragment$$ViewInjector injector;
  final OffersFragment fragment;

  OffersFragment$$ViewInjector$1(OffersFragment$$ViewInjector viewinjector, OffersFragment offersfragment) {
    injector = viewinjector;
    fragment = offersfragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.openNavigationDrawer();
  }
}
