/*
 * Builds one cart item from JSON: quantity, name, total price, veg type, size and the
 * order_item_choices string, a JSON array in text parsed into OrderItemChoice entries.
 * describeChoices turns those choices into display text, and getVegType maps the stored string
 * onto Order.VEG_TYPE.
 */
package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order.VEG_TYPE;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem {

	private String name;                                
	private int quantity;                          
	private int totalPrice;                         
	private int amount;
	private String vegType;
	private String size;
	private ArrayList<OrderItemChoice> choices;  

	public OrderItem(JSONObject orderItemJsonObject) {
		try {
			// Quantity and total price are read before the amount is computed from them. A
			// JSONException on either skips the amount, which stays 0.
			setQuantity(orderItemJsonObject.getInt("quantity")); 
			setName(orderItemJsonObject.getString("name"));
			setTotalPrice(orderItemJsonObject.getInt("total_price"));
			// Amount is the product of the two, e.g. total_price 150 and quantity 2 give 300.
			setAmount(getTotalPrice() * getQuantity());
            setVegType(orderItemJsonObject.getString("veg_type"));
			setSize(orderItemJsonObject.getString("size"));
			parseOrderItemChoices(orderItemJsonObject.getString("order_item_choices"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseOrderItemChoices(String orderItemChoicesJsonString) {
		try {
			JSONArray orderItemChoicesJsonArray = new JSONArray(orderItemChoicesJsonString);
			ArrayList<OrderItemChoice> orderItemChoices = new ArrayList<OrderItemChoice>();
			for(int i=0;i<orderItemChoicesJsonArray.length();i++){
				JSONObject orderItemChoiceJsonObject = orderItemChoicesJsonArray.getJSONObject(i);
				orderItemChoices.add(new OrderItemChoice (orderItemChoiceJsonObject));
			}
			// The list is set only after every entry has parsed; a failed getJSONObject leaves
			// choices null.
			setChoices(orderItemChoices);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		return Utility.toTitleCase(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChoices(ArrayList<OrderItemChoice> choices) {
		this.choices = choices;
	}

	/**
	 * Each choice becomes "quantity name : option" through the title-cased getters. The lines are
	 * joined with newlines and no trailing one, e.g. "1 Crust : Thin\n2 Sauce : Mild". No choices
	 * give an empty string.
	 */
	public String describeChoices() {
		String choicesText = "";
		int size = getChoices().size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				OrderItemChoice choice = choices.get(i);
				String line = choice.getQuantity() + " "+choice.getChoiceName() + " : "+ choice.getChoiceOptionName();
				if (i == 0)
					choicesText += line;
				else
					choicesText += "\n" + line;
			}
		}
		return choicesText;
	}

	public void setAmount(int n) {
		amount = n;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

    public VEG_TYPE getVegType(){
        VEG_TYPE vegTypeEnum ;
        try{
            vegTypeEnum = VEG_TYPE.valueOf(vegType);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
            // Any veg_type string outside VEG_TYPE falls back to NEUTRAL after the exception is
            // printed.
            vegTypeEnum = VEG_TYPE.NEUTRAL;
        }
        return vegTypeEnum;
    }

	public void setVegType(String vegTypeFromServer){
		this.vegType = vegTypeFromServer;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public ArrayList<OrderItemChoice> getChoices() {
		return choices;
	}


}
