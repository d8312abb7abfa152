/*
 * Reads the optional "message" string from a JSON response body; getMessage returns it, or null
 * when parse has not run or the field was absent.
 */
package com.dravevan.prime.queries.parser;

import android.content.Context;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RaiseQuerySubmitResponse extends WebServiceResponse {

  private String message;

  private Context context;

  public RaiseQuerySubmitResponse() {
    context = DraveVanApplication.getInstance();
  }

  @Override public void parse(String jsonString) throws JSONException {
    // Text that is not a JSON object makes this throw JSONException, leaving message unset.
    JSONObject object = new JSONObject(jsonString);
    if (object.has("message")) {
      message = object.getString("message");
    }
  }

  public String getMessage() {
    return message;
  }
}
