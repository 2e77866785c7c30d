/*
 * Text item made at 0, 0 by TitleTextFactory. Its a_ override passes the value to super and also
 * passes the same value three times to a().
 */
package com.tordabex.beads2;

final class TitleText extends com.a.a.aq.a {
    private TitleTextFactory outer;

    TitleText(TitleTextFactory textFactory, com.a.a.ae.e font, String text) {
        super(0.0F, 0.0F, font, text);
        outer = textFactory;
    }

    @Override
    public final void a_(float alpha) {
        super.a_(alpha);
        a(alpha, alpha, alpha);
    }
}
