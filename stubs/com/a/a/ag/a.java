// Stand-in for the obfuscated 2D engine's touch event, in camera coordinates.
package com.a.a.ag;

public class a {
    private final int action;
    private final float x, y;

    /** Action 0 is down, 1 up and 2 move. */
    public a(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int e() {
        return action;
    }

    public float b() {
        return x;
    }

    public float c() {
        return y;
    }
}
