package com.tordabex.beads2;

public abstract class BeadRowBase extends com.a.a.w.d {
	
	public BeadRowBase(final float pX, final float pY, final com.a.a.ac.d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Always consumes the touch; onClick runs only for action code 1, after c(0).
	 */
	@Override
	public final boolean a(final com.a.a.ag.a pSceneTouchEvent) {
		if (pSceneTouchEvent.e() == 0) {
			c(1);
		}
		if (pSceneTouchEvent.e() == 1) {
			c(0);
			onClick();
		}
		return true;
	}
	
	public abstract void onClick();
	
}
