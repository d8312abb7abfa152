/*
 * Holds one day's delivered and cancelled order counts, parsed from a single-key JSON object whose
 * value carries delivered_count and cancelled_count. The day of month, month abbreviation, total
 * and epoch seconds are all derived from the stored timestamp and counts. A JSON error stops
 * parsing at that point and is printed, leaving the fields set before it and the rest null or 0.
 */
package com.dravevan.prime.history.models;

import com.dravevan.prime.helpers.Utility;

import java.sql.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryItem {
    private Timestamp timestamp;
    private int deliveredCount;
    private int cancelledCount;

    public HistoryItem(JSONObject object)
    {
        JSONArray array = object.names();

        try {
            // the only key is the day's epoch time in seconds
            Integer timestamp = array.getInt(0);
            // Multiplying by 1000L widens to long first, so 1500000000 seconds becomes
            // 1500000000000 ms without int overflow.
            setTimestamp(new Timestamp(timestamp * 1000L));

            // Reads the nested object stored under that same key.
            object = object.getJSONObject(array.getString(0));
            setDeliveredCount(object.getInt("delivered_count"));
            setCancelledCount(object.getInt("cancelled_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public int getDeliveredCount() {
        return deliveredCount;
    }

    public void setDeliveredCount(int deliveredCount) {
        this.deliveredCount = deliveredCount;
    }

    public int getCancelledCount() {
        return cancelledCount;
    }

    public void setCancelledCount(int cancelledCount) {
        this.cancelledCount = cancelledCount;
    }

    public String getDay()
    {
        // getDate is the day of the month (1 to 31) in the default time zone, so it can differ
        // from the UTC day.
        return String.valueOf(getTimestamp().getDate());
    }

    public String getMonthName()
    {
        // getMonth is zero-based and is used directly as the array index, for example 0 for the
        // first entry.
        int month = getTimestamp().getMonth();
        return Utility.MONTH_ABBREVIATIONS[month];
    }

    public int getTotalCount()
    {
        // For example, 5 delivered and 2 cancelled gives 7.
        return getDeliveredCount() + getCancelledCount();
    }

    public String getEpochSeconds()
    {
        // Integer division drops milliseconds, so a parsed item gives back its original key as
        // text.
        return String.valueOf(getTimestamp().getTime() / 1000L);
    }
}
