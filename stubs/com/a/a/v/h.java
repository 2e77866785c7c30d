// Stand-in for the obfuscated 2D engine's move modifier.
package com.a.a.v;

public class h extends a {
    private final float fromX, toX, fromY, toY;

    public h(float duration, float fromX, float toX, float fromY, float toY, com.a.a.q.a ease, byte unused) {
        super(duration, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(Object target, float fraction) {
        ((com.a.a.ay.b) target).d(between(fromX, toX, fraction), between(fromY, toY, fraction));
    }
}
