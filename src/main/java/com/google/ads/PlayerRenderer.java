/*
 * Passes GL surface creation, resize and each frame to the native functions on InterstitialAdView.
 * After every drawn frame it sets rendererReady, which lets touch handling run.
 */
package com.google.ads;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class PlayerRenderer implements GLSurfaceView.Renderer {
	public void onDrawFrame( GL10 gl ) {
		InterstitialAdView.c();
		InterstitialAdView.rendererReady = true;
	}
	public void onSurfaceChanged( GL10 gl, int width, int height ) {
		InterstitialAdView.b(width, height);
	}
	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
		InterstitialAdView.a();
	}
}
