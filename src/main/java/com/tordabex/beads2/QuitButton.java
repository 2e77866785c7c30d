/*
 * Bottom-row menu button built with 235 and 310. A click passes a Beads2Activity.QuitRunnable to
 * runOnUiThread, so it runs on the Android UI thread.
 */
package com.tordabex.beads2;

final class QuitButton extends BeadRowBase {
    private MainMenuScene outer;

    QuitButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(235.0F, 310.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        Beads2Activity activity = outer.activity;
        activity.runOnUiThread(new Beads2Activity.QuitRunnable(activity));
    }
}
