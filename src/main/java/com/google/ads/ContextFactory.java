/*
 * Lets GLSurfaceView create and destroy its EGL contexts, asking for a version 2 client context
 * and destroying whatever context it hands back.
 */
package com.google.ads;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class ContextFactory implements GLSurfaceView.EGLContextFactory {
	public EGLContext createContext( EGL10 egl, EGLDisplay display, EGLConfig config ) {
		// Asks for an OpenGL ES 2 context, matching the ES 2 renderable bit requested in
		// ConfigChooser.
		final int[] attr = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		// EGL_NO_CONTEXT makes the new context share objects with no other context.
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attr);
	}
	public void destroyContext( EGL10 egl, EGLDisplay display, EGLContext context ) {
		egl.eglDestroyContext(display, context);
	}
}
