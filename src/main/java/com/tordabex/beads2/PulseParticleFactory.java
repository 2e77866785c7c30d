/*
 * Each new item wraps a sequence of two com.a.a.v.p steps, from 1 to f2 and then from f2 back to
 * 1, both built with f1; b() calls c() on an item.
 */
package com.tordabex.beads2;

public final class PulseParticleFactory extends com.a.a.l.d {

	@Override
	protected final Object a() {
		float f1 = com.a.a.m.c.a(0.15f, 0.2f);
		float f2 = com.a.a.m.c.a(0.8f, 0.85f);
		
		com.a.a.v.f seq = new com.a.a.v.f(
				new com.a.a.v.p(f1, 1, f2, com.a.a.q.h.a(), (byte) 0),
				new com.a.a.v.p(f1, f2, 1, com.a.a.q.h.a(), (byte) 0));
		
		return new com.a.a.v.c(seq);
	}

	@Override
	protected final void b(Object item) {
		((com.a.a.v.b)item).c();
	}

}
