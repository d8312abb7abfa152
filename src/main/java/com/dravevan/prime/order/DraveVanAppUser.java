/*
 * Builds the customer from the order's top-level JSON. Name and contact number are read directly,
 * and the address comes from a field holding JSON text that is parsed into an Address. Unlike most
 * parsers here, it rethrows a JSONException to the caller.
 */
package com.dravevan.prime.order;

import org.json.JSONException;
import org.json.JSONObject;

public class DraveVanAppUser {
	
	private String userName;
	private Address address;
	private String contactNumber;
	
	public DraveVanAppUser(JSONObject userJson) throws JSONException {
		try {
			setUserName(userJson.getString("user_name"));
			setContactNumber(userJson.getString("contact_number"));
			// The address value is a string, not a nested object, so it is parsed again before
			// Address reads it.
			setAddress(new Address(new JSONObject(userJson.getString("address"))));
		} catch (JSONException e) {
			e.printStackTrace();
			// The order fails with it, so no user is left without an address.
			throw e;
		}
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * These getters delegate to address, which the constructor always sets.
	 */
	public String getAddressDetails() {
		return address.getAddressDetails();
	}

	public String getLandmark() {
		return address.getLandmark();
	}

	public String getLocalityName() {
		return address.getLocalityName();
	}
	
	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
}
