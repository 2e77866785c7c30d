// Stand-in for the obfuscated 2D engine's sound factory: reads sounds from the assets.
package com.a.a.j;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class c {
    private static String basePath = "";
    private static final Map<String, b> loaded = new HashMap<String, b>();

    /** Sets the asset folder that names are read from. */
    public static void a(String path) {
        basePath = path;
    }

    public static b a(a manager, Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(basePath + name)) {
            in.readAllBytes();
        }
        b sound = new b();
        loaded.put(name, sound);
        return sound;
    }

    /** The sound last loaded under the given name. */
    public static b get(String name) {
        return loaded.get(name);
    }
}
