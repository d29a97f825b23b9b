// Stand-in for the game engine (not rebuilt): a plain value.
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = WYSize.make(width, height);
		return r;
	}
}
