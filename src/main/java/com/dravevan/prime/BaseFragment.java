/*
 * Base fragment for screens hosted by MainActivity. It provides an online/offline toggle in the
 * action bar, a popup settings menu, nested back handling and event-bus registration. onAttach
 * stores the activity and builds one confirm dialog. A toggle click goes to onToggleClick, then
 * the dialog, then ToggleClickListener or CancelClickListener, and ends in setToggleChecked.
 * fetchRestaurantStatus loads the server's state into the same toggle through FetchStatusCallback.
 * The view fields come from the view injector and stay null when the layout lacks their ids.
 */
package com.dravevan.prime;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravevan.prime.apiclients.FetchRestaurantStatusApi;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.CustomConfirmDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach by casting, so a host activity of any other type throws ClassCastException
     * there.
     */
    public MainActivity activity;
    private boolean busRegistered;

    protected ToggleButton toggle;
    public LinearLayout toggleLayout;
    protected LinearLayout noInternetLayout;
    protected TextView toggleText;
    private CustomConfirmDialog confirmDialog;

    @Override
    public void onAttach(Activity activity) {
        this.activity = (MainActivity) activity;
        // Built once per attach, before super.onAttach, and reused for every toggle confirmation.
        confirmDialog = new CustomConfirmDialog(this.activity, true, true);
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up/home button is routed to the activity's back handling, so it follows the same
            // fragment and back-stack rules.
            case android.R.id.home:
                activity.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

	/**
	 * Subclasses set this to the id of the container holding their child fragments, and
	 * getChildFragment looks up the fragment in it.
	 */
	protected int stackIndex = 0;
    public Fragment getChildFragment() {
        return getChildFragmentManager().findFragmentById(stackIndex);
    }

    /**
     * Asks the child fragment first, recursively. If it does not handle the press, this pops one
     * entry from the manager that holds this fragment, when that stack is non-empty. Returns true
     * when either step handled the press.
     */
    public boolean handleBackPress() {
        boolean result = false;
        FragmentManager fm = getFragmentManager();
        Fragment currentFragment = getChildFragment();
        if (currentFragment != null && currentFragment instanceof BaseFragment
            && ((BaseFragment) currentFragment).handleBackPress() == true) {
            result = true;
        }
        else if (fm != null && fm.getBackStackEntryCount() > 0) {
            result = true;
            fm.popBackStack();
        }

        return result;
    }

    @Override
    public void onPause() {
        activity.hideKeyboard();
        super.onPause();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of 0 means the transaction set no animation for this direction, such as the 0
        // slots in BaseActivity's setCustomAnimations. R.anim.hold is loaded in that case instead
        // of returning none.
        if (nextAnim == 0) {
            return AnimationUtils.loadAnimation(getContext(), R.anim.hold);
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu, popup.getMenu());

        // Keeps only the applicable lock or unlock item, based on activity.isLocked().
        if (activity.isLocked()) {
            popup.getMenu().removeItem(R.id.lock);
        } else {
            popup.getMenu().removeItem(R.id.un_lock);
        }

        popup.setOnMenuItemClickListener(new BaseFragmentMenuListener(this));

        popup.show();
    }

    public void onToggleClick(final View view) {
        // A disabled toggle, as set by offline mode, ignores clicks.
        if (toggle.isEnabled()) {
            confirmDialog.setYesListener(new ToggleClickListener(this));
            confirmDialog.setNoListener(new CancelClickListener(this));
            // ToggleButton flips its state before the click listener runs, so unchecked here means
            // the user is switching to offline.
            if (!toggle.isChecked()) {
                confirmDialog.setMessage(getString(R.string.confirm_go_offline));
            } else {
                confirmDialog.setMessage(getString(R.string.confirm_go_online));
            }
            // The dialog can only close through its yes/no buttons, so the user has to answer it.
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    public void fetchRestaurantStatus() {
        // Without a network, no request is sent and the toggle keeps its current state.
        if (Utility.isNetworkAvailable(activity)) {
            FetchRestaurantStatusApi fetchApi = new FetchRestaurantStatusApi();
            fetchApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
            WebServiceHelper.sendRequest(fetchApi, new FetchStatusCallback(this));
        } else {
            Alerts.showToast(activity, getString(R.string.no_internet_message), true);
        }
    }

    public void setToggleChecked(boolean value) {
        toggle.setChecked(value);
        // getString needs an attached fragment, so toggleText is updated only while added. The
        // toggle itself is set either way.
        if (isAdded()) {
            toggleText.setText(value ? getString(R.string.status_online) : getString(R.string.status_offline));
        }
    }

    public void setOfflineMode(boolean flag) {
        // true shows the no-internet bar and disables the toggle; false hides the bar and enables
        // the toggle again.
        if (flag) {
            noInternetLayout.setVisibility(View.VISIBLE);
            toggle.setEnabled(false);
        } else {
            noInternetLayout.setVisibility(View.GONE);
            toggle.setEnabled(true);
        }
    }

    public void registerBus(BaseFragment fragment) {
        // Registers at most once per instance. A failed register leaves the flag false, so a later
        // call tries again.
        if (busRegistered == false) {
            try {
                BusProvider.getBus().register(fragment);
                busRegistered = true;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregister from the bus only if registered before
        if (busRegistered == true) {
            try {
                BusProvider.getBus().unregister(this);
                busRegistered = false;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }
}
