package com.tordabex.beads2;

public final class BeadDropTask implements Runnable {
    private BeadSprite bead;
    private BeadPool beadPool;
    private ParticlePool pool;

    BeadDropTask(ParticlePool particlePool) {
        pool = particlePool;
    }

    /**
     * Must be called before run(), since run() reads both fields.
     */
    public final void setTarget(BeadSprite beadSprite, BeadPool beadPool) {
        bead = beadSprite;
        this.beadPool = beadPool;
    }

    @Override
    public final void run() {
        bead.t();

        // Bombs are not passed to beadPool.c(). The task goes back to pool only after both
        // steps.
        if (!bead.isBomb()) {
            beadPool.c(bead);
        }

        pool.c(this);
    }
}
