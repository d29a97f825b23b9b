// Stand-in for the game engine (not rebuilt): the dots under a PageControl.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class DotPageIndicator extends Node {
	private final Texture2D dot;
	private final Texture2D selectedDot;

	protected DotPageIndicator(Texture2D dot, Texture2D selectedDot) {
		this.dot = dot;
		this.selectedDot = selectedDot;
		setContentSize(dot.getWidth(), dot.getHeight());
	}

	public static DotPageIndicator make(Texture2D dot, Texture2D selectedDot) {
		return new DotPageIndicator(dot, selectedDot);
	}
}
