package com.dravevan.kaleidoscope.worker;

import android.content.Context;

import com.dravevan.kaleidoscope.metrics.Event;
import com.dravevan.kaleidoscope.metrics.EventDao;
import com.dravevan.kaleidoscope.metrics.SuperProperty;

import java.util.List;

// This class is used to upload all events that are still in pending queue for upload
public class UploadAllRunnable implements Runnable {
    private Context context;

    public UploadAllRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The time is taken before loading events, so events saved during the upload are newer
        // than the recorded upload time.
        long uploadDate = System.currentTimeMillis();
        List<Event> eventsToUpload = new EventDao(context).loadEvents();
        EventUploadWorker uploadWorker = new EventUploadWorker(context, eventsToUpload);
        uploadWorker.run();

        // When offline, when there is nothing to send, or when no response has been handled, the
        // last upload time stays unchanged.
        if (uploadWorker.isSuccess() == true) {
            // Update the time-stamp at which the successful upload was last done.
            // This is used in the logic to decide if events needs to be uploaded.
            SuperProperty.getInstance(context).setLastUploadTime(uploadDate);
        }
    }
}
