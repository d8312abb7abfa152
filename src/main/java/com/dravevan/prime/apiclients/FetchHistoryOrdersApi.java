/*
 * GET to the fetch_order_summary endpoint, with only the inherited session token added.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchHistoryOrdersApi extends BaseApiClient {
  public FetchHistoryOrdersApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/fetch_order_summary");
  }
}
