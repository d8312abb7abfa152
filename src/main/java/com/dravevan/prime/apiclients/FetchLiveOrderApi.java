/*
 * GET to the fetch_live_order endpoint, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchLiveOrderApi extends BaseApiClient {
  public FetchLiveOrderApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/fetch_live_order");
  }
}
