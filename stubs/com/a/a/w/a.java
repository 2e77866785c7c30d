// Stand-in for the obfuscated 2D engine's animated sprite: steps through tiles by frame times.
package com.a.a.w;

public class a extends d {
    private long[] frameMillis;
    private int firstTile, lastTile, loopsLeft;
    private Runnable onEnd;
    private float frameElapsed;

    public a(com.a.a.ac.d region) {
        super(0f, 0f, region);
    }

    public a(com.a.a.ac.d region, byte unused) {
        this(region);
    }

    /** Loops over every tile, each shown for the same time. */
    public void a(long millisPerFrame) {
        long[] frames = new long[getTileCount()];
        java.util.Arrays.fill(frames, millisPerFrame);
        a(frames, 0, frames.length - 1);
    }

    /** Loops over the tiles from first to last. */
    public void a(long[] frameMillis, int firstTile, int lastTile) {
        start(frameMillis, firstTile, lastTile, -1, null);
    }

    /** Plays every tile the given number of times, or for ever for -1, then runs onEnd. */
    public void a(long[] frameMillis, int loops, Runnable onEnd) {
        start(frameMillis, 0, frameMillis.length - 1, loops, onEnd);
    }

    /** Stops the animation on the tile it shows. */
    public void r() {
        frameMillis = null;
    }

    private void start(long[] frameMillis, int firstTile, int lastTile, int loops, Runnable onEnd) {
        this.frameMillis = frameMillis;
        this.firstTile = firstTile;
        this.lastTile = lastTile;
        this.loopsLeft = loops;
        this.onEnd = onEnd;
        frameElapsed = 0f;
        c(firstTile);
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        frameElapsed += seconds * 1000f;
        while (frameMillis != null) {
            long shown = frameMillis[(getTile() - firstTile) % frameMillis.length];
            if (frameElapsed < shown) {
                break;
            }
            frameElapsed -= shown;
            if (getTile() < lastTile) {
                c(getTile() + 1);
            } else if (loopsLeft == -1 || --loopsLeft > 0) {
                c(firstTile);
            } else {
                r();
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }
    }
}
