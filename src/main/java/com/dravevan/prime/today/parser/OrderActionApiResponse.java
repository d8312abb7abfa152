/*
 * Parses the reply to an order action, keeping its optional top-level "message" string; message
 * stays null when that key is absent.
 */
package com.dravevan.prime.today.parser;

import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActionApiResponse extends WebServiceResponse {
    private String message;

    @Override
    public void parse(String body) throws JSONException {
        // Body text that is not a JSON object makes this constructor throw JSONException out of
        // parse.
        JSONObject responseJsonObject = new JSONObject(body);

        if (responseJsonObject != null) {
            if (responseJsonObject.has("message")){
                message = responseJsonObject.getString("message");
            }
        }
    }

    public String getMessage() {
        return message;
    }
}
