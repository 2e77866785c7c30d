/*
 * Pool whose a() factory builds TweenAction objects that hold this pool.
 */
package com.tordabex.beads2;

public final class TweenPool extends com.a.a.l.d {
	public TweenPool() {
		super(10);
	}

	@Override
	protected Object a() {
		return new TweenAction(this);
	}
}
