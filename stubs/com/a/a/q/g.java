// Stand-in for the obfuscated 2D engine's back-out ease.
package com.a.a.q;

public class g implements a {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return 1f + 2.7f * (t - 1f) * (t - 1f) * (t - 1f) + 1.7f * (t - 1f) * (t - 1f);
    }
}
