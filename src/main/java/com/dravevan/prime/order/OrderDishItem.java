package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item inside a dish of the cart, from the dish's order_dish_items array.
 */
public class OrderDishItem {

	private String name;
	private int quantity;
	private int price;

	/**
	 * Keys are read in order like OrderDish: a missing key stops parsing and leaves the rest unset.
	 */
	public OrderDishItem(JSONObject orderDishItemJson) {
		try {
			name = orderDishItemJson.getString("name");
			quantity = orderDishItemJson.getInt("quantity");
			price = orderDishItemJson.getInt("price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		// Title-cased on read, as OrderDish does with its name.
		return Utility.toTitleCase(name);
	}

	public int getQuantity() {
		return quantity;
	}

	public int getPrice() {
		return price;
	}
}
