/*
 * Mutable result of one request; only status 200 counts as success, so a 204 does not.
 */
package com.dravevan.kaleidoscope.networking;

/**
 * The outcome of one request: HTTP status and body.
 */
public class Response {
    public StringBuilder body;
    public int statusCode;

    public boolean isSuccessful() {
        return statusCode == 200;
    }
}
