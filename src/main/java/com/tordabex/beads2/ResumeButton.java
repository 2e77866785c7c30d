/*
 * Resume button, built with 320 and 160. A click only calls showLevelButtons, which also moves
 * this set out.
 */
package com.tordabex.beads2;

final class ResumeButton extends BeadRowBase {
    private MainMenuScene outer;

    ResumeButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 160.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.showLevelButtons();
    }
}
