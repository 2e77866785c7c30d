// Stand-in for the obfuscated 2D engine's sound: keeps whether it plays, loops, and at what
// volume and rate; the audio device is not rebuilt.
package com.a.a.j;

public class b {
    private boolean playing, looping;
    private float leftVolume = 1f, rightVolume = 1f, rate = 1f;
    private int plays;

    /** Sets the volume of each side. */
    public void a(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    /** Sets the playback rate. */
    public void a(float rate) {
        this.rate = rate;
    }

    /** Plays the sound. */
    public void c() {
        playing = true;
        plays++;
    }

    /** Stops the sound. */
    public void d() {
        playing = false;
    }

    /** Makes the sound loop when played. */
    public void e() {
        looping = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlays() {
        return plays;
    }
}
