/*
 * Parses an order's payment breakdown from JSON, where every amount arrives as a string and is
 * converted with Float.parseFloat. The getters then shape values for display: as plain text,
 * rounded, truncated or formatted to two decimals through Utility.
 */
package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayment {

	private String id;
	private float actualAmountPaid;
	private float paidByCod;
	private float packagingCharges;
	private float deliveryCharges;
	/**
	 * These three start at 0 explicitly, and the other floats default to 0, so any value the
	 * constructor never reaches reads as 0.
	 */
	private float serviceTaxRestaurant = 0f;
	private float vatRestaurant = 0f;
	private float swachhBharatCess = 0f;
	private float dravevanPays;
	private float totalTax;

	public OrderPayment(JSONObject orderPaymentJsonObject) {
		try {
			// Keys are read one by one, and a JSONException stops at the failing key. A
			// non-numeric string throws NumberFormatException, which this catch does not take.
			setId(orderPaymentJsonObject.getString("id"));
			setActualAmountPaid(Float.parseFloat(orderPaymentJsonObject.getString("actual_amount_paid_to_restaurant")));
			setPaidByCod(Float.parseFloat(orderPaymentJsonObject.getString("paid_by_cod")));
			setServiceTaxRestaurant(Float.parseFloat(orderPaymentJsonObject.getString("service_tax_restaurant")));
			setSwachhBharatCess(Float.parseFloat(orderPaymentJsonObject.getString("swacch_bharat_cess")));
			setVatRestaurant(Float.parseFloat(orderPaymentJsonObject.getString("vat_restaurant")));
			setTotalTax(Float.parseFloat(orderPaymentJsonObject.getString("total_tax")));
			setDravevanPays(Float.parseFloat(orderPaymentJsonObject.getString("dravevan_pays")));
			setDeliveryCharges(Float.parseFloat(orderPaymentJsonObject.getString("delivery_charges")));
			setPackagingCharges(Float.parseFloat(orderPaymentJsonObject.getString("packaging_charges")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActualAmountPaid() {
		// Float text form, e.g. 250 becomes "250.0".
		return String.valueOf(actualAmountPaid);
	}

	public void setActualAmountPaid(float actualAmountPaid) {
		this.actualAmountPaid = actualAmountPaid;
	}

	public float getPaidByCod() {
		return paidByCod;
	}

	public void setPaidByCod(float paidByCod) {
		this.paidByCod = paidByCod;
	}

	public String getPaidByCodRounded() {
		// Math.round rounds half up to the nearest int, e.g. 99.5 becomes "100" and 99.4 becomes
		// "99".
		return String.valueOf(Math.round(getPaidByCod()));
	}

	public void setTotalTax(float totalTax) {
		this.totalTax = totalTax;
	}

	public String getTotalTaxFormatted() {
		// Formatting is left to Utility.formatTwoDecimals; the stored float is unchanged.
		return Utility.formatTwoDecimals(totalTax);
	}

	public void setVatRestaurant(float vatRestaurant) {
		this.vatRestaurant = vatRestaurant;
	}

	public void setServiceTaxRestaurant(float serviceTaxRestaurant) {
		this.serviceTaxRestaurant = serviceTaxRestaurant;
	}

	public String getSwachhBharatCessFormatted() {
		return Utility.formatTwoDecimals(swachhBharatCess);
	}

	public void setSwachhBharatCess(float swachhBharatCess) {
		this.swachhBharatCess = swachhBharatCess;
	}

	public int getDravevanPaysInt() {
		// The cast truncates toward zero, e.g. 49.9 becomes 49.
		return (int) dravevanPays;
	}

	public void setDravevanPays(float dravevanPays) {
		this.dravevanPays = dravevanPays;
	}

	public float getDeliveryCharges() {
		return deliveryCharges;
	}

	public void setDeliveryCharges(float deliveryCharges) {
		this.deliveryCharges = deliveryCharges;
	}

	public float getPackagingCharges() {
		return packagingCharges;
	}

	public void setPackagingCharges(float packagingCharges) {
		this.packagingCharges = packagingCharges;
	}
}
