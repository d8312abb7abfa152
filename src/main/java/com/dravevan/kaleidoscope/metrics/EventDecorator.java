/*
 * Enriches an event in place with device, app, network, screen, time and location fields. It then
 * copies every non-null super property onto the event and finishes with the current page and
 * session id. Each call reads system state afresh through AppUtils.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.Context;
import android.location.Location;

import com.dravevan.kaleidoscope.helpers.AppUtils;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public class EventDecorator {
	private Context context;

	public EventDecorator(Context context) {
		this.context = context;
	}

	public void decorate(Event e) {
		// One timestamp feeds both time_utc and time_tz, so the two differ by exactly the zone
		// offset at that moment.
		final long now = System.currentTimeMillis();
	   
		e.addProperty("app_version", AppUtils.getAppVersion(context));
		e.addProperty("device_brand", AppUtils.getDeviceBrand());
		e.addProperty("device_carrier", AppUtils.getCarrierName(context));
		e.addProperty("device_id", AppUtils.getAndroidId(context));
		e.addProperty("device_manufacturer", AppUtils.getDeviceManufacturer());
		e.addProperty("network_type", AppUtils.getNetworkGeneration(context));
		e.addProperty("os", "ANDROID");
		e.addProperty("os_version", AppUtils.getOsVersion());
		e.addProperty("screen_dpi", AppUtils.getScreenDpi(context));
		e.addProperty("screen_height", AppUtils.getScreenHeight(context));
		e.addProperty("screen_width", AppUtils.getScreenWidth(context));
		e.addProperty("sdk_version", "1.0.1");
		e.addProperty("time_utc", now);
		e.addProperty("time_tz", AppUtils.getTimeZoneAdjustedTime(now));
		e.addProperty("unique_id", UUID.randomUUID().toString());
		
		Location location = AppUtils.getBestLocation(context);
		// Latitude and longitude are added only when some provider had a cached fix.
		if (null != location) {
			e.addProperty("user_latitude", location.getLatitude());
			e.addProperty("user_longitude", location.getLongitude());
		}

		SuperProperty property = SuperProperty.getInstance(context);

		final JSONObject superProperties = property.getProperties();
		final Iterator<String> keys = superProperties.keys();
		while (keys.hasNext()
                ) {
			final String key = keys.next();
			
			final Object value = superProperties.opt(key);
			// opt returns null only for absent keys; JSONObject.NULL values are non-null objects
			// and are copied.
			if (value != null) {
				e.addProperty(key, value);
			}
		}
		
		// Added after the super properties, falling back to "Home" when no current_page super
		// property exists.
		e.addProperty("current_page", superProperties.optString("current_page", "Home"));
		e.addProperty("session_id", property.getSessionId());
	}
}
