/*
 * Holds the conditions Gson maps from "conditions"; Offer.prepare walks each group's conditions
 * and their constraints to refresh descriptions.
 */
package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a ConditionGroup
 */

public class ConditionGroup {

    @Expose
    @SerializedName("conditions")
    private List<Condition> conditions;

    public ConditionGroup() {
        // An absent key in the JSON leaves this empty list.
        this.conditions = new ArrayList<Condition>();
    }

    /**
     * @return The conditions
     */
    public List<Condition> getConditions() {
        return conditions;
    }
}
