/*
 * A dialog fragment that opens a date picker one day before today, optionally bounded below by a
 * "min_date" argument, and reports the chosen date as a string through a DateListener. The
 * listener must be set before a date is chosen, because onDateSet calls it directly.
 */
package com.dravevan.prime.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateListener {

        void onDateSelected(String dateString);

    }

    private DateListener dateListener;
    DatePickerDialog datePickerDialog;

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default the picker to the day before the current date
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day-1);
        if(getArguments()!=null && getArguments().containsKey("min_date")) {
            // min_date is read as milliseconds since the epoch, the unit DatePicker.setMinDate
            // takes.
            datePickerDialog.getDatePicker().setMinDate(getArguments().getLong("min_date"));
        }
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if(view.isShown()) {
            LogHelper.logEvent("DatePicker", "On Date set");
            // month is zero-based here, as Calendar.MONTH is, and goes to Utility.formatDate
            // unchanged.
            dateListener.onDateSelected(Utility.formatDate(year, month, day));
        }
    }
}
