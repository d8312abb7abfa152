package com.dravevan.kaleidoscope.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the library's work off the main thread: one serial queue per type, so saves stay in order
 * and uploads never overlap.
 */
public class RunnableExecutor {
    private static final ExecutorService databaseExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService networkExecutor = Executors.newSingleThreadExecutor();

    public enum RunnableType {
        NETWORK_UPLOAD,
        DATABASE_UPDATE
    }

    public static void submit(Runnable runnable, RunnableType type) {
        (type == RunnableType.NETWORK_UPLOAD ? networkExecutor : databaseExecutor).submit(runnable);
    }
}
