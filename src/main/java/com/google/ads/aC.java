package com.google.ads;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class aC implements GLSurfaceView.EGLContextFactory {
	// EGL_CONTEXT_CLIENT_VERSION
	private static int	a	= 0x3098;
	public EGLContext createContext( EGL10 egl, EGLDisplay display, EGLConfig config ) {
		// Asks for an OpenGL ES 2 context, matching the ES 2 renderable bit requested in aB.
		final int[] attr = { a, 2, EGL10.EGL_NONE };
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attr);
	}
	public void destroyContext( EGL10 egl, EGLDisplay display, EGLContext context ) {
		egl.eglDestroyContext(display, context);
	}
}
