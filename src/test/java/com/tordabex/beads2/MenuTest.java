/*
 * Taps the main menu's buttons in 320 x 480 camera points and checks what each one opens, with and
 * without a saved game.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 11, 12 and 13: the main menu's buttons and Back. */
public class MenuTest extends GameTestBase {

    /**
     * A full Back press, down then up, followed by a second of clock.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
    }

    @Test
    public void startShowsLevelButtonsAndBackStepsBack() {
        assertTrue(scene() instanceof MainMenuScene);
        tap(160, 225);
        // y 365 = 185 + 60 * 3 is the fourth level button, so the level type is 3.
        tap(160, 365);
        assertEquals(3, ((GameScene) scene()).gameState.getLevelType());

        activity.showMainMenu();
        tap(160, 225);
        // Back from the level buttons returns to the menu without finishing the activity.
        back();
        assertFalse(activity.isFinishing());
        tap(160, 225);
        tap(160, 185);
        assertTrue(scene() instanceof GameScene);
    }

    @Test
    public void savedGameOffersResumeAndContinue() {
        // With a saved game, Resume takes the first row at y 185, and the level buttons follow it.
        activity.saveGame("{}");
        tap(160, 225);
        tap(160, 185);
        assertTrue("Resume, not a level button, sits at row 160", scene() instanceof MainMenuScene);
        tap(160, 185);
        assertTrue("Resume brought the level buttons", scene() instanceof GameScene);

        activity.showMainMenu();
        tap(160, 225);
        tap(160, 185);
        // Two Backs step back to the menu without finishing; the third Back finishes the activity.
        back();
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsOpenPreferences() {
        // The bottom row at y 340 holds Options, Scores, More games and Quit at x 55, 125, 195 and
        // 265.
        tap(55, 340);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Beads2PrefsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scoresShowSubmittedScores() {
        // A score submitted to "level3" is expected in the Scores dialog's text as "level3: 4321".
        new Score(4321).submitTo(new Leaderboard("level3"), new Score.SubmitToCB() {
            @Override
            public void onSuccess(boolean newHighScore) {
            }
        });
        tap(125, 340);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("level3: 4321"));
    }

    @Test
    public void moreGamesOpensMarketLink() {
        tap(195, 340);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.example.moregames", next.getDataString());
    }

    @Test
    public void quitOpensQuitScreen() {
        // Quit starts DbQuitGame and finishes this activity.
        tap(265, 340);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DbQuitGame.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
