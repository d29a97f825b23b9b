// Stand-in for the game engine (not rebuilt): a button as big as its normal image. A tap calls its
// selector on its target. getPointer and from_2 map a button to a number and back, as the native
// engine's pointers do.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;

public class Button extends Node {
	private static final HashMap<Integer, Button> pointers = new HashMap<Integer, Button>();
	private static int nextPointer = 1;

	private final TargetSelector selector;
	private final int pointer;

	protected Button(Node normal, Node selected, TargetSelector selector) {
		this.selector = selector;
		setContentSize(normal.getWidth() * normal.getScaleX(), normal.getHeight() * normal.getScaleY());
		synchronized (pointers) {
			pointer = nextPointer++;
			pointers.put(pointer, this);
		}
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Node target, String selector) {
		return new Button(normal, selected, new TargetSelector(target, selector, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, selector);
	}

	public int getPointer() {
		return pointer;
	}

	public static Button from_2(int pointer) {
		synchronized (pointers) {
			return pointers.get(pointer);
		}
	}

	/** A tap on the button. */
	public void click() {
		selector.invoke();
	}
}
