// Stand-in for the obfuscated 2D engine's sine ease-in-out ease.
package com.a.a.q;

public class d implements a {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration;
        return (float) (0.5 - Math.cos(Math.PI * t) / 2);
    }
}
