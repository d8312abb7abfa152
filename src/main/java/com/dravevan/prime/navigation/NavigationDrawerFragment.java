/*
 * Builds and drives the side navigation drawer: a list of destinations under a non-selectable
 * header, plus a track-order row and a version label. onCreateView fills the resources list and
 * hands it to a NavigationDrawerAdapter. setUp must then be called with the DrawerLayout before
 * the toggle is used. A row tap closes the drawer and, 250 ms later, selectItem passes the chosen
 * NavigationResource to the host activity, which must implement NavigationDrawerCallbacks. The
 * selected list position survives recreation through the saved instance state.
 */
package com.dravevan.prime.navigation;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.history.HistoryFragment;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.fragments.OffersFragment;
import com.dravevan.prime.queries.RaiseQueryPageFragment;
import com.dravevan.prime.today.TodaysOrdersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment {
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Static, so every instance of this fragment shares one value; 3 is the list position of Raise
     * Query when offers are hidden (header 0, orders 1, history 2, query 3).
     */
    public static int resourceCount = 3;
    /**
     * Created in setUp and null until then.
     */
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    View drawerView;
    List<NavigationResource> resources = new ArrayList<>();
    NavigationDrawerAdapter adapter;
    private NavigationDrawerCallbacks callbacks;
    private ListView listView;
    /**
     * A ListView position, not an index into resources: position 0 is the header, so the default 1
     * is today's orders.
     */
    private int selectedPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the position saved under the same key in onSaveInstanceState.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes this fragment take part in the options menu, so onOptionsItemSelected can forward
        // items to the toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        RelativeLayout rlDrawer = (RelativeLayout) view;
        listView = rlDrawer.findViewById(R.id.lvItems);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.drawer_list_header, null);
        headerView.setOnClickListener(new HeaderClickListener(this));
        // With isSelectable false the header is not checkable and its taps do not reach the item
        // listener, only its own click listener.
        listView.addHeaderView(headerView, null, false);
        LinearLayout llTrackOrder = view.findViewById(R.id.llTrackOrder);
        llTrackOrder.setOnClickListener(new TrackOrderClickListener(this));

        TextView tvVersion = view.findViewById(R.id.tvVersion);
        // Stays empty if the package lookup fails, and the label then shows just the prefix.
        String versionName = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("Version: " + versionName);

        listView.setOnItemClickListener(new DrawerItemClickListener(this));

        // Entries are appended in drawer order; each list position is the index here plus one
        // because of the header.
        resources.add(new NavigationResource(this, getString(R.string.title_drawer_todays_orders), R.drawable.ic_todays_orders, TodaysOrdersFragment.class, null));
        resources.add(new NavigationResource(this, getString(R.string.title_drawer_history), R.drawable.ic_history, HistoryFragment.class, null));
        // Offers is added only when RestaurantAppUser's singleton reports isShowOffers;
        // setOffersVisible can add or remove it later.
        boolean showOffers = RestaurantAppUser.getInstance().isShowOffers();
        if (showOffers) {
            resources.add(new NavigationResource(this, getString(R.string.title_drawer_offers), R.drawable.ic_offers, OffersFragment.class, null));
            // resourceCount is the list position of the last entry, Raise Query; setOffersVisible
            // keeps it in step.
            resourceCount = 4;
        }
        resources.add(new NavigationResource(this, getString(R.string.title_drawer_raise_query), R.drawable.ic_query, RaiseQueryPageFragment.class, null));

        // The adapter keeps this same list, so later changes to resources show once
        // notifyDataSetChanged runs.
        adapter = new NavigationDrawerAdapter(getActivity(), R.layout.drawer_list_item, resources);

        listView.setAdapter(adapter);
        // Only checks the restored or default row; the activity hears about a selection only
        // through selectItem.
        listView.setItemChecked(selectedPosition, true);
        return rlDrawer;
    }

    /**
     * Called by the host once its DrawerLayout exists; fragmentId is looked up in the activity to
     * find the view that closeDrawer later acts on.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The toggle is created here, so the toggle calls in onConfigurationChanged and
        // onOptionsItemSelected need setUp to run first.
        drawerToggle = new DrawerToggle(this, getActivity(), this.drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Posting moves syncState to a later UI-thread message, so it runs after setUp returns
        // rather than during it.
        this.drawerLayout.post(new SyncStateRunnable(this));
        // The toggle is the drawer listener, so its overrides below run on every open and close.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * position is a ListView position: getAdapter returns the adapter that wraps the header, so
     * position 1 yields resources.get(0), today's orders, and position 3 with offers hidden yields
     * raise query.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        // The callback is skipped before onAttach or after onDetach, before onCreateView has set
        // the list, or when the list has no rows.
        if (callbacks != null) {
            if (listView != null) {
                if (listView.getAdapter() != null) {
                    if (!listView.getAdapter().isEmpty()) {
                        NavigationResource resource = (NavigationResource) listView.getAdapter().getItem(position);
                        callbacks.onNavigationDrawerItemSelected(resource);
                    }
                }
            }
        }
        listView.setItemChecked(selectedPosition, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement NavigationDrawerCallbacks fails here with a
        // ClassCastException whose message comes from the navigation_callbacks_required string.
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getString(R.string.navigation_callbacks_required));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so selectItem stops calling an activity the fragment has left.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it and onCreateView can check that row again.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button press by opening or closing the drawer and returns
        // true; other items fall through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshes the rows each time the fragment resumes; the adapter exists only once
        // onCreateView has run.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    // The offers entry sits at index 2, right after orders and history.
    public void setOffersVisible(boolean visible) {
        // Each branch acts only on a change: [orders, history, query] with visible true becomes
        // [orders, history, offers, query], and a second true leaves it as is. get(2) needs at
        // least three entries, which onCreateView adds, so this must run after onCreateView.
        if (visible && this.resources.get(2).fragmentClass != OffersFragment.class) {
            this.resources.add(2, new NavigationResource(this, getString(R.string.title_drawer_offers), R.drawable.ic_offers, OffersFragment.class, null));
        } else if (!visible && this.resources.get(2).fragmentClass == OffersFragment.class) {
            this.resources.remove(2);
        }
        // In that example size is 4, which is raise query's list position behind the header; with
        // offers removed it goes back to 3.
        resourceCount = this.resources.size();
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(NavigationResource navigationresource);
    }

    /**
     * One drawer entry: NavigationDrawerAdapter shows its title and icon, and the whole entry,
     * with fragmentClass and argument, goes to the activity on selection; every entry built here
     * passes a null argument.
     */
    public static class NavigationResource {
        final NavigationDrawerFragment fragment;
        public Class<? extends BaseFragment> fragmentClass;
        public String title;
        public String argument;
        public int iconResId;

        public NavigationResource(NavigationDrawerFragment fragment, String title, int iconResId, Class<? extends BaseFragment> fragmentClass, String argument) {
            this.fragment = fragment;
            this.title = title;
            this.iconResId = iconResId;
            this.fragmentClass = fragmentClass;
            this.argument = argument;
        }
    }

    /**
     * A tap on the header calls handleDrawerClick on the fragment's activity field;
     * TrackOrderClickListener below makes the same call for the track-order row.
     */
    static class HeaderClickListener implements android.view.View.OnClickListener
    {

        HeaderClickListener(NavigationDrawerFragment navigationdrawerfragment)
        {
            fragment = navigationdrawerfragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.activity.handleDrawerClick();
        }

        final NavigationDrawerFragment fragment;
    }

    static class TrackOrderClickListener implements android.view.View.OnClickListener
    {

        TrackOrderClickListener(NavigationDrawerFragment navigationdrawerfragment)
        {
            fragment = navigationdrawerfragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.activity.handleDrawerClick();
        }

        final NavigationDrawerFragment fragment;
    }

    static class DrawerItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        DrawerItemClickListener(NavigationDrawerFragment navigationdrawerfragment)
        {
            fragment = navigationdrawerfragment;
        }

        /**
         * position is the tapped ListView position, header included, and is passed to selectItem
         * unchanged.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
        {
            // Closes the drawer view only when the drawer layout has been set.
            if(fragment.drawerLayout != null)
                fragment.drawerLayout.closeDrawer(fragment.drawerView);
            // Select the item only after the drawer has had time to close.
            (new Handler()).postDelayed(new SelectItemRunnable(this, position), 250L);
        }

        final NavigationDrawerFragment fragment;

        /**
         * Carries the tapped position across the 250 ms delay and reaches the fragment through the
         * listener that posted it.
         */
        static class SelectItemRunnable
            implements Runnable
        {

            SelectItemRunnable(DrawerItemClickListener listener, int position)
            {
                this.listener = listener;
                this.position = position;
            }

            @Override
            public void run()
            {
                listener.fragment.selectItem(position);
            }

            final int position;
            final DrawerItemClickListener listener;
        }
    }

    /**
     * Drawer toggle for this fragment. Each override runs the toggle's own handling first, then reacts
     * only when isAdded() is true.
     */
    static class DrawerToggle extends ActionBarDrawerToggle
    {

        /**
         * iconRes, openDescRes and closeDescRes go straight to ActionBarDrawerToggle; the fragment
         * is kept for the isAdded checks and the adapter refresh.
         */
        DrawerToggle(NavigationDrawerFragment navigationdrawerfragment, Activity activity, DrawerLayout drawerlayout, int iconRes, int openDescRes, int closeDescRes)
        {
            super(activity, drawerlayout, iconRes, openDescRes, closeDescRes);
            fragment = navigationdrawerfragment;
        }

        @Override
        public void onDrawerClosed(View drawerView)
        {
            super.onDrawerClosed(drawerView);
            // supportInvalidateOptionsMenu makes the activity rebuild its options menu after the
            // drawer changes state; it is skipped once the fragment is no longer added.
            if(!fragment.isAdded())
                return;
            else
                fragment.getActivity().supportInvalidateOptionsMenu();
        }

        @Override
        public void onDrawerOpened(View drawerView)
        {
            super.onDrawerOpened(drawerView);
            // The list is refreshed before the isAdded() check, so it happens whether or not the
            // activity is then called.
            fragment.adapter.notifyDataSetChanged();
            if(!fragment.isAdded())
                return;
            else
                fragment.getActivity().supportInvalidateOptionsMenu();
        }

        final NavigationDrawerFragment fragment;
    }

    /**
     * Runs the toggle's syncState() once the posted message is handled.
     */
    static class SyncStateRunnable
        implements Runnable
    {

        SyncStateRunnable(NavigationDrawerFragment navigationdrawerfragment)
        {
            fragment = navigationdrawerfragment;
        }

        @Override
        public void run()
        {
            // drawerToggle is assigned in setUp before this runnable is posted, so it is set by
            // the time run is called.
            fragment.drawerToggle.syncState();
        }

        final NavigationDrawerFragment fragment;
    }
}
