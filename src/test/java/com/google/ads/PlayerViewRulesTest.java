/*
 * Robolectric tests for ConfigChooser and PlayerInputConnection, with ShadowInterstitialAdView
 * recording the view's static native calls as strings. The config test gives ConfigChooser a fake
 * EGL whose configs carry stencil and colour sizes and checks the pick for three config lists. The
 * input test sends key events through the connection and checks the key codes the activity gets
 * and the characters the shadow records.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInterstitialAdView.class)
public class PlayerViewRulesTest {

	static class Config5 extends EGLConfig {
		final int[] attributes; // stencil, red, green, blue, alpha

		/**
		 * Callers must give all five sizes, since FakeEgl reads positions up to four.
		 */
		Config5(int... attributes) {
			this.attributes = attributes;
		}
	}

	/** An EGL that offers the given configs: a class, as a proxy would load EGL's native side. */
	static class FakeEgl implements EGL10 {
		final Config5[] configs;

		FakeEgl(Config5... configs) {
			this.configs = configs;
		}

		/**
		 * Ignores the requested attributes and size and offers every config; with out null it only
		 * writes the count, which serves ConfigChooser's first, counting call.
		 */
		public boolean eglChooseConfig(EGLDisplay d, int[] attributes, EGLConfig[] out, int size, int[] count) {
			for (int i = 0; out != null && i < configs.length; i++) {
				out[i] = configs[i];
			}
			count[0] = configs.length;
			return true;
		}

		/**
		 * Finds the attribute's position in keys and copies the config's value at that position;
		 * an attribute not in keys leaves value unchanged, and every call reports success.
		 */
		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
			int[] keys = { 12326, EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE };
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] == attribute) {
					value[0] = ((Config5) config).attributes[i];
				}
			}
			return true;
		}

		/**
		 * ConfigChooser calls none of the remaining methods, which only return false, null or
		 * zero.
		 */
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] a) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object n) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface a, EGLSurface b, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	@Test
	public void configChoicePrefersStencilAnd565() {
		Config5 noStencil = new Config5(0, 5, 6, 5, 0);
		Config5 stencil888 = new Config5(8, 8, 8, 8, 8);
		Config5 stencil565 = new Config5(8, 5, 6, 5, 0);
		// noStencil fails the stencil test, stencil888 passes it but not 5-6-5 and becomes the
		// fallback, and stencil565 is returned as the exact match.
		assertSame(stencil565, new ConfigChooser().chooseConfig(new FakeEgl(noStencil, stencil888, stencil565), null));
		// With no 5-6-5 config the fallback stencil888 comes back.
		assertSame(stencil888, new ConfigChooser().chooseConfig(new FakeEgl(noStencil, stencil888), null));
		// No config passes the stencil test here, so the result is null.
		assertNull(new ConfigChooser().chooseConfig(new FakeEgl(noStencil), null));
	}

	/**
	 * Activity that logs each key callback as "down N" or "up N" and consumes it, so the test sees
	 * the codes PlayerInputConnection passes on.
	 */
	static class KeyActivity extends Activity {
		final List<String> keys = new ArrayList<String>();

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			keys.add("down " + keyCode);
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			keys.add("up " + keyCode);
			return true;
		}
	}

	@Test
	public void inputConnectionEnterAndDelete() {
		KeyActivity activity = Robolectric.buildActivity(KeyActivity.class).setup().get();
		InterstitialAdView view = new InterstitialAdView(activity, activity);
		PlayerInputConnection connection = new PlayerInputConnection(view, activity);
		KeyEvent editorEnter = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0,
				KeyEvent.FLAG_EDITOR_ACTION);
		// single line: an editor action Enter only hides the keyboard
		assertTrue(connection.sendKeyEvent(editorEnter));
		// In multiline mode the same editor-action Enter reaches the activity, giving the log's
		// first entry, down 13.
		view.setMultilineTextfieldMode(true);
		connection.sendKeyEvent(editorEnter);
		connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		assertEquals("[down 13, up 13, down 8, up 8]", activity.keys.toString());
		// The record list is static and shared, so it is cleared to leave only the two characters.
		ShadowInterstitialAdView.calls.clear();
		// This KeyEvent constructor makes an ACTION_MULTIPLE event with KEYCODE_UNKNOWN and the
		// text "hi", so m gets 'h' and 'i' as 104 and 105.
		connection.sendKeyEvent(new KeyEvent(0, "hi", 0, 0));
		assertEquals("[char 104, char 105]", ShadowInterstitialAdView.calls.toString());
	}
}
