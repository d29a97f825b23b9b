// Stand-in for the game engine (not rebuilt): the Java side of a node's enter, exit and draw.
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
