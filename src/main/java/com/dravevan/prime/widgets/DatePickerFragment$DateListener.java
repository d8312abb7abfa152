package com.dravevan.prime.widgets;

/**
 * Receives the date from DatePickerFragment, already formatted by Utility.formatDate.
 */
public interface DatePickerFragment$DateListener {

    void onDateSelected(String dateString);

}
