package com.tordabex.beads2;

final class ContinueButton extends BeadRowBase {
    private MainMenuScene outer;

    ContinueButton(MainMenuScene menuScene, com.a.a.ac.d buttonTexture) {
        super(320.0F, 220.0F, buttonTexture);
        outer = menuScene;
    }

    @Override
    public final void onClick() {
        Beads2Activity activity = outer.activity;
        // Restores from the "game" string in the private preferences "savedGame". An empty string
        // is passed when nothing is stored. A save that can't be read is dropped, and the level
        // buttons are shown as by Resume.
        GameScene game;
        try {
            game = new GameScene(activity, activity.getSharedPreferences("savedGame", 0).getString("game", ""));
        } catch (IllegalArgumentException ex) {
            activity.saveGame(null);
            outer.showLevelButtons();
            return;
        }
        activity.saveGame(null);
        activity.getEngine().a(game);
        activity.hideAd();
    }
}
