package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the back arrow. The debouncing base class drops rapid repeat taps before
 * goBack runs.
 */
class OfferDetailFragment$$ViewInjector$1 extends DebouncingOnClickListener {

  final OfferDetailFragment$$ViewInjector injector;
  final OfferDetailFragment fragment;

  OfferDetailFragment$$ViewInjector$1(OfferDetailFragment$$ViewInjector viewinjector, OfferDetailFragment offerdetailfragment) {
    injector = viewinjector;
    fragment = offerdetailfragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.goBack();
  }
}
