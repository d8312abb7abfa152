package com.dravevan.prime.offers.fragments;

import android.content.DialogInterface;

/**
 * Handler for the negative "no thanks" button. It forwards to onDiscard.
 */
class DraftOfferDialog$1 implements DialogInterface.OnClickListener {

  final DraftOfferDialog dialog;

  DraftOfferDialog$1(DraftOfferDialog draftofferdialog) {
    dialog = draftofferdialog;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    dialog.listener.onDiscard();
  }
}
