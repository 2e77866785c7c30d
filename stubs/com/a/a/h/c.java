// Stand-in for the obfuscated 2D engine's particle initializer: set up on each new particle.
package com.a.a.h;

public interface c {
    void a(com.a.a.x.b particle);
}
