// Stand-in for the obfuscated 2D engine's linear (the default) ease.
package com.a.a.q;

public class b implements a {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return t;
    }
}
