/*
 * Runs the two-tap swap. The first tap selects a bead, and tapping it again deselects it. Tapping
 * another bead starts two TweenActions that carry each bead toward the other's position. When the
 * second bead's tween ends, SwapListener writes both beads into each other's cells and calls
 * startTurn. The bead's swapPulse field records which pulsePool effect it holds: assignBead hands
 * one out and releaseBead returns it.
 */
package com.tordabex.beads2;

/**
 * Handles two-tap bead swaps on the 7-row by 8-column board, with 40 units per cell.
 */
public final class GameBoard {
    private BeadSprite firstBead;
    private BeadSprite secondBead;
    private SwapListener swapListener;
    private com.a.a.aw.a highlight;
    private PulseParticleFactory pulsePool;
    private GameScene scene;

    public GameBoard(GameScene gameScene) {
        swapListener = new SwapListener();
        highlight = new com.a.a.aw.a(0.0F, 285.0F, 320.0F, 200.0F);
        pulsePool = new PulseParticleFactory();
        scene = gameScene;
    }

    public final void showBoard() {
        SoundManager.startHum();
        scene.getActivity().showAd();

        highlight.s();
        highlight.b(new com.a.a.v.k(0.8F, 0.0F, 0.6F));
        scene.d(2).d(highlight);
        scene.d(2).c(highlight);

        for (int row = 0; row < 7; ++row) {
            for (int column = 0; column < 8; column++) {
                assignBead(scene.getBead(row, column));
            }
        }
    }

    public final void hideBoard() {
        SoundManager.stopHum();
        scene.getActivity().hideAd();

        highlight.b(new com.a.a.v.k(0.8F, 0.6F, 0.0F));

        for (int row = 0; row < 7; ++row) {
            for (int column = 0; column < 8; column++) {
                BeadSprite bead = scene.getBead(row, column);
                if (bead != null) {
                    releaseBead(bead);
                    bead.g(1.0F);
                    bead.a_(1.0F);
                }
            }
        }
    }

    public final void onTouch(com.a.a.ag.a touchEvent) {
        if (touchEvent.e() == 0) {
            // Only an e() of 0 is handled. Cells are 40 units, so b() 125 and c() 90 give column 3
            // and row 2 by truncating division.
            int column = (int) touchEvent.b() / 40;
            int row = (int) touchEvent.c() / 40;
            BeadSprite bead = scene.getBead(row, column);

            if (bead != null) {
                // Tapping the selected bead again deselects it and gives it a pulse back.
                if (firstBead != null && firstBead == bead) {
                    assignBead(firstBead);
                    firstBead = null;
                } else if (firstBead != null) {
                    // secondBead stays set while the swap is running, so taps on other beads are
                    // ignored until SwapListener clears both fields.
                    if (secondBead == null) {
                        secondBead = bead;
                        hideBoard();
                        firstBead.g(1.0F);

                        // Both tweens come from the scene's shared effect pool and last 0.3. Only
                        // the reverse tween gets swapListener, so the cells are swapped once.
                        TweenAction action = (TweenAction) scene.getEffectPool().c();
                        action.start(0.3F, firstBead.o(), secondBead.o(), firstBead.p(), secondBead.p(), null, null);
                        firstBead.b(action);

                        TweenAction reverse = (TweenAction) scene.getEffectPool().c();
                        reverse.start(0.3F, secondBead.o(), firstBead.o(), secondBead.p(), firstBead.p(), null, swapListener);
                        secondBead.b(reverse);
                    }
                } else {
                    // The selected bead's pulse is returned and the bead gets g(1.2), where
                    // hideBoard uses 1.0. It also gets a_(1.0) instead of assignBead's 0.8.
                    firstBead = bead;
                    releaseBead(firstBead);
                    firstBead.g(1.2F);
                    firstBead.a_(1.0F);
                }
            }
        }
    }

    /**
     * Does nothing without a pulse. Otherwise the pulse goes back to pulsePool and the reference
     * is cleared, so it is not returned twice.
     */
    private void releaseBead(BeadSprite bead) {
        if (bead.getSwapPulse() != null) {
            bead.c(bead.getSwapPulse());
            pulsePool.c(bead.getSwapPulse());
            bead.setSwapPulse(null);
        }
    }

    /**
     * Takes a new pulse from pulsePool on each call; releaseBead hands it back.
     */
    private void assignBead(BeadSprite bead) {
        com.a.a.v.b pulse = (com.a.a.v.b) pulsePool.c();
        bead.b(pulse);
        // Recording the pulse on the bead is what lets releaseBead find it and clear it later.
        bead.setSwapPulse(pulse);
        bead.a_(0.8F);
    }

    private final class SwapListener implements com.a.a.v.b.a {
        private SwapListener() {
        }

        @Override
        public final void a(com.a.a.i.c source, Object listener) {
            // With no pending selection, the callback does nothing.
            if (firstBead != null) {
                // Copied before the first setBead call, so the second call still uses the first
                // bead's old cell even if setBead changes these fields. Example: beads at (2,3)
                // and (2,4) end up at (2,4) and (2,3).
                int tempRow = firstBead.row;
                int tempCol = firstBead.column;
                scene.setBead(secondBead.row, secondBead.column, firstBead);
                scene.setBead(tempRow, tempCol, secondBead);
                firstBead = null;
                secondBead = null;
                scene.startTurn();
            }
        }
    }
}
