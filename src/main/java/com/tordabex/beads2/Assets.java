/*
 * Holds the game's sprite textures in static fields that other classes read, and ColorBomb2,
 * TimedBomb and the main menu's falling beads clone some of them. loadAssets fills every field, so
 * it has to run before any of those readers. It makes one 1024 by 1024 com.a.a.f.a atlas and
 * passes "gfx/" to com.a.a.ac.c.a. Each texture is then loaded into that atlas from its own image
 * file, and the atlas goes to the callback at the end.
 */
package com.tordabex.beads2;

import android.content.Context;

public final class Assets {
    public static com.a.a.ac.d beadTexture;
    public static com.a.a.ac.b starTexture;
    public static com.a.a.ac.d bombTexture;
    public static com.a.a.ac.d spinningBombTexture;
    public static com.a.a.ac.d switchBombTexture;
    public static com.a.a.ac.d columnBombTexture;
    public static com.a.a.ac.d outInBombTexture;
    public static com.a.a.ac.d beadBombTexture;
    public static com.a.a.ac.d beadShapesTexture;
    public static com.a.a.ac.b levelBorderTexture;
    public static com.a.a.ac.b levelFillTexture;

    private static com.a.a.f.a atlas;

    /**
     * Synchronized on the class, so two calls can't overlap. Each call builds a new atlas and
     * assigns every texture field again.
     */
    public static synchronized void loadAssets(Context context, com.a.a.f.b callback) {
        atlas = new com.a.a.f.a(1024, 1024, com.a.a.f.c.a);
        com.a.a.ac.c.a("gfx/");
        bombTexture = com.a.a.ac.c.a(atlas, context, "4bomb2.png", 0, 0, 6, 7);
        beadTexture = com.a.a.ac.c.a(atlas, context, "beads2.png", 361, 0, 6, 1);
        spinningBombTexture = com.a.a.ac.c.a(atlas, context, "spinningbomb.png", 361, 61, 8, 3);
        switchBombTexture = com.a.a.ac.c.a(atlas, context, "switchbomb.png", 361, 242, 6, 2);
        beadBombTexture = com.a.a.ac.c.a(atlas, context, "beadbomb2.png", 0, 421, 6, 2);
        columnBombTexture = com.a.a.ac.c.a(atlas, context, "columnbomb2.png", 0, 542, 8, 2);
        outInBombTexture = com.a.a.ac.c.a(atlas, context, "outinbomb.png", 481, 542, 6, 3);
        // The three com.a.a.ac.b fields use the overload that takes two numbers. The com.a.a.ac.d
        // fields use the one that takes four.
        starTexture = com.a.a.ac.c.a(atlas, context, "star.png", 721, 0);
        levelBorderTexture = com.a.a.ac.c.a(atlas, context, "levelborder.png", 842, 0);
        levelFillTexture = com.a.a.ac.c.a(atlas, context, "levelfill.png", 854, 0);
        beadShapesTexture = com.a.a.ac.c.a(atlas, context, "beadshapes.png", 0, 723, 6, 1);
        // The callback gets the atlas only after all eleven fields are set.
        callback.a(atlas);
    }
}
