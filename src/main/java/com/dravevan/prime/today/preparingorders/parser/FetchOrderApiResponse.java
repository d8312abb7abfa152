/*
 * Parses a JSON reply whose "payload" key holds an array of orders, stored as a string and parsed
 * a second time, turning each element into an Order. It also reads an optional integer "count".
 */
package com.dravevan.prime.today.preparingorders.parser;

import com.dravevan.prime.order.Order;
import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchOrderApiResponse extends WebServiceResponse {
    private ArrayList<Order> orders;
    private int count;

    @Override
    public void parse(String stringResponse) throws JSONException {
        JSONObject response = new JSONObject(stringResponse);

        // orders stays null, not an empty list, when the payload is missing, empty or an empty
        // array, so callers of getOrders must handle null.
        if (response.has("payload")) {
            String orderRaw = response.getString("payload");
            if (orderRaw != null && orderRaw.length() > 0) {
                JSONArray ordersData = new JSONArray(orderRaw);
                if (ordersData.length() > 0) {
                    setOrders(new ArrayList<Order>());
                    for (int i = 0; i < ordersData.length(); i++) {
                        JSONObject orderData = ordersData.getJSONObject(i);

                        Order order = new Order(orderData);
                        getOrders().add(order);
                    }
                }
            }
        }

        if (response.has("count")) {
            // When the key is absent, count keeps its previous value, which is 0 on a fresh
            // instance.
            setCount(response.getInt("count"));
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
