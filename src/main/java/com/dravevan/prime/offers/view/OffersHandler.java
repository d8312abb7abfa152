/*
 * Receives user actions and loading-indicator requests from the offer view models; item view
 * models pass themselves so the handler can act on them.
 */
package com.dravevan.prime.offers.view;

import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;

/**
 * Offers Handler interface to handle offer activities
 */
public interface OffersHandler {

    public void showLoading();

    public void hideLoading();

    void onOfferClicked(Offer offer);

    void onDateClicked(OfferItemViewModel offerItemViewModel);

    void onStatusChanged(OfferItemViewModel viewModel, int status);
}
