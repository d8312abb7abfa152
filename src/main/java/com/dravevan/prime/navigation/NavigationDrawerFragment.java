package com.dravevan.prime.navigation;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
    /**
     * Bundle key under which the selected position is saved and read back.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    public static int resourceCount = 3;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    View drawerView;
    List<NavigationDrawerFragment$NavigationResource> resources = new ArrayList<>();
    NavigationDrawerAdapter adapter;
    private NavigationDrawerFragment$NavigationDrawerCallbacks callbacks;
    private ListView listView;
    /**
     * List positions count the header row as 0, so 1 is the first real entry.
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
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968631, container, false);
        RelativeLayout rlDrawer = (RelativeLayout) view;
        listView = (ListView) rlDrawer.findViewById(R.id.lvItems);
        // The header is added as not selectable, so entries start at list position 1.
        View headerView = LayoutInflater.from(activity).inflate(2130968624, null);
        headerView.setOnClickListener(new NavigationDrawerFragment$1(this));
        listView.addHeaderView(headerView, null, false);
        LinearLayout llTrackOrder = (LinearLayout) view.findViewById(R.id.llTrackOrder);
        // The header and the track-order row share one click action.
        llTrackOrder.setOnClickListener(new NavigationDrawerFragment$2(this));

        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        String versionName = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged; the version label is still set below.
            e.printStackTrace();
        }
        tvVersion.setText("Version: " + versionName);

        listView.setOnItemClickListener(new NavigationDrawerFragment$3(this));

        // Entry order matters: setOffersVisible expects the offers entry at index 2, right after
        // orders and history.
        resources.add(new NavigationDrawerFragment$NavigationResource(this, getString(2131230928), 2130837702, TodaysOrdersFragment.class, null));
        resources.add(new NavigationDrawerFragment$NavigationResource(this, getString(2131230920), 2130837693, HistoryFragment.class, null));
        boolean showOffers = RestaurantAppUser.getInstance().isShowOffers();
        if (showOffers) {
            resources.add(new NavigationDrawerFragment$NavigationResource(this, getString(2131230923), 2130837696, OffersFragment.class, null));
            // resourceCount is the entry count, so the last entry (Raise Query) sits at that list
            // position; setOffersVisible keeps it up to date.
            resourceCount = 4;
        }
        resources.add(new NavigationDrawerFragment$NavigationResource(this, getString(2131230926), 2130837700, RaiseQueryPageFragment.class, null));

        adapter = new NavigationDrawerAdapter(getActivity(), 2130968625, resources);

        listView.setAdapter(adapter);
        // Restores the checked row, which may come from saved state.
        listView.setItemChecked(selectedPosition, true);
        return rlDrawer;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(2130837643, GravityCompat.START);

        // The toggle is created here, so the toggle calls in onConfigurationChanged and
        // onOptionsItemSelected need setUp to run first.
        drawerToggle = new NavigationDrawerFragment$4(this, getActivity(), this.drawerLayout, 2130837650, 2131230776, 2131230775);

        // Deferred with post, so the toggle call runs later from the drawer layout's message queue
        // rather than during setUp.
        this.drawerLayout.post(new NavigationDrawerFragment$5(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * position is a list position that includes the header. The list's adapter wraps the header,
     * so position 1 maps to resources.get(0).
     */
    public void selectItem(int position) {
        selectedPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (callbacks != null) {
            if (listView != null) {
                if (listView.getAdapter() != null) {
                    if (!listView.getAdapter().isEmpty()) {
                        NavigationDrawerFragment$NavigationResource resource = (NavigationDrawerFragment$NavigationResource) listView.getAdapter().getItem(position);
                        callbacks.onNavigationDrawerItemSelected(resource);
                    }
                }
            }
        }
        // Checks the stored position again after the callback has run.
        listView.setItemChecked(selectedPosition, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the callbacks interface. If not, attaching fails
            // with a ClassCastException whose message comes from a string resource.
            callbacks = (NavigationDrawerFragment$NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getString(2131230765));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With callbacks null, selectItem still updates the check state but notifies no one.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // The toggle gets the first chance to consume the item; otherwise it goes to the
        // superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshes the rows before the superclass runs.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    // The offers entry sits at index 2, right after orders and history.
    public void setOffersVisible(boolean visible) {
        // The class check prevents inserting a second offers entry or removing a non-offers one.
        // Example: [orders, history, query] becomes [orders, history, offers, query]; offers then
        // shows at list position 3 because of the header.
        if (visible && this.resources.get(2).fragmentClass != OffersFragment.class) {
            this.resources.add(2, new NavigationDrawerFragment$NavigationResource(this, getString(2131230923), 2130837696, OffersFragment.class, null));
        } else if (!visible && this.resources.get(2).fragmentClass == OffersFragment.class) {
            this.resources.remove(2);
        }
        resourceCount = this.resources.size();
        adapter.notifyDataSetChanged();
    }
}
