/*
 * Shows today's orders as two tabs, new and preparing, each titled with a badge count held in
 * static counters, and switches the screen between loader, error and content. Creating the view
 * binds views, builds the tabs and requests point of sale settings; a successful response stores
 * them on RestaurantAppUser, shows the tabs, notifies the bound background service and fetches a
 * Firebase token. Resuming binds FirebaseBackgroundService, whose messages turn offline mode on or
 * off through IncomingHandler. Bus events for added, changed or removed orders move the pager to
 * the first tab or refetch the restaurant status, and the counter methods redraw the tab titles.
 */
package com.dravevan.prime.today;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.otto.Subscribe;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.apiclients.PointOfSaleSettingApi;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderRemovedEvent;
import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.dravevan.prime.firebase.FirebaseClient;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.PointOfSaleApiParser;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.neworders.NewOrdersFragment;
import com.dravevan.prime.today.preparingorders.PreparingOrdersFragment;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.Locale;

public class TodaysOrdersFragment extends BaseFragment {
    /**
     * Lazily created; clearInstance and onDestroy null it, so the next getInstance builds a new
     * fragment.
     */
    private static TodaysOrdersFragment instance;
    protected PagerSlidingTabStrip tabsIndicator;
    protected ViewPager viewPager;
    /**
     * Static, so it outlives a fragment instance; onCreate resets it, the page change listener
     * sets it, and updateTabColors and hideCurrentTab read it.
     */
    static int currentPage;
    /**
     * Static badge counters read by getBadgeCount whenever tab titles are rebuilt; they keep their
     * values across fragment instances.
     */
    static int newOrdersCount = 0;
    static int preparingOrdersCount = 0;
    SectionsPagerAdapter pagerAdapter;
    private LinearLayout tabsContainer;
    /**
     * Set when the service connects and cleared when it disconnects; sends are made only while it
     * is non-null.
     */
    Messenger serviceMessenger;
    /**
     * Set from bindService's result and from the connection callbacks; onResume binds only while
     * it is false.
     */
    boolean serviceBound = false;
    private ServiceConnection serviceConnection;

    protected TextView title;
    protected ErrorRelativeLayout errorLayout;
    protected LinearLayout progressLayout;

    // Receives the connection state messages sent back by the background service
    Messenger incomingMessenger = new Messenger(new IncomingHandler(this));

