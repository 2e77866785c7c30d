package com.tordabex.beads2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valvozo.ballgame.R;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Beads2Activity and plays it through its game view and the engine's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Beads2Activity activity;

    @Before
    public void startActivity() {
        GameScene.random = new Random(7);
        activity = Robolectric.buildActivity(Beads2Activity.class).setup().get();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Object scene() {
        return activity.getEngine().c();
    }

    /** Touches the game view at a point of the 320 x 480 camera. */
    protected void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(R.id.FrameLayout01)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x * view.getWidth() / 320f, y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(1000);
    }

    /**
     * Gives the board slots that form no group, then sets row 6 of the given columns to slot 0:
     * a bead of slot 0 dropped into column 2 then makes a group of three plus those columns.
     */
    protected static void patternBoard(GameScene game, int... slotZeroColumns) {
        for (int row = 0; row < 7; row++) {
            for (int column = 0; column < 8; column++) {
                game.getBead(row, column).setSlot((row + 2 * column) % 4);
            }
        }
        for (int column : slotZeroColumns) {
            game.getBead(6, column).setSlot(0);
        }
    }

    /** Drops the held bead into column 2 and lets the given time pass. */
    protected void dropIntoColumnTwo(long millis) {
        touch(MotionEvent.ACTION_DOWN, 100, 300);
        touch(MotionEvent.ACTION_UP, 100, 300);
        idle(millis);
    }

    /** Gives the held bead a slot and drops it into column 2 until the turn is over. */
    protected void drop(GameScene game, int slot) {
        game.gameState.getSelectedBead().setSlot(slot);
        dropIntoColumnTwo(4000);
    }

    /** Starts a level from the menu's Start and level buttons. */
    protected GameScene startLevel(int index) {
        tap(160, 225);
        tap(160, 185 + 60 * index);
        return (GameScene) scene();
    }
}
