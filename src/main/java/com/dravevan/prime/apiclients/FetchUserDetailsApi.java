/*
 * GET to the login_details endpoint, carrying the inherited session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchUserDetailsApi extends BaseApiClient {
  public FetchUserDetailsApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/login_details");
  }
}
