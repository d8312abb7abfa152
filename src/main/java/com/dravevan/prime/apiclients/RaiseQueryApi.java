/*
 * POST that submits a restaurant query, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class RaiseQueryApi extends BaseApiClient {
  public RaiseQueryApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/restaurant_query_submit");
  }
}
