// Stand-in for the obfuscated 2D engine: base of the modifiers that run a change over a duration
// through an ease function, calling their listener once when they end.
package com.a.a.v;

public abstract class a extends com.a.a.i.i implements b {
    /** Duration of the forms that give none. */
    static final float DEFAULT_DURATION = 0.5f;

    private final float duration;
    private final com.a.a.q.a ease;
    private float elapsed;

    protected a(float duration, com.a.a.q.a ease) {
        this.duration = duration;
        this.ease = ease == null ? com.a.a.q.b.a() : ease;
    }

    /** Applies the change at the given fraction, from 0 at the start to 1 at the end. */
    protected abstract void apply(Object target, float fraction);

    @Override
    public float a(float seconds, Object target) {
        if (b_3) {
            return 0f;
        }
        float used = Math.min(seconds, duration - elapsed);
        elapsed += used;
        apply(target, duration <= 0f ? 1f : ease.a(elapsed, duration));
        if (elapsed >= duration) {
            end(target);
        }
        return used;
    }

    @Override
    public float b() {
        return duration;
    }

    @Override
    public void c() {
        super.c();
        elapsed = 0f;
    }

    static float between(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
