// Stand-in for the obfuscated 2D engine's timer callback.
package com.a.a.ak;

public interface a {
    void a(b handler);
}
