/*
 * Parses the status response by reading payload.is_online into a boolean that isOnline returns. A
 * non-JSON body or a missing key makes parse throw JSONException.
 */
package com.dravevan.prime.apiclients;

import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchRestaurantStatusApiResponse extends WebServiceResponse {
  private boolean isOnline;

  @Override
  public void parse(String response) throws JSONException {
    isOnline = new JSONObject(response).getJSONObject("payload")
        .getBoolean("is_online");
  }

  public boolean isOnline() {
    return isOnline;
  }
}
