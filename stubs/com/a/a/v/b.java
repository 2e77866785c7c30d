// Stand-in for the obfuscated 2D engine's entity modifier, with its listener type.
package com.a.a.v;

public interface b extends com.a.a.i.c {
    /** Told when an entity modifier ends, with the entity. */
    interface a extends com.a.a.i.c.a {
    }
}
