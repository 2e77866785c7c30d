// Stand-in for the obfuscated 2D engine itself: holds the scene, the timer handlers and the loaded
// textures, and runs the update loop on the main looper while it is started, so that the clock
// moves the game. It draws nothing.
package com.a.a.e;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class a implements com.a.a.f.b {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<com.a.a.ak.b> timers = new ArrayList<com.a.a.ak.b>();
    private final List<com.a.a.f.a> textures = new ArrayList<com.a.a.f.a>();
    private com.a.a.r.a scene;
    private boolean running;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastFrame) / 1000f);
            lastFrame = now;
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    /** Sets the scene. */
    public void a(com.a.a.r.a scene) {
        this.scene = scene;
    }

    /** The scene. */
    public com.a.a.r.a c() {
        return scene;
    }

    /** Registers a timer handler. */
    public void a(com.a.a.ak.b timer) {
        timers.add(timer);
    }

    /** Unregisters a timer handler. */
    public void b(com.a.a.ak.b timer) {
        timers.remove(timer);
    }

    /** Loads an atlas. */
    @Override
    public void a(com.a.a.f.a atlas) {
        textures.add(atlas);
    }

    /** Starts the update loop. */
    public void d() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** Stops the update loop. */
    public void e() {
        running = false;
        handler.removeCallbacks(frame);
    }

    /** Hands a touch to the scene. */
    public boolean a(com.a.a.ag.a event) {
        return scene != null && scene.onTouch(event);
    }

    public void onUpdate(float seconds) {
        for (com.a.a.ak.b timer : new ArrayList<com.a.a.ak.b>(timers)) {
            if (timers.contains(timer) && timer.onUpdate(seconds)) {
                timers.remove(timer);
            }
        }
        if (scene != null) {
            scene.onUpdate(seconds);
        }
    }
}