    public static TodaysOrdersFragment getInstance() {
        if (instance == null) {
            instance = new TodaysOrdersFragment();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * If the views are not bound yet, refreshTabs logs instead of redrawing, and the count still
     * shows the next time the titles are rebuilt.
     */
    public void setNewOrdersCount (int count) {
        newOrdersCount = count;
        refreshTabs();
    }

    public void setPreparingOrdersCount (int count) {
        preparingOrdersCount = count;
        refreshTabs();
    }

    /**
     * The counter never goes below zero: at zero this does nothing, not even a redraw.
     */
    public void decrementNewOrders () {
        if (newOrdersCount > 0) {
            newOrdersCount--;
            refreshTabs();
        }
    }

    public void decrementPreparingOrders () {
        if (preparingOrdersCount > 0) {
            preparingOrdersCount--;
            refreshTabs();
        }
    }

    public void incrementNewOrders () {
        newOrdersCount++;
        refreshTabs();
    }

    public void incrementPreparingOrders () {
        preparingOrdersCount++;
        refreshTabs();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todays_order, container, false);
        // Every view field stays null until this injection, so nothing above it may touch the
        // views.
        ButterKnife.inject(this, view);

        title.setText(R.string.tab_title_todays_orders);
        // Marks item 1 as selected in the navigation drawer.
        activity.navigationDrawerFragment.selectItem(1);

        setupTabs();
        // loadPointOfSaleSettings shows the loader, or the error when offline; once the
        // settings (with the Firebase URL) are stored, it starts the Firebase listener.
        loadPointOfSaleSettings();

        // The settings request runs asynchronously; its callback later switches the loader to
        // content or an error.
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this reset the static page index would carry over from an earlier instance into
        // updateTabColors.
        currentPage = 0;
        registerBus(this);

        // Created once per fragment; onResume binds with it and onDestroy unbinds it.
        serviceConnection = new FirebaseServiceConnection(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        activity.onFragmentResume();
        if(!serviceBound) {
            // BIND_AUTO_CREATE starts the service if it is not running, and the returned flag
            // records whether the bind was accepted.
            serviceBound = activity.bindService(new Intent(activity, FirebaseBackgroundService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }

        // Offline shows the no-internet error; otherwise the restaurant status is refreshed on
        // each resume.
        if(!Utility.isNetworkAvailable(activity)) {
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        } else {
            fetchRestaurantStatus();
        }
    }

    /**
     * Back is always consumed: an open drawer is closed, otherwise the activity finishes unless it
     * is the root screen.
     */
    @Override public boolean handleBackPress() {
        if (activity.isDrawerOpen()) {
            activity.closeDrawer();
        } else {
            if(!activity.isRootScreen())
                activity.finish();
        }
        return true;
    }

    @Override public void onPause() {
        super.onPause();
        activity.onFragmentResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes the next getInstance build a new fragment.
        instance = null;
        if(serviceConnection != null) {
            // serviceConnection is always set in onCreate, so this unbind runs for every created
            // fragment.
            activity.unbindService(serviceConnection);
        }
    }

    /**
     * Only fetches a token, which starts the service; the service connects with the Firebase URL
     * stored from the settings, so this runs after they arrive.
     */
    void startFirebaseListener() {
        if (Utility.isNetworkAvailable(activity)) {
            FirebaseClient firebaseClient = new FirebaseClient(activity);
            firebaseClient.fetchToken(true);
        } else {
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    private void loadPointOfSaleSettings() {
        // The request carries the session token and the app's version name, and its response goes
        // to PointOfSaleSettingsCallback for this fragment.
        if(Utility.isNetworkAvailable(activity)) {
            showLoader();
            PointOfSaleSettingApi apiInstance = new PointOfSaleSettingApi();
            apiInstance.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
            apiInstance.addParam("version", Utility.getAppVersionName(activity));

            WebServiceHelper.sendRequest(apiInstance, new PointOfSaleSettingsCallback(this));
        } else {
            // Offline, no request is made: the error is shown and offline mode is switched on.
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
            setOfflineMode(true);
        }
    }

    /**
     * Run by the retry click: reloads settings, which then restart the Firebase listener.
     */
    public void refreshOrders() {
        loadPointOfSaleSettings();
    }

    /**
     * Tabs, loader and pager are hidden, so only the error layout of the given type remains
     * visible.
     */
    private void showError(ErrorRelativeLayout.ErrorType type) {
        tabsIndicator.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorLayout.setError(type);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        // Any exception, such as from a view that is not bound yet, is printed, and the visibility
        // changes after it are skipped.
        try {
            ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
            // The loader is as high as the screen, in pixels.
            layoutParams.height = Utility.getScreenHeight(activity);
            progressLayout.setLayoutParams(layoutParams);
            viewPager.setVisibility(View.GONE);
            tabsIndicator.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void showContent() {
        try {
            // Hides loader and error and shows pager and tabs, printing and ignoring any exception
            // the same way as showLoader.
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tabsIndicator.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("NewApi") private void setupTabs() {
        // The size is passed as raw pixels from the dimension resource.
        tabsIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_small));
        // The adapter constructor uses tabsIndicator, so views must already be injected.
        pagerAdapter = new SectionsPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The strip builds its tabs from the pager's adapter, so the adapter must be set on the
        // pager before this call.
        tabsIndicator.setViewPager(viewPager);
        // The strip's first child holds one layout per tab, which updateTabColors walks.
        tabsContainer = ((LinearLayout) tabsIndicator.getChildAt(0));

        updateTabColors(currentPage);
        tabsIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void hideCurrentTab() {
        // FragmentPagerAdapter returns the existing fragment for the position or creates one
        // through getItem, and the cast needs each tab fragment to implement TabsInterface.
        TabsInterface ti = (TabsInterface) pagerAdapter.instantiateItem(viewPager, currentPage);
        if (ti != null) ti.onTabHidden();
    }

    public void updateTabColors(int position) {
        // Each tab layout has its title text as child 0 and a view whose selected state marks the
        // tab as child 1; for example, position 1 gives tab 0 white text and unselected, and tab 1
        // the selected colour and selected.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) tabsContainer.getChildAt(i);
            TextView textView = (TextView) layout.getChildAt(0);
            textView.setTextColor(getResources()
                    .getColor((i == position) ? R.color.tab_title_selected : R.color.background_white));

            layout.getChildAt(1).setSelected(i == position);
        }
    }

    @Subscribe public void onOrderAdded(OrderAddedEvent event) {
        // Every added order switches the pager to the first tab.
        viewPager.setCurrentItem(0);
    }

    @Subscribe public void onOrderChanged(OrderChangedEvent event) {
        // Only a change that leaves the order new switches to the first tab.
        if (event.getOrderData().getDetails().isNewOrder()) {
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe public void onOrderRemoved(OrderRemovedEvent event) {
        // A removed order triggers a fresh restaurant status request.
        fetchRestaurantStatus();
    }

    public void refreshTabs() {
        // notifyDataSetChanged rebuilds the tab views from getPageTitle, which carries the badge
        // counts, so the colours must be reapplied afterwards.
        if (tabsIndicator != null && viewPager != null && pagerAdapter != null) {
            tabsIndicator.notifyDataSetChanged();
            updateTabColors(currentPage);
        } else {
            // Before the views and adapter exist, the missing tabs are logged as an exception
            // instead of crashing.
            LogHelper.logException(new NullPointerException("Tabs Indicator Null"));
        }
    }

    public void openNavigationDrawer() {
        activity.openDrawer();
    }

    static class FirebaseServiceConnection implements ServiceConnection {
        final TodaysOrdersFragment fragment;

        FirebaseServiceConnection (TodaysOrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void onServiceConnected(ComponentName name, IBinder binder) {
            fragment.serviceMessenger = new Messenger(binder);
            // Register this fragment's messenger with the service
            Message msg = Message.obtain(null, 0);
            // Sending message 0 with this reply address lets the service send state messages back
            // to IncomingHandler.
            msg.replyTo = fragment.incomingMessenger;
            try {
                fragment.serviceMessenger.send(msg);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            // serviceBound becomes true even when the registration send failed.
            fragment.serviceBound = true;}

        @Override public void onServiceDisconnected(ComponentName name) {
            // Clearing both makes later notifications skip the send, and lets the next onResume
            // bind again.
            fragment.serviceMessenger = null;
            fragment.serviceBound = false;}
    }

    /**
     * Handles the point of sale settings response: copies the values to the user, shows the tabs, and
     * notifies the bound service, then starts the Firebase listener, which needs the stored URL.
     */
    static class PointOfSaleSettingsCallback implements WebServiceHelper.Callback<PointOfSaleApiParser, DraveVanErrorResponse> {
        final TodaysOrdersFragment fragment;

        PointOfSaleSettingsCallback (TodaysOrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void onSuccess(PointOfSaleApiParser settings) {
            // Content is shown first, before the settings are copied onto the user.
            fragment.showContent();
            RestaurantAppUser user = RestaurantAppUser.getInstance();
            user.setFirebaseUsersConfigPath(settings.getFirebaseUsersConfigPath());
            user.setFirebaseUsersDataPath(settings.getFirebaseUsersDataPath());
            user.setFirebaseEnvironment(settings.getFirebaseEnvironment());
            user.setFirebaseUrl(settings.getFirebaseUrl());
            user.setSessionToken(settings.getSessionToken());
            user.setHistoryDuration(settings.getHistoryDuration());
            user.setDeliveryTimeJson(settings.getDeliveryTimeJson());
            user.setPreparationTime(settings.getPreparationTime());
            user.setDeclineReasonJson(settings.getDeclineReasonJson());
            user.setTimeDiff(settings.getTimeDiff());
            user.setUserEmail(settings.getUserEmail());
            user.setHasRestaurantOnOffFeature(settings.hasRestaurantOnOffFeature());
            user.setUserId(settings.getUserId());
            // Marks the settings as loaded on the user only after all the values above are stored.
            user.setSettingsFetched(true);
            user.setShowOffers(settings.isShowOffers());
            fragment.activity.navigationDrawerFragment.setOffersVisible(settings.isShowOffers());
            // The on/off toggle is shown only when the restaurant has that feature.
            fragment.toggleLayout.setVisibility(settings.hasRestaurantOnOffFeature() ? View.VISIBLE : View.GONE);

            // Notify the bound background service
            Message msg = Message.obtain(null, 1);
            // Message 1 is sent only while bound with a live messenger; otherwise the service is
            // not notified this time.
            try {
                if(fragment.serviceBound && fragment.serviceMessenger != null) {
                    fragment.serviceMessenger.send(msg);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs last because the listener needs the Firebase URL stored above.
            fragment.startFirebaseListener();
        }

        @Override public void onError(DraveVanErrorResponse errorResponse) {
            // The content is shown and then replaced, so the error layout ends up visible with the
            // pager and tabs hidden.
            fragment.showContent();
            fragment.showError(errorResponse.getErrorType());
        }
    }

    static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final TodaysOrdersFragment fragment;

        TabPageChangeListener (TodaysOrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void onPageSelected (int position) {
            // This must run before currentPage changes, so it hides the page being left; for
            // example, moving from 0 to 1 hides tab 0, sets currentPage to 1, recolours, then
            // shows tab 1.
            fragment.hideCurrentTab();
            TabsInterface ti = (TabsInterface) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
            TodaysOrdersFragment.currentPage = position;

            fragment.updateTabColors(position);
            if (ti != null) ti.onTabShown();
        }
    }

    static class IncomingHandler extends Handler {
        final TodaysOrdersFragment fragment;

        IncomingHandler (TodaysOrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void handleMessage(Message msg) {
            // Message 1 turns offline mode on; 0 and any other code turn it off.
            switch (msg.what) {
                case 0:
                    fragment.setOfflineMode(false);
                    break;
                case 1:
                    fragment.setOfflineMode(true);
                    break;
                default:
                    fragment.setOfflineMode(false);
                    break;
            }
        }
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        final TodaysOrdersFragment fragment;

        public SectionsPagerAdapter(TodaysOrdersFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
            // Makes the strip stretch its tabs to fill its width, so tabsIndicator must already be
            // bound.
            fragment.tabsIndicator.setShouldExpand(true);
        }

        @Override public Fragment getItem(int position) {
            BaseFragment frag = null;
            // Only positions 0 and 1 yield a fragment; getCount keeps the pager within that range.
            switch (position) {
                case 0:
                    frag = new NewOrdersFragment();
                    break;
                case 1:
                    frag = new PreparingOrdersFragment();
                    break;
            }
            return frag;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    // The title is the tab text upper-cased in the default locale, then a comma
                    // and the badge count; with three new orders, tab 0 ends in ",3".
                    return (fragment.getString(R.string.fragment_title_today_orders_tab_new).toUpperCase(l)+","+getBadgeCount(position));
                case 1:
                    return (fragment.getString(R.string.fragment_title_today_orders_tab_preparing).toUpperCase(l)+","+getBadgeCount(position));
            }
            return null;
        }

        public int getBadgeCount (int position) {
            // Positions other than 0 and 1 have a badge count of 0.
            int count = 0;
            switch (position) {
                case 0:
                    count = TodaysOrdersFragment.newOrdersCount;
                    break;
                case 1:
                    count = TodaysOrdersFragment.preparingOrdersCount;
                    break;
                default:
                    count = 0;
                    break;
            }
            return count;
        }
    }
}
