/*
 * Runs one round of a falling-bead matching game on a board of 7 rows by 8 columns, stored in
 * BoardState as a 56-cell array indexed row * 8 + column. Each turn runs in a loop. nextTurn takes
 * the front bead of the BeadColumn as the selected bead. A touch release tweens that bead to a
 * column, and LandListener calls its onHit. TickListener then starts resolveMatches, which
 * flood-fills same-slot groups, scores them and pushes their beads onto pendingMatches.
 * MoveListener counts those beads away, lets the column beads fall and refills the gaps, then
 * calls resolveMatches again through TickListener until a pass finds nothing and nextTurn runs.
 * gameState's phase decides who receives touches and its state gates each step, while
 * saveTempState keeps the JSON snapshot that the back key hands to the activity.
 */
package com.tordabex.beads2;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.Random;

import org.json.JSONException;

/**
 * Supplies the two touch handlers, logged as onSceneTouchEvent and onAreaTouched, which initScene
 * registers with this scene.
 */
public final class GameScene extends com.a.a.r.a implements com.a.a.r.a.b, com.a.a.r.a.c, BeadFilter {
    /**
     * Each listener is created once per scene and shared by every tween it is attached to, so
     * listeners keep no per-bead state and read the bead from the callback's object argument.
     */
    private LandListener landListener;
    private TickListener tickListener;
    /**
     * Supplies the BeadDropTask objects that animateRemoval hands out for each bead being taken
     * off.
     */
    private ParticlePool dropPool;
    private boolean debugMode;
    /**
     * Scratch stack for one flood fill; resolveMatches clears it before each start bead and reads
     * it back as the current group.
     */
    private ObjectStack matched;
    /**
     * Collects every bead removed in the current resolve pass. MoveListener compares its size with
     * gameState's pending count to know when the last removal has reported in, then clears it.
     */
    private ObjectStack pendingMatches;
    /**
     * Translucent preview of where the selected bead would drop; null whenever no preview is
     * shown.
     */
    private BeadSprite ghostBead;
    /**
     * Pool of score popups; FlyoffListener returns each popup here when its animation ends.
     */
    TitleTextFactory scorePopupPool;
    private TweenPool effectPool;
    private MoveListener moveListener;
    private ProgressBar progressBar;
    private com.a.a.w.b banner;
    private DropListener dropListener;
    private FlyoffListener flyoffListener;
    private com.a.a.ap.a backgroundModifier;
    /**
     * The colour the background last moved to; updateBackground starts its next tween from this
     * value.
     */
    private int backgroundColor;
    /**
     * Latest JSON snapshot of gameState, or null after game over so that nothing is resumed.
     */
    private String savedState;
    private com.a.a.aq.a scoreText;
    private BeadPool beadPool;
    private com.a.a.aw.a camera;
    /**
     * Shared by every random choice here: bead types, the starting board and explosion angles.
     */
    public static Random random;
    /**
     * Easing used by the fall and refill tweens in MoveListener.
     */
    private static com.a.a.q.a easeOut;
    Beads2Activity activity;
    BoardState gameState;
    
    static {
        easeOut = com.a.a.q.f.a();
        random = new Random();
    }
    
    /**
     * Starts a new game. It fills all 56 cells with random types, then takes the first selected
     * bead through nextTurn. Groups that happen to form in the random fill stay on the board until
     * the first resolveMatches pass, which scans the whole board.
     */
    public GameScene(final int levelType, final Beads2Activity activity, final int beadTypeCount, final int minGroup, final int requiredCount, final String levelName) {
        super(4);
        this.landListener = new LandListener();
        this.tickListener = new TickListener();
        this.moveListener = new MoveListener();
        this.dropListener = new DropListener();
        this.flyoffListener = new FlyoffListener();
        this.matched = new ObjectStack();
        this.pendingMatches = new ObjectStack();
        // Spans the full 320 by 480 area that all coordinates in this class use.
        this.camera = new com.a.a.aw.a(0.0f, 0.0f, 320.0f, 480.0f);
        this.gameState = new BoardState(this);
        this.gameState.setLevelType(levelType);
        this.activity = activity;
        this.gameState.setBeadTypeCount(beadTypeCount);
        this.gameState.setMinGroup(minGroup);
        this.gameState.setRequiredCount(requiredCount);
        this.gameState.setLevelName(levelName);
        // Runs after the activity field is set, because initScene pulls its pools from the
        // activity.
        this.initScene();
        this.gameState.setBeads(new BeadSprite[56]);
        // Fills row i, column j into index i * 8 + j; for example row 2, column 3 is index 19.
        for (int i = 0; i < 7; ++i) {
            for (int j = 0; j < 8; ++j) {
                final BeadSprite beadSprite = this.createBead(i, j, GameScene.random.nextInt(this.gameState.getBeadTypeCount()));
                this.d(1).c(beadSprite);
                this.gameState.getBeads()[i * 8 + j] = beadSprite;
            }
        }
        // State 3 lasts only until nextTurn below sets state 0, or state 4 if the column is empty.
        this.gameState.setState(3);
        this.gameState.setPhase(0);
        this.gameState.setBeadColumn(new BeadColumn(this, 10, 300));
        this.gameState.getBeadColumn().refill();
        this.gameState.setBombQueue(new BombQueue(this, 40, 435));
        this.a(this.gameState.getBombQueue().panel);
        // Resets both the stored score and the drawn score text.
        this.setScore(0);
        this.gameState.setScoreMultiplier(1.0f);
        this.gameState.setPendingCount(0);
        this.gameState.setComboCount(0);
        this.gameState.setScore(0);
        this.gameState.setLevelIndex(1);
        this.nextTurn();
    }
    
