// Stand-in for one of the obfuscated 2D engine's particle initializers. What it sets only changes
// how particles are drawn, and the stand-in draws nothing, so it leaves the particle as it is.
package com.a.a.d;

public class e implements com.a.a.h.c {
    @Override
    public void a(com.a.a.x.b particle) {
    }
}
