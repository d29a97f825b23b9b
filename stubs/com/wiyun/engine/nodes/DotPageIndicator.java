// Stand-in for the game engine (not rebuilt): the dots under a PageControl.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class DotPageIndicator extends Node {
	protected DotPageIndicator(Texture2D dot, Texture2D selectedDot) {
		setContentSize(dot.getWidth(), dot.getHeight());
	}

	public static DotPageIndicator make(Texture2D dot, Texture2D selectedDot) {
		return new DotPageIndicator(dot, selectedDot);
	}
}
