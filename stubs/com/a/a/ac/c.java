// Stand-in for the obfuscated 2D engine's texture region factory: places asset images on an
// atlas, reading each image's size.
package com.a.a.ac;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class c {
    private static String basePath = "";

    /** Sets the asset folder that names are read from. */
    public static void a(String path) {
        basePath = path;
    }

    public static b a(com.a.a.f.a atlas, Context context, String name, int x, int y) {
        BitmapFactory.Options size = read(context, name);
        return new b(atlas, x, y, size.outWidth, size.outHeight);
    }

    public static d a(com.a.a.f.a atlas, Context context, String name, int x, int y, int columns, int rows) {
        BitmapFactory.Options size = read(context, name);
        return new d(atlas, x, y, size.outWidth, size.outHeight, columns, rows);
    }

    private static BitmapFactory.Options read(Context context, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded; no pixels reach the atlas, unlike the engine's factory, which
        // loads the image onto it.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(basePath + name)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing texture " + basePath + name, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Unreadable texture " + basePath + name);
        }
        return options;
    }
}
