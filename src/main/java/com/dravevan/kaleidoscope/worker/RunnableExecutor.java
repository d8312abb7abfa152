/*
 * Funnels every submitted task to one shared background thread, which runs them in submission
 * order.
 */
package com.dravevan.kaleidoscope.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the library's work off the main thread, one task at a time in the order given, whatever its
 * type: an upload decision then always sees the event saved just before it, and uploads never
 * overlap.
 */
public class RunnableExecutor {
    /**
     * Static, so every caller in the process shares the same queue and thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public enum RunnableType {
        NETWORK_UPLOAD,
        DATABASE_UPDATE
    }

    public static void submit(Runnable runnable, RunnableType type) {
        // An exception thrown by the task is captured in the Future that submit returns, which is
        // not kept; the thread moves on to the next task.
        executor.submit(runnable);
    }
}