    /**
     * Resumes a game from a JSON snapshot. The BoardState built first is replaced by the one
     * fromJson returns, so every read of gameState after that point sees the loaded game.
     */
    public GameScene(final Beads2Activity activity, final String savedGame) {
        super(4);
        this.landListener = new LandListener();
        this.tickListener = new TickListener();
        this.moveListener = new MoveListener();
        this.dropListener = new DropListener();
        this.flyoffListener = new FlyoffListener();
        this.matched = new ObjectStack();
        this.pendingMatches = new ObjectStack();
        this.camera = new com.a.a.aw.a(0.0f, 0.0f, 320.0f, 480.0f);
        this.gameState = new BoardState(this);
        this.activity = activity;
        this.initScene();
        // If parsing fails, the fresh BoardState created above has no board to show, so the
        // exception goes on to the caller.
        try {
            this.gameState = BoardState.fromJson(savedGame, this);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            throw new IllegalArgumentException(ex);
        }
        // Redraws the level label and the progress bar from the loaded level and points.
        // checkLevelUp also moves up one level if the loaded points already reach the threshold.
        this.updateProgress();
        this.checkLevelUp();
        // Only beads with a row and a column of zero or more get their coordinates reset from the
        // cell (column * 40, row * 40); beads with a negative row or column keep the coordinates
        // they were loaded with.
        for (int i = 0; i < 7; ++i) {
            for (int j = 0; j < 8; ++j) {
                final int n = i * 8 + j;
                final BeadSprite beadSprite = this.gameState.getBeads()[n];
                if (beadSprite != null) {
                    if (beadSprite.getRow() >= 0 && beadSprite.getColumn() >= 0) {
                        beadSprite.d(beadSprite.getColumn() * 40, beadSprite.getRow() * 40);
                    }
                    this.d(1).c(beadSprite);
                }
            }
        }
        final BombQueue bombQueue = this.gameState.getBombQueue();
        // The bomb queue has three slots, and empty slots are null.
        for (int k = 0; k < 3; ++k) {
            if (bombQueue.bombs[k] != null) {
                bombQueue.scene.d(1).c(bombQueue.bombs[k]);
            }
        }
        this.gameState.getBeadColumn().relayout();
        this.a(this.gameState.getBombQueue().panel);
        // A snapshot taken mid-turn already has a selected bead. Without one, nextTurn draws the
        // next bead, or ends the game if the column is empty.
        if (this.gameState.getSelectedBead() != null) {
            this.d(1).c(this.gameState.getSelectedBead());
        }
        else {
            this.nextTurn();
        }
        this.setScore(this.gameState.getScore());
        // Phase 1 reopens the game board. Phase 2 restarts the countdown with the time left when
        // the snapshot was taken.
        switch (this.gameState.getPhase()) {
            case 1: {
                this.gameState.getGameBoard().showBoard();
                break;
            }
            case 2: {
                this.gameState.getCountdownTimer().startCountdown(this.gameState.getCountdownTimer().getRemainingMillis());
                break;
            }
        }
        // Overwrites any snapshot that nextTurn took above, so the stored game stays the loaded
        // text until the next save.
        this.savedState = savedGame;
    }
    
    /**
     * Builds the parts shared by both constructors: pools from the activity, the full-screen
     * background, touch registration, the score text and the progress bar. It runs before any bead
     * exists.
     */
    private void initScene() {
        this.dropPool = this.activity.getDropTaskPool();
        this.scorePopupPool = this.activity.getScorePopupPool();
        this.beadPool = this.activity.getBeadPool();
        this.beadPool.setShowShapes(GameSettings.enabled);
        this.effectPool = this.activity.getTweenPool();
        final com.a.a.w.b a = new com.a.a.w.b(0.0f, 0.0f, 320.0f, 480.0f, BorderTextures.menuBackground);
        this.d(0).c(a);
        this.a((com.a.a.r.a.c)this);
        this.a(true);
        this.backgroundColor = Color.rgb(0, 0, 0);
        // The background tween starts from black, because backgroundColor has just been set to
        // rgb(0, 0, 0).
        this.backgroundModifier = new com.a.a.ap.a(Color.red(this.backgroundColor) / 255.0f, Color.green(this.backgroundColor) / 255.0f, Color.blue(this.backgroundColor) / 255.0f);
        this.updateBackground();
        this.a(this.backgroundModifier);
        this.a((com.a.a.r.a.b)this);
        this.scoreText = new ScoreText(315.0f, 444.0f, Fonts.titleFont, "0000000000") {
            @Override
            public final void a_(final float n) {
                super.a_(n);
                super.a(n, n, n);
            }
        };
        this.d(3).c(this.scoreText);
        this.progressBar = new ProgressBar(this);
        final ProgressBar progressBar = this.progressBar;
        this.d(3).c(progressBar.barFrame);
        this.d(3).c(progressBar.barFill);
        this.d(3).c(progressBar.levelLabel);
        // The progress bar starts at 0 of 100, which matches levelThreshold(1) for a fresh game at
        // level 1.
        progressBar.updateBar(0, 100);
        progressBar.setLevel(1);
    }
    
    /**
     * Stores the score in gameState and redraws the number, so the two always change together.
     */
    private void setScore(final int score) {
        this.gameState.setScore(score);
        this.scoreText.a(Integer.toString(this.gameState.getScore()));
        this.scoreText.d(200.0f);
    }
    
    /**
     * Also refreshes the level label, because that label shows the level index times the
     * multiplier.
     */
    public final void setScoreMultiplier(final float scoreMultiplier) {
        this.gameState.setScoreMultiplier(scoreMultiplier);
        this.updateProgress();
    }
    
    /**
     * A row and column of -1 mark a bead that is not in any board cell; callers such as BeadColumn
     * decide where it goes.
     */
    public final BeadSprite createRandomBead() {
        return this.createBead(-1, -1, GameScene.random.nextInt(this.gameState.getBeadTypeCount()));
    }
    
    public final BeadSprite spawnBead(final int slot) {
        return this.createBead(-1, -1, slot);
    }
    
    /**
     * Moves up one level when points reach levelThreshold(level). At most one level is gained per
     * call, even if points pass several thresholds. Example: at level 1 with 130 points the
     * threshold of 100 is met, so the level becomes 2, and the bar then shows 130 - 100 = 30 of
     * 300 - 100 = 200.
     */
    private void checkLevelUp() {
        final int levelThreshold = levelThreshold(this.gameState.getLevelIndex());
        if (this.gameState.getPoints() >= levelThreshold) {
            this.gameState.setLevelIndex(this.gameState.getLevelIndex() + 1);
            this.updateBackground();
            this.updateProgress();
            // Each level up shrinks the bead column's capacity by one, but never below 3.
            if (this.gameState.getBeadColumn().capacity > 3) {
                --this.gameState.getBeadColumn().capacity;
            }
            AchievementManager.checkLevelAchievements(this.gameState.getLevelIndex(), this.gameState.getLevelType());
            // The multiplier is cut to an int, so 1.5 counts as 1; at level 3 with multiplier 2
            // the message reads x6.
            this.showMessage("x" + this.gameState.getLevelIndex() * (int)this.gameState.getScoreMultiplier(), 1.2f);
        }
        final int levelThreshold2 = levelThreshold(this.gameState.getLevelIndex() - 1);
        this.progressBar.updateBar(this.gameState.getPoints() - levelThreshold2, levelThreshold(this.gameState.getLevelIndex()) - levelThreshold2);
    }
    
