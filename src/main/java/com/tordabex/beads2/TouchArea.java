/*
 * Menu sprite built at 260 and 0. Its a() override has no side effects and returns true only when
 * the event's e() is 0.
 */
package com.tordabex.beads2;

final class TouchArea extends com.a.a.w.b {
    private MainMenuScene outer;

    TouchArea(MainMenuScene menuScene, com.a.a.ac.b areaTexture) {
        super(260.0F, 0.0F, areaTexture);
        outer = menuScene;
    }

    @Override
    public final boolean a(com.a.a.ag.a event) {
        if (event.e() == 0) {
            return true;
        }
        return false;
    }
}
