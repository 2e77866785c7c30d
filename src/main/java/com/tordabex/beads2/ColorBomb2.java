/*
 * Bomb bead whose onHit reads the slot of the bead in row 6 of its own column and picks a
 * different slot at random. It then moves every bead on the 8-column by 7-row board from the old
 * slot to the new one. Finally it removes itself and places a new bead of the new slot in its
 * column. The drop of the beads above waits for the last pulse effect.
 */
package com.tordabex.beads2;

public final class ColorBomb2 extends SpecialBead {
    public ColorBomb2() {
        super(Assets.spinningBombTexture.clone());
        c(40.0F, 40.0F);
        a(40L);
    }

    @Override
    public final SpecialBead clone() {
        return new ColorBomb2();
    }

    @Override
    public final void interact(GameScene gameScene, BeadSprite beadSprite) {
    }

    @Override
    public final boolean isTriggerable() {
        return true;
    }

    @Override
    public final void onHit(GameScene gameScene) {
        // Row 6 of this bomb's column decides which slot gets replaced.
        BeadSprite bead = gameScene.getBead(6, getColumn());

        int newSlot;
        int oldSlot = bead.getSlot();

        // Pick a colour other than the one being replaced
        do {
            newSlot = com.a.a.m.c.a(gameScene.getBeadTypeCount() - 1);
        } while (newSlot == oldSlot);

        BeadSprite newBead = null;
        com.a.a.v.b pulseEffect = null;

        // Checks all 56 cells. A matching bomb is removed and replaced in the same cell by a newly
        // spawned bead of newSlot, which goes to d(1).c. A matching plain bead only has its slot
        // changed.
        int column = 0;
        while (column < 8) {
            for (int row = 0; row < 7; row++) {
                bead = gameScene.getBead(row, column);

                if (oldSlot == bead.getSlot()) {
                    if (bead.isBomb()) {
                        gameScene.animateRemoval(bead);
                        newBead = gameScene.spawnBead(newSlot);
                        newBead.b(bead);
                        gameScene.setBead(row, column, newBead);
                        gameScene.d(1).c(newBead);
                    } else {
                        newBead = bead;
                        newBead.setSlot(newSlot);
                    }

                    // Every matching bead gets its own effect: 0.1 from 1.0 to 1.3, then 0.1 from
                    // 1.3 back to 1.0. Only the last one created stays in pulseEffect, and that
                    // one carries the drop listener.
                    pulseEffect = new com.a.a.v.f(new com.a.a.v.p(0.1F, 1.0F, 1.3F, com.a.a.q.h.a(), (byte) 0), new com.a.a.v.p(0.1F, 1.3F, 1.0F, com.a.a.q.h.a(), (byte) 0));
                    newBead.b(pulseEffect);
                }
            }
            column++;
        }

        gameScene.animateRemoval(this);
        // The bomb leaves, and a bead of newSlot takes its place at column getColumn().
        BeadSprite finalBead = gameScene.spawnBead(newSlot);
        finalBead.column = getColumn();
        finalBead.b(this);
        gameScene.d(1).c(finalBead);
        final BeadSprite riderBead = finalBead;
        // pulseEffect is null only if no bead matched, and then dropBeadsAbove runs at once.
        if (pulseEffect != null) {
            pulseEffect.a(new com.a.a.v.b.a() {
                @Override
                public final void a(com.a.a.i.c caller, Object effect) {
                    gameScene.dropBeadsAbove(riderBead);
                }
            });
        } else {
            gameScene.dropBeadsAbove(riderBead);
        }

        SoundManager.playBoom();
    }
}
