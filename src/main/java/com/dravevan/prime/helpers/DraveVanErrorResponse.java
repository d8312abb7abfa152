/*
 * Extends WebServiceError with the server's JSON message: parseError keeps the raw body and pulls
 * out "message", and getErrorMessage prefers it over the inherited errorMessage.
 */
package com.dravevan.prime.helpers;

import com.dravevan.prime.webservice.WebServiceError;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error of every request. It keeps the raw body and the server's "message", which BaseApi's
 * transport message does not replace.
 */
public class DraveVanErrorResponse extends WebServiceError {
    private String message;

    @Override
    public void parseError(String stringResponse) {
        setResponseBody(stringResponse);
        try {
            // A null fallback leaves message null when the key is absent, so the transport message
            // is used; for example {"message":"Bad token"} yields "Bad token".
            message = new JSONObject(stringResponse).optString("message", null);
        } catch (JSONException | NullPointerException e) {
            // A null or non-JSON body also clears any message from an earlier parse.
            message = null;
        }
    }

    /**
     * The server's message when the body had one, else the transport message.
     */
    public String getErrorMessage() {
        return message != null ? message : errorMessage;
    }

    /**
     * No HTTP status at all means the server was never reached.
     */
    public ErrorRelativeLayout.ErrorType getErrorType() {
        return getStatusCode() == 0 ? ErrorRelativeLayout.ErrorType.NO_INTERNET
            : ErrorRelativeLayout.ErrorType.SOMETHING_WENT_WRONG;
    }
}
