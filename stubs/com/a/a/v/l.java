// Stand-in for the obfuscated 2D engine's rotation modifier: from an angle round to 360 degrees.
package com.a.a.v;

public class l extends a {
    private final float from;

    public l(float duration, float from) {
        super(duration, null);
        this.from = from;
    }

    @Override
    protected void apply(Object target, float fraction) {
        ((com.a.a.ay.b) target).setRotation(between(from, 360f, fraction));
    }
}
