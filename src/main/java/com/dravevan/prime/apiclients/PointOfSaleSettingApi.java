/*
 * GET for the point-of-sale settings, with only the session token added.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;

public class PointOfSaleSettingApi extends BaseApiClient {
  public PointOfSaleSettingApi() {
    super("GET", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/fetch_pos_settings");
  }
}
