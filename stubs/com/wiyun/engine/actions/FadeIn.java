// Stand-in for the game engine (not rebuilt): fades a node in, to alpha 255.
package com.wiyun.engine.actions;

public class FadeIn extends FadeTo {
	protected FadeIn(float duration) {
		super(duration, 255);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}
}
