/*
 * POST to offer-toggle. toggleOffer adds the numeric status and the offer id as request
 * parameters, on top of the session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class ToggleOfferStatusApi extends BaseApiClient {
  public ToggleOfferStatusApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/offer-toggle");
  }

  public void toggleOffer(String offerId, int status) {
    addParam("status", String.valueOf(status));
    addParam("id", offerId);
  }
}
