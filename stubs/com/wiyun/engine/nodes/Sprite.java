// Stand-in for the game engine (not rebuilt): a node showing a texture, or a frame of an atlas
// texture. Its size is the texture's or the frame's.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private Texture2D texture;

	protected Sprite(Texture2D texture, float width, float height) {
		this.texture = texture;
		setContentSize(width, height);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture, texture.getWidth(), texture.getHeight());
	}

	/** A sprite of one frame of an atlas texture. */
	public static Sprite make(Texture2D texture, float frameWidth, float frameHeight) {
		return new Sprite(texture, frameWidth, frameHeight);
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}
}
