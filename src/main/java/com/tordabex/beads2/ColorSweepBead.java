package com.tordabex.beads2;

public final class ColorSweepBead extends SpecialBead {
	public ColorSweepBead() {
		super(Assets.outInBombTexture.clone());
		c(40f, 40f);
		a(50L);
	}

	@Override
	public SpecialBead clone() {
		return new ColorSweepBead();
	}

	@Override
	public boolean isTriggerable() {
		return true;
	}

	@Override
	public void onHit(final GameScene scene) {
		// The target type comes from row 6 of this column, as in ColorBomb.
		final BeadSprite bead = scene.getBead(6, getColumn());
		int type = bead.getSlot();

		// Fall back to a random type when that bead has none
		if (type < 0) {
			type = com.a.a.m.c.a(scene.getBeadTypeCount() - 1);
		}

		// Collect every bead on the board that has this type
		final ObjectStack stack = new ObjectStack();
		// Scans columns 0 to 7 and rows 0 to 6, which is the whole board.
		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 7; i++) {
				final BeadSprite tmp = scene.getBead(i, j);
				if (type == tmp.getSlot()) {
					stack.push(tmp);
				}
			}
		}

		// Removes itself before exploding the collected group.
		scene.animateRemoval(this);
		scene.explodeGroup(stack);
		SoundManager.playBoom();
	}

	@Override
	public void interact(final GameScene scene, final BeadSprite neighbor) {
	}
}
