/*
 * Subclass of com.a.a.l.d whose a() creates each TitleText with textFont and the text "000000".
 */
package com.tordabex.beads2;

public final class TitleTextFactory extends com.a.a.l.d {
    @Override
    protected final Object a() {
        return new TitleText(this, Fonts.textFont, "000000");
    }
}
