package com.tordabex.beads2;

/**
 * When triggered, recolors every bead in its column to one type and then replaces itself with a
 * bead of that type.
 */
public final class ColorBomb extends SpecialBead {
	public ColorBomb() {
		super(Assets.columnBombTexture.clone());
		c(40f, 40f);
		a(50L);
	}

	@Override
	public SpecialBead clone() {
		return new ColorBomb();
	}

	@Override
	public boolean isTriggerable() {
		return true;
	}

	@Override
	public void interact(final GameScene scene, final BeadSprite neighbor) {
	}

	@Override
	public void onHit(final GameScene scene) {
		// Type of the bead at row 6 of this column.
		BeadSprite bead = scene.getBead(6, getColumn());
		// Row 6 is also the last row the loop below visits.
		int type = bead.getSlot();

		// Fall back to a random type when that bead has none.
		if (type < 0) {
			type = com.a.a.m.c.a(scene.getBeadTypeCount() - 1);
		}

		// Recolor every bead of this column; special beads are replaced
		// by new beads of that type.
		com.a.a.v.b colorAction = null;
		final BeadSprite newBead;

		for (int i = 0; i < 7; i++) {
			bead = scene.getBead(i, getColumn());
			BeadSprite tmpBead;

			// Special beads are not recolored; a freshly spawned bead of the chosen type takes
			// their row instead.
			if (bead.isBomb()) {
				scene.animateRemoval(bead);
				tmpBead = scene.spawnBead(type);
				tmpBead.b(bead);
				scene.setBead(i, column, tmpBead);
				scene.d(1).c(tmpBead);
			} else {
				bead.setSlot(type);
				tmpBead = bead;
			}

			colorAction = new com.a.a.v.f(new com.a.a.v.o(tmpBead.p(),
				    tmpBead.p() + 30f, com.a.a.q.d.a()),
					new com.a.a.v.o(tmpBead.p() + 30f, tmpBead.p(), com.a.a.q.d.a()));
			tmpBead.b(colorAction);
		}

		// Replace this bomb with a new bead of that type and drop it
		// once the last color animation has finished.
		scene.animateRemoval(this);
		newBead = scene.spawnBead(type);
		newBead.column = getColumn();
		newBead.b(this);
		scene.d(1).c(newBead);

		if (colorAction != null) {
			// The drop waits for the row-6 bead's animation, the last one started, so beads do not
			// fall mid-animation.
			colorAction.a(new com.a.a.v.b.a() {
				@Override
				public void a(final com.a.a.i.c modifier, final Object item) {
					scene.dropBeadsAbove(newBead);
				}
			});
		} else {
			scene.dropBeadsAbove(newBead);
		}

		SoundManager.playBoom();
	}
}
