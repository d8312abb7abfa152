/*
 * POSTs a new offer to the restaurant offers endpoint, and sendOffer places the Offer as the JSON
 * request body.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.offers.models.Offer;

public class CreateOfferApi extends BaseApiClient {
  public CreateOfferApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/offers");
  }

  public void sendOffer(Offer offer) {
    setJsonBody(offer);
  }
}
