// Stand-in for the obfuscated 2D engine's game view: turns screen touches into touch events in
// the 320 x 480 camera and hands them to the engine. It draws nothing.
package com.a.a.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class b extends View {
    private final a engine;

    public b(Context context, a engine) {
        super(context);
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = getWidth() > 0 ? event.getX() * 320f / getWidth() : event.getX();
        float y = getHeight() > 0 ? event.getY() * 480f / getHeight() : event.getY();
        return engine.a(new com.a.a.ag.a(event.getActionMasked(), x, y));
    }
}
