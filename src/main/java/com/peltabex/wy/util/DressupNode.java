/*
 * Measures and scales nodes against a target box. The setters compute ratios from the node's
 * unscaled width and height, so a new scale replaces any earlier scale instead of compounding it.
 */
package com.peltabex.wy.util;

import com.wiyun.engine.nodes.Node;

public class DressupNode {

	public static float getRealContentWidth( Node node ) {
		return node.getWidth() * node.getScaleX();
	}

	public static float getRealContentHeight( Node node ) {
		return node.getHeight() * node.getScaleY();
	}

	public static void setFitWidth( Node node, float fittedWidth ) {
		float ratio = fittedWidth / node.getWidth();
		node.setScale(ratio);
	}

	public static void setFitHeight( Node node, float fittedHeight ) {
		float ratio = fittedHeight / node.getHeight();
		node.setScale(ratio);
	}

	/**
	 * Scales X and Y uniformly to the largest size that still fits within the given size
	 */
	public static void setFitSize( Node node, float width, float height ) {
		float ratioW = width / node.getWidth();
		float ratioH = height / node.getHeight();
		node.setScale(Math.min(ratioW, ratioH));
	}

	/**
	 * Takes the larger ratio so the node covers the whole box and overflows on one side. A 100x50
	 * node in a 200x200 box gets scale 4, making it 400x200.
	 */
	public static void setCropSize( Node node, float width, float height ) {
		float ratioW = width / node.getWidth();
		float ratioH = height / node.getHeight();
		node.setScale(Math.max(ratioW, ratioH));
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept.
	 */
	public static void setFillSize( Node node, float width, float height ) {
		float ratioW = width / node.getWidth();
		node.setScaleX(ratioW);
		float ratioH = height / node.getHeight();
		node.setScaleY(ratioH);
	}
}
