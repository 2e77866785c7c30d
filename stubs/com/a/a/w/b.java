// Stand-in for the obfuscated 2D engine's sprite: an entity showing a texture region.
package com.a.a.w;

public class b extends com.a.a.ay.b {
    protected final com.a.a.ac.b region;

    public b(float x, float y, float width, float height, com.a.a.ac.b region) {
        super(x, y, width, height);
        this.region = region;
    }

    /** Sized from the region. */
    public b(float x, float y, com.a.a.ac.b region) {
        this(x, y, region.e(), region.f(), region);
    }
}
