package com.tordabex.beads2;

public interface BeadFilter {

    /**
     * Returns true when the given bead type is accepted.
     */
    public boolean accepts(final int type);
}
