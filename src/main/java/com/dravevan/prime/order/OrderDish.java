/*
 * Builds one dish of an order from JSON: name, quantity, price and veg type. It then parses the
 * order_dish_items string, a JSON array in text, into OrderDishItem entries. Name and veg type are
 * stored raw and converted only when read.
 */
package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order.VEG_TYPE;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDish {
	
	private String name;                                
	private int quantity;                          
	private int price;
	private String vegType;
	/**
	 * Starts as an empty list, so a failed parse leaves the items added before the failure rather
	 * than null.
	 */
	private ArrayList<OrderDishItem> orderDishItems =  new ArrayList<OrderDishItem>();

	public OrderDish(JSONObject orderDishJson) {
		try {
			setName(orderDishJson.getString("name"));
			setQuantity(orderDishJson.getInt("quantity"));
			setPrice(orderDishJson.getInt("price"));
            setVegType(orderDishJson.getString("veg_type"));
			parseOrderDishItems(orderDishJson.getString("order_dish_items"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseOrderDishItems(String orderDishItemsJson) {
		try {
			JSONArray orderDishItemsJsonArray = new JSONArray(orderDishItemsJson);
			for(int i=0;i<orderDishItemsJsonArray.length();i++){
				JSONObject orderDishItemJsonObject = orderDishItemsJsonArray.getJSONObject(i);
				OrderDishItem orderDishItem = new OrderDishItem(orderDishItemJsonObject);
				orderDishItems.add(orderDishItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getName() {
		// The raw name is kept; title-casing through Utility.toTitleCase happens on every read.
		return Utility.toTitleCase(name);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public int getPrice() {
		return price;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}

    public VEG_TYPE getVegType(){
        // Unlike OrderItem, an unknown veg_type is not caught here: valueOf throws
        // IllegalArgumentException to the caller.
        return VEG_TYPE.valueOf(vegType);
    }

    public void setVegType(String vegType){
        this.vegType = vegType;
    }

	public ArrayList<OrderDishItem> getOrderDishItems() {
		return orderDishItems;
	}
}
