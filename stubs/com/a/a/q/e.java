// Stand-in for the obfuscated 2D engine's quadratic ease-in ease.
package com.a.a.q;

public class e implements a {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * t;
    }
}
