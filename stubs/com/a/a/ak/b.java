// Stand-in for the obfuscated 2D engine's timer handler: calls back after its seconds, once or
// repeatedly, while the engine has it registered.
package com.a.a.ak;

public class b {
    private final float seconds;
    private final boolean repeat;
    private final a callback;
    private float elapsed;
    private boolean done;

    public b(float seconds, boolean repeat, a callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    /** Fires once, after one second. */
    public b(a callback) {
        this(1f, false, callback);
    }

    /** Lets time pass; returns whether the handler is done and can be dropped. */
    public boolean onUpdate(float passed) {
        elapsed += passed;
        while (!done && elapsed >= seconds) {
            elapsed -= seconds;
            done = !repeat;
            callback.a(this);
        }
        return done;
    }
}
