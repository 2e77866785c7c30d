/*
 * Plays the game's sound effects from static state. loadSounds must run before any play or start
 * method, since those use the sound fields without a null check; the stop methods check for null
 * and can run earlier. soundEnabled gates every play and start call, and setSoundEnabled stops the
 * hum and the tick whichever way it is set. humPlaying and tickPlaying keep a start call from
 * repeating while the sound is already on, and only the matching stop clears them.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.media.AudioManager;

import java.io.IOException;

public final class SoundManager {

	private static boolean soundEnabled = true;
	
	private static com.a.a.j.b boomSound;
	private static com.a.a.j.b dripSound;
	private static com.a.a.j.b hitSound;
	private static com.a.a.j.b zapSound;
	private static com.a.a.j.b explodeSound;
	private static com.a.a.j.b humSound;
	private static com.a.a.j.b tickSound;
	
	private static boolean humPlaying;
	private static boolean tickPlaying;
	
	public static void loadSounds(Activity activity) throws IOException {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		com.a.a.j.a mgr = new com.a.a.j.a(10);
		
		com.a.a.j.c.a("sfx/");
		boomSound = com.a.a.j.c.a(mgr, activity, "boom.wav");
		dripSound = com.a.a.j.c.a(mgr, activity, "drip.wav");
		hitSound = com.a.a.j.c.a(mgr, activity, "hit.wav");
		hitSound.a(0.3f, 0.3f);
		zapSound = com.a.a.j.c.a(mgr, activity, "zap.wav");
		humSound = com.a.a.j.c.a(mgr, activity, "switch_hum.ogg");
		tickSound = com.a.a.j.c.a(mgr, activity, "tick.ogg");
		explodeSound = com.a.a.j.c.a(mgr, activity, "explode.ogg");
		explodeSound.a(0.6f, 0.6f);
	}
	
	public static void playBoom() {
		if (soundEnabled) {
			boomSound.c();
		}
	}

	public static void playDrip(int comboCount) {
		if (soundEnabled) {
			// With comboCount 5 the value is 0.4 + 0.3 = 0.7; from comboCount 27 on, 0.4 + 1.62 =
			// 2.02 is held at 2.
			float bonus = 0.06f * comboCount;
			dripSound.a(Math.min(2, 0.4f + bonus));
			dripSound.c();
		}
	}
	
	public static void playHit() {
		if (soundEnabled) {
			hitSound.c();
		}
	}
	
	public static void playZap() {
		if (soundEnabled) {
			zapSound.c();
		}
	}
	
	public static void playExplode() {
		if (soundEnabled) {
			explodeSound.c();
		}
	}
	
	public static void startHum() {
		if (soundEnabled == true && !humPlaying) {
			humPlaying = true;
			humSound.e();
			humSound.c();
		}
	}
	
	public static void stopHum() {
		if (humSound != null) {
			humPlaying = false;
			humSound.d();
		}
	}
	
	public static void startTick() {
		if (soundEnabled == true && !tickPlaying) {
			tickPlaying = true;
			tickSound.e();
			tickSound.c();
		}
	}
	
	public static void stopTick() {
		if (tickSound != null) {
			tickSound.d();
			tickPlaying = false;
		}
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		stopHum();
		stopTick();
	}
	
}
