/*
 * Parses a response whose "payload" field holds one order as nested JSON text, and keeps that
 * order for getOrder. The order stays null when the key is missing or the payload object is empty.
 */
package com.dravevan.prime.today.neworders.parser;

import com.dravevan.prime.order.Order;
import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response holding a single live order.
  */
public class FetchLiveOrderApiResponse extends WebServiceResponse {
    private Order order;

    @Override
    public void parse(String body) throws JSONException {
        JSONObject responseJsonObject = new JSONObject(body);

        if (responseJsonObject.has("payload")) {
            // The payload is JSON text inside a string, so it is parsed a second time; text that
            // is not a valid object makes the constructor below throw JSONException out of parse.
            String payload = responseJsonObject.getString("payload");
            if (payload != null) {
                JSONObject payloadJsonObject = new JSONObject(payload);
                // An empty object such as {} leaves order null rather than building an empty
                // Order.
                if (payloadJsonObject.length() != 0) {
                    // Parse the data and store it.
                    order = new Order(payloadJsonObject);
                }
            }
        }
    }

    public Order getOrder() {
        return order;
    }
}
