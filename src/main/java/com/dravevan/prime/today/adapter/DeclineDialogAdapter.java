package com.dravevan.prime.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.dravevan.prime.R;
import com.dravevan.prime.order.DeclineReason;

import java.util.ArrayList;

/**
 * Single-choice list of decline reasons for the decline dialog. Each row is a radio button; the
 * first reason starts selected, so the dialog always has a reason to submit.
 */
public class DeclineDialogAdapter extends BaseAdapter {

    private ArrayList<DeclineReason> declineReasons;
    private int selectedPosition = 0;

    public DeclineDialogAdapter(ArrayList<DeclineReason> declineReasons) {
        this.declineReasons = declineReasons;
    }

    /**
     * Index into the list the adapter was built with.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return declineReasons.size();
    }

    @Override
    public DeclineReason getItem(int position) {
        return declineReasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioButton row = (RadioButton) convertView;
        if (row == null) {
            row = (RadioButton) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.today_decline_reason_item, parent, false);
        }
        row.setText(getItem(position).getReason());
        row.setChecked(position == selectedPosition);
        // Rows are recycled, so the listener is set again for the position each row now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
