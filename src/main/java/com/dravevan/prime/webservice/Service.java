/*
 * Base for request runners: subclasses perform the request and report results to the held api.
 */
package com.dravevan.prime.webservice;

public abstract class Service {
    protected WebServiceAPI api;
    protected Service(WebServiceAPI api) {
        this.api = api;
    }
    public abstract void execute();
    public abstract void executeImage();
}
