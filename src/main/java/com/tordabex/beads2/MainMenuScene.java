/*
 * Builds the main menu: a frame with an effect, five main buttons and a touch area on d(2), a
 * background on d(0), and twelve falling beads on d(1). Button sets are never removed. They are
 * moved by com.a.a.v.h effects: hiding targets 320 on the first coordinate or 480 on the second,
 * and showing targets a centred first coordinate. The level, Resume and Continue buttons are
 * created by getters on first use. Start and the back key choose the Resume/Continue set when the
 * activity has a saved game.
 */
package com.tordabex.beads2;

import android.view.KeyEvent;

import java.util.Random;

/**
 * Main menu scene. menuState is 0 for the first button set, 1 after showLevelButtons and 2 after
 * showContinueButtons. The back key acts only in states 1 and 2.
 */
public final class MainMenuScene extends com.a.a.r.a implements BeadFilter {
    private int menuState;
    private BeadRowBase startButton;
    private BeadRowBase optionsButton;
    private BeadRowBase scoresButton;
    private BeadRowBase moreGamesButton;
    private BeadRowBase quitButton;
    private BeadRowBase levelOneButton;
    private BeadRowBase levelTwoButton;
    private BeadRowBase levelThreeButton;
    private BeadRowBase levelFourButton;
    private BeadRowBase resumeButton;
    private BeadRowBase continueButton;
    private com.a.a.w.b touchArea;
    /**
     * Package-private so the button classes can reach the activity as outer.activity.
     */
    Beads2Activity activity;

    public MainMenuScene(Beads2Activity activityReference) {
        super(3);
        activity = activityReference;

        com.a.a.w.b frame = new com.a.a.w.b(10.0F, 10.0F, 289.0F, 166.0F, MenuTextures.menuFrameTexture);
        frame.b(new com.a.a.v.c(new com.a.a.v.f(new com.a.a.v.p(5.0F, 0.8F, 1.0F, com.a.a.q.h.a(), (byte) 0), new com.a.a.v.p(3.0F, 1.0F, 0.8F, com.a.a.q.h.a(), (byte) 0))));

        d(2).c(frame);

        startButton = new StartButton(this, MenuTextures.startButtonTexture);
        optionsButton = new OptionsButton(this, MenuTextures.optionsTexture);
        scoresButton = new ScoresButton(this, MenuTextures.scoresTexture);
        moreGamesButton = new MoreGamesButton(this, MenuTextures.moreGamesTexture);
        quitButton = new QuitButton(this, MenuTextures.quitTexture);

        // No state change moves or hides touchArea.
        touchArea = new TouchArea(this, MenuTextures.touchAreaTexture);
        menuState = 0;

        a(startButton);
        a(optionsButton);
        a(scoresButton);
        a(moreGamesButton);
        a(quitButton);
        a(touchArea);
        m();

        a(new com.a.a.ap.a(0.8352941F, 0.0F, 0.8352941F));
        d(2).c(startButton);
        d(2).c(optionsButton);
        d(2).c(scoresButton);
        d(2).c(moreGamesButton);
        d(2).c(quitButton);
        d(2).c(touchArea);

        com.a.a.w.b background = new com.a.a.w.b(0.0F, 0.0F, 320.0F, 480.0F, BorderTextures.playfieldBackground);
        d(0).c(background);

        Random random = new Random();
        // Each bead starts at a random value from 0 to 279 and at -40, and bead.c gets i % 6, so
        // each value from 0 to 5 goes to two beads. All twelve share one Random through their
        // FallingBeadRespawn callbacks.
        for (int i = 0; i < 12; i++) {
            com.a.a.w.d bead = new com.a.a.w.d(random.nextInt(280), -40.0F, 40.0F, 40.0F, Assets.beadTexture.clone());
            bead.c(i % 6);
            bead.b(new com.a.a.v.o(1.2F + random.nextFloat(), -40.0F, 480.0F, new FallingBeadRespawn(this, random), com.a.a.q.f.a()));
            d(1).c(bead);
        }
    }

    /**
     * hideContinueButtons calls the getters, so on first use it creates the Resume and Continue
     * buttons at their constructor positions and starts moving them out at once.
     */
    public final void showLevelButtons() {
        menuState = 1;
        hideMainButtons();
        hideContinueButtons();

        slideToCenter(getLevelOneButton());
        slideToCenter(getLevelTwoButton());
        slideToCenter(getLevelThreeButton());
        slideToCenter(getLevelFourButton());
    }

    private void hideContinueButtons() {
        slideOutRight(getResumeButton());
        slideOutRight(getContinueButton());
    }

