package com.dravevan.prime.today;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.dravevan.prime.today.neworders.NewOrdersFragment;
import com.dravevan.prime.today.preparingorders.PreparingOrdersFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Today's orders tests read off the screen: the two tabs' titles, each tab's cards and
 * the notifications the app posted.
 */
abstract class TodayTestCase extends AppTestCase {
    private String api;

    @Before
    public void rememberServer() {
        api = System.getProperty("api_base_url");
    }

    @After
    public void restoreServer() {
        System.setProperty("api_base_url", api);
    }

    /**
     * Points the app's API setting at a port nobody listens on, until serverUp or the test's end.
     */
    static void serverDown() {
        System.setProperty("api_base_url", "http://127.0.0.1:9");
    }

    void serverUp() {
        System.setProperty("api_base_url", api);
    }

    /**
     * Logs in up to Today's orders and waits until the app listens to Firebase.
     */
    @Override
    protected MainActivity logIn() throws Exception {
        MainActivity activity = super.logIn();
        waitFor(() -> FirebaseBackgroundService.initialized);
        return activity;
    }

    /**
     * The root view of the tab page of the given class.
     */
    static View page(Class<? extends Fragment> type) {
        for (Fragment f : TodaysOrdersFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static View newPage() {
        return page(NewOrdersFragment.class);
    }

    static View preparingPage() {
        return page(PreparingOrdersFragment.class);
    }

    /**
     * The tab titles as shown: title and count, e.g. "NEW 1".
     */
    static List<String> tabs(MainActivity activity) {
        LinearLayout strip = (LinearLayout) ((PagerSlidingTabStrip) activity.findViewById(R.id.mTabsIndicator)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            titles.add(((TextView) tab.getChildAt(0)).getText() + " " + ((TextView) tab.getChildAt(1)).getText());
        }
        return titles;
    }

    /**
     * Lays the page's list out so its rows exist, then returns every visible text under it.
     */
    static String texts(View root) {
        RecyclerView list = root.findViewById(R.id.list);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
        }
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The order notifications showing; the reminders that replay their tone carry no title.
     */
    static List<Notification> orderNotifications() {
        List<Notification> shown = new ArrayList<>();
        for (Notification n : notifications().getAllNotifications()) {
            if ("New Order".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                shown.add(n);
            }
        }
        return shown;
    }

    static Notification orderNotification() {
        return orderNotifications().isEmpty() ? null : orderNotifications().get(0);
    }

    /**
     * A customer places an order at the stand-in; returns its id.
     */
    static String placeOrder() throws Exception {
        return call("POST", "/stub/orders", null).getString("id");
    }

    static JSONObject order(String id) throws Exception {
        JSONArray orders = state().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }
}
