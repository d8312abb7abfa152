/*
 * Completes the toggle request. On success it shows the server's message and keeps the toggle as
 * the user set it. On error it shows the response body and flips the toggle back to its state from
 * before the click.
 */
package com.dravevan.prime;

import com.dravevan.prime.apiclients.ToggleRestaurantApiResponse;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.webservice.WebServiceHelper.Callback;

class ToggleRestaurantCallback implements
    Callback<ToggleRestaurantApiResponse, DraveVanErrorResponse> {
    final ToggleClickListener listener;

    ToggleRestaurantCallback(ToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ToggleRestaurantApiResponse response) {
        Alerts.showToast(listener.fragment.activity, response.getMessage(), true);
        // Passing the current checked state leaves the toggle as is but refreshes toggleText to
        // match it.
        listener.fragment.setToggleChecked(listener.fragment.toggle.isChecked());
    }

    @Override
    public void onError(DraveVanErrorResponse error) {
        Alerts.showToast(listener.fragment.activity, error.getResponseBody(), true);
        // Reverts the click's flip, so the toggle and text show the state the server kept.
        listener.fragment.setToggleChecked(listener.fragment.toggle.isChecked() ? false : true);
    }
}
