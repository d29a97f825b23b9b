// Stand-in for the game engine (not rebuilt): a plain value.
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	public static WYSize make(float width, float height) {
		WYSize v = new WYSize();
		v.width = width;
		v.height = height;
		return v;
	}
}
