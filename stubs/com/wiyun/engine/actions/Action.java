// Stand-in for the game engine (not rebuilt): an action on a node, run by the Director over
// its duration; its callback hears the start, each update and the stop.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {

	public interface Callback {
		void onStart(int tag);

		void onUpdate(int tag, float dt);

		void onStop(int tag);
	}

	private Node target;
	private Callback callback;

	public Action autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Node getTarget() {
		return target;
	}

	/** Starts on the node. */
	public void start(Node target) {
		this.target = target;
		if (callback != null) {
			callback.onStart(0);
		}
	}

	/** Advances by dt seconds; true once done. */
	public boolean step(float dt) {
		if (callback != null) {
			callback.onUpdate(0, dt);
		}
		return true;
	}

	public void stop() {
		if (callback != null) {
			callback.onStop(0);
		}
	}
}
