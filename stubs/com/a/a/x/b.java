// Stand-in for the obfuscated 2D engine's particle: a point that moves with its velocity.
package com.a.a.x;

public class b {
    float x, y, velocityX, velocityY;

    b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The particle's physics handler; here the particle itself. */
    public b c() {
        return this;
    }

    /** Sets the velocity. */
    public void a(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    void onUpdate(float seconds) {
        x += velocityX * seconds;
        y += velocityY * seconds;
    }
}
