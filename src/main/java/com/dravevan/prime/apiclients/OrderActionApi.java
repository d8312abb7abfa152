/*
 * POST to the order action endpoint, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class OrderActionApi extends BaseApiClient {
  public OrderActionApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/action");
  }
}
