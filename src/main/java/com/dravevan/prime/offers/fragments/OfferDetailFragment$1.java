package com.dravevan.prime.offers.fragments;

import android.view.View;

import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;

/**
 * Yes button of the status confirm dialog. It toggles the offer's status and reports through
 * OfferDetailFragment$1$1.
 */
class OfferDetailFragment$1 implements View.OnClickListener {

  final OfferDetailFragment fragment;
  final OfferItemViewModel model;

  OfferDetailFragment$1(OfferDetailFragment offerdetailfragment, OfferItemViewModel offeritemviewmodel) {
    fragment = offerdetailfragment;
    model = offeritemviewmodel;
  }

  @Override
  public void onClick(View v) {
    model.toggleStatus(new OfferDetailFragment$1$1(this));
  }
}
