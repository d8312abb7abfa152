/*
 * GET of the restaurant's status, with only the inherited session token added.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchRestaurantStatusApi extends BaseApiClient {
  public FetchRestaurantStatusApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/status");
  }
}
