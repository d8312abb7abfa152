/*
 * POST to the login endpoint tagged with agent ANDROID. It extends BaseApi directly, so it adds no
 * session token and has no 401 logout handling.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.webservice.BaseApi;

public class LogInUserApi extends BaseApi {
  public LogInUserApi() {
    super("POST", DraveVanApplication.getApiBaseUrl() + "/user/login.json");
    addParam("agent", "ANDROID");
  }
}
