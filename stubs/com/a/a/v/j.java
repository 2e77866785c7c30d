// Stand-in for the obfuscated 2D engine's colour modifier: red, green and blue each from and to.
package com.a.a.v;

public class j extends a {
    private final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

    public j(float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
        super(DEFAULT_DURATION, null);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    protected void apply(Object target, float fraction) {
        float red = between(fromRed, toRed, fraction);
        float green = between(fromGreen, toGreen, fraction);
        float blue = between(fromBlue, toBlue, fraction);
        if (target instanceof com.a.a.ap.a) {
            ((com.a.a.ap.a) target).a(red, green, blue);
        } else {
            ((com.a.a.ay.b) target).a(red, green, blue);
        }
    }
}
