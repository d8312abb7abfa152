/*
 * GET to the fetch_firebase_token endpoint, with only the inherited session token added.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchFireBaseTokenApi extends BaseApiClient {
  public FetchFireBaseTokenApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/fetch_firebase_token");
  }
}
