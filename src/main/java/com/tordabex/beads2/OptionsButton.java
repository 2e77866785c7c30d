/*
 * Bottom-row menu button built with 25 and 310. A click calls activity.showOptions.
 */
package com.tordabex.beads2;

final class OptionsButton extends BeadRowBase {
    private MainMenuScene outer;

    OptionsButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(25.0F, 310.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        outer.activity.showOptions();
    }
}
