// Stand-in for the game engine (not rebuilt): the root of what the Director shows.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	protected Scene() {
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public static Scene make() {
		return new Scene();
	}
}
