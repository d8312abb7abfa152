/*
 * GET for download details from the app updates endpoint, with the session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchAppUpdatesApi extends BaseApiClient {
  public FetchAppUpdatesApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/download/details");
  }
}
