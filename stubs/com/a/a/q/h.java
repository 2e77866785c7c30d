// Stand-in for the obfuscated 2D engine's smoothstep ease.
package com.a.a.q;

public class h implements a {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * t * (3f - 2f * t);
    }
}
