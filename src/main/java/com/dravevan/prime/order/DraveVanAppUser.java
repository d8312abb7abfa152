package com.dravevan.prime.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built from the whole order JSON. The address is nested there as a JSON string.
 */
public class DraveVanAppUser {
	
	private String userName;
	private Address address;
	private String contactNumber;
	
	public DraveVanAppUser(JSONObject userJson) {
		try {
			setUserName(userJson.getString("user_name"));
			setContactNumber(userJson.getString("contact_number"));
			// Runs last. If a key before it fails, address stays null.
			setAddress(new Address(new JSONObject(userJson.getString("address"))));
		} catch (JSONException e) {
			e.printStackTrace();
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
	 * These getters delegate to address and throw NullPointerException if the address was never
	 * set.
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
