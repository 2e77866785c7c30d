/*
 * Kinds of ad content: an image ad, a text ad, or no ad available.
 */
package com.zallera.sdk;

public enum AdType {

	IMAGE,
	TEXT,
	NO_AD;

}
