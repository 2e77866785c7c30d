/*
 * Second level button, built with 320 and 220. A click calls activity.startLevel(1), which is its
 * zero-based index.
 */
package com.tordabex.beads2;

final class LevelTwoButton extends BeadRowBase {
    private MainMenuScene outer;

    LevelTwoButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 220.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.startLevel(1);
    }
}
