package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Models a timing for the offer
 */

public class OfferTiming {

    /**
     * Sunday comes first. Offer.computeTimings compares the days' positions here, so reordering
     * this changes which runs count as consecutive.
     */
    public enum WEEKDAYS {SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY};

    /**
     * Holds a WEEKDAYS name in any case, or "ALL". Offer upper-cases the day before calling
     * valueOf.
     */
    @Expose
    @SerializedName("day")
    private String day;

    @Expose
    @SerializedName("start")
    private long start;

    @Expose
    @SerializedName("end")
    private long end;

    /**
     * @return The weekday
     */
    public String getDay() {
        return day;
    }

    /**
     * @param day The weekday
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * @param start The Start timing
     */
    public void setStart(long start) {
        this.start = start;
    }

    /**
     * @param end The End timing
     */
    public void setEnd(long end) {
        this.end = end;
    }
}
