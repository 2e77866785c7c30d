// Stand-in for the obfuscated 2D engine's texture loader, which takes filled atlases.
package com.a.a.f;

public interface b {
    void a(a atlas);
}
