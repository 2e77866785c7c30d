// Stand-in for the obfuscated 2D engine's vertical move modifier.
package com.a.a.v;

public class o extends a {
    private final float fromY, toY;

    public o(float fromY, float toY, com.a.a.q.a ease) {
        this(DEFAULT_DURATION, fromY, toY, null, ease);
    }

    public o(float duration, float fromY, float toY, b.a listener, com.a.a.q.a ease) {
        super(duration, ease);
        this.fromY = fromY;
        this.toY = toY;
        a(listener);
    }

    @Override
    protected void apply(Object target, float fraction) {
        com.a.a.ay.b entity = (com.a.a.ay.b) target;
        entity.d(entity.o(), between(fromY, toY, fraction));
    }
}
