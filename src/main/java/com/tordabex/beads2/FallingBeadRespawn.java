/*
 * Callback given to each falling menu bead's com.a.a.v.o effect. It casts the effect argument to
 * the bead and calls d with a random value from 0 to 279 and -40. It then gives the bead a new
 * com.a.a.v.o whose first value is 1.2 plus a random fraction, with itself as the callback again,
 * so the loop never ends.
 */
package com.tordabex.beads2;

import java.util.Random;

final class FallingBeadRespawn implements com.a.a.v.b.a {
    private MainMenuScene outer;
    private final Random random;

    FallingBeadRespawn(MainMenuScene menuScene, Random random) {
        outer = menuScene;
        this.random = random;
    }

    @Override
    public final void a(com.a.a.i.c caller, Object effect) {
        com.a.a.ay.b bead = (com.a.a.ay.b) effect;
        bead.d(random.nextInt(280), -40.0F);
        bead.b(new com.a.a.v.o(1.2F + random.nextFloat(), -40.0F, 480.0F, this, com.a.a.q.f.a()));
    }
}
