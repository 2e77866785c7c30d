// Stand-in for the obfuscated 2D engine's texture region: a part of an atlas holding one image.
package com.a.a.ac;

public class b {
    protected final com.a.a.f.a atlas;
    protected final int x, y, width, height;

    public b(com.a.a.f.a atlas, int x, int y, int width, int height) {
        this.atlas = atlas;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float e() {
        return width;
    }

    public float f() {
        return height;
    }
}