    private void updateProgress() {
        // Shows level times the whole-number part of the multiplier, the same value checkLevelUp
        // puts in its message.
        this.progressBar.setLevel(this.gameState.getLevelIndex() * (int)this.gameState.getScoreMultiplier());
    }
    
    /**
     * Gives the total points needed to leave level n: 100, 300 and 600 for n = 1, 2 and 3, and 0
     * for n = 0. The product n * (n + 1) is always even, so the division by 2 loses nothing.
     */
    private static int levelThreshold(final int n) {
        return (n + 1) * n / 2 * 100;
    }
    
    /**
     * Takes a bead from beadPool rather than allocating one. It sets the bead's slot (its matching
     * type) and stores row and column, which collectConnected and setBead rely on.
     */
    private BeadSprite createBead(final int row, final int column, final int slot) {
        final BeadSprite beadSprite = (BeadSprite)this.beadPool.c();
        beadSprite.d(column * 40, row * 40);
        beadSprite.e(40.0f);
        beadSprite.d(40.0f);
        beadSprite.setSlot(slot);
        beadSprite.row = row;
        beadSprite.column = column;
        return beadSprite;
    }
    
    /**
     * Ends one turn and starts the next. It takes beads[0] from the column as the new selected
     * bead and shifts the rest forward one index. When the column is empty it runs the game-over
     * sequence instead.
     */
    private void nextTurn() {
        // The long vibration fires when two beads are left, so that just one remains after this
        // call takes one.
        if (this.gameState.getBeadColumn().count == 2) {
            Haptics.vibrateLong();
        }
        final BeadColumn beadColumn = this.gameState.getBeadColumn();
        BeadSprite remove;
        if (beadColumn.count > 0) {
            remove = beadColumn.beads[0];
            // Each bead that moves forward one index also gets a 0.3 second tween 15 pixels down
            // in y.
            for (int i = 0; i < beadColumn.count - 1; ++i) {
                beadColumn.beads[i] = beadColumn.beads[i + 1];
                final TweenAction beadIdleAction = (TweenAction)beadColumn.board.effectPool.c();
                beadIdleAction.start(0.3f, beadColumn.beads[i].o(), beadColumn.beads[i].o(), beadColumn.beads[i].p(), beadColumn.beads[i].p() + 15.0f, com.a.a.q.d.a(), null);
                beadColumn.beads[i].b(beadIdleAction);
            }
            beadColumn.count--;
            beadColumn.beads[beadColumn.count] = null;
        }
        else {
            remove = null;
        }
        // Holds null when the column was empty, and the else branch below handles that case.
        this.gameState.setSelectedBead(remove);
        if (this.gameState.getSelectedBead() != null) {
            this.gameState.getSelectedBead().c(40.0f, 40.0f);
            this.gameState.getSelectedBead().d(140.0f, 390.0f);
            // State 0 re-enables drop touches in the touch handler, and the snapshot records the
            // start of this turn.
            this.gameState.setState(0);
            this.saveTempState();
        }
        else {
            // No beads left: game over
            this.gameState.setState(4);
            this.banner = new com.a.a.w.b(62.0f, -110.0f, MenuTextures.starTexture);
            final TweenAction gameOverAction = (TweenAction)this.effectPool.c();
            gameOverAction.start(1.5f, this.banner.o(), this.banner.o(), -110.0f, 190.0f, com.a.a.q.g.a(), null);
            gameOverAction.a(new com.a.a.i.c.a() {
                @Override
                public final void a(final com.a.a.i.c c, final Object o) {
                    GameScene.this.gameState.setState(2);
                    GameScene.this.activity.showAd();
                }
            });
            this.banner.b(gameOverAction);
            this.d(3).c(this.banner);
            this.camera.a(0.0f, 0.0f, 0.0f);
            this.camera.b(new com.a.a.v.k(0.8f, 0.0f, 0.5f));
            this.d(2).d(this.camera);
            this.d(2).c(this.camera);
            this.gameState.getCountdownTimer().stop();
            AchievementManager.recordState(this.gameState);
            final TweenAction startThemeAction = (TweenAction)this.effectPool.c();
            // Centres the score roughly by its digit count: a 4-digit score tweens to x = 160 - 40
            // = 120 and y = 310.
            startThemeAction.start(1.5f, this.scoreText.o(), 160 - String.valueOf(this.gameState.getScore()).length() * 10, this.scoreText.p(), 310.0f, com.a.a.q.d.a(), null);
            this.scoreText.b(startThemeAction);
            // Clears both the local snapshot and the activity's saved game, so a finished game
            // cannot be resumed.
            this.savedState = null;
            this.activity.saveGame(null);
            final Score score = new Score(this.gameState.getScore());
            // Submits the score to the leaderboard named after levelName. Any exception is only
            // logged, so game over goes on even if submission fails.
            final Leaderboard leaderboard = new Leaderboard(this.gameState.getLevelName());
            try {
                score.submitTo(leaderboard, new Score.SubmitToCB() {
                    @Override
                    public final void onSuccess(final boolean b) {
                    }
                });
            }
            catch (Exception ex) {
                Log.e("Beads2", "Error submitting OF score", ex);
            }
            this.activity.runOnUiThread(new Beads2Activity.GameOverRunnable(this.activity));
        }
    }
    
