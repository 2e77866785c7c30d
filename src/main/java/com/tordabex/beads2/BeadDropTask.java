package com.tordabex.beads2;

public final class BeadDropTask implements Runnable {
    private BeadSprite bead;
    private BeadPool column;
    private ParticlePool executor;

    BeadDropTask(ParticlePool particlePool) {
        executor = particlePool;
    }

    /**
     * Must be called before run(), since run() reads both fields.
     */
    public final void setTarget(BeadSprite beadSprite, BeadPool beadPool) {
        bead = beadSprite;
        column = beadPool;
    }

    @Override
    public final void run() {
        bead.t();

        // Bombs are not passed to column.c(). The task goes back to executor only after both
        // steps.
        if (!bead.isBomb()) {
            column.c(bead);
        }

        executor.c(this);
    }
}
