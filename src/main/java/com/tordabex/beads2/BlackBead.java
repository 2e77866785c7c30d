package com.tordabex.beads2;

public final class BlackBead extends SpecialBead {

	public BlackBead() {
		super(Assets.beadBombTexture.clone());
		setSlot(-1);
		c(40f, 40f);
		r();
		a(1000L);
	}

	/**
	 * Never triggerable; interact does nothing and clone returns null.
	 */
	@Override
	public final boolean isTriggerable() {
		return false;
	}
	
	@Override
	public final void interact(GameScene scene, BeadSprite other) {
	}
	
	@Override
	public final SpecialBead clone() {
		return null;
	}
	
	/**
	 * finishBombState always runs after the base effect, and enterBombState runs again only when
	 * last is true.
	 */
	@Override
	public final void applyEffect(GameScene scene, com.a.a.i.c.a listener, int type, boolean last) {
		super.applyEffect(scene, listener, type, last);
		scene.finishBombState();
		if (last) {
			scene.enterBombState();
		}
	}
	
}
