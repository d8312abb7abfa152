/*
 * Checks the navigation drawer of MainActivity after login: what it lists, that each entry swaps
 * the current fragment and closes the drawer, and that a server setting hides Offers. Every open
 * or pick is followed by frames(), which advances the main Looper and draws the window so the
 * slide animation can finish before isDrawerOpen is read.
 */
package com.dravevan.prime.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevan.prime.AppTestCase;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.history.HistoryFragment;
import com.dravevan.prime.offers.fragments.OffersFragment;
import com.dravevan.prime.queries.RaiseQueryPageFragment;
import com.dravevan.prime.today.TodaysOrdersFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The navigation drawer, from Today's orders after login.
 */
public class DrawerTest extends AppTestCase {

    /**
     * Draws frames for a second, as the display does while the drawer slides.
     */
    static void frames(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, because Bitmap.createBitmap throws for a zero width or
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms advance about 960 ms, drawing the window once per step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static List<String> entries(MainActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lvItems)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header row at position 0.
        for (int i = 1; i < adapter.getCount(); i++) {
            titles.add(((NavigationDrawerFragment.NavigationResource) adapter.getItem(i)).title);
        }
        return titles;
    }

    private static void pick(MainActivity activity, int position) {
        activity.openDrawer();
        frames(activity);
        // Clicks by adapter position through the shadow, then draws again so the close animation
        // runs.
        shadowOf((ListView) activity.findViewById(R.id.lvItems)).performItemClick(position);
        frames(activity);
    }

    @Test
    public void menuIconOpensDrawerWithEntriesAndVersionAndBackClosesIt() throws Exception {
        MainActivity activity = logIn();
        activity.findViewById(R.id.actionview_menu).performClick();
        frames(activity);

        assertTrue(activity.isDrawerOpen());
        assertEquals(Arrays.asList("Today's Orders", "History", "Offers", "Raise Query"), entries(activity));
        assertEquals("Version: 1.0.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        activity.onBackPressed();
        frames(activity);
        assertFalse(activity.isDrawerOpen());
        assertTrue(activity.getCurrentFragment() instanceof TodaysOrdersFragment);
    }

    @Test
    public void eachEntryOpensItsScreenAndClosesTheDrawer() throws Exception {
        MainActivity activity = logIn();
        // Indexed by drawer position; slot 0 is null because the header is not an entry.
        Class<?>[] screens = {null, TodaysOrdersFragment.class, HistoryFragment.class, OffersFragment.class,
            RaiseQueryPageFragment.class};
        // Ends with 1, so the loop also proves a way back to Today's Orders from another screen.
        for (int position : new int[] {2, 3, 4, 1}) {
            pick(activity, position);
            assertEquals(screens[position], activity.getCurrentFragment().getClass());
            assertFalse(activity.isDrawerOpen());
        }
    }

    @Test
    public void headerAndTrackOrderRowLeadHome() throws Exception {
        MainActivity activity = logIn();
        // The header row is child 0 of the list, while llTrackOrder is a separate row view.
        for (View row : new View[] {((ListView) activity.findViewById(R.id.lvItems)).getChildAt(0),
            activity.findViewById(R.id.llTrackOrder)}) {
            // Moving to History first makes the return to Today's Orders observable for each row.
            pick(activity, 2);
            assertTrue(activity.getCurrentFragment() instanceof HistoryFragment);
            activity.openDrawer();
            frames(activity);
            row.performClick();
            frames(activity);

            assertTrue(activity.getCurrentFragment() instanceof TodaysOrdersFragment);
            assertFalse(activity.isDrawerOpen());
        }
    }

    @Test
    public void withoutShowOffersTheDrawerHasNoOffersEntry() throws Exception {
        // With show_offers off the entries shift up, so position 3 is now Raise Query.
        call("PATCH", "/stub/settings", "{\"show_offers\":false}");
        MainActivity activity = logIn();

        assertEquals(Arrays.asList("Today's Orders", "History", "Raise Query"), entries(activity));
        pick(activity, 3);
        assertTrue(activity.getCurrentFragment() instanceof RaiseQueryPageFragment);
    }
}
