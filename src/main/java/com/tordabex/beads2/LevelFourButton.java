/*
 * Fourth level button, built with 320 and 340. A click calls activity.startLevel(3), since levels
 * are numbered from 0.
 */
package com.tordabex.beads2;

final class LevelFourButton extends BeadRowBase {
    private MainMenuScene outer;

    LevelFourButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 340.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.startLevel(3);
    }
}
