/*
 * Wraps an Offer together with a title, subtitle and button label for data binding. Bound views
 * are told to refresh only when setOffer receives an offer that Objects.areEqual judges different;
 * the three text setters store their value without any notification.
 */
package com.dravevan.prime.offers.binding;

import android.databinding.BaseObservable;

import com.dravevan.prime.helpers.Objects;
import com.dravevan.prime.offers.models.Offer;

public class BindableOffer extends BaseObservable {
    public Offer offer;
    private String title;
    private String subtitle;
    private String buttonLabel;

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        if(!Objects.areEqual(this.offer,offer)) {
            this.offer = offer;
            // notifyChange with no property id tells the binding layer that every property of this
            // object may have changed.
            notifyChange();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getButtonLabel() {
        return buttonLabel;
    }
    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }
}
