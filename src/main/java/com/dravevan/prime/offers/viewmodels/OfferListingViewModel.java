/*
 * Loads one type of offer from the server and keeps them as a list of OfferItemViewModel items for
 * binding. loadOffers empties the list and sends a filtered FetchOffersApi request with the user's
 * session token. On success it rebuilds the list from the parsed offers, each sharing this model's
 * handler, and then calls the callback.
 */
package com.dravevan.prime.offers.viewmodels;

import android.databinding.BaseObservable;

import com.dravevan.prime.apiclients.FetchOffersApi;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.fragments.OffersListingFragment;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.parser.FetchOffersApiResponse;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.ArrayList;

public class OfferListingViewModel extends BaseObservable {

    OffersHandler handler;
    /**
     * getItems returns this same instance, so the list seen by binding changes in place on each
     * load.
     */
    public ArrayList<OfferItemViewModel> items = new ArrayList<>();
    private OffersListingFragment.OfferType offerType;

    public OfferListingViewModel(OffersListingFragment.OfferType offerType, OffersHandler handler){
        this.handler= handler;
        this.offerType = offerType;
    }

    public ArrayList<OfferItemViewModel> getItems(){
        return items;
    }

    /**
     * Method to be issued to load all the offers and hit the API
     */
    public void loadOffers(final ApiResponseInterface callback){

        // Emptied before the request, so the list has no items while loading and after an error.
        items.clear();

        FetchOffersApi api = new FetchOffersApi(offerType);
        api.applyFilters(true);
        // The token is read from the RestaurantAppUser singleton at call time.
        api.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());

        WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<FetchOffersApiResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(FetchOffersApiResponse response) {
                // Cleared again: an earlier request that answered meanwhile leaves no copies.
                items.clear();
                for(Offer offer : response.getOffers()){
                    OfferItemViewModel item = new OfferItemViewModel(offer, handler);
                    items.add(item);
                }

                // Called after the list is filled, so the callback can read getItems.
                callback.onSuccess();
            }

            @Override
            public void onError(DraveVanErrorResponse response) {
                LogHelper.logEvent("OfferListingVM", response.getResponseBody());
                callback.onError(response.getErrorType());
            }
        });

    }

}
