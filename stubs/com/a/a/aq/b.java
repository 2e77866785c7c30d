// Stand-in for the obfuscated 2D engine's fixed text.
package com.a.a.aq;

public class b extends a {
    public b(com.a.a.ae.e font, String text) {
        super(0f, 0f, font, text);
    }
}
