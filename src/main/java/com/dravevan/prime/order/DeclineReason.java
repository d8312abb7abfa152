package com.dravevan.prime.order;

/**
 * One reason a restaurant can give for declining an order, as listed in the decline_reason_json
 * setting: a text and the server's numeric value for it.
 */
public class DeclineReason {

	private String text;
	private int value;

	public DeclineReason(String text, int value) {
		this.text = text;
		this.value = value;
	}

	/**
	 * The reason as the restaurant reads it; it is also what the decline request sends.
	 */
	public String getReason() {
		return text;
	}
}
