// Stand-in for the obfuscated 2D engine's font: gives text its size.
package com.a.a.ae;

public class e {
    private final float size;

    public e(float size) {
        this.size = size;
    }

    /** Width of a text line. */
    public float a(String text) {
        return text.length() * size * 0.6f;
    }

    /** Height of a text line. */
    public float a() {
        return size;
    }
}
