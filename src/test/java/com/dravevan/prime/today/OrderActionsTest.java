package com.dravevan.prime.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.adapter.NewOrdersAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * What the restaurant does with an order card: accept with a delivery time, decline with a
 * reason, let it time out, dispatch it.
 */
public class OrderActionsTest extends TodayTestCase {

    private MainActivity withNewOrder(String id) throws Exception {
        MainActivity activity = logIn();
        waitFor(() -> texts(newPage()).contains("Order ID: " + id) && orderNotification() != null);
        return activity;
    }

    /**
     * The order's node in the Firebase stand-in, read over its REST interface.
     */
    private static JSONObject firebaseOrder(String id) throws Exception {
        RestaurantAppUser user = RestaurantAppUser.getInstance();
        String url = user.getFirebaseUrl() + "/" + user.getFirebaseEnvironment() + "/"
            + user.getFirebaseUsersDataPath() + USER_ID + "/" + id + ".json";
        // HTTP/1.1: the stand-in's socket server takes an HTTP/2 upgrade for a websocket one.
        return new JSONObject(HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
            .send(HttpRequest.newBuilder(URI.create(url)).build(),
            HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test
    public void acceptWithDeliveryTimeMovesOrderToPreparing() throws Exception {
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);

        newPage().findViewById(R.id.deliveryTime2).performClick();
        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();

        waitFor(() -> texts(preparingPage()).contains("Order ID: " + id));
        assertEquals("30 mins", order(id).getString("accepted_delivery_time"));
        assertEquals("Order " + id + " accepted", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(newPage()).contains("No New Orders"));
        assertTrue(texts(preparingPage()).contains("Dispatch"));
        assertEquals(Arrays.asList("NEW 0", "PREPARING 1"), tabs(activity));
        waitFor(() -> !firebaseOrder(id).getBoolean("newOrder"));
        waitFor(() -> notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void acceptWithoutTimeShowsMessage() throws Exception {
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);

        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();

        assertEquals("Please choose a time first", ShadowToast.getTextOfLatestToast());
        assertEquals("ADDED", order(id).getString("order_status"));
    }

    @Test
    public void acceptWithServerUnreachableKeepsOrderAndAlert() throws Exception {
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);
        serverDown();

        newPage().findViewById(R.id.deliveryTime1).performClick();
        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(newPage()).contains("Order ID: " + id));
        assertEquals(Arrays.asList("NEW 1", "PREPARING 0"), tabs(activity));
        assertNotNull(orderNotification());
        assertEquals("ADDED", order(id).getString("order_status"));
    }

    @Test
    public void declineWithServerReasonMarksCardDeclined() throws Exception {
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);

        newPage().findViewById(R.id.declineButtonTodayOrder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.order_decline_reasons_list);
        assertEquals(3, reasons.getAdapter().getCount());
        reasons.getAdapter().getView(1, null, reasons).performClick();
        dialog.findViewById(R.id.decline_submit_button).performClick();

        waitFor(() -> texts(newPage()).contains("Declined"));
        assertEquals("Kitchen closed", order(id).getString("decline_reason"));
        assertEquals("POS_REJECTED", order(id).getString("order_activity"));
        assertEquals(Arrays.asList("NEW 0", "PREPARING 0"), tabs(activity));
        waitFor(() -> !firebaseOrder(id).getBoolean("newOrder"));
        waitFor(() -> notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void declineWithoutReasonsShowsMessage() throws Exception {
        call("PATCH", "/stub/settings", "{\"decline_reasons\":[]}");
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);

        newPage().findViewById(R.id.declineButtonTodayOrder).performClick();

        assertEquals("No decline reasons are available", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewOrdersAdapter.CustomDialog);
    }

    @Test
    public void unansweredOrderStopsAlertingAfterTimeout() throws Exception {
        MainActivity activity = logIn();
        RestaurantAppUser.getInstance().setNotificationTimeout(3);
        String id = placeOrder();
        waitFor(() -> texts(newPage()).contains("Order ID: " + id) && orderNotification() != null);

        waitFor(() -> notifications().getAllNotifications().isEmpty());
        assertTrue(texts(newPage()).contains("Order ID: " + id));
    }

    @Test
    public void dispatchFromPreparing() throws Exception {
        String id = placeOrder();
        call("PATCH", "/stub/orders/" + id, "{\"order_status\":\"CONFIRMED\",\"order_activity\":\"POS_ACCEPTED\",\"order_tab\":\"preparing\"}");
        MainActivity activity = logIn();
        waitFor(() -> texts(preparingPage()).contains("Order ID: " + id));
        assertEquals(Arrays.asList("NEW 0", "PREPARING 1"), tabs(activity));

        preparingPage().findViewById(R.id.dispatchButtonTodayOrder).performClick();

        waitFor(() -> texts(preparingPage()).contains("Dispatched"));
        assertEquals("POS_DISPATCHED", order(id).getString("order_activity"));
        assertEquals("Order " + id + " dispatched", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declineWhileAnEarlierOrderLeavesMarksTheDeclinedOne() throws Exception {
        String first = placeOrder();
        String second = placeOrder();
        MainActivity activity = withNewOrder(second);
        texts(newPage());
        ViewGroup list = newPage().findViewById(R.id.list);
        List<View> declines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.declineButtonTodayOrder);
            if (button != null) {
                declines.add(button);
            }
        }

        declines.get(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        call("DELETE", "/stub/orders/" + first, null);
        waitFor(() -> !texts(newPage()).contains("Order ID: " + first));
        ListView reasons = dialog.findViewById(R.id.order_decline_reasons_list);
        reasons.getAdapter().getView(1, null, reasons).performClick();
        dialog.findViewById(R.id.decline_submit_button).performClick();

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("POS_REJECTED", order(second).getString("order_activity"));
        assertTrue(texts(newPage()).contains("Order ID: " + second));
        assertTrue(texts(newPage()).contains("Declined"));
        assertEquals(Arrays.asList("NEW 0", "PREPARING 0"), tabs(activity));
    }

    /**
     * The order's countdowns still running.
     */
    private static Stream<Thread> countdowns(String id) {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof TimeoutManager.TimeoutThread
            && ((TimeoutManager.TimeoutThread) t).order.getOrderId().equals(id));
    }

    private static boolean alerting(String id) {
        return orderNotifications().stream().anyMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))
            .startsWith("#" + id + ":"));
    }

    @Test
    public void acceptingOrderChangedWhileNewEndsItsCountdown() throws Exception {
        String id = placeOrder();
        MainActivity activity = withNewOrder(id);
        call("PATCH", "/stub/orders/" + id, "{\"bring_change_of\":\"500\"}");
        waitFor(() -> orderNotifications().size() == 2);

        newPage().findViewById(R.id.deliveryTime2).performClick();
        newPage().findViewById(R.id.acceptButtonTodayOrder).performClick();

        waitFor(() -> texts(preparingPage()).contains("Order ID: " + id));
        waitFor(() -> countdowns(id).count() == 0);
    }

    @Test
    public void eachOrderTimesOutOnItsOwnDeadline() throws Exception {
        String early = placeOrder();
        MainActivity activity = withNewOrder(early);
        String late = placeOrder();
        waitFor(() -> alerting(late));

        // The first order turns out placed nearly three minutes ago: its alert ends in seconds.
        call("PATCH", "/stub/orders/" + early, "{\"placed_at\":" + (order(early).getLong("placed_at") - 175) + "}");
        waitFor(() -> !alerting(early));
        // A countdown looks at its deadline once a second.
        Thread.sleep(2000);
        waitFor(() -> true);

        assertTrue(alerting(late));
    }
}
