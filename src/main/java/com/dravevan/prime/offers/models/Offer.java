package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.models.RestaurantAppUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Models an Offer
 * <p/>
 * An offer is composed of multiple Condition Groups
 * A Condition Group is composed of multiple Conditions
 * A Condition is composed of multiple Constraints
 * An offer consists of multiple Reward Groups of rewards
 */

public class Offer {

    @Expose(serialize = false)
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("expires_on")
    private long expiresOn;

    @Expose
    @SerializedName("starts_on")
    private long startsOn;

    @Expose(serialize = false)
    @SerializedName("is_exclusive")
    private boolean exclusive;

    @Expose
    @SerializedName("redeemable_count")
    private int redeemableCount;

    @Expose
    @SerializedName("per_device_redeemable_count")
    private int perDeviceRedeemableCount;

    @Expose(serialize = false)
    @SerializedName("status")
    private int status;

    @Expose(serialize = false)
    @SerializedName("usage_count")
    private int usageCount;

    private String restaurantCity;

    @Expose
    @SerializedName("offer_timings")
    private ArrayList<OfferTiming> offerTimings;

    @Expose
    @SerializedName("condition_groups")
    private List<ConditionGroup> conditionGroups;

    @Expose
    @SerializedName("reward_groups")
    private List<RewardGroup> rewardGroups;

    @Expose
    @SerializedName("restaurant_ids")
    private List<String> restaurantIds;

    //Description attributes
    @Expose(serialize = false, deserialize = false)
    public boolean allDays;
    /**
     * Set only by computeTimings, and only when there is more than one timing.
     */
    @Expose(serialize = false, deserialize = false)
    public boolean consecutive; //Consecutive days over the week
    @Expose(serialize = false, deserialize = false)
    private String timingsDescription;

    /**
     * Constructor
     */
    public Offer() {
        this.restaurantCity = "";
        this.offerTimings = new ArrayList<OfferTiming>();
        this.conditionGroups = new ArrayList<ConditionGroup>();
        this.rewardGroups = new ArrayList<RewardGroup>();
        this.restaurantIds = new ArrayList<String>();
        this.timingsDescription = "";
    }

    /**
     * Builds restaurantCity and all descriptions. Each call appends to restaurantCity and to the
     * timings description, so it should run once per Offer.
     */
    public void prepare() {
        HashMap<String, String> restaurantDictionary = new HashMap<>();
        // The user's cities and ids are parallel " : "-separated lists, and the i-th city belongs
        // to the i-th id. ids needs at least as many entries as cities, or ids[i] throws.
        String[] cities = RestaurantAppUser.getInstance().getRestaurantCity().split(" : ");
        String[] ids = RestaurantAppUser.getInstance().getRestaurantIds().split(" : ");
        for (int i = 0; i < cities.length; i++) {
            // A repeated id collects its cities with ",". For cities "Pune : Mumbai" and ids "a :
            // a", "a" maps to "Pune,Mumbai".
            if (restaurantDictionary.containsKey(ids[i])) {
                String c = restaurantDictionary.get(ids[i]);
                c = c + "," + cities[i];
                restaurantDictionary.put(ids[i], c);
            } else {
                restaurantDictionary.put(ids[i], cities[i]);
            }
        }

        // Offer ids that have no entry in the dictionary are skipped. The ", " separator goes
        // between the cities found.
        for (int i = 0; i < restaurantIds.size();i++) {
            if (restaurantDictionary.containsKey(restaurantIds.get(i))) {
                if (!restaurantCity.isEmpty()) {
                    restaurantCity += ", ";
                }
                restaurantCity += restaurantDictionary.get(restaurantIds.get(i));
            }
        }
        LogHelper.logEvent("Offer", "Restaurant City " + restaurantCity);

        //Build descriptions
        computeTimings();

        for (ConditionGroup conditionGroup : conditionGroups) {
            for (Condition condition : conditionGroup.getConditions()) {
                for (Constraint constraint : condition.getConstraints()) {
                    constraint.refreshDescription();
                }
            }
        }

        for (RewardGroup rewardGroup : rewardGroups) {
            for (Reward reward : rewardGroup.getRewards()) {
                reward.refreshDescription();
            }
        }
    }

