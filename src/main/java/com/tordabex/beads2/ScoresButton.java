/*
 * Bottom-row menu button built with 95 and 310. A click calls activity.showScores.
 */
package com.tordabex.beads2;

final class ScoresButton extends BeadRowBase {
    private MainMenuScene outer;

    ScoresButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(95.0F, 310.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.showScores();
    }
}
