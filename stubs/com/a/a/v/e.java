// Stand-in for the obfuscated 2D engine's scale modifier around a given centre.
package com.a.a.v;

public class e extends p {
    private final float centerX, centerY;

    public e(float duration, float from, float to, float centerX, float centerY) {
        super(duration, from, to);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void apply(Object target, float fraction) {
        ((com.a.a.ay.b) target).e(centerX, centerY);
        super.apply(target, fraction);
    }
}
