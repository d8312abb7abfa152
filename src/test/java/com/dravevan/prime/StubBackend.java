package com.dravevan.prime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Runs the stand-in backend (stubs/server.js, with its Firebase stand-in) for tests: one process per
 * test JVM, reset to its seed before each test, and points the app's API setting at it. Also waits for
 * the app's background requests while running the main looper.
 */
public final class StubBackend {
    public static final String EMAIL = "owner@spicegarden.test";
    public static final String PASSWORD = "spice123";
    public static final String USER_ID = "501";

    private static String apiUrl;

    private StubBackend() {
    }

    /**
     * Call from @BeforeClass: the application reads the setting when it is created.
     */
    public static synchronized String start() throws Exception {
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
        call("POST", "/stub/reset", null);
        return apiUrl;
    }

    /**
     * What the device grants an app of this target SDK at install time.
     */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static JSONObject call(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static JSONObject state() throws Exception {
        return call("GET", "/stub/state", null);
    }

    /**
     * Runs the main looper until the condition holds, for up to 15 s of real time.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
