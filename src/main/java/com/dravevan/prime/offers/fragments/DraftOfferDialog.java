/*
 * Asks the user whether to continue a saved draft offer and reports the answer to a
 * DraftOfferListener: the positive button calls onContinue and the negative one calls onDiscard.
 * The listener is kept in a plain field set by newInstance, not in the arguments, so a dialog the
 * system recreates has none until its host assigns it again.
 */
package com.dravevan.prime.offers.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dravevan.prime.R;

public class DraftOfferDialog extends DialogFragment {

  /**
   * Package-private so the host can reassign it on a recreated dialog. Both click listeners read
   * it at click time, not when they are created.
   */
  DraftOfferListener listener;

  public static DraftOfferDialog newInstance(DraftOfferListener listener) {
    DraftOfferDialog dialog = new DraftOfferDialog();
    dialog.listener = listener;
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(R.string.draft_offer_available)
        .setPositiveButton(R.string.btn_continue, new ContinueClickListener(this))
        .setNegativeButton(R.string.no_thanks, new DiscardClickListener(this));

    return builder.create();
  }

  public interface DraftOfferListener {

    void onContinue();

    void onDiscard();
  }

  static class DiscardClickListener implements DialogInterface.OnClickListener {

    final DraftOfferDialog dialog;

    DiscardClickListener(DraftOfferDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
      dialog.listener.onDiscard();
    }
  }

  static class ContinueClickListener implements DialogInterface.OnClickListener {

    final DraftOfferDialog dialog;

    ContinueClickListener(DraftOfferDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
      dialog.listener.onContinue();
    }
  }
}
