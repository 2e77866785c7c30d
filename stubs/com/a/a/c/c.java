// Stand-in for the obfuscated 2D engine's collision helpers.
package com.a.a.c;

public class c {
    /** Whether the point lies inside the shape. */
    public static boolean a(com.a.a.ay.b shape, float x, float y) {
        return shape.contains(x, y);
    }
}
