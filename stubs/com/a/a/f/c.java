// Stand-in for the obfuscated 2D engine's texture options.
package com.a.a.f;

public class c {
    /** Bilinear filtering. */
    public static final c a = new c();
}
