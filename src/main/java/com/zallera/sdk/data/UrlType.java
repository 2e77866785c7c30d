/*
 * URL categories; getValue matches names ignoring case and returns null for unknown or null text.
 */
package com.zallera.sdk.data;

public enum UrlType {

	WEB, 
	OTHER;

	public static UrlType getValue(String text) {
 
		for (UrlType c : UrlType.values()) {
			if (c.name().equalsIgnoreCase(text)) {
				return c;
			}
		}
		return null;
	 
	}

}
