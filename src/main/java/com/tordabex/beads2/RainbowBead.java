/*
 * Special bead that cycles through six-frame animation ranges chosen by its slot. A new instance
 * is 40 units in size, with a tinting loop and frame range 6, which covers frames 36 to 41. On
 * interact it takes the neighbour's slot and grows to multiplier*40. Its clones copy the slot and
 * start at the full size with no tint loop.
 */
package com.tordabex.beads2;

public final class RainbowBead extends SpecialBead {
	private static final long[] frameTimes = { 40, 40, 40, 40, 40, 40 };

	private com.a.a.v.b colorAnimation;

	public RainbowBead() {
		this(2, true);
	}

	/**
	 * Passing initialColor false sets the size to 40*nextMultiplier at once, so a clone with
	 * multiplier 2 starts at 80.
	 */
	private RainbowBead(final int nextMultiplier, final boolean initialColor) {
		super(Assets.bombTexture.clone());
		int size = (40 * (initialColor ? 1 : nextMultiplier));

		e((float) size);
		d((float) size);
		setFrameRange(6);

		if (initialColor) {
			colorAnimation = new com.a.a.v.c(new com.a.a.v.f(new com.a.a.v
					.j(1f, 0.4f, 0.4f, 0.4f, 0.4f, 1f), new com.a.a.v
					.j(0.4f, 0.4f, 0.4f, 1f, 1f, 0.4f), new com.a.a.v
					.j(0.4f, 1f, 1f, 1f, 0.4f, 0.4f), new com.a.a.v
					.j(1f, 1f, 1f, 0.4f, 0.4f, 1f), new com.a.a.v
					.j(1f, 1f, 0.4f, 0.4f, 1f, 0.4f)));
			b(colorAnimation);
		}

		multiplier = nextMultiplier;
	}

	@Override
	public SpecialBead clone() {
		RainbowBead bead = new RainbowBead(multiplier, false);
		bead.setSlot(getSlot());
		return bead;
	}

	/**
	 * Each slot change also moves the frame range, which keeps the animation matched to the slot.
	 */
	@Override
	public void setSlot(final int frame) {
		super.setSlot(frame);
		setFrameRange(frame);
	}

	/**
	 * Uses six 40 ms frames per slot, so slot 2 plays frames 12 to 17.
	 */
	private void setFrameRange(final int frame) {
		a(frameTimes, (frame * 6), (frame * 6) + 5);
	}

	@Override
	public boolean isTriggerable() {
		return true;
	}

	@Override
	public void onHit(final GameScene scene) {
		scene.dropBeadsAbove(this);
		SoundManager.playHit();
	}

	@Override
	public void interact(final GameScene scene, final BeadSprite neighbor) {
		// The tint loop exists only on beads built by the public constructor, which is why the
		// null check is needed.
		if (colorAnimation != null) {
			c(colorAnimation);
			a(1f, 1f, 1f);
		}

		setSlot(neighbor.getSlot());
		e((float) (multiplier * 40));
		d((float) (multiplier * 40));
	}

	@Override
	public int getMultiplier() {
		return multiplier;
	}

	/**
	 * Always reports row and column 0, whatever the bead's position.
	 */
	@Override
	public int getColumn() {
		return 0;
	}

	@Override
	public int getRow() {
		return 0;
	}
}
