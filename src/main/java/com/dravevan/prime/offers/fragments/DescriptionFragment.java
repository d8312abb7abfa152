/*
 * Checks the description page when the wizard asks before moving on. It tests the payable amount,
 * the discount and, for percentage offers, the maximum discount, and marks the first failing field
 * with focus and an error message. The layout binds to the shared CreateOfferViewModel instance,
 * and the question-mark hint shows the maximum discount explanation as that field's error popup.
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

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentDescriptionBinding;
import com.dravevan.prime.offers.binding.ValidationListener;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

public class DescriptionFragment extends Fragment implements ValidationListener {
    private DescriptionListener listener;

    private FragmentDescriptionBinding binding;

    /**
     * The empty/zero check runs first so that parseInt below never sees blank text. With
     * radioPercentage the discount must be at most 100 and the maximum discount non-zero;
     * otherwise the discount must not exceed payableAmountEdit, e.g. payable amount 150 with
     * discount 200 fails.
     */
    @Override
    public boolean validate() {
        boolean isValid;
        if(hasEmptyFields())
            isValid = false;
        else {
            isValid = true;
            // The percentage radio button decides whether the discount is read as a percentage or
            // as an amount compared with the payable amount.
            if(binding.radioPercentage.isChecked()) {
                isValid = isWithinPercentLimit(binding.discountEdit);
                // && skips the maximum discount check, and its error, when the percent check fails.
                isValid = isValid && isNotZero(binding.maxDiscountEdit);
            }
            else {
                isValid = isNotAboveMax(binding.discountEdit);
            }
        }
        return isValid;
    }

    private boolean hasEmptyFields() {
        // || stops at payableAmountEdit, so the discount error is not shown while the payable amount
        // is empty or zero.
        return isEmptyOrZero(binding.payableAmountEdit) || isEmptyOrZero(binding.discountEdit);
    }

    private boolean isNotZero(EditText editText) {
        boolean isValid = true;
        // A blank maximum discount passes; only text that parses to 0 fails, so "" is valid and
        // "0" shows an error.
        if(!String.valueOf(editText.getText()).equals("")) {
            if (Integer.parseInt(String.valueOf(editText.getText())) == 0) {
                editText.requestFocus();
                editText.setError(getResources().getString(R.string.invalid_discount_amount));
                isValid = false;
            }
        }
        return isValid;
    }

    private boolean isWithinPercentLimit(EditText editText) {
        boolean isValid = true;
        // Its only caller passes discountEdit after hasEmptyFields has ruled out blank text, so
        // the value is 120 fails, 100 passes.
        if(Integer.parseInt(String.valueOf(editText.getText())) > 100) {
            editText.requestFocus();
            editText.setError(getResources().getString(R.string.invalid_percent));
            isValid = false;
        }
        return isValid;
    }

    private boolean isEmptyOrZero(EditText editText) {
        // Returns true when the field is invalid. Blank text gets blank_edit_text; the zero check
        // compares the text itself, so only the exact string "0" gets invalid_discount_amount.
        boolean isInvalid = true;
        if(TextUtils.isEmpty(editText.getText())) {
            editText.requestFocus();
            editText.setError(getResources().getString(R.string.blank_edit_text));
        }
        else if(String.valueOf(editText.getText()).equals("0")) {
            editText.requestFocus();
            editText.setError(getResources().getString(R.string.invalid_discount_amount));
        }
        else isInvalid = false;
        return isInvalid;
    }

    private boolean isNotAboveMax(EditText editText) {
        boolean isValid = true;
        // Both fields are parsed as integers and an equal value passes, so a discount of 150
        // against a payable amount of 150 is valid.
        if(Integer.parseInt(String.valueOf(editText.getText())) > Integer.parseInt(String.valueOf(binding.payableAmountEdit.getText()))) {
            editText.requestFocus();
            editText.setError(getResources().getString(R.string.discount_has_exceeded_typical_value));
            isValid = false;
        }
        return isValid;
    }

    public interface DescriptionListener {

    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public DescriptionFragment() {
    }

    public void setListener(DescriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_description, container, false);
        // getInstance expects the view model to exist already; CreateOfferFragment creates it in
        // onCreateView before it adds this page in onStart.
        binding.setViewModel(CreateOfferViewModel.getInstance());
        ButterKnife.inject(this,binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void hintMaximumDiscountClicked(View view) {
        // setError shows the hint as the field's error popup; clearing the compound drawables
        // removes the error icon it adds, and the focus request brings the popup up.
        binding.maxDiscountEdit.setError(getString(R.string.maximum_discount));
        binding.maxDiscountEdit.setCompoundDrawables(null, null, null, null);
        binding.maxDiscountEdit.requestFocus();
    }
}
