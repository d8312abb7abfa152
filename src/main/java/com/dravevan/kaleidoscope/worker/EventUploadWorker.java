/*
 * Sends a list of events as one POST to the server's publish endpoint. When the request helper
 * reports success, each sent event is marked as uploaded in the local database. run() only calls
 * upload(), which returns early when the device is offline or the list is null or empty.
 * WebRequestHelper reports back through onSuccess or onFailure, and failures go to the base-class
 * retry, which calls upload() again with the same list. responseCode records the outcome for
 * callers through isSuccess().
 */
package com.dravevan.kaleidoscope.worker;

import android.content.Context;

import com.dravevan.kaleidoscope.helpers.LogHelper;
import com.dravevan.kaleidoscope.metrics.Config;
import com.dravevan.kaleidoscope.metrics.DatabaseManager;
import com.dravevan.kaleidoscope.metrics.Event;
import com.dravevan.kaleidoscope.networking.Response;
import com.dravevan.kaleidoscope.networking.ResponseProcessor;
import com.dravevan.kaleidoscope.networking.WebRequestHelper;
import com.dravevan.kaleidoscope.networking.WebRequestHelper.RequestType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploadWorker extends BaseUploadWorker implements ResponseProcessor, Runnable {
    private List<Event> events;
	/**
	 * Stays 0 unless onSuccess runs. UploadAllRunnable reads it through isSuccess() right after
	 * run() returns.
	 */
	private int responseCode = 0;

    public EventUploadWorker(Context context, List<Event> events) {
        super(context);
        this.events = events;
    }

	/**
	 * Stays false when upload() returned early (offline or no events) or threw, because only
	 * onSuccess changes responseCode.
	 */
	public boolean isSuccess() {
		return responseCode == 200;
	}

    @Override
    public void upload() {
        try {
            if (isOnline() == false) {
                LogHelper.debug("EventUploadWorker", "Device is offline. Not going to upload events");
                return;
            }

			if (events == null || events.isEmpty() == true) {
				LogHelper.debug("EventUploadWorker", "No events to upload");
				return;
			}

            LogHelper.debug("EventUploadWorker", "Number of events to be uploaded: " + events.size());

            // The endpoint is Config.server.baseUrl with "/v1/publish" appended as is, so a base
            // URL ending in a slash yields a double slash.
            String uri = String.format("%s/v1/publish", Config.server.baseUrl);
            JSONObject bodyObject = new JSONObject();
            JSONObject payload;
            JSONArray eventArray = new JSONArray();
            for(Event event : events) {
                eventArray.put(event.toJson());
            }
            // The request body has the shape {"payload": {"events": [event, ...]}}, with events in
            // list order.
            payload = new JSONObject().put("events", eventArray);
            bodyObject.put("payload", payload);

            LogHelper.debug("EventUploadWorker", bodyObject);

            WebRequestHelper webRequestHelper = new WebRequestHelper(uri, this);
            webRequestHelper.setRequestType(RequestType.POST);
            webRequestHelper.setRequestBody(bodyObject);
            webRequestHelper.send();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Response response) {
        LogHelper.debug("EventUploadWorker", "API status: " + response.statusCode);
		// The value 200 is set whatever response.statusCode holds, so isSuccess() tells that the
		// success callback fired rather than the exact status.
		responseCode = 200;		// A way to let UploadAllRunnable know that upload was a success

        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        for (Event event : events) {
            String id = event.getId();
            // Events without an id cannot be matched in the database, so they are left unmarked.
            if (id != null) {
                databaseManager.markUploaded(id);
            }
        }
    }

    @Override
    public void onFailure(Response response) {
        LogHelper.debug("EventUploadWorker", "API status: " + response.statusCode);
        // Logs the status, then hands over to the base-class retry, which re-sends this same
        // events list.
        super.onFailure(response);
    }

	@Override
	public void run() {
		upload();
	}
}
