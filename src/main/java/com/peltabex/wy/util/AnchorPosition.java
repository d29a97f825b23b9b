/*
 * Names nine anchor points as fractions of a node's size. x runs from 0 at the left to 1 at the
 * right, and y from 0 at the bottom to 1 at the top.
 */
package com.peltabex.wy.util;

import com.wiyun.engine.types.WYPoint;

public enum AnchorPosition {

	TopLeft(WYPoint.make(0, 1)), TopCenter(WYPoint.make(0.5f, 1)), TopRight(WYPoint.make(1f, 1)), CenterLeft(WYPoint.make(0f, 0.5f)), Center(WYPoint.make(0.5f, 0.5f)), CenterRight(WYPoint.make(1f, 0.5f)), BottomLeft(WYPoint.make(0f, 0f)), BottomCenter(WYPoint.make(0.5f, 0f)), BottomRight(WYPoint.make(1f, 0f));

	public final WYPoint	point;

	public float getAnchorX() {
		return point.x;
	}

	public float getAnchorY() {
		return point.y;
	}

	private AnchorPosition(WYPoint pnt) {
		point = pnt;
	}

}
