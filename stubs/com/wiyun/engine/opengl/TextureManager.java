// Stand-in for the game engine (not rebuilt): keeps the loaded textures by name.
package com.wiyun.engine.opengl;

import java.util.HashMap;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager getInstance() {
		return instance;
	}

	synchronized Texture2D add(Texture2D texture) {
		textures.put(texture.getName(), texture);
		return texture;
	}

	public synchronized void removeTexture(String name) {
		textures.remove(name);
	}

	public synchronized void removeTexture(Texture2D texture, boolean removeAll) {
		if (texture != null && texture.getName() != null && textures.get(texture.getName()) == texture) {
			textures.remove(texture.getName());
		}
	}
}
