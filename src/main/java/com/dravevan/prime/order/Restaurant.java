/*
 * Wraps the restaurant's locality read from its JSON; a failing locality key prints the exception
 * and leaves it null.
 */
package com.dravevan.prime.order;

import org.json.JSONException;
import org.json.JSONObject;

public class Restaurant {
	private String locality;

	public Restaurant(JSONObject restaurantJsonObject) {
		try {
			setLocality(restaurantJsonObject.getString("locality"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getLocality() {
		return locality;
	}
	
	public void setLocality(String locality) {
		this.locality = locality;
	}
	
}
