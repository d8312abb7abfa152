/*
 * Keeps the super properties as one JSON string in a private SharedPreferences file and rewrites
 * the whole string on each change, so put and remove each read, modify and commit a fresh copy.
 * Their synchronized methods keep two changes within the process from losing one another. The
 * session id is drawn once per instance and, since the instance is a process-wide singleton, once
 * per process. The last upload time lives in the same file.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Properties added to every event, kept in SharedPreferences with the time of the last upload.
 * The session id is new for each process.
 */
public class SuperProperty {
    private static final String PREFS = "kaleidoscope_prefs";
    private static final String PROPERTIES_KEY = "super_properties";
    private static final String LAST_UPLOAD_KEY = "last_upload_time";
    private static SuperProperty instance;

    private final SharedPreferences preferences;
    private final String sessionId = UUID.randomUUID().toString();

    public static synchronized SuperProperty getInstance(Context context) {
        if (instance == null) {
            instance = new SuperProperty(context.getApplicationContext());
        }
        return instance;
    }

    private SuperProperty(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized JSONObject getProperties() {
        try {
            return new JSONObject(preferences.getString(PROPERTIES_KEY, "{}"));
        } catch (JSONException e) {
            // A stored string that is not valid JSON reads as no properties, and the next put or
            // remove overwrites it.
            return new JSONObject();
        }
    }

    public synchronized void put(String key, Object value) {
        JSONObject properties = getProperties();
        try {
            properties.put(key, JSONObject.wrap(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit() writes synchronously, so the change is on disk before put returns.
        preferences.edit().putString(PROPERTIES_KEY, properties.toString()).commit();
    }

    public synchronized void remove(String key) {
        JSONObject properties = getProperties();
        properties.remove(key);
        preferences.edit().putString(PROPERTIES_KEY, properties.toString()).commit();
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getLastUploadTime() {
        return preferences.getLong(LAST_UPLOAD_KEY, 0);
    }

    public void setLastUploadTime(long time) {
        preferences.edit().putLong(LAST_UPLOAD_KEY, time).commit();
    }
}
