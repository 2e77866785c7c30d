// Stand-in for the obfuscated 2D engine's plain-colour scene background.
package com.a.a.ap;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the colour but never draws it, unlike the engine's background, which fills the screen with
 * it.
 */
public class a {
    private float red, green, blue;
    private final List<com.a.a.ai.a> modifiers = new ArrayList<com.a.a.ai.a>();

    public a(float red, float green, float blue) {
        a(red, green, blue);
    }

    /** Sets the colour. */
    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Adds a colour modifier. */
    public void a(com.a.a.ai.a modifier) {
        modifiers.add(modifier);
    }

    public void onUpdate(float seconds) {
        for (com.a.a.ai.a modifier : new ArrayList<com.a.a.ai.a>(modifiers)) {
            modifier.a(seconds, this);
            if (modifier.d()) {
                modifiers.remove(modifier);
            }
        }
    }
}
