// Stand-in for the game engine (not rebuilt): a fade through a colour to the target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

public class ColorFadeTransition extends TransitionScene {
	protected ColorFadeTransition(float duration, Scene target, WYColor3B color) {
		super(duration, target);
	}

	public static ColorFadeTransition make(float duration, Scene target, WYColor3B color) {
		return new ColorFadeTransition(duration, target, color);
	}
}
