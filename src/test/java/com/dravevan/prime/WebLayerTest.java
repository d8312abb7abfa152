/*
 * Checks the request path through WebServiceHelper against a running test server: a successful
 * status fetch, a 404 from an order action, and an unreachable host. Each callback stores its
 * argument in result and the current thread's Looper in resultLooper. The test waits until result
 * is set, then asserts on the thread, the type and the error fields. The login in the @Before step
 * runs first, so a session token is set before any request.
 */
package com.dravevan.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dravevan.prime.apiclients.FetchRestaurantStatusApi;
import com.dravevan.prime.apiclients.FetchRestaurantStatusApiResponse;
import com.dravevan.prime.apiclients.OrderActionApi;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.parser.OrderActionApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import org.junit.Before;
import org.junit.Test;

/**
 * A request through WebServiceHelper comes back on the main thread, typed or as DraveVanErrorResponse.
 */
public class WebLayerTest extends AppTestCase {
    /**
     * Holds whichever callback argument arrived, success or error; the tests cast it to the type
     * they expect, so the wrong branch fails with a ClassCastException.
     */
    private Object result;
    /**
     * Looper of the thread that ran the callback, compared with the main Looper; Looper.myLooper()
     * gives null on a thread without one.
     */
    private Looper resultLooper;

    @Before
    public void logInAtServer() throws Exception {
        // Logs in over the raw HTTP helper and stores the returned session_token on the user
        // singleton before each test.
        RestaurantAppUser.getInstance().setSessionToken(
            call("POST", "/user/login.json?email=" + EMAIL + "&password=" + PASSWORD, null).getString("session_token"));
    }

    /**
     * Implements Callback with concrete types, as BaseApi reads them by reflection.
     */
    private class StatusCallback implements WebServiceHelper.Callback<FetchRestaurantStatusApiResponse, DraveVanErrorResponse> {
        @Override
        public void onSuccess(FetchRestaurantStatusApiResponse response) {
            result = response;
            resultLooper = Looper.myLooper();
        }

        @Override
        public void onError(DraveVanErrorResponse error) {
            result = error;
            resultLooper = Looper.myLooper();
        }
    }

    @Test
    public void answerComesBackTypedOnMainThread() throws Exception {
        WebServiceHelper.sendRequest(new FetchRestaurantStatusApi(), new StatusCallback());
        waitFor(() -> result != null);

        assertSame(Looper.getMainLooper(), resultLooper);
        assertTrue(((FetchRestaurantStatusApiResponse) result).isOnline());
    }

    @Test
    public void serverErrorKeepsServerMessage() throws Exception {
        OrderActionApi api = new OrderActionApi();
        // An unknown order id makes the server answer 404 with "Order not found", which the error
        // must keep alongside the generic error type.
        api.addParam("order_id", "none");
        WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<OrderActionApiResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(OrderActionApiResponse response) {
                result = response;
            }

            @Override
            public void onError(DraveVanErrorResponse error) {
                result = error;
                resultLooper = Looper.myLooper();
            }
        });
        waitFor(() -> result != null);

        DraveVanErrorResponse error = (DraveVanErrorResponse) result;
        assertSame(Looper.getMainLooper(), resultLooper);
        assertEquals(404, error.getStatusCode());
        assertEquals("Order not found", error.getErrorMessage());
        assertEquals(ErrorRelativeLayout.ErrorType.SOMETHING_WENT_WRONG, error.getErrorType());
    }

    @Test
    public void unreachableServerIsNoInternet() throws Exception {
        String setting = System.getProperty(DraveVanApplication.API_BASE_URL_SETTING);
        // Port 1 on the loopback address, where nothing is expected to listen, so the connection
        // fails instead of getting an HTTP answer.
        System.setProperty(DraveVanApplication.API_BASE_URL_SETTING, "http://127.0.0.1:1");
        try {
            WebServiceHelper.sendRequest(new FetchRestaurantStatusApi(), new StatusCallback());
        } finally {
            // The setting is put back before waiting, so the test relies on the base URL being
            // read during sendRequest itself.
            System.setProperty(DraveVanApplication.API_BASE_URL_SETTING, setting);
        }
        waitFor(() -> result != null);

        assertEquals(ErrorRelativeLayout.ErrorType.NO_INTERNET, ((DraveVanErrorResponse) result).getErrorType());
    }
}
