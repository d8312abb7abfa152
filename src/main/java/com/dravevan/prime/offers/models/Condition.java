package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a Condition
 * Part of a Condition Group
 */

public class Condition {

    /**
     * Gson fills this from the "constraints" key; each Constraint's description is built later by
     * Offer.prepare.
     */
    @Expose
    @SerializedName("constraints")
    private List<Constraint> constraints;

    public Condition() {
        this.constraints = new ArrayList<Constraint>();
    }

    /**
     * @return The constraints
     */
    public List<Constraint> getConstraints() {
        // Returns the live list, not a copy, so changes made by callers show up in this Condition.
        return constraints;
    }
}