    /**
     * Sets at most one of allDays or consecutive, then fills timingsDescription. The flags are
     * only ever set to true here, never back to false.
     */
    private void computeTimings() {
        //Iterate to compute days and timings
        if (offerTimings.size() == 0) { //No timings
            return;
        }
        else if (offerTimings.size() == 1) {
            // A single timing counts as all days only when its day is "ALL". Any other single day
            // falls through to the list branch below.
            if (offerTimings.get(0).getDay().equals("ALL")) {
                this.allDays = true;
            }
        }
        else {
            //If set of Weekdays are consecutive
            OfferTiming.WEEKDAYS expected = OfferTiming.WEEKDAYS.valueOf(offerTimings.get(offerTimings.size() - 1).getDay().toUpperCase());
            // The days come in week order, so they run without a gap when the last is as many days
            // after the first as there are timings after it. For TUESDAY, WEDNESDAY, 2 + 1 = 3
            // gives WEDNESDAY, which matches; for SUNDAY to SATURDAY, 0 + 6 gives SATURDAY.
            int i = OfferTiming.WEEKDAYS.valueOf(offerTimings.get(0).getDay().toUpperCase()).ordinal() + offerTimings.size() - 1;
            if (expected.ordinal() == i) {
                this.consecutive = true;
            }
        }

        if (this.consecutive) {
            // Uses the days as stored, so case is not normalised. The first example above gives
            // "TUESDAY - WEDNESDAY".
            this.timingsDescription = offerTimings.get(0).getDay() + " - " + offerTimings.get(offerTimings.size() - 1).getDay();
        } else if (this.allDays) {
            // Enum names print as they are, which gives "SUNDAY - SATURDAY".
            this.timingsDescription =  OfferTiming.WEEKDAYS.SUNDAY.toString() + " - " + OfferTiming.WEEKDAYS.SATURDAY;
        } else {
            // For MONDAY and FRIDAY this gives "MONDAY, FRIDAY".
            for (int i = 0; i < offerTimings.size(); i++) {
                this.timingsDescription += offerTimings.get(i).getDay() ;
                if(i != offerTimings.size()-1) {
                    this.timingsDescription += ", ";
                }
            }
        }
    }
    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The expiresOn
     */
    public long getExpiresOn() {
        return expiresOn;
    }

    /**
     * @param expiresOn The expires_on
     */
    public void setExpiresOn(long expiresOn) {
        this.expiresOn = expiresOn;
    }

    /**
     * @return The startsOn
     */
    public long getStartsOn() {
        return startsOn;
    }

    /**
     * @param startsOn The starts_on
     */
    public void setStartsOn(long startsOn) {
        this.startsOn = startsOn;
    }

    /**
     * @return The exclusive
     */
    public boolean isExclusive() {
        return exclusive;
    }

    /**
     * @param exclusive The is_exclusive
     */
    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    /**
     * @return The redeemableCount
     */
    public int getRedeemableCount() {
        return redeemableCount;
    }

    /**
     * @param redeemableCount The redeemable_count
     */
    public void setRedeemableCount(int redeemableCount) {
        this.redeemableCount = redeemableCount;
    }

    /**
     * @return The perDeviceRedeemableCount
     */
    public int getPerDeviceRedeemableCount() {
        return perDeviceRedeemableCount;
    }

    /**
     * @param perDeviceRedeemableCount The per_device_redeemable_count
     */
    public void setPerDeviceRedeemableCount(int perDeviceRedeemableCount) {
        this.perDeviceRedeemableCount = perDeviceRedeemableCount;
    }

    /**
     * @return The status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return The restaurant City
     */
    public String getRestaurantCity() {
        return restaurantCity;
    }

    /**
     * @return The usage count
     */
    public int getUsageCount() {
        return usageCount;
    }

    /**
     * @return The timings
     */
    public ArrayList<OfferTiming> getOfferTimings() {
        // Returns the live list, not a copy.
        return offerTimings;
    }

    /**
     * @return The conditionGroups
     */
    public List<ConditionGroup> getConditionGroups() {
        return conditionGroups;
    }

    /**
     * @return The rewardGroups
     */
    public List<RewardGroup> getRewardGroups() {
        return rewardGroups;
    }

    /**
     * @param restaurantIds The restaurant_ids
     */
    public void setRestaurantIds(List<String> restaurantIds) {
        this.restaurantIds = restaurantIds;
    }

    /**
     * @return The timingsDescription
     */
    public String getTimingsDescription() {
        return timingsDescription;
    }
}
