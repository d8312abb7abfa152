package com.dravevan.prime.today;

import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.dravevan.prime.helpers.PointOfSaleApiParser;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper;

/**
 * Handles the point of sale settings response: copies the values to the user, shows the tabs, and
 * notifies the bound service, then starts the Firebase listener, which needs the stored URL.
 */
class TodaysOrdersFragment$2 implements WebServiceHelper.Callback<PointOfSaleApiParser, DraveVanErrorResponse> {
    final TodaysOrdersFragment fragment;

    TodaysOrdersFragment$2 (TodaysOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(PointOfSaleApiParser prime) {
        // The tabs are shown before any setting is stored.
        fragment.showContent();
        RestaurantAppUser user = RestaurantAppUser.getInstance();
        user.setFirebaseUsersConfigPath(prime.getFirebaseUsersConfigPath());
        user.setFirebaseUsersDataPath(prime.getFirebaseUsersDataPath());
        user.setFirebaseEnvironment(prime.getFirebaseEnvironment());
        user.setFirebaseUrl(prime.getFirebaseUrl());
        user.setSessionToken(prime.getSessionToken());
        user.setHistoryDuration(prime.getHistoryDuration());
        user.setDeliveryTimeJson(prime.getDeliveryTimeJson());
        user.setPreparationTime(prime.getPreparationTime());
        user.setDeclineReasonJson(prime.getDeclineReasonJson());
        user.setTimeDiff(prime.getTimeDiff());
        user.setUserEmail(prime.getUserEmail());
        user.setHasRestaurantOnOffFeature(prime.hasRestaurantOnOffFeature());
        user.setUserId(prime.getUserId());
        // Marks the settings as fetched once the values above are copied.
        user.setSettingsFetched(true);
        user.setShowOffers(prime.isShowOffers());
        fragment.activity.navigationDrawerFragment.setOffersVisible(prime.isShowOffers());
        // The on/off toggle is visible only when the restaurant has that feature.
        fragment.toggleLayout.setVisibility(prime.hasRestaurantOnOffFeature() ? View.VISIBLE : View.GONE);

        // Notify the bound background service
        Message msg = Message.obtain(null, 1);
        try {
            if(fragment.serviceBound && fragment.serviceMessenger != null) {
                fragment.serviceMessenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        fragment.startFirebaseListener();
    }

    @Override public void onError(DraveVanErrorResponse prime) {
        // Hides the loader, then the error layout replaces the content.
        fragment.showContent();
        TodaysOrdersFragment.showErrorOn(fragment, prime.getErrorType());
    }
}
