/*
 * Plays whole turns through touches on the game view, with the seeded random from GameTestBase,
 * and checks BoardState afterwards. It covers level setup, drops with and without a group, level
 * up, the bomb queue and each bomb type, the black-bead frenzy, game over, and saving and
 * continuing. Most tests start from patternBoard, where no group exists, so only the beads a test
 * sets can form groups.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.valvozo.ballgame.R;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 3 to 9: new game, a turn, level up, bombs, the black-bead frenzy, game over, save and continue. */
public class GameTest extends GameTestBase {

    @Test
    public void levelButtonStartsThatLevel() {
        // This is the second level button (y 245), so the values come from LEVELS[1] = {5, 3, 6}
        // and LEADERBOARDS[1]; every board slot must fall below the five colours.
        GameScene game = startLevel(1);
        BoardState state = game.gameState;
        assertEquals(1, state.getLevelType());
        assertEquals(5, state.getBeadTypeCount());
        assertEquals(3, state.getMinGroup());
        assertEquals(6, state.getRequiredCount());
        assertEquals("level2", state.getLevelName());
        assertEquals(0, state.getState());
        assertEquals(9, state.getBeadColumn().count);
        assertEquals(140f, state.getSelectedBead().o(), 0f);
        for (BeadSprite bead : state.getBeads()) {
            assertTrue(bead.getSlot() >= 0 && bead.getSlot() < 5);
        }
    }

    @Test
    public void droppedBeadClearsGroupAndNextBeadIsDealt() throws Exception {
        GameScene game = startLevel(0);
        patternBoard(game);
        BeadSprite held = game.gameState.getSelectedBead();
        held.setSlot(0);
        // x 100, y 300 is column 2. Holding for 220 ms of real time before the move shows a
        // half-transparent ghost as the newest child of game.d(1).
        touch(MotionEvent.ACTION_DOWN, 100, 300);
        Thread.sleep(220);
        touch(MotionEvent.ACTION_MOVE, 100, 300);
        BeadSprite ghost = (BeadSprite) game.d(1).getChildren().get(game.d(1).getChildren().size() - 1);
        assertEquals(0.5f, ghost.getAlpha(), 0f);
        assertEquals(80f, ghost.o(), 0f);
        touch(MotionEvent.ACTION_UP, 100, 300);
        // 4000 ms of engine clock lets the clear and the refill finish.
        idle(4000);

        BoardState state = game.gameState;
        assertTrue(state.getScore() > 0);
        assertTrue(state.getPoints() >= 3);
        assertEquals(0, state.getState());
        assertNotSame(held, state.getSelectedBead());
        // A cleared group leaves the column at 9, unlike the no-group drop in the next test, which
        // costs one.
        assertEquals(9, state.getBeadColumn().count);
        for (BeadSprite bead : state.getBeads()) {
            assertNotNull(bead);
        }
    }

    @Test
    public void beadWithoutGroupOnlyCostsTheColumnOne() {
        GameScene game = startLevel(0);
        patternBoard(game);
        drop(game, 1);
        assertEquals(0, game.gameState.getScore());
        assertEquals(8, game.gameState.getBeadColumn().count);
        // Worked example: column 2's row-6 bead had slot (6 + 2 * 2) % 4 = 2. After the drop, the
        // new slot-1 bead is at row 6 and that slot-2 bead has moved to row 5.
        assertEquals(1, game.getBead(6, 2).getSlot());
        assertEquals(2, game.getBead(5, 2).getSlot());
    }

    @Test
    public void pointsReachingThresholdRaiseTheLevel() {
        GameScene game = startLevel(2);
        patternBoard(game);
        // 99 points plus the three-bead group reach the next level on the third level button, and
        // an "x2" ScoreText under game.d(3) marks it.
        game.gameState.setPoints(99);
        drop(game, 0);
        assertEquals(2, game.gameState.getLevelIndex());
        assertEquals(9, game.gameState.getBeadColumn().capacity);
        boolean labelled = false;
        for (com.a.a.ay.b child : game.d(3).getChildren()) {
            labelled |= child instanceof ScoreText && "x2".equals(((ScoreText) child).getText());
        }
        assertTrue(labelled);
        assertTrue(Achievement.isUnlocked("937922"));
    }

