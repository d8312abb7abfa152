/*
 * Reads a login reply into a session token and five user-profile fields. The token is at the top
 * level; id, name, email and first and last name come from "profile". Any missing key throws
 * JSONException out of parse, and fields read before the failure keep their values while the rest
 * stay null.
 */
package com.dravevan.prime.login;

import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends WebServiceResponse {

    private String sessionToken;
    private String userId;
    private String userName;
    private String userEmail;
    private String firstName;
    private String lastName;

    @Override
    public void parse(String responseBody) throws JSONException {
        JSONObject jsonObject = new JSONObject((responseBody));
        sessionToken = jsonObject.getString("session_token");
        // The "profile" value is fetched as a string and parsed anew for each of the five fields
        // read from it.
        userId = new JSONObject(jsonObject.getString("profile")).getString("id");
        userName = new JSONObject(jsonObject.getString("profile")).getString("name");
        userEmail = new JSONObject(jsonObject.getString("profile")).getString("email");
        firstName = new JSONObject(jsonObject.getString("profile")).getString("first_name");
        lastName = new JSONObject(jsonObject.getString("profile")).getString("last_name");
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSessionToken() {
        return sessionToken;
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
}
