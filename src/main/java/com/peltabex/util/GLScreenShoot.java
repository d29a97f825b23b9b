package com.peltabex.util;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLScreenShoot {

	/**
	 * Reads the rect from the frame buffer into an ARGB_8888 bitmap. GL gives the rows bottom to
	 * top and each pixel as RGBA bytes, so rows are flipped and red and blue swapped.
	 */
	public static Bitmap savePixels(float x, float y, float w, float h, GL10 gl) {
		int width = (int) w;
		int height = (int) h;
		int[] rgba = new int[width * height];
		IntBuffer buffer = IntBuffer.wrap(rgba);
		buffer.position(0);
		gl.glReadPixels((int) x, (int) y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

		int[] argb = new int[width * height];
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				// little-endian int of R,G,B,A bytes is 0xAABBGGRR
				int pixel = rgba[row * width + col];
				int blue = (pixel >> 16) & 0xff;
				int red = (pixel << 16) & 0x00ff0000;
				argb[(height - row - 1) * width + col] = (pixel & 0xff00ff00) | red | blue;
			}
		}
		return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
	}
}