    @Test
    public void bigGroupPutsBombInQueue() {
        GameScene game = startLevel(0);
        // Row-6 slot 0 in columns 0, 4 and 5 plus the group of three makes six beads, which meets
        // LEVELS[0][2] = 6 and earns one bomb.
        patternBoard(game, 0, 4, 5);
        drop(game, 0);
        BombQueue queue = game.gameState.getBombQueue();
        assertEquals(1, queue.bombCount);
        assertNotNull(queue.bombs[0]);
        assertEquals(40f, queue.bombs[0].o(), 0f);
        assertTrue(Achievement.isUnlocked("937932"));
    }

    /**
     * Places one bomb in queue slot 0 by hand, at the queue's position and under game.d(1), with
     * bombCount 1, as a big group would.
     */
    private SpecialBead giveBomb(GameScene game, int type) {
        BombQueue queue = game.gameState.getBombQueue();
        SpecialBead bomb = BombQueue.createBomb(type);
        bomb.d(queue.x, queue.y);
        game.d(1).c(bomb);
        queue.bombs[0] = bomb;
        queue.bombCount = 1;
        return bomb;
    }

    /** Uses a bomb of the given type from the queue and lets it land in column 2. */
    private void landBomb(GameScene game, int type) {
        giveBomb(game, type);
        // y 445 is where the queue's first bomb is tapped; only 300 ms pass after the drop, not
        // the 4000 that drop() waits.
        tap(60, 445);
        dropIntoColumnTwo(300);
    }

    /** How many board cells hold the slot; -1 counts the empty cells. */
    private static int countSlot(GameScene game, int slot) {
        int count = 0;
        for (BeadSprite bead : game.gameState.getBeads()) {
            // Empty cells count as slot -1, so countSlot(game, -1) gives the number of empty
            // cells.
            count += (bead == null ? -1 : bead.getSlot()) == slot ? 1 : 0;
        }
        return count;
    }

    @Test
    public void rainbowBombTakesHeldColourAndGoesOffWhereItLands() {
        GameScene game = startLevel(0);
        patternBoard(game);
        SpecialBead bomb = giveBomb(game, 0);
        // The rainbow bomb takes this held slot 3 when it is picked.
        game.gameState.getSelectedBead().setSlot(3);
        tap(60, 445);
        assertSame(bomb, game.gameState.getSelectedBead());
        assertEquals(3, bomb.getSlot());
        assertEquals(80f, bomb.e(), 0f);
        assertEquals(0, game.gameState.getBombQueue().bombCount);
        int before = game.gameState.getScore();
        // After landing, the bomb raises the score and is removed from its parent.
        dropIntoColumnTwo(4000);
        assertTrue(game.gameState.getScore() > before);
        assertNull(bomb.getParent());
    }

    @Test
    public void colourSweepBombExplodesEveryBeadOfItsColour() {
        GameScene game = startLevel(0);
        patternBoard(game);
        landBomb(game, 3);
        // It lands on column 2, whose row-6 bead has slot 2: all sixteen beads of slot 2 are
        // taken off the board before the refill.
        assertEquals(16, countSlot(game, -1));
    }

    @Test
    public void colourBombRecoloursEveryBeadOfTheColourItLandsOn() {
        GameScene game = startLevel(0);
        patternBoard(game);
        landBomb(game, 1);
        // Landing on slot 2 recolours every slot-2 bead instead of removing it, so neither a
        // slot-2 bead nor an empty cell remains.
        assertEquals(0, countSlot(game, 2));
        assertEquals(0, countSlot(game, -1));
    }

    @Test
    public void columnBombRecoloursItsColumn() {
        GameScene game = startLevel(0);
        patternBoard(game);
        landBomb(game, 2);
        for (int row = 0; row < 7; row++) {
            // Worked example: every row of column 2 now has the landing slot 2, while column 1's
            // row-6 bead keeps (6 + 2 * 1) % 4 = 0.
            assertEquals(2, game.getBead(row, 2).getSlot());
        }
        assertEquals(0, game.getBead(6, 1).getSlot());
    }

    @Test
    public void swapBombSwapsTwoTappedBeads() {
        GameScene game = startLevel(0);
        patternBoard(game);
        giveBomb(game, 4);
        tap(60, 445);
        // Phase 1 means the swap bomb is waiting for two taps, with the hum sound playing.
        assertEquals(1, game.gameState.getPhase());
        assertTrue(com.a.a.j.c.get("switch_hum.ogg").isPlaying());
        BeadSprite first = game.getBead(0, 0);
        BeadSprite second = game.getBead(0, 1);
        // Taps at (20, 20) and (60, 20) pick cells (0, 0) and (0, 1), which the asserts then find
        // swapped, with the hum stopped.
        tap(20, 20);
        tap(60, 20);
        idle(4000);
        assertFalse(com.a.a.j.c.get("switch_hum.ogg").isPlaying());
        assertSame(second, game.getBead(0, 0));
        assertSame(first, game.getBead(0, 1));
        assertEquals(0, game.gameState.getPhase());
    }

