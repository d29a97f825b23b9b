/*
 * Names a texture atlas and builds its plist and png paths; a path like "scene_dressup" becomes
 * "scene_dressup/", giving "scene_dressup/dressup_ui.plist".
 */
package com.peltabex.data;

public class DressupAtlas {

	private final String atlasName;

	private final String atlasPath;

	public DressupAtlas(String atlasName, String path) {
		this.atlasName = atlasName;
		this.atlasPath = path.endsWith("/") ? path : path + "/";
	}

	public String getAtlasName() {
		return atlasName;
	}

	public String getAtlasPath() {
		return atlasPath;
	}

	public String getAtlasPlistPath() {
		return atlasPath + atlasName + ".plist";
	}

	public String getAtlasPngPath() {
		return atlasPath + atlasName + ".png";
	}

}
