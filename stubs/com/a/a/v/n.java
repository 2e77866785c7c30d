// Stand-in for the obfuscated 2D engine's delay modifier: it only lets time pass.
package com.a.a.v;

public class n extends a {
    public n(float duration) {
        super(duration, null);
    }

    @Override
    protected void apply(Object target, float fraction) {
    }
}
