// Stand-in for the obfuscated 2D engine's tiled texture region: an image split into tiles by
// columns and rows.
package com.a.a.ac;

public class d extends b {
    private final int columns, rows;

    public d(com.a.a.f.a atlas, int x, int y, int width, int height, int columns, int rows) {
        super(atlas, x, y, width, height);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public d clone() {
        return new d(atlas, x, y, width, height, columns, rows);
    }

    /** Width of one tile. */
    @Override
    public float e() {
        return width / (float) columns;
    }

    /** Height of one tile. */
    @Override
    public float f() {
        return height / (float) rows;
    }

    public int getTileCount() {
        return columns * rows;
    }
}
