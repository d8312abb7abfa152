/*
 * Builds one analytics event from a name and JSON properties, then decorates, logs and saves it.
 * All of this happens inside run(), so nothing is built or stored until the runnable is executed.
 */
package com.dravevan.kaleidoscope.worker;

import android.content.Context;

import com.dravevan.kaleidoscope.helpers.LogHelper;
import com.dravevan.kaleidoscope.metrics.Event;
import com.dravevan.kaleidoscope.metrics.EventDao;
import com.dravevan.kaleidoscope.metrics.EventDecorator;

import org.json.JSONObject;

public class AddEventRunnable implements Runnable {
    private String eventName;
    private JSONObject properties;
    private Context context;

    public AddEventRunnable(Context context, String event, JSONObject properties) {
        this.eventName = event;
        this.properties = properties;
        this.context = context;
    }

    @Override
    public void run() {
        // Decoration runs before logging and saving, so both the verbose log line and the stored
        // event carry whatever EventDecorator adds.
        Event event = new Event(eventName, properties);
        new EventDecorator(context).decorate(event);

        LogHelper.verbose("AddEventRunnable", event.toJson().toString());
        new EventDao(context).save(event);
    }
}
