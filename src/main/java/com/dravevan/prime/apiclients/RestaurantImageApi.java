/*
 * GET for an image at a caller-given URL, with content type image/png and no session token.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.webservice.BaseApi;

public class RestaurantImageApi extends BaseApi {
  public RestaurantImageApi(String url) {
    super("GET", url);
    setContentType("image/png");
  }
}
