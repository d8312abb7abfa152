/*
 * Reads a JSON reply's "payload" object into the user's id, name and email and into five parallel
 * per-restaurant lists. Scalars start as empty strings and lists start empty, so getters return
 * those when keys are absent. parse appends rather than replaces, so parsing twice on one instance
 * accumulates entries from both bodies.
 */
package com.dravevan.prime.login;

import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDetailsResponse extends WebServiceResponse {

    private String userId = "";
    private String userName = "";
    private String userEmail = "";

    /**
     * Parallel lists: index i in each one refers to element i of restaurant_info. The getters
     * return these same list objects, so a caller's changes show up here.
     */
    private List<String> formIds = new ArrayList<>();
    private List<String> restaurantIds = new ArrayList<>();
    private List<String> restaurantNames = new ArrayList<>();
    private List<String> localities = new ArrayList<>();
    private List<String> logos = new ArrayList<>();

    public List<String> getLogos() {
        return logos;
    }

    public List<String> getLocalities() {
        return localities;
    }

    @Override
    public void parse(String responseBody) throws JSONException {
        JSONObject json = new JSONObject(responseBody);
        // Without "payload" nothing is read and no exception is thrown.
        if (json.has("payload")) {
            JSONObject payload = json.getJSONObject("payload");
            if (payload.has("user_id")) {
                userId = payload.getString("user_id");
            }

            if (payload.has("user_name")) {
                userName = payload.getString("user_name");
            }

            if (payload.has("user_email")) {
                userEmail = payload.getString("user_email");
            }

            if (payload.has("restaurant_info")) {
                JSONArray jsonArray = payload.getJSONArray("restaurant_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // All five getString calls run before any add. A restaurant missing one key
                    // throws JSONException before adding anything, so the lists stay equal in
                    // length and earlier restaurants remain.
                    JSONObject restaurantInfo = jsonArray.getJSONObject(i);
                    String restaurantId = restaurantInfo.getString("id");
                    String restaurantName = restaurantInfo.getString("name");
                    String formId = restaurantInfo.getString("form_id");
                    String locality = restaurantInfo.getString("locality");
                    String logoUrl = restaurantInfo.getString("logo");
                    formIds.add(formId);
                    restaurantIds.add(restaurantId);
                    restaurantNames.add(restaurantName);
                    localities.add(locality);
                    logos.add(logoUrl);
                }
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public List<String> getFormIds() {
        return formIds;
    }

    public List<String> getRestaurantIds() {
        return restaurantIds;
    }


    public List<String> getRestaurantNames() {
        return restaurantNames;
    }
}
