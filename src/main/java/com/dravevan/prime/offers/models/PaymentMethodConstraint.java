/*
 * Builder steps for a PAYMENT_METHOD constraint with comparator EQ and array comparator ANY, its
 * values filled from numbered presets; classify maps a list of methods back to a label.
 */
package com.dravevan.prime.offers.models;

import com.dravevan.prime.offers.view.ConstraintBuilder;

import java.util.List;

/**
 * Models a constraint for Payment Preference
 */

public class PaymentMethodConstraint extends ConstraintBuilder {

    private void populatePaymentMethods(int preset) {
        // Edits the constraint's list in place, so a list earlier passed to setPropertyValues
        // changes too.
        List<String> values = constraint.getPropertyValues();
        values.clear();
        // Preset 0 gives COD only, 1 the four online methods, and 2 or any other number all five.
        switch (preset) {
            case 0:
                values.add("COD");
                break;

            case 1:
                values.add("CARD");
                values.add("NET_BANKING");
                values.add("WALLET");
                values.add("DRAVEVAN_WALLET");
                break;

            case 2:
            default:
                values.add("COD");
                values.add("CARD");
                values.add("NET_BANKING");
                values.add("WALLET");
                values.add("DRAVEVAN_WALLET");
        }
    }

    @Override
    public void buildTitle() {
        constraint.setProperty("PAYMENT_METHOD");
    }

    @Override
    public void buildAmount() {
        populatePaymentMethods(2);
    }

    @Override
    public void buildRule() {
        constraint.setPropertyComparator("EQ");
    }

    @Override
    public void buildTarget() {
        constraint.setPropertyArrayComparator("ANY");
    }

    public String classify(List<String> preferences) {
        // Looks only at COD and CARD: COD with CARD gives "All", COD without CARD gives "Cash",
        // and any list without COD, even an empty one, gives "Online".
        if (preferences.contains("COD")) {
            if (preferences.contains("CARD"))
                return "All";
            else
                return "Cash";
        } else {
            return "Online";
        }
    }

    public void setPreset(int preset) {
        populatePaymentMethods(preset);
    }
}
