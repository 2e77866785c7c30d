// Stand-in for the obfuscated 2D engine's scene: layers of entities, touch areas, touch listeners,
// a background and runnables posted to run on the next update.
package com.a.a.r;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final com.a.a.ay.b[] layers;
    private final List<a_2> touchAreas = new ArrayList<a_2>();
    private final List<Runnable> posted = new ArrayList<Runnable>();
    private c areaListener;
    private b sceneListener;
    private com.a.a.ap.a background;
    private boolean bindAreas;
    private boolean topAreasFirst;
    private a_2 boundArea;

    public a(int layerCount) {
        layers = new com.a.a.ay.b[layerCount];
        for (int i = 0; i < layerCount; i++) {
            layers[i] = new com.a.a.ay.b(0f, 0f, 320f, 480f);
        }
    }

    /** The layer at the given index. */
    public com.a.a.ay.b d(int index) {
        return layers[index];
    }

    /** Runs the runnable on the next update. */
    public void a(Runnable runnable) {
        synchronized (posted) {
            posted.add(runnable);
        }
    }

    /** Registers a touch area. */
    public void a(a_2 area) {
        touchAreas.add(area);
    }

    /** Sets the listener for touches on touch areas. */
    public void a(c listener) {
        areaListener = listener;
    }

    /** Sets the listener for touches that no area handled. */
    public void a(b listener) {
        sceneListener = listener;
    }

    /** Binds a touch to the area it went down on until it goes up. */
    public void a(boolean bind) {
        bindAreas = bind;
    }

    /** Tests the last registered touch area first. */
    public void m() {
        topAreasFirst = true;
    }

    public void a(com.a.a.ap.a background) {
        this.background = background;
    }

    public void onUpdate(float seconds) {
        List<Runnable> due;
        synchronized (posted) {
            due = new ArrayList<Runnable>(posted);
            posted.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
        if (background != null) {
            background.onUpdate(seconds);
        }
        for (com.a.a.ay.b layer : layers) {
            layer.onUpdate(seconds);
        }
    }

    /** Hands a touch to the areas that contain it, then, if none handled it, to the listener. */
    public boolean onTouch(com.a.a.ag.a event) {
        if (bindAreas && boundArea != null && event.e() != 0) {
            a_2 area = boundArea;
            if (event.e() == 1) {
                boundArea = null;
            }
            if (touchArea(event, area)) {
                return true;
            }
        } else {
            List<a_2> areas = new ArrayList<a_2>(touchAreas);
            if (topAreasFirst) {
                java.util.Collections.reverse(areas);
            }
            for (a_2 area : areas) {
                if (((com.a.a.ay.b) area).contains(event.b(), event.c()) && touchArea(event, area)) {
                    if (event.e() == 0) {
                        boundArea = area;
                    }
                    return true;
                }
            }
        }
        return sceneListener != null && sceneListener.a_(event);
    }

    private boolean touchArea(com.a.a.ag.a event, a_2 area) {
        return areaListener != null ? areaListener.a(event, area) : area.a(event);
    }

    /** Something that can be touched. */
    public interface a_2 {
        boolean a(com.a.a.ag.a event);
    }

    /** Told of touches that no area handled. */
    public interface b {
        boolean a_(com.a.a.ag.a event);
    }

    /** Told of touches on touch areas. */
    public interface c {
        boolean a(com.a.a.ag.a event, a_2 area);
    }
}
