// Stand-in for the game engine (not rebuilt): fades a node out, to alpha 0.
package com.wiyun.engine.actions;

public class FadeOut extends FadeTo {
	protected FadeOut(float duration) {
		super(duration, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}
}
