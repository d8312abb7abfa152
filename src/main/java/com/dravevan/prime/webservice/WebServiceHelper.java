/*
 * Queues requests on a shared cached thread pool. Each send call attaches the callback or image
 * receiver to the BaseApi, then an ApiTask runs the request off the calling thread.
 */
package com.dravevan.prime.webservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebServiceHelper {
    private ExecutorService executor;
    private static WebServiceHelper instance;

    private WebServiceHelper() {

    }

    public static void sendRequest(BaseApi baseApi, Callback callback) {
        ensureExecutor();
        baseApi.setCallback(callback);
        instance.executor.execute(new ApiTask(baseApi));
    }

    public static void sendImageRequest(BaseApi baseApi, ImageDownload imageDownload) {
        ensureExecutor();
        baseApi.setImageDownload(imageDownload);
        instance.executor.execute(new ApiTask(baseApi));
    }

    private static synchronized void ensureExecutor() {
        // Rebuilds the helper and pool when none exists or after shutdown, so requests sent after
        // shutdown still run; synchronized so that concurrent first calls create only one pool.
        if (instance == null || instance.executor.isShutdown()) {
            instance = new WebServiceHelper();
            instance.executor = Executors.newCachedThreadPool();
        }
    }

    public static void shutdown() {
        if (instance != null && instance.executor != null) {
            // shutdownNow tries to interrupt requests in progress and discards queued ones.
            instance.executor.shutdownNow();
        }
    }

    public interface Callback<R extends WebServiceResponse, E extends WebServiceError> {
        void onSuccess(R response);

        void onError(E error);
    }

    public interface ImageDownload<Bitmap> {
        void onImageDownloaded(Bitmap bitmap);
    }

    static class ApiTask implements Runnable {
        private BaseApi api;

        public ApiTask(BaseApi api) {
            this.api = api;
        }

        @Override
        public void run() {
            Service service = new WebService(api);
            // The content type alone picks the path: "image/png" downloads a bitmap for the
            // ImageDownload receiver, and everything else goes through onResponse to the Callback.
            if (api.getContentType().equals("image/png")) {
                service.executeImage();
            } else {
                service.execute();
            }
        }
    }
}
