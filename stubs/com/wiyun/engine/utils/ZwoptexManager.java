// Stand-in for the game engine (not rebuilt): atlases of named frames, read from their plist in
// the assets. A frame's size is the {{x,y},{w,h}} rect under its "frame" key. An unknown frame
// throws, naming it.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZwoptexManager {
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(-?[\\d.]+),(-?[\\d.]+)\\},\\{([\\d.]+),([\\d.]+)\\}\\}</string>");

	private static class Atlas {
		final Texture2D texture;
		final LinkedHashMap<String, float[]> frames = new LinkedHashMap<String, float[]>();

		Atlas(Texture2D texture) {
			this.texture = texture;
		}
	}

	private static final LinkedHashMap<String, Atlas> atlases = new LinkedHashMap<String, Atlas>();

	public static synchronized void addZwoptex(String name, String plistPath, boolean premultiplied, Texture2D texture) {
		String plist;
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(plistPath);
			plist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
		} catch (Exception e) {
			throw new IllegalArgumentException("no such atlas plist: " + plistPath, e);
		}
		Atlas atlas = new Atlas(texture);
		Matcher m = FRAME.matcher(plist);
		while (m.find()) {
			atlas.frames.put(m.group(1), new float[] { Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5)) });
		}
		atlases.put(name, atlas);
	}

	public static synchronized void removeZwoptex(String name) {
		atlases.remove(name);
	}

	public static synchronized String[] getFrameNames(String name) {
		Atlas atlas = atlases.get(name);
		return atlas == null ? new String[0] : atlas.frames.keySet().toArray(new String[0]);
	}

	public static synchronized Sprite makeSprite(String frameName) {
		for (Atlas atlas : atlases.values()) {
			float[] size = atlas.frames.get(frameName);
			if (size != null) {
				return Sprite.make(atlas.texture, size[0], size[1]);
			}
		}
		throw new IllegalArgumentException("no such atlas frame: " + frameName);
	}
}
