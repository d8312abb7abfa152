/*
 * Base class for the session-bound request classes. The constructor adds the current user's
 * session token as a query parameter. onResponse runs the parent handling first. On HTTP 401 it
 * then opens MainActivity with a logout flag and a message.
 */
package com.dravevan.prime.apiclients;

import android.content.Context;
import android.content.Intent;

import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiClient extends BaseApi {
  private Context context;

  public BaseApiClient(String method, String url) {
    super(method, url);
    context = DraveVanApplication.getInstance();

    addQueryParam("session_token", RestaurantAppUser.getInstance()
        .getSessionToken());
  }

  @Override
  public void onResponse(String response, int status, String error) {
    super.onResponse(response, status, error);
    if (status == 401) {
      // This default text is kept when the 401 body is not JSON or has no message field.
      String message = context.getResources().getString(R.string.session_out);
      Intent intent = new Intent(context, MainActivity.class);
      try {
        JSONObject object = new JSONObject(response);
        message = object.getString("message");
      } catch (JSONException e) {
        e.printStackTrace();
      }

      intent.putExtra("message", message).putExtra("logout", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }
}