    @Test
    public void blackBeadsStartTheFrenzyAndItEndsWithTheTime() throws Exception {
        GameScene game = startLevel(0);
        patternBoard(game);
        // Three black beads in row 0, columns 5 to 7, start the frenzy on an otherwise plain
        // slot-1 drop.
        for (int column = 5; column < 8; column++) {
            BeadSprite black = new BlackBead();
            game.d(1).c(black);
            game.setBead(0, column, black);
        }
        drop(game, 1);
        BoardState state = game.gameState;
        assertEquals(2, state.getPhase());
        assertEquals(6f, state.getScoreMultiplier(), 0f);
        assertTrue(com.a.a.j.c.get("tick.ogg").isPlaying());
        assertTrue(Achievement.isUnlocked("936272"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        String saved = activity.getSharedPreferences("savedGame", 0).getString("game", null);
        // Back saves the game, and its "n" value is rewritten to 50 before Start and then Continue
        // (y 245) resume it.
        activity.saveGame(new JSONObject(saved).put("n", 50).toString());
        tap(160, 225);
        tap(160, 245);
        GameScene resumed = (GameScene) scene();
        assertEquals(6f, resumed.gameState.getScoreMultiplier(), 0f);
        // Real sleep plus 1100 ms of clock: the multiplier drops back to 1, the timer reaches 0
        // and the tick sound stops.
        Thread.sleep(80);
        idle(1100);
        assertEquals(1f, resumed.gameState.getScoreMultiplier(), 0f);
        assertEquals(0, resumed.gameState.getCountdownTimer().getRemainingMillis());
        assertFalse(com.a.a.j.c.get("tick.ogg").isPlaying());
    }

    @Test
    public void emptyColumnEndsGameAndTapRestartsLevel() {
        GameScene game = startLevel(0);
        patternBoard(game);
        // A saved game is planted here to check that game over removes it.
        activity.saveGame("{}");
        BeadColumn column = game.gameState.getBeadColumn();
        // An empty column makes the next drop end the game.
        java.util.Arrays.fill(column.beads, null);
        column.count = 0;
        drop(game, 1);
        assertEquals(2, game.gameState.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
        assertFalse(activity.hasSavedGame());
        assertEquals(Long.valueOf(0), Leaderboard.all().get("level1").get(0));
        // A tap on the game-over screen starts the same level again and hides the banner.
        tap(160, 240);
        GameScene next = (GameScene) scene();
        assertNotSame(game, next);
        assertEquals(0, next.gameState.getLevelType());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void backSavesGameAndContinueRestoresIt() {
        GameScene game = startLevel(0);
        patternBoard(game, 0, 4, 5);
        drop(game, 0);
        BoardState state = game.gameState;
        // 56 cells: 7 rows by 8 columns.
        int[] slots = new int[56];
        for (int i = 0; i < 56; i++) {
            slots[i] = state.getBeads()[i].getSlot();
        }
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scene() instanceof MainMenuScene);
        assertTrue(activity.hasSavedGame());

        // Start, then Continue, which a saved game shows at y 245; continuing consumes the save.
        tap(160, 225);
        tap(160, 245);
        BoardState restored = ((GameScene) scene()).gameState;
        assertFalse(activity.hasSavedGame());
        for (int i = 0; i < 56; i++) {
            assertEquals(slots[i], restored.getBeads()[i].getSlot());
        }
        assertEquals(state.getScore(), restored.getScore());
        assertEquals(state.getPoints(), restored.getPoints());
        assertEquals(state.getLevelIndex(), restored.getLevelIndex());
        assertEquals(state.getBeadColumn().count, restored.getBeadColumn().count);
        assertEquals(state.getSelectedBead().getSlot(), restored.getSelectedBead().getSlot());
        assertEquals(1, restored.getBombQueue().bombCount);
        assertEquals(0, restored.getState());
    }

    @Test
    public void unreadableSaveIsDroppedAndLevelButtonsShown() {
        // "{}" counts as a saved game but cannot be restored. Continue leaves the menu up and
        // drops the save, so y 185 is then the first level button.
        activity.saveGame("{}");
        tap(160, 225);
        tap(160, 245);
        assertTrue(scene() instanceof MainMenuScene);
        assertFalse(activity.hasSavedGame());
        tap(160, 185);
        assertTrue(scene() instanceof GameScene);
    }
}
