// Stand-in for the obfuscated 2D engine's tiled sprite: shows one tile of a tiled region.
package com.a.a.w;

public class d extends b {
    private int tile;

    public d(float x, float y, float width, float height, com.a.a.ac.d region) {
        super(x, y, width, height, region);
    }

    /** Sized from one tile. */
    public d(float x, float y, com.a.a.ac.d region) {
        super(x, y, region);
    }

    /** Shows the given tile. */
    public void c(int tile) {
        this.tile = tile;
    }

    public int getTile() {
        return tile;
    }

    protected int getTileCount() {
        return ((com.a.a.ac.d) region).getTileCount();
    }
}
