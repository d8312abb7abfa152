package com.dravevan.prime.offers.fragments;

import android.view.View;

import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;

/**
 * No button of the status confirm dialog. It sets the model's status to the value passed to
 * onStatusChanged.
 */
class OfferDetailFragment$2 implements View.OnClickListener {

  final OfferDetailFragment fragment;
  final OfferItemViewModel model;
  final int status;

  OfferDetailFragment$2(OfferDetailFragment offerdetailfragment, OfferItemViewModel offeritemviewmodel, int i) {
    fragment = offerdetailfragment;
    model = offeritemviewmodel;
    status = i;
  }

  @Override
  public void onClick(View v) {
    model.setStatus(status);
  }
}
