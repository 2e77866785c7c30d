/*
 * Holds one global flag, enabled, which is false until other code sets it.
 */
package com.tordabex.beads2;

public final class GameSettings {
	public static boolean enabled = false;
}
