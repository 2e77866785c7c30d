// Stand-in for the obfuscated 2D engine's base modifier: the ended flag and the listener.
package com.a.a.i;

public abstract class i implements c {
    /** Whether the modifier has ended. */
    protected boolean b_3;
    /** The listener told when it ends. */
    protected c.a c;

    @Override
    public boolean d() {
        return b_3;
    }

    @Override
    public void a(c.a listener) {
        c = listener;
    }

    @Override
    public void c() {
        b_3 = false;
        c = null;
    }
}
