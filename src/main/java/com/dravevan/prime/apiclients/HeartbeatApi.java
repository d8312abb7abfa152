/*
 * Session-bound POST of a heartbeat to the server. Nothing is added beyond the session token until
 * addDefaultParams fills in the app version, device, carrier, network, OS, screen size and clock
 * fields, using helper calls and the application context.
 */
package com.dravevan.prime.apiclients;

import android.content.Context;

import com.dravevan.kaleidoscope.helpers.AppUtils;
import com.dravevan.prime.DraveVanApplication;

import java.util.UUID;

public class HeartbeatApi extends BaseApiClient {
  private Context context;

  public HeartbeatApi() {
    super("POST", DraveVanApplication.getApiBaseUrl()
        + "/restaurant/restaurant_product/heartbeat");
    context = DraveVanApplication.getInstance();
  }

  public void addDefaultParams() {
    // The time is read once so that time_utc and time_tz describe the same instant.
    long currentTime = System.currentTimeMillis();
    addParam("app_version", AppUtils.getAppVersion(context));
    addParam("device_brand", AppUtils.getDeviceBrand());
    addParam("device_carrier", AppUtils.getCarrierName(context));
    addParam("device_id", AppUtils.getAndroidId(context));
    addParam("device_manufacturer", AppUtils.getDeviceManufacturer());
    addParam("network_type", AppUtils.getNetworkGeneration(context));
    addParam("os", "ANDROID");
    addParam("os_version", AppUtils.getOsVersion());
    addParam("screen_dpi", String.valueOf(AppUtils.getScreenDpi(context)));
    addParam("screen_height", String.valueOf(AppUtils.getScreenHeight(context)));
    addParam("screen_width", String.valueOf(AppUtils.getScreenWidth(context)));
    // The SDK version is a fixed string, not read from the build.
    addParam("sdk_version", "1.0.1");
    addParam("time_utc", String.valueOf(currentTime));
    addParam("time_tz",
        String.valueOf(AppUtils.getTimeZoneAdjustedTime(currentTime)));
    // A new random UUID is made on each call, so every heartbeat carries its own identifier.
    addParam("unique_id", UUID.randomUUID().toString());
  }
}
