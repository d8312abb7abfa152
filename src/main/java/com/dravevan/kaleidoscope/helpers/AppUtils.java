/*
 * Gathers device, app, network, screen and location facts from Android system services and the
 * Build constants, and computes an MD5 hex digest. Every method is static and keeps no state, so
 * each call reads the system afresh and results can differ between calls. Methods taking a Context
 * fetch a system service or resources from it, while the Build-based getters substitute "UNKNOWN"
 * for missing values. The private network-code helper feeds getNetworkGeneration, which turns its
 * numeric code into a label.
 */
package com.dravevan.kaleidoscope.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;

/**
 * Helper class that collects some useful pieces of system information and 
 * provides methods for formatting data for use in the app. 
 */
public class AppUtils {

    // 
    // System information.
    // 
    
    /**
     * Adjusts the given UTC time in milliseconds to the default timezone
     * by adding its offset.
     *
     * @return The time adjusted for the user's current timezone.
     */
    public static long getTimeZoneAdjustedTime(long time) {
        // getOffset(time) gives the zone's offset at that instant in milliseconds, daylight saving
        // included; for example, 1,000,000 in a zone two hours ahead becomes 1,000,000 + 7,200,000
        // = 8,200,000.
        TimeZone timezone = TimeZone.getDefault();
        return time + timezone.getOffset(time);
    }

    /**
     * Returns the device manufacturer.
     *
     * @return The manufacturer of the device.
     */
    public static String getDeviceManufacturer() {
        // Falls back to "UNKNOWN" so callers get a non-null string; the brand and OS version
        // getters below do the same.
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }

    /**
     * Returns the device brand.
     *
     * @return The brand of the device.
     */
    public static String getDeviceBrand() {
        return Build.BRAND == null ? "UNKNOWN" : Build.BRAND;
    }

    /**
     * Returns the Android OS version of the device.
     *
     * @return The OS version of the device.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE;
    }

    /**
     * Returns the application version.
     *
     * @return The application version.
     */
    public static String getAppVersion(final Context context) {
        // Starts empty so a package lookup that fails yields "" instead of throwing; the flags
        // value 0 asks for no extra package details.
        String appVersionName = "";
        try {
            appVersionName = context.getPackageManager().
    				getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * Returns the carrier name. If the carrier can't be determined, the
     * return will be the empty string.
     *
     * @return The carrier name, or the empty string.
     */
    public static String getCarrierName(final Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a telephony service yields ""; otherwise the operator name is returned
        // as the service reports it.
        return manager != null ? manager.getNetworkOperatorName() : "";
    }

    /**
     * @return -2 for WIFI, the <code>TelephonyManager</code> network subtype
     *         for mobile connections, or -1 otherwise.
     */
    @SuppressWarnings("deprecation")
	private static int getNetworkTypeCode(final Context context) {
        // The negative return codes cannot clash with TelephonyManager subtypes, which are
        // non-negative, so getNetworkGeneration can tell WIFI and no connection apart from any
        // mobile subtype.
        ConnectivityManager manager = (ConnectivityManager)
        		context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected, counts as no connection.
        if (info == null || !info.isConnected()) {
            return -1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            // WIFI, for our purposes, is just a fixed code.
            return -2;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtype();
        } else {
            // Other transports, such as Ethernet or Bluetooth, are reported the same as no
            // connection.
            return -1;
        }
    }

    /**
     * Returns the cellular network generation, for example, 2G. 
     * If the user is connected via wifi, the result is "WIFI"; if the
     * network is unknown or not connected, the result is "NA".
     *
     * @return The network generation.
     */
    @SuppressLint("InlinedApi")
	public static String getNetworkGeneration(final Context context) {
        // Maps the code to a label: -2 gives "WIFI", -1 gives "NA", and a mobile subtype gives its
        // generation; for example, NETWORK_TYPE_HSPA gives "3G".
        int type = getNetworkTypeCode(context);
        String generation;
        switch(type) {
            case -2:
                generation = "WIFI";
                break;
            case -1:
                generation = "NA";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                generation = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                generation = "4G";
                break;
            // Subtypes not listed, including NETWORK_TYPE_UNKNOWN (0) and any newer generation,
            // are reported as "NA".
            default:
                generation = "NA";
                break;
        }
        return generation;
    }

    /**
     * @return The DPI for this device.
     */
    public static int getScreenDpi(final Context context) {
        final DisplayMetrics metrics = 
        		context.getResources().getDisplayMetrics();
        // densityDpi is the density bucket value, for example 160 for mdpi or 480 for xxhdpi.
        return metrics.densityDpi;
    }

    /**
     * @return The screen height in pixels for the device.
     */
    public static int getScreenHeight(final Context context) {
        final DisplayMetrics metrics = 
        		context.getResources().getDisplayMetrics();
        // The metrics follow the current orientation, so height and width swap when the device
        // rotates.
        return metrics.heightPixels;
    }

    /**
     * @return The screen width in pixels for the device.
     */
    public static int getScreenWidth(final Context context) {
        final DisplayMetrics metrics =
        		context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    
    //
    // Fetching data.
    //
    
    /**
     * Get the most recent last known user location across the network,
     * GPS and passive providers.
     *
     * @return Location
     */
    public static Location getBestLocation(Context context) {
    	// Reads only the cached fixes of the network, GPS and passive providers; nothing here
    	// requests a new location.
    	LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gpslocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        
        Location passiveLocation = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    	
        Location result;
        
        // A missing fix is given time 0, so it loses every comparison below against any real fix.
        long passiveLocationTime;
        if (null != passiveLocation)
        {
        	passiveLocationTime = passiveLocation.getTime();
        }
        else
        {
        	passiveLocationTime = 0;
        }
        
        long gpsLocationTime;
        if (null != gpslocation)
        {
        	gpsLocationTime = gpslocation.getTime();
        }
        else
        {
        	gpsLocationTime = 0;
        }
        
        long networkLocationTime;
        if (null != networkLocation)
        {
        	networkLocationTime = networkLocation.getTime();
        }
        else
        {
        	networkLocationTime = 0;
        }
        
        // Passive must be strictly newer than both others; otherwise network must be strictly
        // newer than GPS, and every tie falls to GPS. For example, passive 500, GPS 500 and
        // network 300 picks GPS; with all three fixes missing every time is 0, and the GPS value,
        // null, is returned.
        if ( passiveLocationTime > gpsLocationTime && passiveLocationTime > networkLocationTime ) {
            result = passiveLocation;
        }else if(networkLocationTime > gpsLocationTime) {
            result = networkLocation;
        }else{
        	result = gpslocation;
        }
         
        return result;
    }
    
    /**
     * Returns the Android Id of the device.
     *
     * @return The Android ID of the device.
     */
    public static String getAndroidId(final Context context) {
    	// The value comes from the secure settings and is read on each call, not cached here.
    	return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    //
    // Hashing functions.
    //
    

    /**
     * Returns the lowercase hex MD5 digest of the message, or the empty
     * string if the message is null or MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        // Null input returns "" without hashing.
        if (message == null) {
            return "";
        }

        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() with no argument encodes with the platform default charset, so for
            // non-ASCII text the digest depends on that charset.
            messageDigest.update(message.getBytes());
            byte[] digest = messageDigest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte digestByte : digest) {
                // Masking with 0xFF turns the signed byte into 0..255 before formatting; for
                // example, byte -1 becomes 255 and gives "ff", and byte 5 gives "5", padded below
                // to "05", so the result is always 32 hex characters.
                String hex = Integer.toHexString(0xFF & digestByte);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
