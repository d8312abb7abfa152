package com.dravevan.prime.offers.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dravevan.prime.R;

/**
 * Asks whether to resume the saved draft offer. Continue calls onContinue and No thanks calls
 * onDiscard on the listener.
 */
public class DraftOfferDialog extends DialogFragment {

  DraftOfferDialog$DraftOfferListener listener;

  /**
   * The listener is held in a field, and both buttons call into it.
   */
  public static DraftOfferDialog newInstance(DraftOfferDialog$DraftOfferListener listener) {
    DraftOfferDialog d = new DraftOfferDialog();
    d.listener = listener;
    return d;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(R.string.draft_offer_available)
        .setPositiveButton(R.string.btn_continue, new DraftOfferDialog$2(this))
        .setNegativeButton(R.string.no_thanks, new DraftOfferDialog$1(this));

    return builder.create();
  }
}
