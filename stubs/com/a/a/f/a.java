// Stand-in for the obfuscated 2D engine's texture atlas: a sheet that regions are placed on.
package com.a.a.f;

public class a {
    private final int width, height;

    public a(int width, int height, c options) {
        this.width = width;
        this.height = height;
    }
}
