/*
 * Base for typed API results: BaseApi stores the raw text with setBody and then calls parse with
 * that same text.
 */
package com.dravevan.prime.webservice;

import org.json.JSONException;

public abstract class WebServiceResponse {
    private String body;



    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public abstract void parse(String stringResponse) throws JSONException;
}
