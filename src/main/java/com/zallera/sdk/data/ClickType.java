/*
 * Click handling targets, in-app or browser; getValue matches a name ignoring case and returns
 * null when nothing matches.
 */
package com.zallera.sdk.data;

public enum ClickType {

	INAPP,
	BROWSER;
	
	public static ClickType getValue(String text) {
		 
		for (ClickType c : ClickType.values()) {
			if (c.name().equalsIgnoreCase(text)) {
				return c;
			}
		}
		return null;
	 
	}

}
