/*
 * Receives the restaurant-status reply. On success it stores the online flag on the shared
 * RestaurantAppUser and sets the fragment's toggle and text to match. On error it shows the raw
 * response body as a toast and leaves the toggle unchanged.
 */
package com.dravevan.prime;

import com.dravevan.prime.apiclients.FetchRestaurantStatusApiResponse;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper.Callback;

class FetchStatusCallback implements
    Callback<FetchRestaurantStatusApiResponse, DraveVanErrorResponse> {
    final BaseFragment fragment;

    FetchStatusCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FetchRestaurantStatusApiResponse response) {
        RestaurantAppUser.getInstance().setOnline(response.isOnline());
        fragment.setToggleChecked(response.isOnline());
    }

    @Override
    public void onError(DraveVanErrorResponse error) {
        Alerts.showToast(fragment.activity, error.getResponseBody(), true);
    }
}
