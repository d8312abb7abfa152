/*
 * Tests the Raise query page opened from the last drawer entry: choosing a query type, writing the
 * text and submitting it, and how the page behaves when loading or submitting fails. Server
 * behaviour is steered through the /stub/failures and /stub/query_types endpoints, and results are
 * checked both on screen, through toasts, and in the queries array of state(). Rows of the type
 * list are taken straight from its adapter rather than from laid-out children.
 */
package com.dravevan.prime.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.history.HistoryTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Raise a query from the drawer.
 */
public class RaiseQueryTest extends AppTestCase {

    private MainActivity openRaiseQuery() throws Exception {
        MainActivity activity = logIn();
        // the last entry, after Offers, which the stand-in turns on
        HistoryTest.openFromDrawer(activity, ((ListView) activity.findViewById(R.id.lvItems)).getCount() - 1);
        // The loader has to be gone, meaning the query types have either come back or failed.
        waitFor(() -> activity.getCurrentFragment() instanceof RaiseQueryPageFragment
            && activity.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        return activity;
    }

    /**
     * Picks the type at the position and writes the text; returns the row.
     */
    private static View write(MainActivity activity, int position, String query) {
        ListView types = activity.findViewById(R.id.query_type_list_view);
        // The row is made from the adapter directly; after the radio click it is asked for again
        // with the same view to reuse, so the row is rebound in its checked state with its text
        // box shown.
        View row = types.getAdapter().getView(position, null, types);
        row.findViewById(R.id.query_type_radio_button).performClick();
        row = types.getAdapter().getView(position, row, types);
        ((EditText) row.findViewById(R.id.query_content)).setText(query);
        return row;
    }

    @Test
    public void pickTypeWriteAndSubmit() throws Exception {
        MainActivity activity = openRaiseQuery();
        ListView types = activity.findViewById(R.id.query_type_list_view);
        // The stub serves three query types.
        assertEquals(3, types.getAdapter().getCount());

        View row = write(activity, 1, "Add mango lassi");
        // Position 1 is the menu type, whose radio label and hint are checked.
        assertEquals("Menu change", ((RadioButton) row.findViewById(R.id.query_type_radio_button)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.query_content_parent_layout).getVisibility());
        EditText text = row.findViewById(R.id.query_content);
        assertEquals("What should change on the menu?", text.getHint().toString());
        row.findViewById(R.id.btn_submit).performClick();
        // Success is recognised by the success toast.
        waitFor(() -> activity.getString(R.string.api_raise_query_success_message).equals(ShadowToast.getTextOfLatestToast()));

        JSONObject query = state().getJSONArray("queries").getJSONObject(0);
        // The stored query holds the type's key, MENU, not its display text.
        assertEquals("MENU", query.getString("query"));
        assertEquals("Add mango lassi", query.getString("query_content"));
        // The text box is cleared after success and the page stays open.
        assertEquals("", text.getText().toString());
        assertTrue(activity.getCurrentFragment() instanceof RaiseQueryPageFragment);
    }

    @Test
    public void failedLoadShowsErrorWhoseRetryTakesTheTap() throws Exception {
        // Makes the stub answer the query-type request with 500 so the page shows its error
        // layout.
        call("PUT", "/stub/failures", "{\"get_query_list\":500}");
        MainActivity activity = openRaiseQuery();
        View error = activity.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.something_went_wrong),
            ((TextView) error.findViewById(R.id.tv_error_text)).getText().toString());

        // Setting the code to 0 lets the retry's request succeed.
        call("PUT", "/stub/failures", "{\"get_query_list\":0}");
        // A real tap, so that a view lying above the retry button would take it.
        View retry = activity.findViewById(R.id.btn_error_retry);
        int[] at = new int[2];
        retry.getLocationInWindow(at);
        // The centre of the retry button in window coordinates; dispatching through the decor view
        // lets hit-testing choose which view gets the touch.
        float x = at[0] + retry.getWidth() / 2f, y = at[1] + retry.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after the DOWN at the same point completes the tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // header_text becoming visible marks the loaded page.
        waitFor(() -> activity.findViewById(R.id.header_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void replyOtherThanSuccessShowsErrorAndKeepsText() throws Exception {
        MainActivity activity = openRaiseQuery();
        View row = write(activity, 1, "Add mango lassi");
        // The menu type is withdrawn while the page is open.
        call("PUT", "/stub/query_types", "[{\"display_text\":\"Payment not received\",\"key\":\"PAYMENT\"}]");
        // The submit then goes out with a type the server no longer offers.
        row.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> activity.getString(R.string.raise_query_api_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // The written text is kept for another try and nothing is stored.
        assertEquals("Add mango lassi", ((EditText) row.findViewById(R.id.query_content)).getText().toString());
        assertEquals(0, state().getJSONArray("queries").length());
    }

    @Test
    public void submitOfflineOrFailingSendsNothing() throws Exception {
        MainActivity activity = openRaiseQuery();
        View row = write(activity, 0, "Order 1001 unpaid");
        // Offline, submit must show the connection toast and send nothing.
        setOnline(false);
        row.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.check_connection_raise_query), ShadowToast.getTextOfLatestToast());

        setOnline(true);
        // The submit request itself is then made to fail with 503, and the toast carries that
        // status code.
        call("PUT", "/stub/failures", "{\"restaurant_query_submit\":503}");
        row.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "The server could not answer (503)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, state().getJSONArray("queries").length());
    }
}
