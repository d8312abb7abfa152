/*
 * Drives the History screens through MainActivity under Robolectric. The drawer opens
 * HistoryFragment, whose day list shows per-day counts; tapping a day opens HistoryOrdersFragment
 * with the orders in a RecyclerView, and the action-bar button returns. Calls to the
 * /stub/failures endpoint make the two history requests fail, and setOnline switches connectivity.
 * openHistory waits for the loader to go away, so assertions run only after the first load has
 * ended.
 */
package com.dravevan.prime.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * History from the drawer: the days of the history duration with their counts, and a day's orders.
 * The stand-in seeds past orders 1 to 3 days ago; yesterday has two delivered and one cancelled.
 */
public class HistoryTest extends AppTestCase {
    /**
     * Taps a drawer entry (list position; the header is 0) as the user does.
     */
    public static void openFromDrawer(MainActivity activity, int position) throws Exception {
        activity.openDrawer();
        ListView drawer = activity.findViewById(R.id.lvItems);
        // Clicks by position with no row view; the 300 ms idle on the main Looper lets the queued
        // drawer and fragment work run before the caller checks the screen.
        drawer.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // view does not contain it.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private MainActivity openHistory() throws Exception {
        MainActivity activity = logIn();
        openFromDrawer(activity, 2);
        waitFor(() -> activity.getCurrentFragment() instanceof HistoryFragment
            && activity.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder outside the layout pass, so rows that are not on screen can
        // still be read; each call builds a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void historyListsDaysAndOpensADaysOrders() throws Exception {
        MainActivity activity = openHistory();
        ListView days = activity.findViewById(R.id.historyCalenderList);
        assertEquals(View.VISIBLE, days.getVisibility());
        // POS setting history_duration of the stand-in
        assertEquals(5, days.getAdapter().getCount());
        // Position 1 holds yesterday's counts: 2 delivered plus 1 cancelled gives the total of 3.
        View yesterday = days.getAdapter().getView(1, null, days);
        assertEquals("2", text(yesterday, R.id.historyDeliveredCount));
        assertEquals("1", text(yesterday, R.id.historyCancelledCount));
        assertEquals("3", text(yesterday, R.id.historyTotalCount));

        days.performItemClick(yesterday, 1, 1);
        waitFor(() -> activity.getCurrentFragment() instanceof HistoryOrdersFragment
            && activity.findViewById(R.id.historyOrdersList).getVisibility() == View.VISIBLE);
        // The orders screen titles itself with the day's date and month text joined by a space, as
        // shown in the tapped row.
        assertEquals(text(yesterday, R.id.historyDate) + " " + text(yesterday, R.id.historyMonth),
            text(activity.findViewById(android.R.id.content), R.id.actionview_title));
        RecyclerView orders = activity.findViewById(R.id.historyOrdersList);
        // header, then per order: detail, its items, bill
        assertEquals(11, orders.getAdapter().getItemCount());
        assertEquals("3", text(bind(orders, 0), R.id.historyTotalCount));
        // Row 1 is the first order's detail, rows 2 and 3 are its items and row 4 is its bill,
        // which is why position 4 carries the status and amount.
        assertTrue(text(bind(orders, 2), R.id.itemName).toLowerCase().contains("paneer butter masala"));
        View delivered = bind(orders, 4);
        assertEquals("Delivered", text(delivered, R.id.orderActivityTextTodayOrder));
        assertEquals("\u20B9324", text(delivered, R.id.collectFromUserAmountTodayOrder));
        // Row 10 is the last of the 11 rows: the bill of the last order, which is cancelled and
        // shows no amount to collect.
        View cancelled = bind(orders, 10);
        assertEquals("Cancelled", text(cancelled, R.id.orderActivityTextTodayOrder));
        assertEquals(View.GONE, cancelled.findViewById(R.id.collectFromUserAmountTodayOrder).getVisibility());

        // On the day's orders the same menu button leads back to the day list.
        activity.findViewById(R.id.actionview_menu).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof HistoryFragment
            && activity.findViewById(R.id.historyCalenderList).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dayWithoutOrdersOnlyTellsSo() throws Exception {
        MainActivity activity = openHistory();
        ListView days = activity.findViewById(R.id.historyCalenderList);
        // Position 0 has no orders, so the tap only raises a toast and HistoryFragment stays
        // current.
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        waitFor(() -> true);

        assertEquals(activity.getString(R.string.text_history_no_orders), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof HistoryFragment);
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoads() throws Exception {
        MainActivity activity = logIn();
        // Connectivity is off before the drawer tap, so the first load shows the no-internet text.
        setOnline(false);
        openFromDrawer(activity, 2);
        waitFor(() -> activity.getCurrentFragment() instanceof HistoryFragment);
        View error = activity.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_internet_message), text(error, R.id.tv_error_text));

        setOnline(true);
        activity.findViewById(R.id.btn_error_retry).performClick();
        waitFor(() -> activity.findViewById(R.id.historyCalenderList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void serverErrorsShowErrorLayoutAndRetryLoads() throws Exception {
        // Both history requests answer 500 until their failures are reset, so even the day list
        // fails to load.
        call("PUT", "/stub/failures", "{\"fetch_history\":500,\"fetch_order_summary\":500}");
        MainActivity activity = openHistory();
        View error = activity.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.something_went_wrong), text(error, R.id.tv_error_text));

        // Only fetch_history is cleared while fetch_order_summary still fails, so the retry loads
        // the days but opening one shows the error layout again.
        call("PUT", "/stub/failures", "{\"fetch_history\":0}");
        activity.findViewById(R.id.btn_error_retry).performClick();
        waitFor(() -> activity.findViewById(R.id.historyCalenderList).getVisibility() == View.VISIBLE);
        ListView days = activity.findViewById(R.id.historyCalenderList);
        days.performItemClick(days.getAdapter().getView(1, null, days), 1, 1);
        waitFor(() -> activity.getCurrentFragment() instanceof HistoryOrdersFragment
            && activity.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());

        call("PUT", "/stub/failures", "{\"fetch_order_summary\":0}");
        activity.findViewById(R.id.btn_error_retry).performClick();
        waitFor(() -> activity.findViewById(R.id.historyOrdersList).getVisibility() == View.VISIBLE);
        // The same 11 rows as in the first test appear once the summary request succeeds.
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.historyOrdersList)).getAdapter().getItemCount());
    }
}
