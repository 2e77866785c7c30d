/*
 * Third level button, built with 320 and 280. A click calls activity.startLevel(2), which is its
 * zero-based index.
 */
package com.tordabex.beads2;

final class LevelThreeButton extends BeadRowBase {
    private MainMenuScene outer;

    LevelThreeButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 280.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.startLevel(2);
    }
}
