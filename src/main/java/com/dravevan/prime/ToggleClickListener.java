/*
 * Runs when the user confirms the toggle change. With a network, it sends the toggle's checked
 * state and the session token to the toggle API, and the reply goes to ToggleRestaurantCallback.
 * Without a network, it shows a toast and flips the toggle back.
 */
package com.dravevan.prime;

import android.view.View;

import com.dravevan.prime.apiclients.ToggleRestaurantApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper;

class ToggleClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	ToggleClickListener(BaseFragment targetFragment) {
		fragment = targetFragment;
	}

	@Override
	public void onClick(View v) {
        if (Utility.isNetworkAvailable(fragment.activity)) {
            ToggleRestaurantApi toggleApi = new ToggleRestaurantApi();
            // The click has already flipped the toggle, so its checked state is the newly
            // requested state, sent as "true" or "false".
            toggleApi.addParam("is_online", String.valueOf(
                fragment.toggle.isChecked()));

            toggleApi.addParam("session_token", RestaurantAppUser.getInstance()
                .getSessionToken());

            WebServiceHelper.sendRequest(toggleApi, new ToggleRestaurantCallback(this));
        } else {
            Alerts.showToast(fragment.activity, fragment.getString(R.string.no_internet_message), true);
            // No request was sent, so the toggle returns to its state from before the click.
            fragment.setToggleChecked(fragment.toggle.isChecked() ? false : true);
        }
	}
}
