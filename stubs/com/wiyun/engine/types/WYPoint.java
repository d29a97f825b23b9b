// Stand-in for the game engine (not rebuilt): a plain value.
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint v = new WYPoint();
		v.x = x;
		v.y = y;
		return v;
	}
}
