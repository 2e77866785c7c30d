// Stand-in for the obfuscated 2D engine's quadratic ease-out ease.
package com.a.a.q;

public class f implements a {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * (2f - t);
    }
}
