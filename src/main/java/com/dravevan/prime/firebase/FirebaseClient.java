/*
 * Fetches and stores the Firebase custom token for the current session and starts or stops
 * FirebaseBackgroundService around it. fetchToken calls the token API with the session token; a
 * successful response is parsed by handleTokenResponse, which saves a usable token in
 * RestaurantAppUser and, if asked, starts the service. resetFirebase stops the service and fetches
 * a fresh token with startService set, so the service is started again only after a new token is
 * saved.
 */
package com.dravevan.prime.firebase;

import android.content.Context;
import android.content.Intent;

import com.dravevan.prime.apiclients.FetchFireBaseTokenApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.RawResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import org.json.JSONObject;

public class FirebaseClient {

    Context context;

    public FirebaseClient(Context context) {
        setContext(context);
    }

    /**
     * Returns null instead of throwing if RestaurantAppUser fails to provide the token.
     */
    public String getToken() {
        String token;
        try {
            token = RestaurantAppUser.getInstance().getFirebaseAuthToken();
        } catch (Exception e) {
            e.printStackTrace();
            token = null;
        }
        return token;
    }

    private void saveToken(String token) {
        RestaurantAppUser.getInstance().setFirebaseAuthToken(token);
    }

    /**
     * Asynchronous; an error response only shows its body as a toast, so a reset in progress
     * leaves the service stopped.
     */
    public void fetchToken(final boolean startService) {
        FetchFireBaseTokenApi apiClient = new FetchFireBaseTokenApi();
        apiClient.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
        WebServiceHelper.sendRequest(apiClient, new WebServiceHelper.Callback<RawResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(RawResponse rawResponse) {
                handleTokenResponse(rawResponse.getBody(), startService);
            }

            @Override
            public void onError(DraveVanErrorResponse draveVanErrorResponse) {
                //Show error
                Alerts.showToast(context, draveVanErrorResponse.getResponseBody(), true);
            }
        });
    }

    /**
     * The token is used only if "payload" is present, non-empty and not the literal "ERROR". A
     * response with payload "ERROR" shows the "Empty Firebase token" toast and saves nothing.
     * Unparsable JSON only prints a stack trace.
     */
    final void handleTokenResponse(String responseJson, boolean startService) {
        try {
            JSONObject respObj = new JSONObject(responseJson);
            boolean tokenEmpty = false;
            String token = null;
            if (respObj != null) {
                if (respObj.has("payload")) {
                    token = respObj.getString("payload");
                } else {
                    tokenEmpty = true;
                }

                if (token == null) {
                    tokenEmpty = true;
                } else if (token.length() <= 0 || token.equals("ERROR")) {
                    tokenEmpty = true;
                    token = null;
                }
            } else {
                tokenEmpty = true;
            }
            if (!tokenEmpty) {
                saveToken(token);
                if (startService) {
                    startBackgroundService();
                }
            } else {
                Alerts.showToast(context, "Empty Firebase token", true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Also clears initialized directly, so the next start connects again.
     */
    public void resetFirebase() {
        try {
            //Stop the background service
            Intent firebaseService = new Intent(getContext().getApplicationContext(), FirebaseBackgroundService.class);
            getContext().stopService(firebaseService);
            FirebaseBackgroundService.initialized = false;

            //Fetch a new token; the service is started again once it arrives
            fetchToken(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBackgroundService() {
        try {
            Intent firebaseService = new Intent(getContext().getApplicationContext(), FirebaseBackgroundService.class);
            getContext().startService(firebaseService);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
