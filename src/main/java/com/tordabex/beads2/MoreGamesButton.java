/*
 * Bottom-row menu button built with 165 and 310. A click calls DbDownloadUtil.openGamepp without
 * going through the activity.
 */
package com.tordabex.beads2;

final class MoreGamesButton extends BeadRowBase {
    private MainMenuScene outer;

    MoreGamesButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(165.0F, 310.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        DbDownloadUtil.openGamepp();
    }
}
