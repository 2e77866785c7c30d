// Stand-in for the obfuscated 2D engine's changeable text, measured with its font.
package com.a.a.aq;

public class a extends com.a.a.ay.b {
    private final com.a.a.ae.e font;
    private String text;
    /** Width of the current text. */
    protected float d_3;

    public a(float x, float y, com.a.a.ae.e font, String text) {
        super(x, y, font.a(text), font.a());
        this.font = font;
        this.text = text;
        this.d_3 = width;
    }

    /** Changes the text. */
    public void a(String text) {
        b(text);
    }

    protected void b(String text) {
        this.text = text;
        d_3 = font.a(text);
        c(d_3, font.a());
    }

    public String getText() {
        return text;
    }
}
