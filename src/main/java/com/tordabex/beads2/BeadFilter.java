package com.tordabex.beads2;

public interface BeadFilter {

    /**
     * Handles a key press; returns true when the key is used.
     */
    public boolean onKeyDown(final int keyCode);
}
