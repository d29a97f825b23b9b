// Stand-in for the game engine (not rebuilt): runs an action slowly at first, time raised to the
// rate's power.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

public class EaseIn extends IntervalAction {
	private final IntervalAction inner;
	private final float rate;

	protected EaseIn(IntervalAction inner, float rate) {
		super(inner.getDuration());
		this.inner = inner;
		this.rate = rate;
	}

	public static EaseIn make(IntervalAction inner, float rate) {
		return new EaseIn(inner, rate);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void update(float t) {
		inner.update((float) Math.pow(t, rate));
	}
}
