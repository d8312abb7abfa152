/*
 * GET of offers, filtered by the OfferType given at construction. No filter parameters are present
 * until applyFilters adds the status and the is_by_restaurant flag.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.offers.fragments.OffersListingFragment.OfferType;

public class FetchOffersApi extends BaseApiClient {
  private OfferType offerType;

  public FetchOffersApi(OfferType offerType) {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/offers?");
    this.offerType = offerType;
  }

  public void applyFilters(boolean isRestaurantOffers) {
    switch (offerType) {
      case ACTIVE:
        // ACTIVE sends two statuses as one comma-separated value, "2,3". A type outside the three
        // cases adds no status parameter.
        addQueryParam("status", "2,3");
        break;
      case PENDING:
        addQueryParam("status", String.valueOf(1));
        break;
      case EXPIRED:
        addQueryParam("status", String.valueOf(-1));
        break;
      default:
        break;
    }
    addQueryParam("is_by_restaurant", String.valueOf(isRestaurantOffers));
  }
}
