/*
 * Stack of object references with a fixed capacity of 56, one slot per cell of an 8 by 7 grid. It
 * supports pushing, lookup by reference and reading by index, and size marks how many slots are in
 * use.
 */
package com.tordabex.beads2;

public final class ObjectStack {
    private Object[] items;
    private int size;

    public ObjectStack() {
        items = new Object[8 * 7];
        size = 0;
    }

    public final void push(Object item) {
        // There is no bound check, so a 57th push throws ArrayIndexOutOfBoundsException.
        items[size++] = item;
    }

    public final void clear() {
        // Nulls every used slot so the stack no longer holds references to cleared objects.
        for (int i = 0; i < size; i++)
            items[i] = null;
        size = 0;
    }

    public final boolean contains(Object object) {
        for (int i = 0; i < size; i++) {
            // Compares with ==, so an equal but distinct object is not found.
            if (items[i] == object)
                return true;
        }
        return false;
    }

    public final int getSize() {
        return size;
    }

    public final Object getItem(int pos) {
        // For pos from getSize() up to 55, it returns null, because those slots are never set or
        // have been cleared.
        return items[pos];
    }
}
