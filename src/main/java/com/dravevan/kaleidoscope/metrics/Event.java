/*
 * Holds one analytics event on its way between the app, the database and the upload. A new event
 * stamps the current time, while a stored one is rebuilt from the saved name, time and JSON text;
 * toJson produces the upload body. The properties object is kept by reference and changed in place
 * by addProperty.
 */
package com.dravevan.kaleidoscope.metrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: a name, the time it happened (ms) and its properties. The decorator's
 * unique_id property identifies it once stored.
 */
public class Event {
    private final String name;
    private final long time;
    private final JSONObject properties;

    public Event(String name, JSONObject properties) {
        this.name = name;
        this.time = System.currentTimeMillis();
        // A null argument becomes an empty object, so getProperties() and getId() never see null.
        this.properties = properties != null ? properties : new JSONObject();
    }

    /**
     * Rebuilds a stored event; unreadable properties leave it with none.
     */
    public Event(String name, long time, String propertiesJson) {
        this.name = name;
        this.time = time;
        JSONObject parsed;
        try {
            parsed = new JSONObject(propertiesJson);
        } catch (JSONException | NullPointerException e) {
            parsed = new JSONObject();
        }
        this.properties = parsed;
    }

    public void addProperty(String key, Object value) {
        try {
            // JSONObject.wrap turns collections, maps and arrays into JSON types; a value it
            // cannot wrap comes back null, and put with a null value removes the key.
            properties.put(key, JSONObject.wrap(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getId() {
        return properties.optString("unique_id", null);
    }

    /**
     * The upload shape: {"event": name, "time": ms, "properties": {...}}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", name);
            json.put("time", time);
            json.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
