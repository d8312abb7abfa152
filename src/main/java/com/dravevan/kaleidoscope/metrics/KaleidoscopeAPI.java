/*
 * Public entry point, a lazily created singleton that validates calls and hands work as runnables
 * to RunnableExecutor, tagged as database updates or network uploads. Every public action does
 * nothing until Config's enabled flag is set, and execute checks the flag again at submission.
 * Tracking an event queues a database insert followed by an upload decision, and super properties
 * are queued as database writes.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.Context;

import com.dravevan.kaleidoscope.helpers.LogHelper;
import com.dravevan.kaleidoscope.worker.AddEventRunnable;
import com.dravevan.kaleidoscope.worker.PersistSuperPropertyRunnable;
import com.dravevan.kaleidoscope.worker.RunnableExecutor;
import com.dravevan.kaleidoscope.worker.UploadAllRunnable;
import com.dravevan.kaleidoscope.worker.UploadDeciderRunnable;

import org.json.JSONObject;

public class KaleidoscopeAPI {
	private static KaleidoscopeAPI instance;
	private final Context appContext;

	public static KaleidoscopeAPI getInstance(Context context, Server server, String productId) {
		// Keeping the application context avoids holding an activity beyond its lifetime.
		final Context appContext = context.getApplicationContext();

		// Only the first call stores server and productId and attempts a flush; later calls return
		// the existing instance and ignore their arguments. Because enable() needs an instance,
		// this first flush runs only if Config.setEnabled(true) was called beforehand.
		if (KaleidoscopeAPI.instance == null) {
			KaleidoscopeAPI.instance = new KaleidoscopeAPI(appContext);
			Config.server = server;
			Config.productId = productId;
			KaleidoscopeAPI.instance.flushEvents();
		}
		return KaleidoscopeAPI.instance;
	}

	private KaleidoscopeAPI(Context appContext) {
		this.appContext = appContext;
	}

	private boolean isEnabled() {
		return Config.isEnabled();
	}

	public void flushEvents() {
		if (isEnabled()) {
			LogHelper.logObject("KaleidoscopeAPI", "flush recorded details from DB");
			execute(new UploadAllRunnable(appContext), RunnableExecutor.RunnableType.NETWORK_UPLOAD);
		}
	}

	public void trackEvent(String eventName, JSONObject properties) {
		if (isEnabled()) {
			// Names are checked after trimming: null, blank or "$"-prefixed names are rejected, so
			// "  $open" fails, while " open " passes and reaches the runnable untrimmed.
			if (eventName == null || eventName.trim().isEmpty() || eventName.trim().startsWith("$")) {
				LogHelper.logMessage("ERROR", "Invalid event name");
				return;
			}
			
			execute(new AddEventRunnable(appContext, eventName, properties), RunnableExecutor.RunnableType.DATABASE_UPDATE);
			execute(new UploadDeciderRunnable(appContext), RunnableExecutor.RunnableType.NETWORK_UPLOAD);
		}
	}

	public void addSuperProperty(String key, Object value) {
		if (isEnabled()) {
			PersistSuperPropertyRunnable superProperty = new PersistSuperPropertyRunnable(appContext);
			superProperty.setKey(key);
			superProperty.setValue(value);
			superProperty.setMode(PersistSuperPropertyRunnable.Mode.ADD);

			execute(superProperty, RunnableExecutor.RunnableType.DATABASE_UPDATE);
		}
	}

	public void enable() {
		Config.setEnabled(true);
	}

	private void execute(Runnable action, RunnableExecutor.RunnableType type) {
		if (isEnabled()) {
			RunnableExecutor.submit(action, type);
		}
	}
}
