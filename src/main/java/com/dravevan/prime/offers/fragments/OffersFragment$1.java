package com.dravevan.prime.offers.fragments;

import com.dravevan.prime.models.RestaurantAppUser;

/**
 * Draft prompt choices. Continue opens CreateOfferFragment with true; discard clears the saved
 * draft and shows template selection.
 */
class OffersFragment$1 implements DraftOfferDialog.DraftOfferListener {

    final OffersFragment fragment;

    OffersFragment$1(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContinue() {
        fragment.fragmentListener.showFragment(CreateOfferFragment.newInstance(true));
    }

    @Override
    public void onDiscard() {
        // Clearing first means the next create tap goes straight to templates.
        RestaurantAppUser.getInstance().setDraftOffer(null);
        fragment.showTemplateSelection();
    }
}
