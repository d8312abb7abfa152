/*
 * Callback for a request's outcome, where success and failure each receive the same Response type.
 */
package com.dravevan.kaleidoscope.networking;

/**
 * Receives the outcome of a WebRequestHelper request on the thread that sent it.
 */
public interface ResponseProcessor {
    void onSuccess(Response response);

    void onFailure(Response response);
}
