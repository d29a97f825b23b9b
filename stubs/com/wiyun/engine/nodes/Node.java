// Stand-in for the game engine (not rebuilt): a node of the scene tree. It keeps its geometry,
// looks and children and renders nothing. Positions are in GL units, y growing upward; a child's
// position is measured from its parent's bottom-left corner.
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private float x, y, anchorX, anchorY, width, height;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private int tag;
	private int alpha = 255;
	private int z;
	private String name;
	private Node parent;
	private final ArrayList<Node> children = new ArrayList<Node>();
	private INodeVirtualMethods virtualMethods;
	private boolean running;

	/**
	 * autoRelease only returns the node in this stub, and the overload ignores its flag; in
	 * WiEngine it hands the native node to the engine's autorelease pool.
	 */
	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean autoRelease) {
		return this;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int zOrder) {
		child.parent = this;
		child.z = zOrder;
		// kept in drawing order: by z, then in the order added
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > zOrder) {
			i--;
		}
		children.add(i, child);
		if (running) {
			child.onEnter();
			child.onEnterTransitionDidFinish();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			if (running) {
				child.onExit();
			}
			child.parent = null;
			if (cleanup) {
				Director.getInstance().stopActions(child);
			}
		}
	}

	public void removeChild(int tag, boolean cleanup) {
		Node child = getChild(tag);
		if (child != null) {
			removeChild(child, cleanup);
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children)) {
			removeChild(child, cleanup);
		}
	}

	public Node getChild(int tag) {
		for (Node child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public void runAction(Action action) {
		Director.getInstance().runAction(action, this);
	}

	void onEnter() {
		running = true;
		if (virtualMethods != null) {
			virtualMethods.jOnEnter();
		}
		for (Node child : getChildren()) {
			child.onEnter();
		}
	}

	void onEnterTransitionDidFinish() {
		if (virtualMethods != null) {
			virtualMethods.jOnEnterTransitionDidFinish();
		}
		for (Node child : getChildren()) {
			child.onEnterTransitionDidFinish();
		}
	}

	void onExit() {
		running = false;
		if (virtualMethods != null) {
			virtualMethods.jOnExit();
		}
		for (Node child : getChildren()) {
			child.onExit();
		}
	}

	/** Where a point of this node's own space lies in the window. */
	public WYPoint nodeToWorldSpace(float localX, float localY) {
		// Only position, anchor and scale go into the mapping, because this stub keeps no rotation
		// or skew; WiEngine's node transform applies rotation as well.
		float px = x + (localX - anchorX * width) * scaleX;
		float py = y + (localY - anchorY * height) * scaleY;
		return parent == null ? WYPoint.make(px, py) : parent.nodeToWorldSpace(px, py);
	}

	/** Whether a window point falls on this node's content. */
	public boolean hitTest(float worldX, float worldY) {
		WYPoint a = nodeToWorldSpace(0, 0);
		WYPoint b = nodeToWorldSpace(width, height);
		return worldX >= Math.min(a.x, b.x) && worldX <= Math.max(a.x, b.x)
				&& worldY >= Math.min(a.y, b.y) && worldY <= Math.max(a.y, b.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
}
