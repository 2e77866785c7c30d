// Stand-in for the obfuscated 2D engine's particle system: a burst of particles from one point.
package com.a.a.x;

import java.util.ArrayList;
import java.util.List;

public class a extends com.a.a.ay.b {
    private static final int BURST = 12;

    private final List<com.a.a.h.c> initializers = new ArrayList<com.a.a.h.c>();
    private final List<b> particles = new ArrayList<b>();
    private boolean burstPending;

    public a(float x, float y, com.a.a.ac.b region) {
        super(x, y, region.e(), region.f());
    }

    /** Adds an initializer that each new particle goes through. */
    public void a(com.a.a.h.c initializer) {
        initializers.add(initializer);
    }

    /** Emits a burst on the next update. */
    public void b() {
        burstPending = true;
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        if (burstPending) {
            burstPending = false;
            for (int i = 0; i < BURST; i++) {
                b particle = new b(x, y);
                for (com.a.a.h.c initializer : initializers) {
                    initializer.a(particle);
                }
                particles.add(particle);
            }
        }
        for (b particle : particles) {
            particle.onUpdate(seconds);
        }
    }
}
