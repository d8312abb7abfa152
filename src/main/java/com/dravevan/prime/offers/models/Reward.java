package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a Reward
 * Part of a RewardGroup
 */
public class Reward {

    @Expose
    @SerializedName("reward_type")
    private String type;

    @Expose
    @SerializedName("reward_value")
    private int value;

    @Expose
    @SerializedName("is_percentage")
    private boolean percentage;

    @Expose
    @SerializedName("max_reward_value")
    private int maxValue;

    @Expose
    @SerializedName("condition_reference_ids")
    private List<Object> conditionReferenceIds;

    @Expose
    @SerializedName("constraints")
    private List<Object> constraints;

    //Description attributes
    private String description;

    public Reward() {
        // -1 means no maximum. setMaxValue also stores -1 when given 0.
        this.maxValue = -1;
        this.conditionReferenceIds = new ArrayList<Object>();
        this.constraints = new ArrayList<Object>();
        this.description = "";
    }

    /**
     * Unlike Constraint, this has no null guard, so it needs a non-null type. The description is
     * built anew, so calling this again does not repeat the text.
     */
    public void refreshDescription() {
        this.description = "";
        buildDescription();
    }

    /**
     * @param type DISCOUNT or PERCENTAGE
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The reward value
     */
    public int getValue() {
        return value;
    }

    /**
     * @param value Reward value
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * @return The maximum value
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * @param maxValue The max value
     */
    public void setMaxValue(int maxValue) {
        // For example, setMaxValue(0) stores -1 and setMaxValue(100) stores 100.
        this.maxValue = maxValue == 0 ? -1 : maxValue;
    }

    /**
     * @return Whether reward is percentage based?
     */
    public boolean isPercentage() {
        return percentage;
    }

    /**
     * Value is percentage based?
     */
    public void setPercentage(boolean percentage) {
        this.percentage = percentage;
    }

    /**
     * type must be set, because a null type throws. The text comes from type alone and ignores the
     * percentage flag, and other types add nothing. For PERCENTAGE with value 10 and maxValue 100,
     * this gives "Get 10% on the total\nMaximum discount upto Rs100". Text is appended on each
     * call.
     */
    public void buildDescription() {
        if (type.equals("DISCOUNT")) {
            this.description += "Get Discount of Rs." + value + "\n";
        }
        if (type.equals("PERCENTAGE")) {
            this.description += "Get " + value + "% on the total\n";
            // -1 and 0 both mean no maximum
            if (maxValue > 0)
                this.description += "Maximum discount upto Rs" + maxValue;
        }
    }

    public String getDescription() {
        return description;
    }
}
