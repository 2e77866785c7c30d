// Stand-in for the obfuscated 2D engine's generic pool: allocates items on demand, hands the
// last recycled one out first, and runs the obtain and recycle hooks.
package com.a.a.l;

import java.util.ArrayList;
import java.util.List;

public abstract class d {
    private final List<Object> available = new ArrayList<Object>();

    public d() {
        this(0);
    }

    public d(int initialSize) {
        for (int i = 0; i < initialSize; i++) {
            available.add(a());
        }
    }

    /** Makes a new item. */
    protected abstract Object a();

    /** Runs when an item is handed out. */
    protected void a(Object item) {
    }

    /** Runs when an item comes back. */
    protected void b(Object item) {
    }

    /** Obtains an item. */
    public synchronized Object c() {
        Object item = available.isEmpty() ? a() : available.remove(available.size() - 1);
        a(item);
        return item;
    }

    /** Recycles an item. */
    public synchronized void c(Object item) {
        b(item);
        available.add(item);
    }
}
