/*
 * Holds one constraint of a condition: a property, its comparators and string values, mapped by
 * Gson, and turns PAYABLE_AMOUNT and PAYMENT_METHOD values into readable description text.
 * refreshDescription clears the text and then calls buildDescription, which appends lines to it.
 * The builder classes fill the fields through the setters and edit the values list returned by
 * getPropertyValues.
 */
package com.dravevan.prime.offers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravevan.prime.helpers.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a Constraint in a Condition
 */

public class Constraint {

    @Expose
    @SerializedName("property")
    private String property;

    @Expose
    @SerializedName("property_comparator")
    private String propertyComparator;

    @Expose
    @SerializedName("property_array_comparator")
    private String propertyArrayComparator;

    @Expose
    @SerializedName("property_values")
    private List<String> propertyValues;

    //Description attributes
    @Expose(serialize = false, deserialize = false)
    private String description;

    /**
     * Constructor
     */
    public Constraint() {
        // Starts with an empty list so builders can clear and add to it through getPropertyValues.
        this.propertyValues = new ArrayList<String>();
        this.description = "";
    }

    /**
     * Each call builds the description anew, so calling this twice does not repeat the text.
     */
    public void refreshDescription() {
        // Null values skip the rebuild and keep the old text, since buildDescription calls size()
        // on the list.
        if (propertyValues != null) {
            this.description = "";
            buildDescription();
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return The property
     */
    public String getProperty() {
        return property;
    }

    /**
     * @param property The property
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * @return The property values
     */
    public List<String> getPropertyValues() {
        return propertyValues;
    }

    /**
     * @param propertyValues The property values
     */
    public void setPropertyValues(List<String> propertyValues) {
        this.propertyValues = propertyValues;
    }

    /**
     * @param propertyComparator The property comparator
     */
    public void setPropertyComparator(String propertyComparator) {
        this.propertyComparator = propertyComparator;
    }

    /**
     * @param propertyArrayComparator The property array comparator
     */
    public void setPropertyArrayComparator(String propertyArrayComparator) {
        this.propertyArrayComparator = propertyArrayComparator;
    }

    /**
     * Appends rather than replaces, so a direct second call repeats the text. A null property
     * throws NullPointerException, and any property other than the two below adds nothing.
     */
    public void buildDescription() {
        // PAYABLE_AMOUNT
        if (getProperty().equals("PAYABLE_AMOUNT")) {
            // Only a single value gives the minimum-order line; for example ["500"] gives "Minimum
            // Order of Rs500". Zero or two or more values add nothing.
            if (getPropertyValues().size() == 1)
                this.description += "Minimum Order of Rs" + getPropertyValues().get(0) + "\n";
        }

        // PAYMENT_METHOD
        if (getProperty().equals("PAYMENT_METHOD")) {
            int size = getPropertyValues().size();
            if (size > 0) {
                this.description += "Offer valid on ";
                if (size == 1)
                    this.description += toCamelCase(getPropertyValues().get(0)) + " payment only\n";
                else {
                    // Each value goes through toCamelCase, with ", " between values and none after
                    // the last, so three values get two separators before " payments only".
                    for (int i = 0; i < size; i++) {
                        this.description += toCamelCase(getPropertyValues().get(i));
                        if (i < size - 1) {
                            this.description += ", ";
                        }
                    }
                    this.description += " payments only\n";
                }
            }
        }
    }

    /**
     * Converts the input underscore separated string to camel case, with split upon the underscores.
     */
    private String toCamelCase(String underscoredString) {
        // String.split drops trailing empty pieces, so "CARD_" gives one piece. Each piece goes
        // through Utility.capitalize, and the pieces are joined with no separator.
        String[] split = underscoredString.split("_");
        for (int i = 0; i < split.length; i++) {
            split[i] = Utility.capitalize(split[i]);
        }

        String camelCase = "";
        for (String s : split) {
            camelCase += s;
        }

        return camelCase;
    }
}
