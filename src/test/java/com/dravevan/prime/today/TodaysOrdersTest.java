package com.dravevan.prime.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.dravevan.prime.history.HistoryTest;

import org.junit.Test;

import java.util.Arrays;

/**
 * Today's orders from MainActivity: the load, and orders arriving, changing and leaving through
 * Firebase.
 */
public class TodaysOrdersTest extends TodayTestCase {

    @Test
    public void loadsSettingsThenBothTabsWithCounts() throws Exception {
        MainActivity activity = logIn();
        waitFor(() -> texts(newPage()).contains("No New Orders"));

        assertEquals(Arrays.asList("NEW 0", "PREPARING 0"), tabs(activity));
        assertTrue(texts(preparingPage()).contains("No Preparing Orders"));
    }

    @Test
    public void offlineOrServerDownShowsErrorAndRetryReloads() throws Exception {
        MainActivity activity = logIn();
        TodaysOrdersFragment today = TodaysOrdersFragment.getInstance();
        View error = today.errorLayout;
        View retry = error.findViewById(R.id.btn_error_retry);
        setOnline(false);
        controller.pause().resume();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, today.viewPager.getVisibility());

        retry.performClick();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_action_bar).getVisibility());
        assertFalse(activity.findViewById(R.id.on_off_toggle_btn).isEnabled());

        setOnline(true);
        serverDown();
        retry.performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE && today.progressLayout.getVisibility() == View.GONE);

        serverUp();
        retry.performClick();
        waitFor(() -> today.viewPager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void newOrderArrivesThroughFirebase() throws Exception {
        MainActivity activity = logIn();
        waitFor(() -> texts(newPage()).contains("No New Orders"));
        String id = placeOrder();

        waitFor(() -> texts(newPage()).contains("Order ID: " + id));
        String card = texts(newPage());
        assertTrue(card, card.contains("Meera Nair|9800000002|221 Lake View, HSR Layout|"));
        assertTrue(card, card.contains("Paneer Butter Masala|₹|220|1|Garlic Naan|₹|50|"));
        assertTrue(card, card.contains("Collect from user |₹324|Sub Total|270|"));
        assertTrue(card, card.contains("Taxes|13.50|₹|Delivery Charges|30|₹|Packaging Charges|10|₹|Grand Total|293.5|"));
        assertTrue(card, card.contains("Select delivery time|20 mins|30 mins|45 mins|60 mins|Decline|Accept|"));
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
        Notification notification = orderNotification();
        assertEquals("New Order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("#" + id + ": 2 items, Rs 323.5", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("android.resource://com.dravevan.prime/" + R.raw.tone_notification, String.valueOf(notification.sound));
        assertNull(activity.findViewById(R.id.snackbar_text));
    }

    @Test
    public void newOrderNotFetchedShowsTabErrorAndRetryLoadsIt() throws Exception {
        MainActivity activity = logIn();
        waitFor(() -> texts(newPage()).contains("No New Orders"));
        serverDown();
        String id = placeOrder();

        View error = newPage().findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNull(orderNotification());

        serverUp();
        error.findViewById(R.id.btn_error_retry).performClick();
        waitFor(() -> texts(newPage()).contains("Order ID: " + id));
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
    }

    @Test
    public void orderBesideOthersShowsSnackbar() throws Exception {
        String first = placeOrder();
        MainActivity activity = logIn();
        waitFor(() -> texts(newPage()).contains("Order ID: " + first));
        String second = placeOrder();

        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("1 new order(s)", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(texts(newPage()).contains("Order ID: " + second));
        assertEquals(Arrays.asList("NEW 2", "PREPARING 0"), tabs(activity));
    }

    @Test
    public void orderChangedOrRemovedAtStandInFollows() throws Exception {
        String changed = placeOrder();
        String removed = placeOrder();
        MainActivity activity = logIn();
        // Both announced: the app listens to Firebase, so it hears of changes from now on.
        waitFor(() -> texts(newPage()).contains("Order ID: " + removed) && orderNotifications().size() == 2);

        call("PATCH", "/stub/orders/" + changed, "{\"user_name\":\"Ravi K\",\"bring_change_of\":\"500\"}");
        waitFor(() -> texts(newPage()).contains("Ravi K|"));
        assertTrue(texts(newPage()).contains("Get change of ₹500"));

        call("DELETE", "/stub/orders/" + removed, null);
        waitFor(() -> !texts(newPage()).contains("Order ID: " + removed));
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));

        call("PATCH", "/stub/orders/" + changed, "{\"order_status\":\"CONFIRMED\",\"order_tab\":\"preparing\"}");
        waitFor(() -> texts(preparingPage()).contains("Order ID: " + changed));
        assertTrue(texts(newPage()).contains("No New Orders"));
        assertEquals(Arrays.asList("NEW 0", "PREPARING 1"), tabs(activity));
    }

    @Test
    public void tappingPreparingTabSelectsIt() throws Exception {
        MainActivity activity = logIn();
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mTabsIndicator)).getChildAt(0);
        strip.getChildAt(1).performClick();
        waitFor(() -> true);

        assertEquals(activity.getColor(R.color.tab_title_selected),
            ((TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.background_white),
            ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void preparingOrderRemovedAtStandInLowersItsCount() throws Exception {
        String id = placeOrder();
        call("PATCH", "/stub/orders/" + id, "{\"order_status\":\"CONFIRMED\",\"order_activity\":\"POS_ACCEPTED\",\"order_tab\":\"preparing\"}");
        placeOrder();
        MainActivity activity = logIn();
        // The new order announced: the app listens to Firebase.
        waitFor(() -> texts(preparingPage()).contains("Order ID: " + id) && orderNotification() != null);

        call("DELETE", "/stub/orders/" + id, null);
        waitFor(() -> texts(preparingPage()).contains("No Preparing Orders"));
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
    }

    /**
     * Orders that left while History was open are gone when both tabs reload empty, and the next
     * order to arrive or be accepted shows.
     */
    @Test
    public void tabsReloadedEmptyThenShowTheNextOrders() throws Exception {
        String gone = placeOrder();
        String done = placeOrder();
        call("PATCH", "/stub/orders/" + done, "{\"order_status\":\"CONFIRMED\",\"order_activity\":\"POS_ACCEPTED\",\"order_tab\":\"preparing\"}");
        MainActivity activity = logIn();
        waitFor(() -> texts(preparingPage()).contains("Order ID: " + done) && orderNotification() != null);
        HistoryTest.openFromDrawer(activity, 2);
        call("PATCH", "/stub/orders/" + done, "{\"order_status\":\"DELIVERED\",\"order_tab\":\"history\"}");
        call("DELETE", "/stub/orders/" + gone, null);
        // The app hears the removal while History shows; the New tab does not act on it.
        waitFor(() -> orderNotification() == null);
        activity.onBackPressed();
        waitFor(() -> texts(newPage()).contains("No New Orders") && texts(preparingPage()).contains("No Preparing Orders"));

        String id = placeOrder();
        waitFor(() -> tabs(activity).get(0).equals("NEW 1"));
        assertTrue(texts(newPage()).contains("Order ID: " + id));
        newPage().findViewById(R.id.deliveryTime2).performClick();
        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();
        waitFor(() -> tabs(activity).get(1).equals("PREPARING 1"));
        assertTrue(texts(preparingPage()).contains("Order ID: " + id));
        assertFalse(texts(preparingPage()).contains("Order ID: " + done));
    }

    /**
     * The service connects with the Firebase URL from the settings: settings that fail at login
     * and load on retry still leave the app listening for orders.
     */
    @Test
    public void settingsFailedAtLoginThenRetriedListensForOrders() throws Exception {
        call("PUT", "/stub/failures", "{\"fetch_pos_settings\":500}");
        submitLogIn();
        waitFor(() -> TodaysOrdersFragment.getInstance().errorLayout != null
            && TodaysOrdersFragment.getInstance().errorLayout.getVisibility() == View.VISIBLE);
        // Time for a token request sent beside the settings to come back.
        Thread.sleep(1000);
        waitFor(() -> true);

        call("PUT", "/stub/failures", "{\"fetch_pos_settings\":0}");
        TodaysOrdersFragment.getInstance().errorLayout.findViewById(R.id.btn_error_retry).performClick();
        waitFor(() -> TodaysOrdersFragment.getInstance().viewPager.getVisibility() == View.VISIBLE
            && FirebaseBackgroundService.initialized);
        String id = placeOrder();
        waitFor(() -> texts(newPage()).contains("Order ID: " + id));
    }
}
