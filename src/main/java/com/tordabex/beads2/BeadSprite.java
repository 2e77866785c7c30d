/*
 * Represents one bead with a grid row and column, a slot, a score multiplier and an optional shape
 * overlay that follows the bead's slot and position. applyEffect picks an effect object by type
 * and attaches the given listener to it. The objects for type 1 and for the default case are kept
 * per bead and have c() called on them before reuse, while type 2 takes a TweenAction from the
 * scene's pool. a() sets scale 1, row and column -1 and multiplier 1.
 */
package com.tordabex.beads2;

public class BeadSprite extends com.a.a.w.a {

	protected int multiplier = 1;
	
	private com.a.a.w.a shapeOverlay;
	private com.a.a.v.b swapPulse;

	private com.a.a.v.p pulseEffect;
	private com.a.a.v.k dropEffect;
	
	private int slot;
	/**
	 * -1 means the bead has no cell; a() sets both back to -1.
	 */
	int row = -1;
	int column = -1;
	
	public BeadSprite(com.a.a.ac.d pTextureRegion) {
		super(pTextureRegion, (byte) 0);
	}
	
	/**
	 * The overlay is created and attached once. Turning it off calls t() on it and drops the
	 * reference, so the next call builds a new one.
	 */
	protected final void setShapeShown(boolean shown) {
		if (shown) {
			if (shapeOverlay == null) {
				shapeOverlay = new com.a.a.w.a(Assets.beadShapesTexture.clone());
				c(shapeOverlay);
			}
		} else if (shapeOverlay != null) {
			shapeOverlay.t();
			shapeOverlay = null;
		}
	}
	
	public void applyEffect(GameScene scene, com.a.a.i.c.a listener, int type, boolean last) {
		switch (type) {
		case 1:
			if (pulseEffect == null) {
				pulseEffect = new com.a.a.v.p(0.2f, 1f, 0);
			} else {
				pulseEffect.c();
			}
			pulseEffect.a(listener);
			b(pulseEffect);
			break;
		case 2:
			float endX;
			float endY;
			// Half the time the end point is above the top, with a random x below 320. Otherwise
			// it is at x -e() or x 320, with a random y below 480.
			if (GameScene.random.nextBoolean()) {
				endY = -f();
				endX = GameScene.random.nextInt(320);
			} else {
				endX = GameScene.random.nextBoolean() ? -e() : 320;
				endY = GameScene.random.nextInt(480);
			}
			
			// The pooled action runs from the bead's current o() and p() to endX and endY, with
			// 0.3 as its first argument.
			TweenAction p = (TweenAction)scene.getEffectPool().c();
			p.start(0.3f, o(), endX, p(), endY, null, null);
			p.a(listener);
			b(p);
			break;
		default:
			// Only the default type also asks the scene for an explosion at this bead.
			scene.showExplosion(this);
			if (dropEffect == null) {
				dropEffect = new com.a.a.v.k(0.3f, 1f, 0);
			} else {
				dropEffect.c();
			}
			dropEffect.a(listener);
			b(dropEffect);
			break;
		}
	}
	
	public int getMultiplier() {
		return multiplier;
	}
	
	public void onHit(GameScene scene) {
		SoundManager.playHit();
		scene.dropBeadsAbove(this);
	}
	
	@Override
	public final void a() {
		super.a();
		
		a_(1f);
		u();
		column = -1;
		row = -1;
		multiplier = 1;
	}
	
	@Override
	public final void a_(float pScale) {
		super.a_(pScale);
		// Passes pScale on as all three arguments of super.a, so every a_ call, including the one
		// in a(), applies the scale through both calls.
		super.a(pScale, pScale, pScale);
	}
	
	public boolean isBomb() {
		return false;
	}
	
	@Override
	public String toString() {
		return "row = " + row + ", column = " + column + ", multi = " + multiplier;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public final void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public final int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
		// Bombs keep the slot number but skip c(slot). The shape overlay always follows the bead's
		// slot.
		if (isBomb()) return;
		c(slot);
		if (shapeOverlay != null) {
			shapeOverlay.c(slot);
		}
	}
	
	/**
	 * Keeps the shape overlay at the same position as the bead.
	 */
	@Override
	public final void c(float pX, float pY) {
		d(pX);
		e(pY);
		if (shapeOverlay != null) {
			shapeOverlay.d(pX);
			shapeOverlay.e(pY);
		}
	}

	public final com.a.a.v.b getSwapPulse() {
		return swapPulse;
	}

	public final void setSwapPulse(com.a.a.v.b swapPulse) {
		this.swapPulse = swapPulse;
	}
	
}
