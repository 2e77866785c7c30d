// Stand-in for the obfuscated 2D engine's sequence: runs its parts in order, then tells its
// listener.
package com.a.a.v;

public class f extends com.a.a.i.i implements b {
    private final b[] parts;
    private int current;

    public f(b... parts) {
        this(null, parts);
    }

    public f(b.a listener, b... parts) {
        this.parts = parts;
        a(listener);
    }

    @Override
    public float a(float seconds, Object target) {
        float used = 0f;
        while (!b_3 && used < seconds) {
            b part = parts[current];
            used += part.a(seconds - used, target);
            if (!part.d()) {
                break;
            }
            if (++current == parts.length) {
                end(target);
            }
        }
        return used;
    }

    @Override
    public float b() {
        float duration = 0f;
        for (b part : parts) {
            duration += part.b();
        }
        return duration;
    }

    @Override
    public void c() {
        super.c();
        current = 0;
        for (b part : parts) {
            part.c();
        }
    }
}