    /**
     * Handles scene touches. Phases 0 and 2 handle aiming and dropping the selected bead, and
     * phase 1 passes every touch to the game board. It always returns true.
     */
    @Override
    public final boolean a_(final com.a.a.ag.a a) {
        Log.d("Beads2", "onSceneTouchEvent: (" + a.b() + ", " + a.c() + "): " + a.e());
        if (this.debugMode && a.e() == 1) {
            this.activity.showDebugText("(" + a.b() + ", " + a.c() + ")");
        }
        switch (this.gameState.getPhase()) {
            case 0:
            case 2: {
                // Drop input is taken only in state 0. Once a drop starts, state 1 holds until
                // resolveMatches calls nextTurn.
                if (this.gameState.getState() == 0) {
                    if (a.e() == 1) {
                        // The snapshot is taken before the drop, so leaving while matches resolve
                        // saves the board from before the drop.
                        this.saveTempState();
                        if (this.ghostBead != null) {
                            this.animateRemoval(this.ghostBead);
                            this.ghostBead = null;
                        }
                        // Uses the bead's multiplier as its width in columns, so a wide bead
                        // cannot drop past column 7.
                        final int columnAt = columnAt(a.b(), this.gameState.getSelectedBead().getMultiplier());
                        this.gameState.getSelectedBead().column = columnAt;
                        final TweenAction beadIdleAction = (TweenAction)this.effectPool.c();
                        // Tweens the bead over 0.2 seconds to x = column * 40 and y = 280; when it
                        // arrives, landListener calls onHit on the bead.
                        beadIdleAction.start(0.2f, this.gameState.getSelectedBead().o(), columnAt * 40, this.gameState.getSelectedBead().p(), 280.0f, null, this.landListener);
                        this.gameState.getSelectedBead().b(beadIdleAction);
                        this.gameState.setState(1);
                    }
                    else if (a.e() == 0) {
                        // Records when this touch began, for the 200 ms hold check below.
                        this.gameState.setStartTime(System.currentTimeMillis());
                    }
                    else {
                        // Show a translucent preview of the drop column after a short hold
                        if (this.ghostBead == null && System.currentTimeMillis() - this.gameState.getStartTime() > 200L) {
                            // A bomb preview must be a clone of the SpecialBead so that it looks
                            // the same; other previews are new pooled beads of the same slot.
                            if (this.gameState.getSelectedBead().isBomb()) {
                                this.ghostBead = ((SpecialBead)this.gameState.getSelectedBead()).clone();
                            }
                            else {
                                this.ghostBead = this.createBead(-1, -1, this.gameState.getSelectedBead().getSlot());
                            }
                            this.ghostBead.a_(0.5f);
                            this.d(1).c(this.ghostBead);
                        }
                        // Keeps the preview on the column the finger is over, at the same y = 280
                        // that the drop tween targets.
                        if (this.ghostBead != null) {
                            this.ghostBead.d(columnAt(a.b(), this.gameState.getSelectedBead().getMultiplier()) * 40, 280.0f);
                        }
                    }
                }
                else if (this.gameState.getState() == 2 && a.e() == 1) {
                    // Beads go back to their pools before startLevel builds the next game for the
                    // same level type.
                    this.recycleBoard();
                    this.activity.startLevel(this.gameState.getLevelType());
                }
                break;
            }
            case 1: {
                this.gameState.getGameBoard().onTouch(a);
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }
    
    /**
     * Returns the column beads and every board bead whose isBomb is false to beadPool, and stops
     * the countdown and the game board.
     */
    private void recycleBoard() {
        final BeadColumn beadColumn = this.gameState.getBeadColumn();
        for (int i = 0; i < beadColumn.count; ++i) {
            beadColumn.board.beadPool.c(beadColumn.beads[i]);
        }
        this.gameState.getCountdownTimer().stop();
        this.gameState.getGameBoard().hideBoard();
        for (int j = 0; j < this.gameState.getBeads().length; ++j) {
            if (this.gameState.getBeads()[j] != null && !this.gameState.getBeads()[j].isBomb()) {
                this.beadPool.c(this.gameState.getBeads()[j]);
            }
        }
    }
    
    private static int columnAt(final float x, final int width) {
        // Maps a touch x in 0..320 to the leftmost column of a bead width columns wide, clamped to
        // 0..7. With width = 1 it is x / 40. With width = 2 and x = 160 it is (int)(9 * 0.5) - 1 = 3.
        return Math.max(0, Math.min(7, (int)((width + 8 - 1) * (x / 320.0f)) - (width - 1)));
    }
    
    /**
     * Runs one match pass over the whole board. It does nothing unless state is 1, so a tween that
     * finishes after game over or between turns cannot start a pass.
     */
    final void resolveMatches() {
        if (this.gameState.getState() != 1) {
            return;
        }
        // Resets the count that MoveListener compares against pendingMatches for this pass.
        this.gameState.setPendingCount(0);
        // Loops over the live array, so cells nulled by setBead for an earlier group read as null
        // here and are skipped.
        for (final BeadSprite beadSprite : this.gameState.getBeads()) {
            if (beadSprite != null) {
                this.matched.clear();
                this.collectConnected(beadSprite, this.matched);
                final int size = this.matched.getSize();
                if (size < this.gameState.getMinGroup()) {
                    continue;
                }
                // Builds the bounding box of the group in pixels, with each bead 40 wide, to
                // centre the score popup.
                float min = Float.MAX_VALUE;
                float max = 0.0f;
                float min2 = Float.MAX_VALUE;
                float max2 = 0.0f;
                for (int k = 0; k < size; ++k) {
                    final BeadSprite pendingBead = (BeadSprite)this.matched.getItem(k);
                    this.pendingMatches.push(pendingBead);
                    this.setBead(pendingBead.row, pendingBead.column, null);
                    min = Math.min(min, pendingBead.o());
                    min2 = Math.min(min2, pendingBead.p());
                    max = Math.max(max, pendingBead.o() + 40.0f);
                    max2 = Math.max(max2, pendingBead.p() + 40.0f);
                }
                // Scores a group. n = combo / 2 + size, and groups with n of 5 or more gain a
                // quadratic bonus. Example: size 3, combo 0, level 1, multiplier 1 gives n = 3 and
                // 3 * 5 = 15 points. Size 7 with combo 2 gives n = 8, then (8 + (9 + 1) / 2) = 13,
                // and 13 * 5 = 65 points.
                final int combo = this.gameState.getComboCount();
                final int level = this.gameState.getLevelIndex();
                final float n = combo / 2.0f + size;
                final float n2 = (n < 5.0f) ? (n * level) : ((n + ((n - 5.0f) * (n - 5.0f) + 1.0f) / 2.0f) * level);
                final int points = (int)(n2 * 5.0f * this.gameState.getScoreMultiplier());
                this.setScore(this.gameState.getScore() + points);
                AchievementManager.noopCounterA(this.gameState.getScore());
                final float centreX = (max + min) / 2.0f;
                final float centreY = (max2 + min2) / 2.0f;
                final int n5 = size + this.gameState.getComboCount() / 2;
                final com.a.a.aq.a a = (com.a.a.aq.a)this.scorePopupPool.c();
                a.d(centreX - a.e() / 2.0f, centreY - a.f() / 2.0f);
                a.a(Integer.toString(points));
                // Sizes the popup by group size plus half the combo, clamped to 0.3 to 1.5; for
                // example, 6 / 12 gives 0.5.
                final float max3 = Math.max(0.3f, Math.min(1.5f, n5 / 12.0f));
                a.g(max3);
                a.b(new com.a.a.v.p(0.3f, 0.0f, max3));
                a.b(new com.a.a.v.f(this.flyoffListener, new com.a.a.v.n(1.7f), new com.a.a.v.p(0.3f, max3, 0.0f)));
                final TweenAction flyoffAction = (TweenAction)this.effectPool.c();
                final float popupX = centreX - a.e() / 2.0f;
                final float popupY = centreY - a.f() / 2.0f;
                flyoffAction.start(2.0f, popupX, popupX + 20.0f, popupY, popupY - 40.0f, null, null);
                a.b(flyoffAction);
                this.d(3).c(a);
                // Holds the same stack as matched, so it still holds this group; nothing between
                // here and the loop below refills matched.
                final ObjectStack objectStack = this.matched;
                // The combo rises after scoring, so the first group of a chain scores with combo
                // 0.
                this.gameState.setComboCount(this.gameState.getComboCount() + 1);
                SoundManager.playDrip(this.gameState.getComboCount());
                this.gameState.getBeadColumn().push();
                // Reaching the combo set for the level type raises the bombUnlocked flag.
                // MoveListener's next refill turns that flag into one BlackBead and clears it.
                final int comboReached = this.gameState.getComboCount();
                final boolean unlocked;
                switch (this.gameState.getLevelType()) {
                    case 0: {
                        unlocked = comboReached == 10;
                        break;
                    }
                    case 1: {
                        unlocked = comboReached == 7;
                        break;
                    }
                    case 3:
                    case 2: {
                        unlocked = comboReached == 4;
                        break;
                    }
                    default: {
                        unlocked = false;
                        break;
                    }
                }
                if (unlocked) {
                    this.gameState.setBombUnlocked(true);
                }
                switch (this.gameState.getComboCount()) {
                    case 6: {
                        this.showMessage("Nice", 0.2f);
                        break;
                    }
                    case 10: {
                        this.showMessage("Great", 0.2f);
                        break;
                    }
                    case 14: {
                        this.showMessage("Awesome", 0.2f);
                        break;
                    }
                    case 18: {
                        this.showMessage("Amazing!", 0.2f);
                        break;
                    }
                    case 22: {
                        this.showMessage("UNREAL!", 0.2f);
                        break;
                    }
                    case 26: {
                        this.showMessage("INSANE!", 0.2f);
                        break;
                    }
                    case 30: {
                        this.showMessage("DIVINE!", 0.2f);
                        break;
                    }
                }
                final int size2 = objectStack.getSize();
                for (int l = 0; l < size2; ++l) {
                    final BeadSprite beadSprite3 = (BeadSprite)objectStack.getItem(l);
                    // Effect strength is 3 for a group that earns a bomb, 2 for a group at least 2
                    // larger than minGroup, and 1 otherwise. Only the last bead of the group gets
                    // true for the final flag.
                    beadSprite3.applyEffect(this, this.moveListener, this.shouldEndLevel(size2) ? 3 : ((size2 >= this.gameState.getMinGroup() + 2) ? 2 : 1), l == size2 - 1);
                }
                // Earning a bomb sets the lock, so shouldEndLevel is false for every later group
                // until a pass finds no match. That gives at most one bomb per chain.
                if (this.shouldEndLevel(size2)) {
                    AchievementManager.unlockMidAchievement();
                    this.gameState.setLocked(true);
                    final BombQueue bombQueue = this.gameState.getBombQueue();
                    if (bombQueue.bombCount < 3) {
                        ++bombQueue.bombCount;
                        // Put a new bomb into the first free slot; the sound plays only when no slot is free
                        int n8 = 0;
                        while (true) {
                            if (n8 >= 3) {
                                SoundManager.playZap();
                                break;
                            }
                            if (bombQueue.bombs[n8] == null) {
                                final SpecialBead bomb = BombQueue.createBomb(com.a.a.m.c.a(4));
                                bomb.d(bombQueue.x + n8 * 45, bombQueue.y);
                                bombQueue.scene.d(1).c(bomb);
                                bombQueue.bombs[n8] = bomb;
                                break;
                            }
                            ++n8;
                        }
                    }
                }
                // Level progress counts beads removed, not points scored.
                this.gameState.setPoints(this.gameState.getPoints() + size);
                AchievementManager.noopCounter(this.gameState.getPoints());
                this.checkLevelUp();
            }
        }
        // Nothing was removed in this pass, so the chain is over. The combo and the lock reset and
        // the next bead is drawn. Otherwise MoveListener carries the chain on once every pending
        // bead has reported back.
        if (this.pendingMatches.getSize() == 0) {
            this.gameState.setComboCount(0);
            this.gameState.setLocked(false);
            this.nextTurn();
        }
    }
    
    /**
     * Tweens each colour channel from the last colour to the new value from com.a.a.m.c.a. The new
     * value is stored as the start of the next change.
     */
    private void updateBackground() {
        final int a = com.a.a.m.c.a(16777215);
        this.backgroundModifier.a(new com.a.a.ai.a(Color.red(this.backgroundColor) / 255.0f, Color.red(a) / 255.0f, Color.green(this.backgroundColor) / 255.0f, Color.green(a) / 255.0f, Color.blue(this.backgroundColor) / 255.0f, Color.blue(a) / 255.0f));
        this.backgroundColor = a;
    }
    
    /**
     * True only for a group of at least requiredCount beads, while fewer than 3 bombs are held and
     * the chain has not yet earned a bomb.
     */
    private boolean shouldEndLevel(final int groupSize) {
        return groupSize >= this.gameState.getRequiredCount() && this.gameState.getBombQueue().bombCount != 3 && !this.gameState.isLocked();
    }
    
    /**
     * Removes a given group the way resolveMatches does, but with no score and with effect
     * strength 1. The combo still rises, and the pending count restarts so MoveListener counts
     * this group from zero.
     */
    public final void explodeGroup(final ObjectStack objectStack) {
        this.gameState.setComboCount(this.gameState.getComboCount() + 1);
        this.gameState.setPendingCount(0);
        for (int i = 0; i < objectStack.getSize(); ++i) {
            final BeadSprite beadSprite = (BeadSprite)objectStack.getItem(i);
            this.pendingMatches.push(beadSprite);
            this.setBead(beadSprite.row, beadSprite.column, null);
            beadSprite.applyEffect(this, this.moveListener, 1, i == objectStack.getSize() - 1);
        }
    }
    
    /**
     * Shows centred text at y = 120. holdTime is the middle step of its modifier sequence;
     * level-ups use 1.2 and combo praise uses 0.2.
     */
    private void showMessage(final String text, final float holdTime) {
        final com.a.a.aq.b message = new com.a.a.aq.b(Fonts.numberFont, text);
        message.d((320.0f - message.e()) / 2.0f, 120.0f);
        this.d(3).c(message);
        message.b(new com.a.a.v.f(new com.a.a.v.b.a() {
            @Override
            public final void a(final com.a.a.i.c c, final Object o) {
                GameScene.this.a(new Runnable() {
                    public final void run() {
                        GameScene.this.d(3).d(message);
                    }
                });
            }
        }, new com.a.a.v.e(1.0f, 0.0f, 1.0f, message.e() / 2.0f, message.f() / 2.0f), new com.a.a.v.n(holdTime), new com.a.a.v.e(0.5f, 1.0f, 0.1f, message.e() / 2.0f, message.f() / 2.0f)));
    }
    
    /**
     * Plays the explode sound and starts a particle effect at the bead's position. Each particle
     * gets a random angle from 0 to 358 degrees and a speed of 800; angle 90 gives (0, 800).
     */
    public final void showExplosion(final BeadSprite beadSprite) {
        SoundManager.playExplode();
        final com.a.a.x.a explosion = new com.a.a.x.a(beadSprite.o(), beadSprite.p(), Assets.starTexture);
        explosion.b();
        explosion.a(new com.a.a.d.e());
        explosion.a(new com.a.a.d.b());
        explosion.a(new com.a.a.h.b());
        explosion.a(new com.a.a.d.f());
        explosion.a(new com.a.a.h.c() {
            @Override
            public final void a(final com.a.a.x.b b) {
                final int angle = GameScene.random.nextInt(359);
                final float speedX = (float)(Math.cos(Math.toRadians(angle)) * 800.0);
                final float speedY = (float)(Math.sin(Math.toRadians(angle)) * 800.0);
                b.c().a(speedX, speedY);
                b.c().a(speedX, speedY);
            }
        });
        this.d(3).c(explosion);
        // The explosion is removed from layer 3 in the callback given to the engine.
        this.activity.getEngine().a(new com.a.a.ak.b(new com.a.a.ak.a() {
            @Override
            public final void a(final com.a.a.ak.b b) {
                GameScene.this.d(3).d(explosion);
            }
        }));
    }
    
    /**
     * Every bead removal in this class goes through here: a pooled BeadDropTask gets the bead
     * together with beadPool.
     */
    public final void animateRemoval(final BeadSprite target) {
        final BeadDropTask task = (BeadDropTask)this.dropPool.c();
        task.setTarget(target, this.beadPool);
        this.a(task);
    }
    
    /**
     * Depth-first flood fill over the four neighbours, kept within columns 0 to 7 and rows 0 to 6.
     * The contains check in collectIfSameType stops a bead from being visited twice, so recursion
     * depth is at most 56.
     */
    private void collectConnected(final BeadSprite beadSprite, final ObjectStack objectStack) {
        final int column = beadSprite.column;
        final int row = beadSprite.row;
        objectStack.push(beadSprite);
        if (column > 0) {
            this.collectIfSameType(this.getBead(row, column - 1), objectStack, beadSprite.getSlot());
        }
        if (column < 7) {
            this.collectIfSameType(this.getBead(row, column + 1), objectStack, beadSprite.getSlot());
        }
        if (row > 0) {
            this.collectIfSameType(this.getBead(row - 1, column), objectStack, beadSprite.getSlot());
        }
        if (row < 6) {
            this.collectIfSameType(this.getBead(row + 1, column), objectStack, beadSprite.getSlot());
        }
    }
    
    /**
     * Checks only the flat index, so callers must keep the column within 0 to 7. Otherwise (2, 8)
     * would read index 24, which is cell (3, 0).
     */
    final BeadSprite getBead(final int row, final int column) {
        final int index = row * 8 + column;
        if (index < 56 && index >= 0) {
            return this.gameState.getBeads()[index];
        }
        return null;
    }
    
    /**
     * Has no bounds check: row must be 0 to 6 and column 0 to 7. Passing null clears the cell and
     * leaves the bead's own fields unchanged.
     */
    final void setBead(final int row, final int column, final BeadSprite beadSprite) {
        this.gameState.getBeads()[row * 8 + column] = beadSprite;
        if (beadSprite != null) {
            beadSprite.row = row;
            beadSprite.column = column;
        }
    }
    
    private void collectIfSameType(final BeadSprite beadSprite, final ObjectStack objectStack, final int slot) {
        if (beadSprite != null && !objectStack.contains(beadSprite) && beadSprite.getSlot() == slot) {
            this.collectConnected(beadSprite, objectStack);
        }
    }
    
    /**
     * For each column the bead covers, every bead moves up by the bead's multiplier rows, and
     * beads pushed above row 0 are removed when their tween ends. The bottom cells are then
     * refilled from row 6 up with new beads of the bead's slot. Only the last spawn tween gets
     * tickListener, so one match pass follows.
     */
    final void dropBeadsAbove(final BeadSprite beadSprite) {
        TweenAction tweenAction = null;
        for (int n = Math.max(beadSprite.column, 0); n < Math.min(beadSprite.column + beadSprite.getMultiplier(), 8); ++n) {
            final int multiplier = beadSprite.getMultiplier();
            // Rows are walked top-down, so cell i - multiplier has already been emptied or moved
            // before a bead is written into it.
            for (int i = 0; i < 7; ++i) {
                final BeadSprite beadSprite2 = this.gameState.getBeads()[i * 8 + n];
                final TweenAction tweenAction2 = (TweenAction)this.effectPool.c();
                tweenAction2.start(0.3f, beadSprite2.o(), beadSprite2.o(), beadSprite2.p(), beadSprite2.p() - multiplier * 40, com.a.a.q.d.a(), null);
                beadSprite2.b(tweenAction2);
                beadSprite2.row -= multiplier;
                if (beadSprite2.row < 0) {
                    tweenAction2.a(this.dropListener);
                }
                else {
                    this.gameState.getBeads()[i * 8 + n] = null;
                    this.gameState.getBeads()[(i - multiplier) * 8 + n] = beadSprite2;
                }
            }
            for (int j = 0; j < beadSprite.getMultiplier(); ++j) {
                final BeadSprite spawnBead = this.spawnBead(beadSprite.getSlot());
                spawnBead.d(n * 40, beadSprite.p() + j * 40);
                tweenAction = (TweenAction)this.effectPool.c();
                tweenAction.start(0.3f, spawnBead.o(), spawnBead.o(), spawnBead.p(), spawnBead.p() - beadSprite.getMultiplier() * 40, com.a.a.q.d.a(), null);
                spawnBead.b(tweenAction);
                this.d(1).c(spawnBead);
                // With a multiplier of 2, the new beads go to rows 6 and 5 of each covered column.
                this.setBead(6 - j, n, spawnBead);
            }
        }
        if (tweenAction != null) {
            tweenAction.a(this.tickListener);
        }
        this.animateRemoval(beadSprite);
    }
    
    /**
     * Sets state 1 before resolveMatches, because that method returns at once in any other state.
     */
    public final void startTurn() {
        this.gameState.setPhase(0);
        this.gameState.setState(1);
        this.resolveMatches();
    }
    
    /**
     * Handles touches on registered areas. Only the bomb panel matters, and only in phases 0 and 2
     * while a drop is awaited. Every path that does not return true ends in the default branch and
     * returns false.
     */
    @Override
    public final boolean a(final com.a.a.ag.a a, final com.a.a.r.a.a_2 a_2) {
        Log.d("Beads2", "onAreaTouched: (" + a.b() + ", " + a.c() + "): " + a.e());
        if (this.debugMode && a.e() == 1) {
            this.activity.showDebugText("(" + a.b() + ", " + a.c() + ")");
        }
        switch (this.gameState.getPhase()) {
            case 0:
            case 2: {
                if (a_2 == this.gameState.getBombQueue().panel && this.gameState.getState() == 0) {
                    Log.d("Beads2", "onAreaTouched, in bombArea");
                    final BombQueue bombQueue = this.gameState.getBombQueue();
                    final float b = a.b();
                    final float c = a.c();
                    // Picks a slot from the x distance into the panel, clamped to 2. Example: with
                    // the panel at x = 40, a touch at x = 130 gives (130 - 40) / 45 = 2.
                    final SpecialBead beadAt = com.a.a.c.c.a(bombQueue.panel, b, c) ? bombQueue.bombs[Math.min(2, (int)(b - bombQueue.x) / 45)] : null;
                    if (beadAt != null) {
                        Log.d("Beads2", "b != null");
                        switch (a.e()) {
                            case 0: {
                                // Event code 0 only remembers which bomb was pressed; the bomb is
                                // used on a later code 1 over the same bomb.
                                this.gameState.setSpecialBead(beadAt);
                                this.saveTempState();
                                return true;
                            }
                            case 1: {
                                final SpecialBead selectedBomb = this.gameState.getSpecialBead();
                                this.gameState.setSpecialBead(null);
                                if (beadAt == selectedBomb) {
                                    this.gameState.getBombQueue().removeBomb(selectedBomb);
                                    if (this.ghostBead != null) {
                                        this.animateRemoval(this.ghostBead);
                                        this.ghostBead = null;
                                    }
                                    // The current selected bead and any preview are removed, and
                                    // interact is called with the selected bead.
                                    this.animateRemoval(this.gameState.getSelectedBead());
                                    beadAt.interact(this, this.gameState.getSelectedBead());
                                    // A triggerable bomb becomes the new selected bead, centred
                                    // near the bottom of the screen. Any other bomb is removed as
                                    // well.
                                    if (beadAt.isTriggerable()) {
                                        this.gameState.setSelectedBead(beadAt);
                                        this.gameState.getSelectedBead().d((320.0f - this.gameState.getSelectedBead().e()) / 2.0f, 440.0f - this.gameState.getSelectedBead().f() - 10.0f);
                                    }
                                    else {
                                        this.gameState.setSelectedBead(null);
                                        this.animateRemoval(beadAt);
                                    }
                                    this.saveTempState();
                                    return true;
                                }
                            }
                        }
                        this.saveTempState();
                    }
                    else {
                        Log.d("Beads2", "b == null");
                    }
                }
                else if (a_2 != this.gameState.getBombQueue().panel) {
                    Log.d("Beads2", "onAreaTouched, not in bombArea");
                }
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * If serialising fails, the error is logged and the previous snapshot stays in savedState.
     */
    private void saveTempState() {
        try {
            this.savedState = this.gameState.toJson();
        }
        catch (Exception ex) {
            Log.e("Beads2", "saving temp state", ex);
        }
    }
    
    /**
     * Phase 1 sends every scene touch to the game board until startTurn or enterBombState changes
     * the phase.
     */
    public final void startPlacing() {
        this.gameState.setPhase(1);
        this.gameState.getGameBoard().showBoard();
    }
    
    final TweenPool getEffectPool() {
        return this.effectPool;
    }
    
    @Override
    public final boolean onKeyDown(final int keyCode) {
        // The saved state is handed over before recycleBoard returns the beads to their pools.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.restoreSavedState();
            this.recycleBoard();
            this.activity.showMainMenu();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        // MENU toggles coordinate logging but returns false, so the key is not consumed.
        this.debugMode = !this.debugMode;
        return false;
    }
    
    /**
     * Hands the current snapshot to activity.saveGame unless the game is over, meaning state 2 or
     * 4; at game over nextTurn has already cleared the saved game.
     */
    public final void restoreSavedState() {
        if (this.savedState != null && this.gameState.getState() != 2 && this.gameState.getState() != 4) {
            this.activity.saveGame(this.savedState);
        }
    }
    
    public final int getBeadTypeCount() {
        return this.gameState.getBeadTypeCount();
    }
    
    /**
     * Phase 2 accepts drops like phase 0, while the countdown timer runs.
     */
    public final void enterBombState() {
        this.gameState.setPhase(2);
        this.showMessage("x" + this.gameState.getLevelIndex() * (int)this.gameState.getScoreMultiplier(), 0.2f);
        this.gameState.getCountdownTimer().start();
        AchievementManager.unlockOpeningAchievement();
    }
    
    public final void finishBombState() {
        this.gameState.getCountdownTimer().advance();
    }
    
    public final Beads2Activity getActivity() {
        return this.activity;
    }
    
    /**
     * Is called once for each removed bead when its effect ends, and removes that bead. When the
     * pending count reaches the size of pendingMatches, it lets the remaining beads fall into the
     * gaps and refills the board.
     */
    public final class MoveListener implements com.a.a.v.b.a
    {
        private GameScene outer = GameScene.this;
        
        @Override
        public final void a(final com.a.a.i.c c, final Object o) {
            gameState.setPendingCount(this.outer.gameState.getPendingCount() + 1);
            this.outer.animateRemoval((BeadSprite)o);
            if (this.outer.gameState.getPendingCount() == this.outer.pendingMatches.getSize()) {
                // All matched beads are gone: let beads fall into the gaps, then fill each column from the top
                boolean b2 = false;
                // Scans each column from row 6 up, where n counts the empty cells met so far. A
                // bead above n gaps moves down n rows. Example: with rows 4 and 5 empty, row 3
                // goes to 5, row 0 goes to 2, and new beads fill rows 1 and 0.
                for (int i = 0; i < 8; ++i) {
                    int n = 0;
                    for (int j = 6; j >= 0; --j) {
                        final BeadSprite beadSprite = this.outer.getBead(j, i);
                        if (beadSprite == null) {
                            ++n;
                        }
                        else if (n > 0) {
                            beadSprite.row = j + n;
                            // The old cell is not cleared here. It is overwritten later, either by
                            // a bead from higher up or by a new bead, because the top n cells all
                            // receive new beads.
                            this.outer.setBead(beadSprite.row, beadSprite.column, beadSprite);
                            final TweenAction tweenAction = (TweenAction)this.outer.effectPool.c();
                            tweenAction.start(0.3f, beadSprite.o(), beadSprite.o(), beadSprite.p(), beadSprite.p() + n * 40, GameScene.easeOut, null);
                            beadSprite.b(tweenAction);
                        }
                    }
                    for (int k = 0; k < n; ++k) {
                        final float n2 = (float)(i * 40);
                        // New beads start above the board at y = -40, -80 and so on, and fall to
                        // row n - k - 1.
                        final float n3 = (k + 1) * -1 * 40;
                        final int n4 = n - k - 1;
                        final boolean b3 = !b2;
                        final boolean bombUnlocked = this.outer.gameState.isBombUnlocked();
                        BeadSprite set = null;
                        // A pending bomb unlock turns this new bead into a BlackBead and clears
                        // the flag, so only one BlackBead appears per unlock.
                        if (bombUnlocked) {
                            gameState.setBombUnlocked(false);
                            BeadSprite beadSprite2 = new BlackBead();
                            this.outer.setBead(n4, i, beadSprite2);
                            set = beadSprite2;
                        }
                        if (set == null) {
                            set = this.outer.createBead(n4, i, GameScene.random.nextInt(this.outer.gameState.getBeadTypeCount()));
                        }
                        set.d(n2, n3);
                        final TweenAction tweenAction2 = (TweenAction)this.outer.effectPool.c();
                        tweenAction2.start(0.3f, n2, n2, n3, n4 * 40, GameScene.easeOut, null);
                        // Only the first new bead of the whole refill gets tickListener, so each
                        // refill starts exactly one resolveMatches pass.
                        if (b3) {
                            tweenAction2.a(this.outer.tickListener);
                        }
                        set.b(tweenAction2);
                        this.outer.d(1).c(set);
                        this.outer.gameState.getBeads()[n4 * 8 + i] = set;
                        b2 = true;
                    }
                }
                // Emptied so that the next pass starts counting removals from zero.
                this.outer.pendingMatches.clear();
            }
        }
    }
    
    /**
     * Attached to the drop tween in the touch handler; it calls onHit on the dropped bead when
     * that tween reports back.
     */
    private final class LandListener implements com.a.a.v.b.a
    {
        private GameScene outer;
        
        LandListener() {
            this.outer = GameScene.this;
        }
        
        @Override
        public final void a(final com.a.a.i.c c, final Object o) {
            ((BeadSprite)o).onHit(this.outer);
        }
    }
    
    /**
     * Returns each score popup to scorePopupPool and detaches it once its fly-off sequence reports
     * back.
     */
    public final class FlyoffListener implements com.a.a.v.b.a
    {
        @Override
        public final void a(final com.a.a.i.c c, final Object o) {
            final com.a.a.ay.b entity = (com.a.a.ay.b)o;
            GameScene.this.a(new Runnable() {
                public final void run() {
                    scorePopupPool.c((com.a.a.aq.a)entity);
                    d(3).d(entity);
                }
            });
        }
    }
    
    /**
     * Attached by dropBeadsAbove only to beads pushed above row 0; it removes each such bead when
     * its tween reports back.
     */
    private final class DropListener implements com.a.a.v.b.a
    {
        private GameScene outer;
        
        DropListener() {
            this.outer = GameScene.this;
        }
        
        @Override
        public final void a(final com.a.a.i.c c, final Object o) {
            this.outer.animateRemoval((BeadSprite)o);
        }
    }
    
    /**
     * Starts the next match pass when the tween it is attached to reports back, which is the last
     * spawn tween of dropBeadsAbove or the first refill tween in MoveListener.
     */
    private final class TickListener implements com.a.a.v.b.a
    {
        private GameScene outer;
        
        TickListener() {
            this.outer = GameScene.this;
        }
        
        @Override
        public final void a(final com.a.a.i.c c, final Object o) {
            this.outer.resolveMatches();
        }
    }
}
