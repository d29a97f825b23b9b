// Stand-in for the game engine (not rebuilt): a texture is only its image's size and name; no
// pixels are uploaded. A missing or unreadable image throws, naming it.
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.InputStream;

public class Texture2D {
	private final String name;
	private final int width;
	private final int height;

	protected Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	/** From an image in the assets. */
	public static Texture2D make(String assetPath) {
		BitmapFactory.Options bounds = boundsOnly();
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
		} catch (Exception e) {
			throw new IllegalArgumentException("no such image asset: " + assetPath, e);
		}
		return TextureManager.getInstance().add(checked(assetPath, bounds));
	}

	/** From an image file. */
	public static Texture2D makeFile(String path) {
		BitmapFactory.Options bounds = boundsOnly();
		BitmapFactory.decodeFile(path, bounds);
		return TextureManager.getInstance().add(checked(path, bounds));
	}

	public static Texture2D make(Bitmap bitmap) {
		return new Texture2D(null, bitmap.getWidth(), bitmap.getHeight());
	}

	private static BitmapFactory.Options boundsOnly() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return options;
	}

	private static Texture2D checked(String name, BitmapFactory.Options bounds) {
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IllegalArgumentException("no readable image: " + name);
		}
		return new Texture2D(name, bounds.outWidth, bounds.outHeight);
	}

	public Texture2D autoRelease() {
		return this;
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
