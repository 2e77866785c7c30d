/*
 * Moves an actor from a start point toward an end point over a set duration, using an
 * interpolator. start resets the action and records the start point and the deltas. Each call to
 * a(delta, actor) then advances the elapsed time, sets the position, and on completion passes this
 * action and the actor to c.
 */
package com.tordabex.beads2;

public final class TweenAction extends com.a.a.i.i implements com.a.a.v.b {
	private float elapsed;
	private float duration;

	private float startX, deltaX;
	private float startY, deltaY;

	private com.a.a.q.a interpolator;
	private TweenPool target;

	public TweenAction(final TweenPool target) {
		this.target = target;
	}

	@Override
	public com.a.a.i.c clone() {
		return new TweenAction(this);
	}

	private TweenAction(final TweenAction other) {
		elapsed = other.elapsed;

		duration = other.duration;

		startX = other.startX;
		deltaX = other.deltaX;

		startY = other.startY;
		deltaY = other.deltaY;

		interpolator = other.interpolator;
		target = other.target;
	}

	/**
	 * Returns the time actually used: zero once b_3 is set, and otherwise the delta clipped to the
	 * time left.
	 */
	@Override
	public float a(float delta, final Object context) {
		final com.a.a.ay.b actor = (com.a.a.ay.b) context;
		if (b_3) {
			delta = 0f;
		} else {
			// On the first step the actor is put at the start point before the interpolated move.
			if (elapsed == 0f) {
				actor.d(startX, startY);
			}

			// Keeps the elapsed time within the duration. With duration 1.0, elapsed 0.9 and delta
			// 0.3, only 0.1 is used.
			if (!(elapsed + delta < duration)) {
				delta = duration - elapsed;
			}

			elapsed += delta;

			// The interpolated fraction scales both deltas. From startX 10 to endX 50 with
			// fraction 0.5, x becomes 10 + 40*0.5 = 30.
			float percent = interpolator.a(elapsed, duration);

			actor.d(startX + deltaX * percent, startY + deltaY * percent);

			// With a duration of -1 this completion branch is skipped.
			if (duration != -1 && elapsed >= duration) {
				elapsed = duration;
				b_3 = true;

				if (c != null) {
					c.a(this, actor);
				}
			}
		}
		return delta;
	}

	@Override
	public float b() {
		return 0;
	}

	/**
	 * Resets elapsed, b_3 and c so a pooled action can be started again.
	 */
	@Override
	public void c() {
		b_3 = false;
		c = null;
		elapsed = 0f;
	}

	public void start(final float duration,
	final float startX,
	final float endX,
	final float startY,
	final float endY,
	final com.a.a.q.a interpolator,
	final com.a.a.v.b.a listener) {


		c();
		this.duration = duration;
		this.startX = startX;
		this.deltaX = endX - startX;
		this.startY = startY;
		this.deltaY = endY - startY;
		// A null interpolator falls back to the one returned by com.a.a.q.b.a().
		this.interpolator = interpolator == null ? com.a.a.q.b.a() : interpolator;

		a(listener);
	}

}
