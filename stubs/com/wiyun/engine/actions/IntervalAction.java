// Stand-in for the game engine (not rebuilt): an action that lasts a given time and updates its
// node at each step with the share of that time gone, from 0 to 1.
package com.wiyun.engine.actions;

public abstract class IntervalAction extends Action {
	private final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public boolean step(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		super.step(dt);
		return t >= 1;
	}

	/** t runs from 0 to 1. */
	public abstract void update(float t);
}
