package com.dravevan.prime.offers.fragments;

import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;
import com.dravevan.prime.widgets.DatePickerFragment;

/**
 * Receives the date chosen in the picker opened by onDateClicked. It logs the choice and asks the
 * view model to extend the offer to that date string.
 */
class OfferDetailFragment$3
    implements DatePickerFragment.DateListener {

  final OfferDetailFragment fragment;
  final OfferItemViewModel model;

  OfferDetailFragment$3(OfferDetailFragment offerdetailfragment, OfferItemViewModel offeritemviewmodel) {
    fragment = offerdetailfragment;
    model = offeritemviewmodel;
  }

  @Override
  public void onDateSelected(String date) {
    LogHelper.logEvent("OfferDetailFragment", "Date selected");
    model.extendDate(date, new OfferDetailFragment$3$1(this));
  }
}
