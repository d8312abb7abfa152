/*
 * PUT to the offer's own URL, built by appending offerId to the offers path. updateOffer sets the
 * Offer as the JSON body.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.offers.models.Offer;

public class UpdateOfferApi extends BaseApiClient {
  public UpdateOfferApi(String offerId) {
    super("PUT", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/offers/" + offerId);
  }

  public void updateOffer(Offer offer) {
    setJsonBody(offer);
  }
}
