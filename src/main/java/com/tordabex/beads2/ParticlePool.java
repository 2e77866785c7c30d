/*
 * Pool whose a() factory builds each new BeadDropTask bound to this pool.
 */
package com.tordabex.beads2;

public final class ParticlePool extends com.a.a.l.d {
	@Override
	protected Object a() {
		return new BeadDropTask(this);
	}
}
