/*
 * GET for the list of query types, with only the inherited session token added.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class FetchAllQueryTypesApi extends BaseApiClient {
  public FetchAllQueryTypesApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/get_query_list");
  }
}
