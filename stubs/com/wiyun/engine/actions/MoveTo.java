// Stand-in for the game engine (not rebuilt): moves a node from a start to an end point.
package com.wiyun.engine.actions;

public class MoveTo extends IntervalAction {
	private final float startX, startY, endX, endY;

	protected MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	@Override
	public void update(float t) {
		getTarget().setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
