/*
 * Checks the rules below the screens directly: popup points per group, BoardState's JSON round
 * trip, closing gaps in the bomb queue, tween cloning and achievement tiers.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;

import com.openfeint.api.resource.Achievement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on: scoring, the saved state, the bomb queue and achievement tiers. */
public class RulesTest extends GameTestBase {

    /** Drops a bead of slot 0 into column 2, making a group of three plus the given columns. */
    private List<String> popupsAfterGroup(GameScene game, int... slotZeroColumns) {
        // Only 600 ms pass before the read, so the popups are still children of game.d(3); the
        // further 4000 ms then finish the turn.
        patternBoard(game, slotZeroColumns);
        game.gameState.getSelectedBead().setSlot(0);
        dropIntoColumnTwo(600);
        List<String> popups = new ArrayList<String>();
        for (com.a.a.ay.b child : game.d(3).getChildren()) {
            if (child instanceof TitleText) {
                popups.add(((TitleText) child).getText());
            }
        }
        idle(4000);
        return popups;
    }

    @Test
    public void pointsGrowWithGroupSizeAndMultiplier() {
        GameScene game = startLevel(0);
        // A group of three at multiplier 1 shows "15".
        assertEquals(List.of("15"), popupsAfterGroup(game));
        // With the combo count back at 0, multiplier 2 and a six-bead group (row-6 slot 0 in
        // columns 0, 4 and 5) show "70".
        game.gameState.setComboCount(0);
        game.setScoreMultiplier(2f);
        assertEquals(List.of("70"), popupsAfterGroup(game, 0, 4, 5));
    }

    @Test
    public void savedStateKeepsEveryValue() throws Exception {
        // Third level button: LEVELS[2] = {6, 3, 7} and "level3" must come back from the JSON.
        GameScene game = startLevel(2);
        BoardState state = game.gameState;
        state.setPhase(2);
        state.setPendingCount(3);
        state.setPoints(250);
        state.setLevelIndex(3);
        state.setComboCount(5);
        state.setScoreMultiplier(4f);
        state.setLocked(true);
        state.setBombUnlocked(true);
        // A bomb of type 1 must come back as a ColorBomb2.
        state.setSpecialBead(BombQueue.createBomb(1));
        BoardState copy = BoardState.fromJson(state.toJson(), game);
        assertEquals(2, copy.getLevelType());
        assertEquals(6, copy.getBeadTypeCount());
        assertEquals(3, copy.getMinGroup());
        assertEquals(7, copy.getRequiredCount());
        assertEquals("level3", copy.getLevelName());
        assertEquals(0, copy.getState());
        assertEquals(2, copy.getPhase());
        assertEquals(3, copy.getPendingCount());
        assertEquals(250, copy.getPoints());
        assertEquals(3, copy.getLevelIndex());
        assertEquals(5, copy.getComboCount());
        assertEquals(4f, copy.getScoreMultiplier(), 0f);
        assertTrue(copy.isLocked());
        assertTrue(copy.isBombUnlocked());
        assertTrue(copy.getSpecialBead() instanceof ColorBomb2);
        assertEquals(state.getSelectedBead().getSlot(), copy.getSelectedBead().getSlot());
    }

    @Test
    public void usedBombLeavesNoGapInQueue() {
        GameScene game = startLevel(0);
        BombQueue queue = game.gameState.getBombQueue();
        // Three bombs placed 45 apart from the queue's position.
        for (int i = 0; i < 3; i++) {
            queue.bombs[i] = BombQueue.createBomb(i);
            queue.bombs[i].d(queue.x + i * 45, queue.y);
        }
        queue.bombCount = 3;
        SpecialBead first = queue.bombs[0];
        SpecialBead last = queue.bombs[2];
        // Removing the middle bomb moves the last into index 1 and to x + 45, clears index 2 and
        // lowers the count to 2.
        queue.removeBomb(queue.bombs[1]);
        assertSame(first, queue.bombs[0]);
        assertSame(last, queue.bombs[1]);
        assertNull(queue.bombs[2]);
        assertEquals(queue.x + 45, last.o(), 0f);
        assertEquals(2, queue.bombCount);
        // There is no bomb type 7, so createBomb gives null.
        assertNull(BombQueue.createBomb(7));
    }

    @Test
    public void clonedTweenMovesLikeItsSource() {
        TweenAction action = (TweenAction) activity.getTweenPool().c();
        action.start(1f, 0f, 100f, 0f, 50f, null, null);
        com.a.a.ay.b entity = new com.a.a.ay.b(0, 0, 10, 10);
        // The clone applied at 1 moves the entity to 100 and 50, the values the source was started
        // with.
        action.clone().a(1f, entity);
        assertEquals(100f, entity.o(), 0f);
        assertEquals(50f, entity.p(), 0f);
    }

    @Test
    public void levelAchievementsUnlockEveryTierReached() {
        // Level 10 with 0 unlocks two of the listed achievements but not a third; the 30, 3 call
        // must not unlock the last one checked.
        AchievementManager.checkLevelAchievements(10, 0);
        assertTrue(Achievement.isUnlocked("937912"));
        assertTrue(Achievement.isUnlocked("936292"));
        assertFalse(Achievement.isUnlocked("937942"));
        AchievementManager.checkLevelAchievements(30, 3);
        assertFalse(Achievement.isUnlocked("942582"));
    }
}
