/*
 * Tests the background Firebase service behind Today's orders by driving the stub config node with
 * PATCH calls and watching the app: log lines under the FirebaseService tag, tab counts and
 * notifications for new orders, the offline bar, and events on the bus. Progress is measured by
 * counting log lines such as Config data changed, so each wait names how many config changes must
 * have arrived. Heartbeats are checked after idling the main looper by 30 seconds at a time.
 */
package com.dravevan.prime.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.UpdateAppEvent;
import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Firebase service behind Today's orders: the heartbeat, the restaurant's config node and the
 * alerts it raises for new orders.
 */
public class FirebaseServiceTest extends TodayTestCase {

    /**
     * Counts log entries under the FirebaseService tag whose message equals the text exactly, so
     * waits can name how many times an event has happened.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("FirebaseService").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void heartbeatFailureShowsOfflineUntilItSucceedsAgain() throws Exception {
        MainActivity activity = logIn();
        View offline = activity.findViewById(R.id.no_internet_action_bar);
        View toggle = activity.findViewById(R.id.on_off_toggle_btn);

        // Idling the main looper by 30 seconds lets one heartbeat go out, recorded with is_online
        // true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> state().getJSONArray("heartbeats").length() == 1);
        assertEquals("true", state().getJSONArray("heartbeats").getJSONObject(0).getString("is_online"));
        assertEquals(View.GONE, offline.getVisibility());

        // With the server down the next heartbeat fails: the offline bar shows and the on/off
        // toggle is disabled.
        serverDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        assertFalse(toggle.isEnabled());

        serverUp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> offline.getVisibility() == View.GONE);
        assertTrue(toggle.isEnabled());
        // Only two heartbeats are stored, since the one sent while the server was down never
        // arrived.
        assertEquals(2, state().getJSONArray("heartbeats").length());
    }

    @Test
    public void blockedStopsListeningForOrdersUntilUnblocked() throws Exception {
        MainActivity activity = logIn();
        // The first config change is the one read after login.
        waitFor(() -> logged("Config data changed") == 1);

        call("PATCH", "/stub/config", "{\"blocked\":true}");
        // blocked set to true removes the order listener.
        waitFor(() -> logged("Firebase data listener removed") == 1);
        String id = placeOrder();
        // Any change to the config node reaches the app after the order placed before it.
        call("PATCH", "/stub/config", "{\"marker\":1}");
        // The third config change is the marker; by then the order would have arrived had anything
        // been listening, so no notification and NEW 0 show that nothing was.
        waitFor(() -> logged("Config data changed") == 3);
        assertNull(orderNotification());
        assertEquals(Arrays.asList("NEW 0", "PREPARING 0"), tabs(activity));

        call("PATCH", "/stub/config", "{\"blocked\":false}");
        // Unblocking listens again, and the order placed meanwhile appears along with its
        // notification.
        waitFor(() -> texts(newPage()).contains("Order ID: " + id) && orderNotification() != null);
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
    }

    @Test
    public void issueNewTokenReconnectsWithNewToken() throws Exception {
        MainActivity activity = logIn();
        waitFor(() -> logged("Config data changed") == 1);
        call("PATCH", "/stub/config", "{\"issueNewToken\":true}");
        // The stand-in clears the flag when it hands out the new token.
        waitFor(() -> !state().getJSONObject("config").getBoolean("issueNewToken")
            && FirebaseBackgroundService.initialized);
        // The order is placed only after the service has started again with the new token.
        String id = placeOrder();

        waitFor(() -> texts(newPage()).contains("Order ID: " + id) && orderNotification() != null);
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
        // Exactly one notification: reconnecting must not alert the same order twice.
        assertEquals(1, orderNotifications().size());
    }

    @Test
    public void updateAvailablePostsUpdateAppEvent() throws Exception {
        logIn();
        List<UpdateAppEvent> events = new ArrayList<>();
        // An anonymous Otto subscriber collects the events posted on the app's bus.
        Object listener = new Object() {
            @Subscribe
            public void onUpdate(UpdateAppEvent event) {
                events.add(event);
            }
        };
        BusProvider.getBus().register(listener);

        call("PATCH", "/stub/config", "{\"updateAvailable\":true}");

        waitFor(() -> !events.isEmpty());
        // The event raised by the updateAvailable flag carries getUpdate false.
        assertFalse(events.get(0).getUpdate());
    }

    @Test
    public void serviceRecreatedWhileAppClosedAlertsEachOrderOnce() throws Exception {
        logIn();
        waitFor(() -> logged("Config data changed") == 1);
        // Destroys the activity and drops the controller, so no screen is bound to the service.
        controller.pause().stop().destroy();
        controller = null;
        // The current service instance is kept to tell when a new one has replaced it.
        FirebaseBackgroundService first = service();

        // With no screen bound to it, the service the token refresh stops is replaced by a new one.
        call("PATCH", "/stub/config", "{\"issueNewToken\":true}");
        waitFor(() -> service() != first && FirebaseBackgroundService.initialized);
        placeOrder();

        waitFor(() -> orderNotification() != null);
        // The replacing service must not alert the order a second time.
        assertEquals(1, orderNotifications().size());
    }

    @Test
    public void answeredOrderLetsScreenSleepAndLockAgain() throws Exception {
        // The order exists before login, so it is alerted as soon as the service starts listening.
        String id = placeOrder();
        logIn();
        waitFor(() -> texts(newPage()).contains("Order ID: " + id) && orderNotification() != null);
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.KEYGUARD_SERVICE);
        // While the order waits, a wake lock is held and the keyguard is disabled.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        // A delivery time is chosen before accepting.
        newPage().findViewById(R.id.deliveryTime2).performClick();
        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();

        // Accepting clears every notification, releases the wake lock and lets the keyguard lock
        // again.
        waitFor(() -> notifications().getAllNotifications().isEmpty());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void reminderCarriesAnIcon() throws Exception {
        placeOrder();
        logIn();

        // The reminder that replays the tone comes 10 ms after the first alert.
        waitFor(() -> orderNotification() != null && notifications().size() > orderNotifications().size());
        for (Notification notification : notifications().getAllNotifications()) {
            // Every notification, the reminder included, must carry a small icon.
            assertNotNull(notification.getSmallIcon());
        }
    }
}
