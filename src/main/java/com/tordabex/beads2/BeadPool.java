package com.tordabex.beads2;

public final class BeadPool extends com.a.a.l.d {
	private boolean showShapes = false;

	public BeadPool() {
		super(100);
	}

	@Override
	protected Object a() {
		return new BeadSprite(Assets.beadTexture.clone());
	}

	@Override
	protected void a(final Object object) {
		((BeadSprite) object).a();
	}

	@Override
	protected void b(final Object object) {
		final BeadSprite bead = (BeadSprite) object;
		bead.a();
		// Released beads show the shape overlay as set by setShowShapes, which is false by default.
		bead.setShapeShown(showShapes);
	}

	public void setShowShapes(final boolean enabled) {
		showShapes = enabled;
	}
}
