// Stand-in for the obfuscated 2D engine's ease function.
package com.a.a.q;

public interface a {
    /** Maps elapsed time out of the duration to a fraction, 0 at the start and 1 at the end. */
    float a(float elapsed, float duration);
}
