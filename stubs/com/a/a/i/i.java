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

    /** Ends the modifier and tells its listener. */
    protected void end(Object target) {
        b_3 = true;
        if (c != null) {
            c.a(this, target);
        }
    }

    @Override
    public void c() {
        b_3 = false;
        c = null;
    }
}
