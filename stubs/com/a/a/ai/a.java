// Stand-in for the obfuscated 2D engine's background colour modifier.
package com.a.a.ai;

public class a extends com.a.a.v.j {
    public a(float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
        super(fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue);
    }
}
