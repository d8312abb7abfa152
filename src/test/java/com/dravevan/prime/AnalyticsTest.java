package com.dravevan.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravevan.kaleidoscope.metrics.Config;
import com.dravevan.kaleidoscope.metrics.EventDao;
import com.dravevan.kaleidoscope.metrics.Server;
import com.dravevan.kaleidoscope.networking.Response;
import com.dravevan.kaleidoscope.networking.ResponseProcessor;
import com.dravevan.kaleidoscope.networking.WebRequestHelper;
import com.dravevan.prime.analytics.AnalyticsHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The app's analytics calls are stored by the kaleidoscope library and published to the stand-in.
 */
public class AnalyticsTest extends AppTestCase {

    private static HashMap<String, Object> properties(String key, Object value) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(key, value);
        return properties;
    }

    private static int pending() {
        return new EventDao(RuntimeEnvironment.getApplication()).getCount();
    }

    @Test
    public void eventsAreStoredAndPublishedOnce() throws Exception {
        AnalyticsHelper.trackUserProperties(properties("$email", EMAIL));
        AnalyticsHelper.trackEventWithProperties("Order Dispatched", properties("Order Id", "1001"));
        waitFor(() -> state().getJSONArray("events").length() == 1 && pending() == 0);

        JSONObject event = state().getJSONArray("events").getJSONObject(0);
        assertEquals("Order Dispatched", event.getString("event"));
        JSONObject sent = event.getJSONObject("properties");
        assertEquals("1001", sent.getString("Order Id"));
        assertEquals(EMAIL, sent.getString("$email"));
        assertTrue(sent.has("unique_id") && sent.has("session_id") && sent.has("device_id"));

        // Within 30 s of an upload, five more pending events wait; the sixth sends all six at once.
        for (int i = 0; i < 6; i++) {
            AnalyticsHelper.trackEventWithNoProperties("Restaurant Connected");
        }
        waitFor(() -> state().getJSONArray("events").length() == 7 && pending() == 0);
        DraveVanApplication.getInstance().getAnalytics().flushEvents();
        Thread.sleep(500);
        assertEquals(7, state().getJSONArray("events").length());
    }

    @Test
    public void failedUploadIsKeptForTheNext() throws Exception {
        Server server = Config.server;
        Config.server = new Server("http://127.0.0.1:1");
        try {
            AnalyticsHelper.trackEventWithNoProperties("Restaurant Disconnected");
            waitFor(() -> pending() == 1);
            Thread.sleep(1000);
            assertEquals(1, pending());
        } finally {
            Config.server = server;
        }

        DraveVanApplication.getInstance().getAnalytics().flushEvents();
        waitFor(() -> pending() == 0);
        JSONArray events = state().getJSONArray("events");
        assertEquals("Restaurant Disconnected", events.getJSONObject(events.length() - 1).getString("event"));
    }

    @Test
    public void answerWithoutBodyIsReportedAsFailure() throws Exception {
        call("PUT", "/stub/failures", "{\"/v1/publish\":204}");
        Response[] failed = new Response[1];
        WebRequestHelper request = new WebRequestHelper(Config.server.baseUrl + "/v1/publish", new ResponseProcessor() {
            @Override
            public void onSuccess(Response response) {
            }

            @Override
            public void onFailure(Response response) {
                failed[0] = response;
            }
        });
        request.setRequestType(WebRequestHelper.RequestType.POST);
        request.setRequestBody(new JSONObject().put("payload", new JSONObject().put("events", new JSONArray())));
        request.send();

        assertEquals(204, failed[0].statusCode);
    }
}
