/*
 * Skips parsing, so only the raw body that BaseApi stores is available.
 */
package com.dravevan.prime.webservice;

public class RawResponse extends WebServiceResponse {

    @Override
    public void parse(String stringResponse) {

    }
}
