/*
 * Holds the rewards Gson maps from "rewards"; Offer.prepare refreshes each reward's description
 * through getRewards.
 */
package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a Offer RewardGroup
 */

public class RewardGroup {

    @Expose
    @SerializedName("rewards")
    private List<Reward> rewards;

    public RewardGroup() {
        // An absent key in the JSON leaves this empty list.
        this.rewards = new ArrayList<Reward>();
    }

    /**
     * @return The rewards
     */
    public List<Reward> getRewards() {
        return rewards;
    }
}
