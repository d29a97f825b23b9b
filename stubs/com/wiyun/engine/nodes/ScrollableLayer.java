// Stand-in for the game engine (not rebuilt): a layer whose scrollable children sit in a content
// node moved by the left margin and the offset. Only what lies inside the layer can be tapped;
// a vertical drag on it scrolls the content.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class ScrollableLayer extends Layer {
	private final Node content = new Node();
	private boolean vertical;
	private boolean horizontal;
	private float leftMargin;
	private float offsetY;

	protected ScrollableLayer() {
		addChild(content);
	}

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	public void removeAllScrollableChildrenLocked(boolean cleanup) {
		content.removeAllChildren(cleanup);
	}

	public void setLeftMargin(float margin) {
		leftMargin = margin;
		content.setPosition(leftMargin, offsetY);
	}

	public void setOffsetY(float offset) {
		offsetY = offset;
		content.setPosition(leftMargin, offsetY);
	}

	/**
	 * A vertical drag by dy window units moves the content with the finger, kept between showing
	 * its first and its last child. False if the layer doesn't scroll vertically.
	 */
	boolean drag(float dy) {
		if (!vertical) {
			return false;
		}
		float perUnit = nodeToWorldSpace(0, 1).y - nodeToWorldSpace(0, 0).y;
		float lowest = Math.min(0, getHeight() - getScrollExtent().height);
		setOffsetY(Math.max(lowest, Math.min(0, offsetY + dy / perUnit)));
		return true;
	}

	/** How far the scrollable children reach to the right and up. */
	public WYSize getScrollExtent() {
		float w = 0, h = 0;
		for (Node child : content.getChildren()) {
			w = Math.max(w, child.getPositionX() + (1 - child.getAnchorX()) * child.getWidth() * child.getScaleX());
			h = Math.max(h, child.getPositionY() + (1 - child.getAnchorY()) * child.getHeight() * child.getScaleY());
		}
		return WYSize.make(w, h);
	}
}
