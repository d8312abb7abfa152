/*
 * Chooses between the login screen and the home screen when the activity is first created and on
 * each new intent, logging out first when the intent carries the logout flag. The home path sets
 * up the drawer, shows Today's orders and binds the Firebase service, keeping its Messenger for
 * fragments. Fragments switch the drawer mode as they resume, pause or open child screens. Update
 * events from the bus can end in a dialog that opens the download link.
 */
package com.dravevan.prime;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;

import com.dravevan.prime.apiclients.FetchAppUpdatesApi;
import com.dravevan.prime.appupdate.FetchAppUpdateRespone;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.UpdateAppEvent;
import com.dravevan.prime.firebase.FirebaseBackgroundService;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.login.LoginPageFragment;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.navigation.NavigationDrawerFragment;
import com.dravevan.prime.offers.fragments.OffersFragment;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.squareup.otto.Subscribe;

/**
 * The app's only activity. Without a session it shows the login screen; with one, Today's orders
 * with the navigation drawer. It also keeps the kiosk lock, a binding to the Firebase service and
 * the app-update offer.
 */
public class MainActivity extends BaseActivity implements LoginPageFragment.LoginFragmentListener,
    NavigationDrawerFragment.NavigationDrawerCallbacks, OffersFragment.OfferFragmentListener {

    /**
     * Drawer modes: a top-level screen lets the user swipe the drawer open; any other screen
     * keeps it closed until its own menu button opens it.
     */
    public class Navigator {
        public void setToolbarMode(int mode) {
            // Needs the drawerLayout that onCreate looks up; TOOLBAR_MODE_TOP_LEVEL unlocks the
            // drawer, and every other value, TOOLBAR_MODE_CHILD included, locks it closed.
            drawerLayout.setDrawerLockMode(mode == TOOLBAR_MODE_TOP_LEVEL
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public static final int TOOLBAR_MODE_TOP_LEVEL = 1;
    public static final int TOOLBAR_MODE_CHILD = 2;

    public NavigationDrawerFragment navigationDrawerFragment;
    public final Navigator navigator = new Navigator();
    private DrawerLayout drawerLayout;

    private Messenger serviceMessenger;
    /**
     * True only between onServiceConnected and a disconnect or onDestroy; bindService alone does
     * not set it, so while it is true getServiceMessenger() is non-null.
     */
    private boolean serviceBound;
    private boolean externalAppLaunched;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process dies; the binding itself stays, and the system
            // reconnects it later.
            serviceMessenger = null;
            serviceBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
            .findFragmentById(R.id.navigation_drawer);
        // Registered here and unregistered in onDestroy, so onUpdateApp receives events for the
        // activity's whole life, even while it is stopped.
        BusProvider.getBus().register(this);
        // A recreated activity, for example after rotation, gets its fragments back from the saved
        // state, so the start screen is chosen only on a fresh launch.
        if (savedInstanceState == null) {
            showStartScreen(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        showStartScreen(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read through DraveVanApplication.isSessionActive(); between onStop and the next onStart
        // it is false even though the activity still exists.
        DraveVanApplication.sessionActive = true;
    }

    @Override
    protected void onStop() {
        DraveVanApplication.sessionActive = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * A 401 from the server arrives here with "logout" and the server's "message".
     */
    private void showStartScreen(Intent intent) {
        if (intent != null && intent.getBooleanExtra("logout", false)) {
            logout(intent.getStringExtra("message"));
        }
        // Runs after any logout above, so the token checked is the one left after
        // clearPreferences.
        if (RestaurantAppUser.getInstance().getSessionToken().isEmpty()) {
            showLogin();
        } else {
            showHome();
        }
    }

    private void logout(String message) {
        stopService(new Intent(this, FirebaseBackgroundService.class));
        FirebaseBackgroundService.initialized = false;
        RestaurantAppUser.getInstance().clearPreferences();
        popFragment();
        // Alerts.showToast skips a null message, so a logout intent without "message" shows no
        // toast.
        Alerts.showToast(this, message, true);
    }

    private void showLogin() {
        // Child mode locks the drawer closed, so it cannot be swiped open over the login form.
        navigator.setToolbarMode(TOOLBAR_MODE_CHILD);
        commitFragment(new LoginPageFragment(), false, FragmentTransactionAnimationType.NONE, null);
    }

    private void showHome() {
        navigationDrawerFragment.setUp(R.id.navigation_drawer, drawerLayout);
        navigator.setToolbarMode(TOOLBAR_MODE_TOP_LEVEL);
        commitFragment(TodaysOrdersFragment.getInstance(), false, FragmentTransactionAnimationType.NONE, null);
        // Skipped once the connection has arrived; before that, a second showHome calls
        // bindService again.
        if (!serviceBound) {
            bindService(new Intent(this, FirebaseBackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onLoginComplete() {
        showHome();
    }

    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /**
     * Today's orders is one shared instance; every other entry gets a new fragment.
     */
    @Override
    public void onNavigationDrawerItemSelected(NavigationDrawerFragment.NavigationResource resource) {
        // Compared by class, so only TodaysOrdersFragment is reused; Fragment.instantiate needs
        // the class's public no-argument constructor.
        Fragment fragment = resource.fragmentClass == TodaysOrdersFragment.class
            ? TodaysOrdersFragment.getInstance()
            : Fragment.instantiate(this, resource.fragmentClass.getName());
        // Drawer picks fade in, while showFragment(Fragment) from other screens slides in from the
        // right.
        showFragment(fragment, FragmentTransactionAnimationType.FADE_IN);
    }

    @Override
    public void showFragment(Fragment fragment) {
        showFragment(fragment, FragmentTransactionAnimationType.FROM_RIGHT);
    }

    /**
     * False when there was nothing to go back to.
     */
    public boolean popBackStack() {
        // Immediate, so the pop is done when this returns and isRootScreen() can be checked right
        // after.
        return getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * The screen at the bottom of the stack, where back has nowhere to go.
     */
    public boolean isRootScreen() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * A top-level screen is showing.
     */
    public void onFragmentResume() {
        navigator.setToolbarMode(TOOLBAR_MODE_TOP_LEVEL);
    }

    public void onFragmentPause() {
        // A pausing fragment switches to child mode, so the drawer stays locked until the next
        // screen's onFragmentResume unlocks it.
        navigator.setToolbarMode(TOOLBAR_MODE_CHILD);
    }

    /**
     * A screen with its own back arrow is showing.
     */
    public void setupChildScreen() {
        navigator.setToolbarMode(TOOLBAR_MODE_CHILD);
    }

    public void prepareForPageChange() {
        hideKeyboard();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The drawer's header and version row lead home.
     */
    public void handleDrawerClick() {
        closeDrawer();
        // Position 1 in the drawer's list must stay the home entry for this to lead there.
        navigationDrawerFragment.selectItem(1);
    }

    /**
     * Kiosk mode: the device is pinned to the app until it is unlocked with the password.
     */
    public boolean isLocked() {
        return RestaurantAppUser.getInstance().isKioskMode();
    }

    public void lock() {
        // isLocked() reads this stored flag, not the system's lock-task state.
        RestaurantAppUser.getInstance().setKioskMode(true);
        startLockTask();
    }

    public void unlock() {
        RestaurantAppUser.getInstance().setKioskMode(false);
        stopLockTask();
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }

    /**
     * Set when the menu launched the restaurant-menu app.
     */
    public void setExternalAppLaunched(boolean externalAppLaunched) {
        this.externalAppLaunched = externalAppLaunched;
    }

    /**
     * The Firebase config said an update is out (false); fetch the latest version and, when it is
     * newer than this app, offer its download. Taking it clears the remote flag (true).
     */
    @Subscribe
    public void onUpdateApp(UpdateAppEvent event) {
        // Only a false flag starts the fetch; the true event that offerUpdate posts also reaches
        // here, because this activity is subscribed, and is ignored.
        if (!event.getUpdate()) {
            WebServiceHelper.sendRequest(new FetchAppUpdatesApi(),
                new WebServiceHelper.Callback<FetchAppUpdateRespone, DraveVanErrorResponse>() {
                    @Override
                    public void onSuccess(FetchAppUpdateRespone response) {
                        // Only the first entry is used, taken as the latest; an empty list leaves
                        // the stored version unchanged.
                        if (!response.getAppDetails().isEmpty()) {
                            FetchAppUpdateRespone.AppDetails latest = response.getAppDetails().get(0);
                            RestaurantAppUser.getInstance().setLatestAppVersion(latest.getVersion());
                            if (RestaurantAppUser.getInstance().isUpdateAvailable()) {
                                offerUpdate(latest.getDownloadUrl());
                            }
                        }
                    }

                    @Override
                    public void onError(DraveVanErrorResponse error) {
                    }
                });
        }
    }

    private void offerUpdate(final String downloadUrl) {
        new AlertDialog.Builder(this)
            .setMessage(R.string.update_available)
            .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BusProvider.getBus().post(new UpdateAppEvent(true));
                    // ACTION_VIEW on the URL lets the system pick the app; with no app for it,
                    // startActivity throws ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                }
            })
            .setNegativeButton(R.string.later, null)
            .show();
    }
}
