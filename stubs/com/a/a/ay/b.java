// Stand-in for the obfuscated 2D engine's entity: position, size, scale, alpha, colour, rotation,
// visibility, children and modifiers. It draws nothing; the engine's update loop drives it.
package com.a.a.ay;

import com.a.a.ag.a;
import com.a.a.r.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class b implements a_2 {
    private final float startX, startY;
    protected float x, y, width, height;
    protected float scale = 1f, scaleCenterX, scaleCenterY, rotation;
    protected float alpha = 1f, red = 1f, green = 1f, blue = 1f;
    protected boolean visible = true;
    private b parent;
    private final List<b> children = new ArrayList<b>();
    private final List<com.a.a.v.b> modifiers = new ArrayList<com.a.a.v.b>();

    public b(float x, float y, float width, float height) {
        this.startX = x;
        this.startY = y;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Sets the position. */
    public void d(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float o() {
        return x;
    }

    public float p() {
        return y;
    }

    /** Sets the size. */
    public void c(float width, float height) {
        d(width);
        e(height);
    }

    /** Sets the width. */
    public void d(float width) {
        this.width = width;
    }

    /** Sets the height. */
    public void e(float height) {
        this.height = height;
    }

    public float e() {
        return width;
    }

    public float f() {
        return height;
    }

    /** Sets the scale. */
    public void g(float scale) {
        this.scale = scale;
    }

    /** Sets the centre that scaling keeps in place. */
    public void e(float x, float y) {
        scaleCenterX = x;
        scaleCenterY = y;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Sets the alpha. */
    public void a_(float alpha) {
        this.alpha = alpha;
    }

    /** Sets the colour. */
    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Takes the position of another entity. */
    public void b(b other) {
        d(other.x, other.y);
    }

    /** Adds a modifier; it runs from the next update and leaves the entity when it ends. */
    public void b(com.a.a.v.b modifier) {
        modifiers.add(modifier);
    }

    /** Removes a modifier. */
    public void c(com.a.a.v.b modifier) {
        modifiers.remove(modifier);
    }

    /** Clears all modifiers. */
    public void u() {
        modifiers.clear();
    }

    /** Makes the entity visible and opaque again. */
    public void s() {
        visible = true;
        alpha = 1f;
    }

    /** Attaches a child. */
    public void c(b child) {
        if (child.parent != null) {
            child.t();
        }
        child.parent = this;
        children.add(child);
    }

    /** Detaches a child; null or a stranger changes nothing. */
    public void d(b child) {
        if (child != null && children.remove(child)) {
            child.parent = null;
        }
    }

    /** Detaches this entity from its parent. */
    public void t() {
        if (parent != null) {
            parent.d(this);
        }
    }

    /** Resets position, scale, rotation, colour, alpha and visibility to their first values. */
    public void a() {
        x = startX;
        y = startY;
        scale = 1f;
        rotation = 0f;
        alpha = red = green = blue = 1f;
        visible = true;
    }

    /** Touch on this entity as a touch area; not handled unless a subclass says so. */
    @Override
    public boolean a(a event) {
        return false;
    }

    public b getParent() {
        return parent;
    }

    public List<b> getChildren() {
        return children;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Advances the modifiers, then the children, by the elapsed seconds. */
    public void onUpdate(float seconds) {
        for (com.a.a.v.b modifier : new ArrayList<com.a.a.v.b>(modifiers)) {
            if (!modifiers.contains(modifier)) {
                continue;
            }
            modifier.a(seconds, this);
            if (modifier.d()) {
                modifiers.remove(modifier);
            }
        }
        for (b child : new ArrayList<b>(children)) {
            if (child.parent == this) {
                child.onUpdate(seconds);
            }
        }
    }

    /** Whether the point lies inside the entity's rectangle. */
    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
