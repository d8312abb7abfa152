/*
 * Wraps one Offer for data binding in a list row. It turns the offer's epoch-second timestamps,
 * status codes and nested conditions into display text and flags, and returns click listeners that
 * forward to the shared OffersHandler. toggleStatus and extendDate send requests through
 * WebServiceHelper, call handler.showLoading, and report through an ApiResponseInterface callback.
 * Their lasting changes to the Offer are made in the success handlers, which then notify bound
 * views. The Offer is held by reference, so these changes also show in any other holder of the
 * same object.
 */
package com.dravevan.prime.offers.viewmodels;

import android.databinding.BaseObservable;
import android.view.View;

import com.dravevan.prime.apiclients.ToggleOfferStatusApi;
import com.dravevan.prime.apiclients.UpdateOfferApi;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.offers.models.Condition;
import com.dravevan.prime.offers.models.ConditionGroup;
import com.dravevan.prime.offers.models.Constraint;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.models.Reward;
import com.dravevan.prime.offers.models.RewardGroup;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.webservice.RawResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class OfferItemViewModel extends BaseObservable{

    Offer offer;

    // Receives the user actions on this offer
    OffersHandler handler;

    public OfferItemViewModel(Offer offer, OffersHandler handler){
        this.offer = offer;
        this.handler = handler;
    }

    public String getCodeSuffix(){
        String id = offer.getId();
        // Returns the last four characters of the id, so "AB123456" gives "3456"; an id shorter
        // than four characters makes substring throw.
        return id.substring(id.length() - 4);
    }

    public Offer getOffer() {
        return offer;
    }

    public String getTitle(){
        return offer.getTitle();
    }

    public View.OnClickListener getOfferClickListener(){
        return  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.logEvent("OfferItemVM", "Offer CLicked");
                handler.onOfferClicked(offer);
            }
        };
    }

    public View.OnClickListener getActivateClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.logEvent("OfferItemVM", "Offer Activated");
                LogHelper.logEvent("OfferItemVM", "Offer Status" + offer.getStatus());
                // Passes the current status; this listener does not change the status itself.
                handler.onStatusChanged(OfferItemViewModel.this, offer.getStatus());
            }
        };
    }

    public String getDetail(){
        return offer.getRestaurantCity();
    }

    public String getExpiryDateText(){
        // Times are stored as seconds since the epoch, so they are scaled by 1000L to
        // milliseconds. The pattern gives a short weekday, a two-digit day, a short month and a
        // two-digit year in the default locale.
        return  new SimpleDateFormat("E, dd MMM yy").format(new Date(offer.getExpiresOn() * 1000L));
    }

    public void setExpiry(long expiryTime){
        offer.setExpiresOn(expiryTime);
        // refresh the bound field
        notifyPropertyChanged(1);
    }

    public String getUsageCount(){
        return String.valueOf(offer.getUsageCount());
    }

    public String getDayCount(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(offer.getStartsOn() * 1000L);
        // Moves the start back to local midnight of its day, so days are counted from the start of
        // that day.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0 ,0);

        long diff = System.currentTimeMillis() - c.getTime().getTime();

        // if offer has already expired
        if(offer.getExpiresOn() * 1000L < System.currentTimeMillis()) {
            // For an expired offer the count stops at the expiry time instead of now.
            diff = offer.getExpiresOn() * 1000L - c.getTime().getTime();
        }

        // The absolute difference is floored to whole days. A start at midnight with now 2.5 days
        // later gives "2"; a start in the future gives the days remaining, rounded down.
        return String.valueOf(TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS));
    }

    public String getDaysLabel(){
        // Compares the raw start time, not the midnight-truncated one used by getDayCount.
        return System.currentTimeMillis() - offer.getStartsOn() * 1000L > 0L ? "Days\nCompleted" : "Days\nto go";
    }

    public String getStartDateText(){
        return new SimpleDateFormat("E, dd MMM yy").format(new Date(offer.getStartsOn() * 1000L)) + " to ";
    }

    public String getValidityText(){
        // The check is case-sensitive: "All" gets " Days" appended, "all" does not.
        return offer.getTimingsDescription().contains("All") ? offer.getTimingsDescription() + " Days" : offer.getTimingsDescription();
    }

    /**
     * Method to Activate/Deactivate an Offer
     */
    public void toggleStatus(final ApiResponseInterface callback){

        // Captured so the request and the success handler use the same flip: 2 becomes 3, and any
        // other value becomes 2.
        final int status = offer.getStatus();

        ToggleOfferStatusApi toggleOfferStatusApi = new ToggleOfferStatusApi();
        toggleOfferStatusApi.toggleOffer(offer.getId(), status == 2 ? 3 : 2);

        handler.showLoading();

        WebServiceHelper.sendRequest(toggleOfferStatusApi, new WebServiceHelper.Callback<RawResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(RawResponse response) {
                LogHelper.logEvent("OfferItemVM", response.getBody());
                // Applied only after the server accepts the change; on error the local status
                // stays as it was.
                setStatus(status == 2 ? 3 : 2);
                callback.onSuccess();
            }

            @Override
            public void onError(DraveVanErrorResponse response) {
                LogHelper.logEvent("OfferItemVM", response.getResponseBody());
                callback.onError(response.getErrorType());
            }
        });

    }

    public void setStatus(int status){

        LogHelper.logEvent("OfferItemVM", "Set status" + status);
        offer.setStatus(status);

        // refresh the bound fields
        notifyPropertyChanged(4);
        notifyPropertyChanged(2);
        notifyPropertyChanged(3);
    }

    public boolean isToggleEnabled(){
        // False only for an active offer with status 3; isEditable uses the same rule.
        return !isActive() || offer.getStatus() != 3;
    }

    public boolean isActive(){
        // An offer is active when it has not yet expired and its status is 2 or 3.
        return (offer.getExpiresOn() * 1000L > System.currentTimeMillis()) && (offer.getStatus() == 2 || offer.getStatus() == 3);
    }

    public boolean isEditable(){
        return !isActive() || offer.getStatus() != 3;
    }

    public View.OnClickListener getDateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.logEvent("OfferItemVM", "On Date Clicked");
                handler.onDateClicked(OfferItemViewModel.this);
            }
        };
    }

    /**
     * Method to Extend Date for an Offer
     */
    public void extendDate(String dateText, final ApiResponseInterface callback){
        LogHelper.logEvent("OfferItemVM", "extend offer date " + dateText);
        final long previousExpiry = offer.getExpiresOn();

        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        long time = 0L;
        try {
            // Parsed in the default locale and time zone into epoch seconds. If the text does not
            // match the pattern, the stack trace is printed and time stays 0.
            time = format.parse(dateText).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Sets the new expiry on the Offer, so the Offer passed to updateOffer below carries the
        // new value.
        setExpiry(time);

        final long expiry = time;

        UpdateOfferApi updateOfferApi = new UpdateOfferApi(getOffer().getId());
        updateOfferApi.updateOffer(offer);
        updateOfferApi.setContentType("application/json");

        handler.showLoading();

        WebServiceHelper.sendRequest(updateOfferApi, new WebServiceHelper.Callback<RawResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(RawResponse response) {
                LogHelper.logEvent("OfferItemVM", response.getBody());
                handler.hideLoading();
                callback.onSuccess();
                // Reapplies the new expiry, which was reset to previousExpiry after the request
                // was sent, and notifies bound views.
                setExpiry(expiry);
            }

            @Override
            public void onError(DraveVanErrorResponse response) {
                handler.hideLoading();
                callback.onError(response.getErrorType());
            }
        });

        // keep the old value until the request succeeds
        offer.setExpiresOn(previousExpiry);
    }


    public String getConditionsAndRewardsText() {
        String conditionText = "";
        String rewardText = "";

        // Concatenates every constraint description of every condition in every group, with no
        // separator.
        for (ConditionGroup group : offer.getConditionGroups()){
            for (Condition condition : group.getConditions()){
                for (Constraint constraint : condition.getConstraints()){
                    conditionText += constraint.getDescription();
                }
            }
        }

        // Only the first reward group contributes; with no reward groups the text is the
        // conditions alone.
        if(offer.getRewardGroups().size() > 0){
            for (Reward reward : offer.getRewardGroups().get(0).getRewards()){
                rewardText += reward.getDescription();
            }
        }

        return  conditionText+rewardText;
    }
}
