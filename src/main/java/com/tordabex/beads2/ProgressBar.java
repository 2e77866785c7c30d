/*
 * Builds a vertical bar from two com.a.a.w.b sprites: a 20 by 120 frame at 295, 290 and an 18-wide
 * fill one unit inside it. It also has a ScoreText label that starts as "x00". updateBar sizes and
 * places the fill from a current and maximum value.
 */
package com.tordabex.beads2;

public final class ProgressBar {
    private int level;
    private GameScene scene;

    com.a.a.w.b barFrame;
    com.a.a.w.b barFill;
    ScoreText levelLabel;
    private float barX = 295.0F;
    private float barBaseY = 290.0F;

    public ProgressBar(GameScene gameScene) {
        level = 1;
        barFrame = new com.a.a.w.b(barX, barBaseY, 20.0F, 120.0F, Assets.levelBorderTexture);
        barFill = new com.a.a.w.b(barX + 1.0F, barBaseY, 18.0F, 120.0F, Assets.levelFillTexture);
        levelLabel = new ScoreText(318.0F, 406.0F, Fonts.textFont, "x00");
        levelLabel.g(0.7F);
        scene = gameScene;
    }

    /**
     * The label becomes "x" plus the value, so 3 gives "x3".
     */
    public final void setLevel(int levelValue) {
        levelLabel.a("x" + levelValue);
        level = levelValue;
    }

    public final void updateBar(int current, int max) {
        // Integer scaling to at most 118 when current ≤ max. Example: 30 of 60 gives 59, so e(59)
        // is called and the second value passed to d is p() + 1 + 118 - 59. A max of 0 throws
        // ArithmeticException.
        int barLength = (current * 118) / max;
        barFill.e(barLength);
        float bottom = barFrame.o() + 1.0F;
        float top = barFrame.p() + 1.0F + 118.0F - barLength;
        barFill.d(bottom, top);
    }
}
