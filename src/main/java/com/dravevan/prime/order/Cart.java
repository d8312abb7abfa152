/*
 * Builds a cart from server JSON. It reads the id, amount and item count, then parses the
 * order_items and order_dishes strings into OrderItem and OrderDish lists; each string is a JSON
 * array held as text. Each parse step catches its own JSONException, so a bad dish list still
 * leaves the items in place.
 */
package com.dravevan.prime.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart {
	
	private String id;
	private float amount; 
	private int numberOfItems;
	private ArrayList<OrderItem> orderItems;
	private ArrayList<OrderDish> orderDishes;
	/**
	 * Set only by parseOrderItems when order_items is an empty array. Dishes are not counted, so a
	 * cart with dishes but no items still reports empty.
	 */
	private boolean empty = false;
	
	public Cart(JSONObject cartJson) {
		try {
			setId(cartJson.getString("id"));
			// Amount and count arrive as strings; a non-numeric value throws
			// NumberFormatException, which this catch does not take.
			setAmount(Float.parseFloat(cartJson.getString("amount")));
			setNumberOfItems(Integer.parseInt(cartJson.getString("number_of_items")));
			parseOrderItems(cartJson.getString("order_items"));
			parseOrderDishes(cartJson.getString("order_dishes"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseOrderDishes(String orderDishesJson) {
		try {
			JSONArray orderDishesJsonArray = new JSONArray(orderDishesJson);
			ArrayList<OrderDish> orderDishes = new ArrayList<OrderDish>();
			for(int i=0;i<orderDishesJsonArray.length();i++){
				JSONObject orderDishJsonObject = orderDishesJsonArray.getJSONObject(i);
				orderDishes.add(new OrderDish(orderDishJsonObject));
			}
			// The list is stored only after every dish has parsed; a failed getJSONObject leaves
			// orderDishes null.
			setOrderDishes(orderDishes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseOrderItems(String orderItemsJson) {
		try {
			JSONArray orderItemsJsonArray = new JSONArray(orderItemsJson);
			if(orderItemsJsonArray.length() == 0) empty = true;
			ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
			for(int i=0;i<orderItemsJsonArray.length();i++){
				JSONObject orderItemJsonObject = orderItemsJsonArray.getJSONObject(i);
				orderItems.add(new OrderItem(orderItemJsonObject));
			}
			setOrderItems(orderItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setNumberOfItems(int numberOfItems) {
		this.numberOfItems = numberOfItems;
	}

	public ArrayList<OrderItem> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(ArrayList<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	public ArrayList<OrderDish> getOrderDishes() {
		return orderDishes;
	}

	public void setOrderDishes(ArrayList<OrderDish> orderDishes) {
		this.orderDishes = orderDishes;
	}

	/**
	 * True when order_dishes held at least one dish; such a cart is listed by dish, not by item.
	 */
	public boolean hasDishes() {
		return orderDishes != null && orderDishes.size() > 0;
	}

	public boolean isEmpty() {
		return empty ;
	}
}
