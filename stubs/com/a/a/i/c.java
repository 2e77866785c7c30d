// Stand-in for the obfuscated 2D engine's modifier: something that changes a target over time.
package com.a.a.i;

public interface c {
    /** Advances by the elapsed seconds on the target; returns the seconds it used. */
    float a(float seconds, Object target);

    /** The duration in seconds. */
    float b();

    /** Resets the modifier to its start and clears its listener. */
    void c();

    /** Whether the modifier has ended. */
    boolean d();

    /** Sets the one listener that is told when the modifier ends. */
    void a(a listener);

    /** Told when a modifier ends. */
    interface a {
        void a(c modifier, Object target);
    }
}
