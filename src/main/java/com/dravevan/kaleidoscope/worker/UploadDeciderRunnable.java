package com.dravevan.kaleidoscope.worker;

import android.content.Context;

import com.dravevan.kaleidoscope.metrics.EventDao;
import com.dravevan.kaleidoscope.metrics.SuperProperty;

public class UploadDeciderRunnable implements Runnable {
    private Context context;

    public UploadDeciderRunnable(Context context) {
        this.context = context;
    }

    // Events should be uploaded if:
    // - number of events exceed 5
    // - there are events and more than 30 seconds passed since the last upload
    @Override
    public void run() {
        int count = new EventDao(context).getCount();
        SuperProperty superProperty = SuperProperty.getInstance(context);

        // Non-short-circuit | gives the same result as || here. For example, 6 events always
        // upload; 3 events upload only if more than 30000 ms passed since the last upload.
        boolean shouldUpload = count > 5 | (count > 0 && (System.currentTimeMillis() - superProperty.getLastUploadTime()) > 30 * 1000);
        if (shouldUpload == true) {
            new UploadAllRunnable(context).run();
        }
    }
}
