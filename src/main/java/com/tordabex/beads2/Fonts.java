/*
 * Static fonts. TitleTextFactory and ProgressBar read textFont.
 */
package com.tordabex.beads2;

public final class Fonts {
    public static com.a.a.ae.e titleFont;
    public static com.a.a.ae.e textFont;
    public static com.a.a.ae.e numberFont;
}
