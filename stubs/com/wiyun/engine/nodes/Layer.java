// Stand-in for the game engine (not rebuilt): a layer, as big as the window, that can take the
// back key and touches.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	private boolean keyEnabled;
	private boolean touchEnabled;
	private int keyPriority;

	public Layer() {
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public boolean isKeyEnabled() {
		return keyEnabled;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public int getKeyPriority() {
		return keyPriority;
	}

	public void setKeyPriority(int priority) {
		keyPriority = priority;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	/** The back key reached this key-enabled layer; true keeps it from going further. */
	protected boolean onBackButton() {
		return true;
	}

	/** A touch that no button or page control took. */
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}
}