    private void hideMainButtons() {
        slideOutRight(startButton);
        slideOutDown(optionsButton);
        slideOutDown(scoresButton);
        slideOutDown(moreGamesButton);
        slideOutDown(quitButton);
    }

    private void showContinueButtons() {
        menuState = 2;
        hideMainButtons();
        hideLevelButtons();

        slideToCenter(getResumeButton());
        slideToCenter(getContinueButton());
    }

    private void hideLevelButtons() {
        slideOutRight(getLevelOneButton());
        slideOutRight(getLevelTwoButton());
        slideOutRight(getLevelThreeButton());
        slideOutRight(getLevelFourButton());
    }

    private static void slideOutRight(BeadRowBase button) {
        button.b(new com.a.a.v.h(0.5F, button.o(), 320.0F, button.p(), button.p(), com.a.a.q.e.a(), (byte) 0));
    }

    private static void slideOutDown(BeadRowBase button) {
        button.b(new com.a.a.v.h(0.8F, button.o(), button.o(), button.p(), 480.0F, com.a.a.q.e.a(), (byte) 0));
    }

    private static void slideToCenter(BeadRowBase button) {
        // Centres on the first coordinate. Example: with e() 200, the target is (320 - 200) / 2 =
        // 60.
        button.b(new com.a.a.v.h(0.8F, button.o(), (320.0F - button.e()) / 2.0F, button.p(), button.p(), com.a.a.q.c.a(), (byte) 0));
    }

    private static void slideBackUp(BeadRowBase button) {
        // The target 310 is the second value that the Options, Scores, More games and Quit buttons
        // are built with.
        button.b(new com.a.a.v.h(0.8F, button.o(), button.o(), button.p(), 310.0F, com.a.a.q.c.a(), (byte) 0));
    }

    /**
     * Lazy getter. The first call builds the button and passes it to d(2).c and a(), and later
     * calls return that same instance, so it is never added twice.
     */
    private BeadRowBase getLevelOneButton() {
        if (levelOneButton == null) {
            levelOneButton = new LevelOneButton(this, MenuTextures.levelOneTexture);
            d(2).c(levelOneButton);
            a(levelOneButton);
        }
        return levelOneButton;
    }

    private BeadRowBase getLevelTwoButton() {
        if (levelTwoButton == null) {
            levelTwoButton = new LevelTwoButton(this, MenuTextures.levelTwoTexture);
            d(2).c(levelTwoButton);
            a(levelTwoButton);
        }
        return levelTwoButton;
    }

    private BeadRowBase getLevelThreeButton() {
        if (levelThreeButton == null) {
            levelThreeButton = new LevelThreeButton(this, MenuTextures.levelThreeTexture);
            d(2).c(levelThreeButton);
            a(levelThreeButton);
        }
        return levelThreeButton;
    }

    private BeadRowBase getLevelFourButton() {
        if (levelFourButton == null) {
            levelFourButton = new LevelFourButton(this, MenuTextures.levelFourTexture);
            d(2).c(levelFourButton);
            a(levelFourButton);
        }
        return levelFourButton;
    }

    /**
     * Resume and Continue follow the same lazy pattern. They are built with 320 and 160, and 320
     * and 220.
     */
    private BeadRowBase getResumeButton() {
        if (resumeButton == null) {
            resumeButton = new ResumeButton(this, MenuTextures.resumeTexture);
            d(2).c(resumeButton);
            a(resumeButton);
        }
        return resumeButton;
    }

    private BeadRowBase getContinueButton() {
        if (continueButton == null) {
            continueButton = new ContinueButton(this, MenuTextures.continueTexture);
            d(2).c(continueButton);
            a(continueButton);
        }
        return continueButton;
    }

    /**
     * In state 1 with a saved game, back goes to the Resume/Continue set; without one, it goes to
     * the main set. In state 2 it goes to the main set. Every other case returns false.
     */
    @Override
    public final boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (menuState) {
                case 1:
                    if (activity.hasSavedGame()) {
                        showContinueButtons();
                    } else {
                        returnToMenu();
                    }
                    return true;
                case 2:
                    returnToMenu();
                    return true;
            }
        }
        return false;
    }

    /**
     * Brings back every main button and moves both other sets out. Any of their buttons not built
     * yet is created here.
     */
    private void returnToMenu() {
        menuState = 0;
        slideToCenter(startButton);
        slideBackUp(optionsButton);
        slideBackUp(scoresButton);
        slideBackUp(moreGamesButton);
        slideBackUp(quitButton);
        hideContinueButtons();
        hideLevelButtons();
    }

    /**
     * Called from StartButton. It makes the same choice as the back key in state 1.
     */
    public final void onStartPressed() {
        if (activity.hasSavedGame()) {
            showContinueButtons();
        } else {
            showLevelButtons();
        }
    }
}
