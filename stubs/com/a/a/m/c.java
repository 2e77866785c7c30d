// Stand-in for the obfuscated 2D engine's random helpers.
package com.a.a.m;

import java.util.Random;

public class c {
    private static final Random RANDOM = new Random();

    /** A whole number from 0 to max, both included. */
    public static int a(int max) {
        return RANDOM.nextInt(max + 1);
    }

    /** A number from min to max. */
    public static float a(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
