// Stand-in for the game engine (not rebuilt): a layer filled with one colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	protected ColorLayer(WYColor4B color) {
		setAlpha(color.a);
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}
}
