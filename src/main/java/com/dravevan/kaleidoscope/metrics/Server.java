/*
 * Value holder for an analytics host's base URL; STAGING is one ready-made instance, and other
 * hosts are built directly.
 */
package com.dravevan.kaleidoscope.metrics;

/**
 * An analytics server the events are published to. baseUrl has no trailing slash; the upload
 * posts to baseUrl + "/v1/publish".
 */
public class Server {
    public static final Server STAGING = new Server("https://staging.api.example");

    public final String baseUrl;

    public Server(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
