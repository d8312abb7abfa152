/*
 * Parses a web-service JSON reply whose "payload" field holds a JSON array encoded as a string,
 * and wraps that array in a single History object that callers read through getHistory.
 */
package com.dravevan.prime.history.parser;

import com.dravevan.prime.history.models.History;
import com.dravevan.prime.webservice.WebServiceResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderListResponse extends WebServiceResponse {

    private History history;

    public History getHistory() {
        return history;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public HistoryOrderListResponse() {
        this.history = null;
    }

    @Override
    public void parse(String jsonString) throws JSONException {

        JSONObject json = null;
        String payloadList = null;


        json = new JSONObject(jsonString);
        if (json.has("payload")) {
            payloadList = json.getString("payload");
        }

        // history stays null when "payload" is missing, is an empty string, or decodes to an empty
        // array such as "[]"; malformed JSON surfaces as JSONException.
        if (payloadList != null && payloadList.length() > 0) {
            JSONArray payloadArray = new JSONArray(payloadList);
            if (payloadArray.length() > 0) {
                this.setHistory(new History(payloadArray));
            }
        }
    }
}
