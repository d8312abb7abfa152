/*
 * Base for uploaders. It holds the Context, reports whether the device has an active network, and
 * on failure sleeps 250 ms and calls the subclass's upload() again, up to a fixed number of
 * attempts.
 */
package com.dravevan.kaleidoscope.worker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravevan.kaleidoscope.networking.Response;

abstract public class BaseUploadWorker {
    /**
     * Counts failures for the life of this worker object and is never reset. Failures 1 and 2
     * trigger a retry, and failure 3 (count 3) stops, so one instance makes at most three upload
     * attempts.
     */
    private int retryCount = 0;
    protected Context context;

    public BaseUploadWorker(Context context) {
        this.context = context;
    }

    abstract public void upload();

    public boolean isOnline() {
        try {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo() returns null when no network is active, and a connection
            // still being set up counts as online.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        catch (SecurityException e) {
            // Without permission to read the network state, the device is treated as offline
            return false;
        }
    }

    public void onFailure(Response response) {
        // Retry upload after 250 milliseconds
        retryCount++;
        if (retryCount < 3) {
            try {
                // The retry runs on the calling thread after blocking it for 250 ms. If the sleep
                // is interrupted, it throws before upload() is reached and retrying ends.
                Thread.sleep(250);
                upload();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
