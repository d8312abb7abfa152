/*
 * Parses a response whose "payload" field holds a JSON array of orders as text, turning each
 * element into an Order, and reads an optional top-level "count". The list stays null when the
 * payload is missing, empty text or an empty array, so callers must null-check getOrders; count
 * stays 0 when absent.
 */
package com.dravevan.prime.today.neworders.parser;

import com.dravevan.prime.order.Order;
import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response holding a list of orders and their total count.
  */
public class FetchNewOrderApiResponse extends WebServiceResponse {
    private ArrayList<Order> orders;
    private int count;

    @Override
    public void parse(String body) throws JSONException {
        JSONObject responseJsonObject = new JSONObject(body);

        if (responseJsonObject.has("payload")) {
            String payload = responseJsonObject.getString("payload");
            // Empty text is skipped because the JSONArray constructor throws on it.
            if (payload != null && payload.length() >0) {
                JSONArray payloadJsonArray = new JSONArray(payload);
                if (payloadJsonArray.length() != 0) {
                    // Parse the data and store it.
                    setOrders(new ArrayList<Order>());
                    // A non-object element makes getJSONObject throw, ending parse with the
                    // earlier orders already in the list and count left unread.
                    for (int i = 0; i< payloadJsonArray.length();i++) {
                        JSONObject orderJsonObject = payloadJsonArray.getJSONObject(i);
                        Order order = new Order(orderJsonObject);
                        getOrders().add(order);
                    }
                }
            }
        }

        if (responseJsonObject.has("count")) {
            setCount(responseJsonObject.getInt("count"));
        }
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
