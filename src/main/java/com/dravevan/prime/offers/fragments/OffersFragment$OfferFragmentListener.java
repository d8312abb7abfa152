package com.dravevan.prime.offers.fragments;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host activity to display a fragment, such as the offer creation screen.
 */
public interface OffersFragment$OfferFragmentListener {

  void showFragment(Fragment fragment);
}
