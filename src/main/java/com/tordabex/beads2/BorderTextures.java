/*
 * Static textures. MainMenuScene reads playfieldBackground, and CountdownTimer reads both timer
 * ring textures.
 */
package com.tordabex.beads2;

public final class BorderTextures {
    public static com.a.a.ac.b menuBackground;
    public static com.a.a.ac.b playfieldBackground;
    public static com.a.a.ac.b timerRingBackground;
    public static com.a.a.ac.b timerRingArc;
}
