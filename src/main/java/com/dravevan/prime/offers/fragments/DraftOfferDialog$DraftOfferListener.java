package com.dravevan.prime.offers.fragments;

/**
 * Receives the user's choice from DraftOfferDialog: resume the draft or discard it.
 */
public interface DraftOfferDialog$DraftOfferListener {

  void onContinue();

  void onDiscard();
}
