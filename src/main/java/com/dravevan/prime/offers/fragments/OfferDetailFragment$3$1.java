package com.dravevan.prime.offers.fragments;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.widgets.CustomConfirmDialog;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

/**
 * Result of the date extension. Success shows a one-button confirm dialog saying the offer is
 * valid until the new date, and an error shows a toast.
 */
class OfferDetailFragment$3$1 implements ApiResponseInterface {

  final OfferDetailFragment$3 parent;

  OfferDetailFragment$3$1(OfferDetailFragment$3 parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess() {
    CustomConfirmDialog dialog = new CustomConfirmDialog(parent.fragment.activity, true, false);
    dialog.setMessage(parent.fragment.getString(R.string.offer_will_be_valid_until_new_date));
    dialog.setYesText(parent.fragment.getString(R.string.btn_ok));
    dialog.show();
  }

  @Override
  public void onError(ErrorRelativeLayout.ErrorType errortype) {
    Alerts.showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.network_error_offer_status_failed), false);
  }
}
