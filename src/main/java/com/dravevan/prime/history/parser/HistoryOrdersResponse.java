/*
 * Parses a web-service JSON reply whose "payload" string holds a JSON array of order objects,
 * building one Order per element into a list that callers read through getOrders.
 */
package com.dravevan.prime.history.parser;

import com.dravevan.prime.order.Order;
import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrdersResponse extends WebServiceResponse {

    /**
     * Stays null unless parse met a non-empty payload array, so callers must check for null rather
     * than for an empty list.
     */
    private ArrayList<Order> orders;

    @Override
    public void parse(String jsonString) throws JSONException {

        JSONObject json = null;
        String payloadList = null;

        json = new JSONObject(jsonString);
        if (json.has("payload")) {
            payloadList = json.getString("payload");

            // Decoded only when "payload" exists; an empty payload string makes the JSONArray
            // constructor throw JSONException, and so does a non-object element at getJSONObject.
            JSONArray payloadArray = new JSONArray(payloadList);
            if (payloadArray.length() > 0) {
                // A new list is set only for a non-empty array, so an earlier result survives a
                // later parse whose array is empty.
                this.setOrders(new ArrayList<Order>());
                for (int i = 0; i < payloadArray.length(); i++) {
                    JSONObject jsonObject = payloadArray.getJSONObject(i);
                    Order order = new Order(jsonObject);
                    this.getOrders().add(order);
                }
            }
        }

    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }
}
