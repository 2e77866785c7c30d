// Stand-in for the obfuscated 2D engine's scale modifier.
package com.a.a.v;

public class p extends a {
    private final float from, to;

    public p(float duration, float from, float to) {
        this(duration, from, to, null, (byte) 0);
    }

    public p(float duration, float from, float to, com.a.a.q.a ease, byte unused) {
        super(duration, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(Object target, float fraction) {
        ((com.a.a.ay.b) target).g(between(from, to, fraction));
    }
}
