/*
 * First level button, built with 320 and 160. A click calls activity.startLevel(0), which is level
 * one's zero-based index.
 */
package com.tordabex.beads2;

final class LevelOneButton extends BeadRowBase {
    private MainMenuScene outer;

    LevelOneButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 160.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.startLevel(0);
    }
}
