// Stand-in for the game engine (not rebuilt): takes a node's alpha from where it is to a value.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeTo extends IntervalAction {
	private final int toAlpha;
	private int fromAlpha;

	protected FadeTo(float duration, int toAlpha) {
		super(duration);
		this.toAlpha = toAlpha;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		fromAlpha = target.getAlpha();
	}

	@Override
	public void update(float t) {
		getTarget().setAlpha(Math.round(fromAlpha + (toAlpha - fromAlpha) * t));
	}
}
