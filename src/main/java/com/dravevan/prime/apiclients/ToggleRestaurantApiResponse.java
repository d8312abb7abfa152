/*
 * Parses the toggle response by keeping meta.message for getMessage. parse throws JSONException if
 * the body is not JSON or if meta or its message is missing.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleRestaurantApiResponse extends WebServiceResponse {
  private String message;

  @Override
  public void parse(String response) throws JSONException {
    message = new JSONObject(response).getJSONObject("meta").getString(
        "message");
  }

  public String getMessage() {
    return message;
  }
}
