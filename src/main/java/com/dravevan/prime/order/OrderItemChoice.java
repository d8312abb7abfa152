/*
 * Holds one chosen option of an order item, read from JSON as choice name, option name, number and
 * quantity. Both names are stored raw and cleaned up when read, through Utility.toTitleCase.
 */
package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItemChoice {
	
	private String choiceName;
	private String choiceOptionName;
	private int number;
	private int quantity;
	
	/**
	 * Keys are read in order; a JSONException stops the rest, leaving later fields null or 0.
	 */
	public OrderItemChoice(JSONObject orderItemChoiceJsonObject) {
		try {
			setChoiceName(orderItemChoiceJsonObject.getString("choice_name"));
			setChoiceOptionName(orderItemChoiceJsonObject.getString("choice_option_name"));
			setNumber(orderItemChoiceJsonObject.getInt("number"));
			setQuantity(orderItemChoiceJsonObject.getInt("quantity"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getChoiceName() {
		String name = choiceName;
		// The match is case-sensitive and only at the start. The extra 1 also drops the separator
		// after the phrase, e.g. "CHOOSE YOUR CRUST" becomes "CRUST" before title-casing.
		if(name.startsWith("CHOOSE YOUR ")){
			name = name.substring("CHOOSE YOUR".length() + 1);
		}
		return Utility.toTitleCase(name);
	}
	
	public void setChoiceName(String choiceName) {
		this.choiceName = choiceName;
	}
	
	public String getChoiceOptionName() {
		// Unlike getChoiceName, no prefix is removed before title-casing.
		return Utility.toTitleCase(choiceOptionName);
	}
	
	public void setChoiceOptionName(String choiceOptionName) {
		this.choiceOptionName = choiceOptionName;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
