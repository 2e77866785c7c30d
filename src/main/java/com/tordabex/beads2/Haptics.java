/*
 * Static vibration helper. init must store the Vibrator before any vibrate call runs with enabled
 * set to true. Each pattern starts with a zero delay and plays once, because the repeat index is
 * -1.
 */
package com.tordabex.beads2;

import android.os.Vibrator;

public final class Haptics {
	private static Vibrator vibrator;
	private static boolean enabled;

	private static final long[] longPattern = {0, 70, 70, 140, 70, 70, 70, 70};
	private static final long[] shortPattern = {0, 50};

	public static void init(final Beads2Activity beads2Activity) {
		vibrator = (Vibrator) beads2Activity.getSystemService("vibrator");
	}

	public static void vibrateLong() {
		if (enabled) {
			vibrator.vibrate(longPattern, -1);
		}
	}

	public static void vibrateShort() {
		if (enabled) {
			vibrator.vibrate(shortPattern, -1);
		}
	}

	public static void setEnabled(final boolean enabled) {
		Haptics.enabled = enabled;
	}

}
