package com.dravevan.prime.offers.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevan.prime.databinding.OfferItemBinding;

/**
 * Holds the data binding of one offer_item row. It is set right after creation, before the first
 * bind.
 */
class OffersAdapter$OfferItemViewHolder extends RecyclerView.ViewHolder {

  private OfferItemBinding binding;

  public OffersAdapter$OfferItemViewHolder(View view) {
    super(view);
  }

  public void setBinding(OfferItemBinding offeritembinding) {
    binding = offeritembinding;
  }

  public OfferItemBinding getBinding() {
    return binding;
  }
}
