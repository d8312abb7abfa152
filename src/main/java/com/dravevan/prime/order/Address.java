/*
 * Turns a JSON address object into three strings: details, landmark and locality name. The keys
 * are read in that order, and a failing key prints the exception and stops reading, so the fields
 * after it stay null.
 */
package com.dravevan.prime.order;

import org.json.JSONException;
import org.json.JSONObject;

public class Address {

	private String addressDetails;
	private String landmark;
	private String localityName;

	public Address(JSONObject address) {
		try {
			setAddressDetails(address.getString("address_details"));
			setLandmark(address.getString("landmark"));
			setLocalityName(address.getString("locality_name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddressDetails() {
		return addressDetails;
	}

	public void setAddressDetails(String addressDetails) {
		this.addressDetails = addressDetails;
	}

	public String getLandmark() {
		return landmark;
	}

	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}

	public String getLocalityName() {
		return localityName;
	}

	public void setLocalityName(String localityName) {
		this.localityName = localityName;
	}
}
