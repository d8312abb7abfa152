/*
 * Base for typed API errors, which BaseApi creates by reflection, so subclasses need a public
 * no-argument constructor. parseError receives the raw error body, possibly null, and is called
 * before the status code and message are set.
 */
package com.dravevan.prime.webservice;

public abstract class WebServiceError {
    public String errorMessage;
    private int statusCode;
    public String responseBody;

    public WebServiceError() {
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public abstract void parseError(String stringResponse);
}
