/*
 * Runs a countdown that is 30000 ms by default. startCountdown registers a com.a.a.ak.b handler
 * with the engine. Its callback recomputes remainingMillis and, once the duration has passed,
 * calls stop and passes the handler to the engine's b. While the timer runs, it shows two ring
 * sprites on d(3) and plays a tick sound. advance raises the scene's score multiplier, and stop
 * sets it back to 1.0 and removes the rings.
 */
package com.tordabex.beads2;

public final class CountdownTimer {
    private boolean running;
    private GameScene scene;
    private int multiplier;
    private float x;
    private float y;
    private float width;
    private float height;
    private com.a.a.w.b ringBackground;
    private com.a.a.w.b ringArc;
    private long startTime;
    private long remainingMillis;

    public CountdownTimer(GameScene gameScene) {
        x = 100.0F;
        y = 280.0F;
        width = 120.0F;
        height = 120.0F;
        running = false;
        remainingMillis = 0L;
        scene = gameScene;
    }

    public final void start() {
        startCountdown(30000L);
    }

    /**
     * Ignored while already running, so the handler is never registered twice.
     */
    public final void startCountdown(long duration) {
        if (!running) {
            running = true;
            SoundManager.startTick();
            startTime = System.currentTimeMillis();
            com.a.a.ak.b timerHandler = new com.a.a.ak.b(1.0F, true, new com.a.a.ak.a() {
                @Override
                public final void a(com.a.a.ak.b handler) {
                    // Goes below zero once duration has passed; getRemainingMillis clamps it to
                    // 0.
                    remainingMillis = startTime + duration - System.currentTimeMillis();
                    if (System.currentTimeMillis() - startTime > duration) {
                        stop();
                        scene.getActivity().getEngine().b(handler);
                    }
                }

            });
            scene.getActivity().getEngine().a(timerHandler);

            // The rings are built only when they are missing. stop sets both to null, so every
            // start after a stop builds a new pair.
            if (ringBackground == null) {
                ringBackground = new com.a.a.w.b(x, y, width, height, BorderTextures.timerRingBackground);
                scene.d(3).c(ringBackground);
                ringArc = new com.a.a.w.b(x, y, width, height, BorderTextures.timerRingArc);
                // Worked example for duration 15000: the first argument is 15000 / 1000 = 15
                // (15500 also gives 15), and the second is (30000 - 15000) * 360 / 30000 = 180.
                // The default 30000 gives 30 and 0.
                ringArc.b(new com.a.a.v.l(duration / 1000L, ((30000L - duration) * 360L) / 30000L));
                scene.d(3).c(ringArc);
            }
        }
    }

    /**
     * Never negative. Before the first callback it returns 0, the value set in the constructor.
     */
    public final long getRemainingMillis() {
        return Math.max(0L, remainingMillis);
    }

    /**
     * Stored unclamped. While the timer runs, the next callback overwrites it.
     */
    public final void setRemainingMillis(long millis) {
        remainingMillis = millis;
    }

    public final void stop() {
        SoundManager.stopTick();
        running = false;
        // Resets advance()'s counter to 0 and the scene score multiplier to 1.0.
        multiplier = 0;
        scene.setScoreMultiplier(1.0F);
        scene.d(3).d(ringBackground);
        scene.d(3).d(ringArc);
        ringBackground = null;
        ringArc = null;
    }

    public final void advance() {
        // Adds two per call and sets the total as the scene's score multiplier. The count restarts
        // from 0 after stop().
        multiplier += 2;
        // Example: three calls after a stop set the multiplier to 2, then 4, then 6.
        scene.setScoreMultiplier(multiplier);
    }
}
