package com.dravevan.prime.offers.fragments;

import android.content.DialogInterface;

/**
 * Handler for the positive "continue" button. It forwards to onContinue.
 */
class DraftOfferDialog$2 implements DialogInterface.OnClickListener {

  final DraftOfferDialog dialog;

  DraftOfferDialog$2(DraftOfferDialog draftofferdialog) {
    dialog = draftofferdialog;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    dialog.listener.onContinue();
  }
}
