/*
 * Shows a single-choice dialog of offer templates, builds each label by formatting a string from
 * the templates array with one row of values, and reports the chosen index to the listener when
 * Pick is tapped. Tapping an item only records its index; the dialog closes and reports only
 * through the Pick button. The listener is set only by newInstance, so fragments should be created
 * through it rather than through the empty constructor.
 */
package com.dravevan.prime.offers.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.dravevan.prime.R;

public class TemplateSelectionFragment extends DialogFragment {
    /**
     * Row i holds the String.format arguments for template i, so there must be a row for every
     * entry in R.array.templates.
     */
    private String[][] templateValues = new String[][]{new String[]{"450", "20%"}};
    /**
     * Starts at 0, matching the item that is checked when the dialog opens, so tapping Pick
     * without choosing reports 0.
     */
    int selectedIndex;

    TemplateSelectedListener listener;

    public interface TemplateSelectedListener {
        void onTemplateSelected(int pos);
    }

    public static TemplateSelectionFragment newInstance(TemplateSelectedListener templateSelectedListener) {
        TemplateSelectionFragment fragment = new TemplateSelectionFragment();
        fragment.listener = templateSelectedListener;
        return fragment;
    }

    public TemplateSelectionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.choose_template));

        builder.setSingleChoiceItems(formatItems(getResources().getStringArray(R.array.templates)), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TemplateSelectionFragment.this.selectedIndex = which;
            }
        })
                .setPositiveButton(R.string.pick, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTemplateSelected(selectedIndex);
                    }
                })
                .setView(LayoutInflater.from(getActivity()).inflate(R.layout.promo_items, null));

        // Create the AlertDialog object and return it
        return builder.create();
    }

    private String[] formatItems(String[] strings) {
        String[] formattedList = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // For example, a template of "%s off, %s" with the row {"450", "20%"} becomes "450
            // off, 20%".
            formattedList[i] = String.format(strings[i], templateValues[i]);
        }
        return formattedList;
    }
}
