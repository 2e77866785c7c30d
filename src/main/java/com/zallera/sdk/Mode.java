/*
 * Two operating modes, live and test, declared as plain enum constants.
 */
package com.zallera.sdk;

public enum Mode {

	LIVE,
	
	TEST;

}
