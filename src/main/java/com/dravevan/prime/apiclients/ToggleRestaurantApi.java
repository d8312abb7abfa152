/*
 * POST to the toggle_status endpoint, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class ToggleRestaurantApi extends BaseApiClient {
  public ToggleRestaurantApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/toggle_status");
  }
}
