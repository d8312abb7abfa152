/*
 * Holds one time string, set at construction and never changed.
 */
package com.dravevan.prime.order;

public class DeliveryTime {
	private String time;

	public DeliveryTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
}
