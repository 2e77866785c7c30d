/*
 * Main menu button built with 60 and 200. A click calls onStartPressed, which picks the next
 * button set using hasSavedGame.
 */
package com.tordabex.beads2;

final class StartButton extends BeadRowBase {
    private MainMenuScene outer;

    StartButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(60.0F, 200.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.onStartPressed();
    }
}
