// Stand-in for the game engine (not rebuilt): a scene shown for its duration, after which the
// Director shows its target scene instead.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private final float duration;
	private final Scene target;

	protected TransitionScene(float duration, Scene target) {
		this.duration = duration;
		this.target = target;
	}

	public float getDuration() {
		return duration;
	}

	public Scene getTargetScene() {
		return target;
	}
}
