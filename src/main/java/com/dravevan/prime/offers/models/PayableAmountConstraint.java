/*
 * Builder steps that make a PAYABLE_AMOUNT constraint with comparator GTE and a default value of
 * "0"; setAmount then replaces the values in place.
 */
package com.dravevan.prime.offers.models;

import com.dravevan.prime.offers.view.ConstraintBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a constraint for Payable Amount
 */

public class PayableAmountConstraint extends ConstraintBuilder {

    private ArrayList<String> defaultValues;

    /**
     * Constructor
     */
    public PayableAmountConstraint() {
        this.defaultValues = new ArrayList<String>();
        this.defaultValues.add(String.valueOf(0));
    }

    @Override
    public void buildTitle() {
        this.constraint.setProperty("PAYABLE_AMOUNT");
    }

    @Override
    public void buildAmount() {
        // The constraint keeps this same list, so setAmount's clear and add also change
        // defaultValues.
        this.constraint.setPropertyValues(defaultValues);
    }

    @Override
    public void buildRule() {
        this.constraint.setPropertyComparator("GTE");
    }

    @Override
    public void buildTarget() {
        // Writes the same comparator field as buildRule, so if it runs after buildRule the GTE is
        // replaced by null.
        this.constraint.setPropertyComparator(null);
    }

    public void setAmount(int amount) {
        List<String> values = this.constraint.getPropertyValues();
        values.clear();
        values.add(String.valueOf(amount));
    }
}
