// Stand-in for the obfuscated 2D engine's cubic ease-out ease.
package com.a.a.q;

public class c implements a {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return 1f - (1f - t) * (1f - t) * (1f - t);
    }
}
