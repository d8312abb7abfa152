package com.dravevan.prime.offers.fragments;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

/**
 * Result of the status toggle. Both outcomes hide the progress dialog, and an error also shows a
 * toast.
 */
class OfferDetailFragment$1$1 implements ApiResponseInterface {

  final OfferDetailFragment$1 parent;

  OfferDetailFragment$1$1(OfferDetailFragment$1 parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess() {
    parent.fragment.hideLoading();
  }

  @Override
  public void onError(ErrorRelativeLayout.ErrorType errortype) {
    parent.fragment.hideLoading();
    Alerts.showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.network_error_offer_status_failed), false);
  }
}
