/*
 * Checks the side effects of play through the GameTestBase helpers: options read on resume, the
 * hit sound's play count, the shadow vibrator's last pattern, the banner's ad count and stored
 * achievement progress.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.openfeint.api.resource.Achievement;
import com.valvozo.ballgame.R;
import com.zallera.sdk.ZalleRaView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 10, 17, 18 and 19: options applied, achievements recorded, the banner ad, sound and vibration. */
public class EffectsTest extends GameTestBase {

    /**
     * A pattern board plus a slot-1 bead in column 2 forms no group, so only the drop's own
     * effects happen.
     */
    private void dropNoMatch(GameScene game) {
        patternBoard(game);
        drop(game, 1);
    }

    /** The vibration pattern the game asked for last. */
    private long[] vibration() {
        // Robolectric's shadow vibrator keeps the last pattern and gives null if nothing vibrated.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
    }

    @Test
    public void optionsTurnOffSoundAndVibrationAndTurnOnBeadShapes() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("sound", false).putBoolean("vibration", false).putBoolean("beadshapes", true).commit();
        // A fresh activity is built so that its onResume reads the preferences just written.
        activity = Robolectric.buildActivity(Beads2Activity.class).setup().get();
        GameScene game = startLevel(0);
        int hits = com.a.a.j.c.get("hit.wav").getPlays();
        // createBomb(2) vibrates in the next test, so a null pattern here shows that vibration is
        // off.
        BombQueue.createBomb(0);
        dropNoMatch(game);
        assertEquals(hits, com.a.a.j.c.get("hit.wav").getPlays());
        assertNull(vibration());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Dropping the save that Back made keeps Resume off the menu, so startLevel's second tap
        // hits the first level button.
        activity.saveGame(null);
        BeadSprite bead = startLevel(0).getBead(0, 0);
        assertEquals(1, bead.getChildren().size());
    }

    @Test
    public void dropsSoundAndBombsAndLastBeadVibrate() {
        GameScene game = startLevel(0);
        int hits = com.a.a.j.c.get("hit.wav").getPlays();
        dropNoMatch(game);
        assertEquals(hits + 1, com.a.a.j.c.get("hit.wav").getPlays());
        assertEquals(0, game.getBead(0, 0).getChildren().size());

        BombQueue.createBomb(2);
        assertArrayEquals(new long[] {0, 50}, vibration());
        // With two beads left in the column, the drop is expected to vibrate with an eight-entry
        // pattern.
        game.gameState.getBeadColumn().count = 2;
        dropNoMatch(game);
        assertEquals(8, vibration().length);
    }

    @Test
    public void gameOverShowsBannerWithNextAd() {
        GameScene game = startLevel(0);
        ZalleRaView ad = (ZalleRaView) ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0);
        int ads = ad.getAdsLoaded();
        game.gameState.getBeadColumn().count = 0;
        dropNoMatch(game);
        assertEquals(ads + 1, ad.getAdsLoaded());
    }

    @Test
    public void listedAchievementProgressIsRecorded() {
        // Progress 40 is expected back as 400 under the achievement's key in the "achievements"
        // preferences once AchievementManager.init runs.
        new Achievement("937962").updateProgression(40f, null);
        AchievementManager.init(activity);
        assertEquals(400, activity.getSharedPreferences("achievements", 0).getInt("937962", 0));
    }
}
