/*
 * Parses a JSON array of per-day entries into a list of HistoryItem objects. count and timestamp
 * are only ever assigned through their setters.
 */
package com.dravevan.prime.history.models;

import java.sql.Timestamp;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History {
    private ArrayList<HistoryItem> items;
    private int count;

    private Timestamp timestamp;

    public History(JSONArray array)
    {
        ArrayList<HistoryItem> items = new ArrayList<>();

        // An element that is not a JSON object is printed and skipped, so items can be shorter
        // than the array.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                HistoryItem item = new HistoryItem(object);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setItems(items);
    }

    public ArrayList<HistoryItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<HistoryItem> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
