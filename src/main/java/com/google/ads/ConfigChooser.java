/*
 * Picks an EGL config for an OpenGL ES 2.0 surface with at least 4 bits each of red, green and
 * blue. It scans the matches for a stencil size of at least 4, returns an exact 5-6-5 RGB match at
 * once, and otherwise returns the first stencil-capable match, or null if there is none.
 */
package com.google.ads;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display ) {
		final int[] attributes = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
		final int[] temp = new int[1];
		// The first call passes a null array only to get the match count in temp[0], which sizes
		// the array for the second call.
		egl.eglChooseConfig(display, attributes, null, 0, temp);
		final EGLConfig[] array = new EGLConfig[temp[0]];
		egl.eglChooseConfig(display, attributes, array, array.length, temp);
		final int length = array.length;
		EGLConfig config = null;
		for (int i = 0; i < length; ++i) {
			final EGLConfig eglConfig = array[i];
			if (egl.eglGetConfigAttrib(display, eglConfig, EGL10.EGL_STENCIL_SIZE, temp) && temp[0] >= 4) {
				int redSize = 0;
				int greenSize = 0;
				int blueSize = 0;
				int alphaSize = 0;
				if (egl.eglGetConfigAttrib(display, eglConfig, EGL10.EGL_RED_SIZE, temp))
					redSize = temp[0];
				if (egl.eglGetConfigAttrib(display, eglConfig, EGL10.EGL_GREEN_SIZE, temp))
					greenSize = temp[0];
				if (egl.eglGetConfigAttrib(display, eglConfig, EGL10.EGL_BLUE_SIZE, temp))
					blueSize = temp[0];
				if (egl.eglGetConfigAttrib(display, eglConfig, EGL10.EGL_ALPHA_SIZE, temp))
					alphaSize = temp[0];
				if (redSize == 5 && greenSize == 6 && blueSize == 5 && alphaSize >= 0)
					return eglConfig;
				if (config == null)
					config = eglConfig;
			}
		}
		return config;
	}
}
