/*
 * POST to the order_dispatched endpoint, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class DispatchOrderApi extends BaseApiClient {
  public DispatchOrderApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/order_dispatched");
  }
}
