package com.dravevan.prime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.dravevan.prime.today.TimeoutManager.TimeoutThread;
import com.firebase.client.Firebase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests. Runs the stand-in backend (stubs/server.js, with its Firebase stand-in):
 * one process per test JVM, reset to its seed before each test, and points the app's API setting at
 * it. It also plays the device's part: it grants the install-time permissions, hands the Firebase
 * service that the app starts or binds on to a real instance, and waits for background requests
 * while running the main looper. The app (and the Firebase client) keep singletons in static fields,
 * which outlive one test in Robolectric's shared class loader; they are reset after each test, as a
 * new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String EMAIL = "owner@spicegarden.test";
    public static final String PASSWORD = "spice123";
    public static final String USER_ID = "501";

    private static String apiUrl;
    private static ServiceController<FirebaseBackgroundService> service;
    private static NetworkInfo network;
    private static List<ServiceConnection> bound = new ArrayList<>();
    protected ActivityController<MainActivity> controller;

    /**
     * Static fields that hold a singleton or process state, as "class#field".
     */
    private static final String[] PROCESS_STATE = {
        "com.dravevan.prime.models.RestaurantAppUser#instance",
        "com.dravevan.prime.bus.BusProvider#bus",
        "com.dravevan.prime.today.TodaysOrdersFragment#instance",
        "com.dravevan.prime.today.TodaysOrdersFragment#newOrdersCount",
        "com.dravevan.prime.today.TodaysOrdersFragment#preparingOrdersCount",
        "com.dravevan.prime.offers.viewmodels.CreateOfferViewModel#instance",
        "com.dravevan.prime.firebase.FirebaseBackgroundService#initialized",
        "com.dravevan.prime.firebase.FirebaseBackgroundService#listenerRegistered",
        "com.dravevan.prime.firebase.FirebaseBackgroundService#childListenerRemoved",
        "com.dravevan.prime.notification.NotificationsManager#orderNotifications",
        "com.dravevan.prime.notification.NotificationsManager#activeCount",
        "com.dravevan.prime.helpers.Utility#lastActionTime",
        "com.dravevan.prime.today.neworders.NewOrdersFragment#pendingOrderIds",
        "com.dravevan.kaleidoscope.metrics.KaleidoscopeAPI#instance",
        "com.dravevan.kaleidoscope.metrics.DatabaseManager#instance",
        "com.dravevan.kaleidoscope.metrics.SuperProperty#instance",
        "com.firebase.client.Firebase#defaultConfig",
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        start();
    }

    @Before
    public void prepareDevice() throws Exception {
        call("POST", "/stub/reset", null);
        grantPermissions();
        // The stand-in is a custom Firebase host: the client then wants an authentication server
        // set before it signs out (*.firebaseio.com has its own).
        if (!Firebase.getDefaultConfig().isFrozen()) {
            Firebase.getDefaultConfig().setAuthenticationServer(apiUrl);
        }
    }

    @After
    public void endProcess() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        endBackgroundWork();
        for (String entry : PROCESS_STATE) {
            Field field = Class.forName(entry.split("#")[0]).getDeclaredField(entry.split("#")[1]);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                field.set(null, field.getType() == boolean.class ? (Object) false
                    : field.getType() == int.class ? (Object) 0 : field.getType() == long.class ? (Object) 0L : null);
            }
        }
    }

    /**
     * Ends what a process's end would: the order countdown threads and the Firebase client's
     * connections, which it keeps per process with every listener the services attached.
     */
    private static void endBackgroundWork() throws Exception {
        // A countdown that a later one for the same order replaced is no longer in the map.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TimeoutThread) {
                thread.interrupt();
                thread.join(2000);
            }
        }
        // The Firebase client's connections, with every listener on them; the next test's app gets
        // new ones, as the process's Firebase default config is reset with the process state.
        Firebase.goOffline();
    }

    /**
     * Starts the app as the launcher does.
     */
    protected MainActivity launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> true);
        return controller.get();
    }

    /**
     * Starts the app and sends the seeded user's login from the login screen, without waiting for
     * the answer.
     */
    protected MainActivity submitLogIn() throws Exception {
        MainActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.username)).setText(EMAIL);
        ((android.widget.EditText) activity.findViewById(R.id.password)).setText(PASSWORD);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    /**
     * Starts the app and logs in with the seeded user through the login screen, up to Today's orders.
     */
    protected MainActivity logIn() throws Exception {
        MainActivity activity = submitLogIn();
        waitFor(() -> activity.findViewById(R.id.mTabsIndicator) != null
            && activity.findViewById(R.id.loader).getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    private static synchronized String start() throws Exception {
        if (apiUrl == null) {
            Process process = new ProcessBuilder("node", "server.js", "0", "0")
                .directory(new File("stubs"))
                .redirectErrorStream(true)
                .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            JSONObject ports = new JSONObject(reader.readLine());
            apiUrl = "http://127.0.0.1:" + ports.getInt("api");
            Thread drain = new Thread(() -> {
                try {
                    while (reader.readLine() != null) {
                        // keep the pipe empty
                    }
                } catch (Exception ignored) {
                    // process ended
                }
            });
            drain.setDaemon(true);
            drain.start();
        }
        System.setProperty(DraveVanApplication.API_BASE_URL_SETTING, apiUrl);
        return apiUrl;
    }

    /**
     * What the device grants an app of this target SDK at install time.
     */
    private static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION);
        service = Robolectric.buildService(FirebaseBackgroundService.class).create();
        bound = new ArrayList<>();
        // The service runs in the app's own process: the device connects a binding at once, before
        // any answer from the network (here the main thread is slow and the stand-in fast).
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindService(
            new ComponentName(app, FirebaseBackgroundService.class), service.get().onBind(new Intent()));
    }

    public static FirebaseBackgroundService service() {
        return service.get();
    }

    /**
     * Delivers the service starts and stops that the app asked for since the last call.
     */
    private static void handOnServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stopped; (stopped = app.getNextStoppedService()) != null; ) {
            // While the app is bound to it (BIND_AUTO_CREATE), the device keeps the stopped service.
            if (app.getBoundServiceConnections().stream().allMatch(app.getUnboundServiceConnections()::contains)) {
                service.destroy();
                service = Robolectric.buildService(FirebaseBackgroundService.class).create();
            }
        }
        // Robolectric records each bind as a start too; a bind only creates the service, which is
        // there already, so as many of the recorded starts as there were new binds are passed over.
        List<ServiceConnection> binds = new ArrayList<>(app.getBoundServiceConnections());
        bound.forEach(binds::remove);
        bound = new ArrayList<>(app.getBoundServiceConnections());
        int skip = binds.size();
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            if (skip > 0) {
                skip--;
            } else {
                service.withIntent(started).startCommand(0, 1);
            }
        }
    }

    /**
     * One request to the stand-in; any method, PATCH included (HttpURLConnection refuses PATCH).
     */
    public static JSONObject call(String method, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(apiUrl + path)).method(method,
            json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        return new JSONObject(HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    /**
     * Takes the device off the network, or puts it back on the network it had.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    public static JSONObject state() throws Exception {
        return call("GET", "/stub/state", null);
    }

    /**
     * Runs the main looper until the condition holds, for up to 30 s of real time (the machine may be busy).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (service != null) {
                handOnServices();
            }
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(50);
        }
    }
}
