// Stand-in for the obfuscated 2D engine's loop: repeats its part for ever.
package com.a.a.v;

public class c extends com.a.a.i.i implements b {
    private final b part;

    public c(b part) {
        this.part = part;
    }

    @Override
    public float a(float seconds, Object target) {
        float used = 0f;
        while (used < seconds) {
            float step = part.a(seconds - used, target);
            used += step;
            if (part.d()) {
                part.c();
            } else if (step <= 0f) {
                break;
            }
        }
        return used;
    }

    @Override
    public float b() {
        return -1f;
    }

    @Override
    public void c() {
        super.c();
        part.c();
    }
}
