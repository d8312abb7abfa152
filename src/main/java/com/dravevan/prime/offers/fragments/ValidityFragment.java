/*
 * Collects an offer's start and end dates from two text fields through a date picker and writes
 * them, as epoch milliseconds, into the view model from CreateOfferViewModel.getInstance(), which
 * the layout is also bound to. The secondEditText field holds the start date and firstEditText
 * holds the end date, and the end field opens its picker only once the start is filled. After each
 * pick, isValidRange compares the two texts and clears the end when it falls before the start.
 * validate lets a caller check that both fields are filled and that the model reports offer
 * timings.
 */
package com.dravevan.prime.offers.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentValidityBinding;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.offers.binding.ValidationListener;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;
import com.dravevan.prime.widgets.DatePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidityFragment extends Fragment implements View.OnClickListener, ValidationListener {

                /**
                 * Created in onCreateView; onStart, the picker callback, isValidRange and validate
                 * all read its two fields.
                 */
                FragmentValidityBinding binding;
                CreateOfferViewModel viewModel;
                /**
                 * The field whose picker is open; the date listener writes into whichever field
                 * was set here last.
                 */
                EditText dateField;

                @Override
                public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                        binding = DataBindingUtil.inflate(inflater,
                                        R.layout.fragment_validity, container, false);
                        viewModel = CreateOfferViewModel.getInstance();
                        binding.setViewModel(viewModel);
                        return binding.getRoot();
                }

                @Override
                public void onStart() {

                        super.onStart();
                        // Both fields send clicks to onClick, which tells them apart by id; the
                        // hints show today's date in Utility's format.
                        binding.secondEditText.setOnClickListener(this);
                        binding.secondEditText.setOnClickListener(this);
                        binding.firstEditText.setOnClickListener(this);
                        binding.secondEditText.setHint(Utility.getTodayFormatted());
                        binding.firstEditText.setHint(Utility.getTodayFormatted());
                }

                public void showDatePicker(View view) {
                        dateField = (EditText) view;
                        DatePickerFragment datePicker = new DatePickerFragment();
                        Bundle bundle = new Bundle();
                        // The start may be today; the end must be at least 86,400,000 ms (24
                        // hours) from now, whatever start was chosen.
                        if (dateField.getId() == R.id.second_edit_text) {
                                bundle.putLong("min_date", System.currentTimeMillis());
                        } else {
                                bundle.putLong("min_date", System.currentTimeMillis() + 86400000L);


                        }
                        datePicker.setArguments(bundle);

                        // SET DATE LISTENER
                        datePicker.setDateListener(new DatePickerFragment.DateListener() {
                                @Override
                                public void onDateSelected(String date) {///Update edit text here

                                        // The text is set first because isValidRange reads both
                                        // fields' texts.
                                        dateField.setText(date);//Update UI

                                        // An end before the start clears the end field and resets
                                        // the model's end date to 0, whichever field was just
                                        // edited; a new start is kept.
                                        if (!isValidRange()) {
                                                Toast.makeText(getActivity(), getResources().getString(R.string.second_date_less), Toast.LENGTH_SHORT).show();
                                                binding.firstEditText.setText("");
                                                viewModel.setEndDate(0);
                                                if (dateField.getId() == R.id.second_edit_text) {
                                                        // new Date(String) parses the picker's text, and
                                                        // getTime gives epoch milliseconds for the model.
                                                        viewModel.setStartDate(new Date(date).getTime());
                                                }
                                        } else {

                                                // A valid range stores the picked date on whichever
                                                // side was edited.
                                                if (dateField.getId() == R.id.second_edit_text) {
                                                        viewModel.setStartDate(new Date(date).getTime());

                                                } else {
                                                        viewModel.setEndDate(new Date(date).getTime());
                                                }
                                        }
                                }
                        });
                        datePicker.show(getActivity().getSupportFragmentManager(), null);
                }

                /**
                 * Parses both texts with the pattern MMM dd, yyyy in the default locale and
                 * returns false only when the start is after the end. A start one day after the
                 * end gives false, and equal days give true. Text that does not parse, such as an
                 * empty end field, throws ParseException and the range counts as valid.
                 */
                final boolean isValidRange() {
                        boolean isValid = true;
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        try {

                                Date startDate = sdf.parse(binding.secondEditText.getText().toString());
                                Date endDate = sdf.parse(binding.firstEditText.getText().toString());

                                if (startDate.compareTo(endDate) > 0) {
                                        isValid = false;
                                } else if (startDate.compareTo(endDate) < 0) {
                                        isValid = true;
                                } else if (startDate.compareTo(endDate) == 0) {
                                        isValid = true;
                                } else {
                                        isValid = true;
                                }

                                return isValid;
                        } catch (ParseException e) {
                                e.printStackTrace();
                        }
                        // Reached only after a ParseException.
                        return true;
                }

                @Override
                public void onClick(View v) {
                        // The start field always opens the picker; the end field shows a toast
                        // instead while the start is empty.
                        switch (v.getId()) {
                                case R.id.second_edit_text:
                                        showDatePicker(v);
                                        break;
                                case R.id.first_edit_text:
                                        if (TextUtils.isEmpty(binding.secondEditText.getText())) {
                                                Toast.makeText(getActivity(), getResources().getString(R.string.please_add_first_date), Toast.LENGTH_SHORT).show();
                                        } else {
                                                showDatePicker(v);
                                        }
                                        break;
                                default:
                                        break;
                        }
                }

                private final String amText = "AM";
                private final String pmText = "PM";

                @Override
                public boolean validate() {
                        // Because && short-circuits, an empty start is flagged on its own and the
                        // end is not checked, so only one field at a time gets focus and an error.
                        // With both fields filled, missing timings show a toast and the method
                        // returns false.
                        if (!isEmptyField(binding.secondEditText) && !isEmptyField(binding.firstEditText)) {
                                if (!viewModel.hasOfferTimings()) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.one_time_range_required), Toast.LENGTH_SHORT).show();

                                } else {
                                        return true;
                                }

                        }
                        return false;
                }

                /**
                 * Besides returning the result, an empty field takes focus and shows the
                 * required-field error.
                 */
                private boolean isEmptyField(EditText editText) {
                        boolean isEmpty = TextUtils.isEmpty(editText.getText());
                        if (isEmpty) {
                                editText.requestFocus();
                                editText.setError(getResources().getString(R.string.field_required));
                        }
                        return isEmpty;
                }


        }
