/*
 * Base for bomb beads: isBomb is fixed to true, and subclasses supply clone, isTriggerable and
 * interact.
 */
package com.tordabex.beads2;

public abstract class SpecialBead extends BeadSprite {
	public SpecialBead(com.a.a.ac.d region) {
		super(region);
	}

	@Override
    public final boolean isBomb() {
        return true;
    }

	@Override
	public abstract SpecialBead clone();

	public abstract boolean isTriggerable();

	public abstract void interact(GameScene scene, BeadSprite neighbor);
}
