// Stand-in for the obfuscated 2D engine's rectangle.
package com.a.a.aw;

public class a extends com.a.a.ay.b {
    public a(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
