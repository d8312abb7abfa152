/*
 * Holds process-wide static settings: the target server, the product id sent with uploads, and an
 * enabled switch that starts off.
 */
package com.dravevan.kaleidoscope.metrics;

public class Config {
	public static Server server = Server.STAGING;
	public static String productId = "NA";
	
	private static boolean enabled = false;
	
	public static void setEnabled(boolean e) {
		enabled = e;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
}
