// Stand-in for the obfuscated 2D engine's alpha modifier.
package com.a.a.v;

public class k extends a {
    private final float from, to;

    public k(float duration, float from, float to) {
        super(duration, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(Object target, float fraction) {
        ((com.a.a.ay.b) target).a_(between(from, to, fraction));
    }
}
