/*
 * Robolectric shadow that swaps the view's static native methods for ones that append a short text
 * record to a static list, keeping the order they were called in. Tests read calls directly or
 * check a prefix with sent, and must clear the list themselves, since it lives for the whole test
 * run.
 */
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/** Records what the app sends to the native player. */
@Implements(InterstitialAdView.class)
public class ShadowInterstitialAdView extends ShadowGLSurfaceView {
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Joins the parts with single spaces, so record("char", 104) adds "char 104" and a boolean
	 * prints as true or false.
	 */
	static synchronized void record(Object... parts) {
		StringBuilder call = new StringBuilder();
		for (Object part : parts) {
			call.append(call.length() == 0 ? "" : " ").append(part);
		}
		calls.add(call.toString());
	}

	/**
	 * True once any record starts with prefix, so "start" matches both "start true" and "start
	 * false".
	 */
	public static synchronized boolean sent(String prefix) {
		for (String call : calls) {
			if (call.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	@Implementation
	protected static void e() {
		record("pause");
	}

	@Implementation
	protected static void f() {
		record("resume");
	}

	@Implementation
	protected static void g(boolean hasFocus) {
		record("focus", hasFocus);
	}

	@Implementation
	protected static void i(int pointer, int action, float x, float y) {
		// Coordinates are dropped here and in j, k and o keep only some arguments, so tests can
		// assert only on the recorded ones.
		record("pointer", pointer, action);
	}

	@Implementation
	protected static void j(int action, float x, float y) {
		record("touch", action);
	}

	@Implementation
	protected static void k(int action, int type, float x, float y, float dx, float dy, float zoom) {
		record("gesture", action, type, zoom);
	}

	@Implementation
	protected static void l(boolean on, int type) {
		record("key", on, type);
	}

	@Implementation
	protected static void m(int codepoint) {
		record("char", codepoint);
	}

	@Implementation
	protected static void n(String message, String parameter) {
		record(message, parameter);
	}

	@Implementation
	protected static void o(boolean clipped, boolean option) {
		record("start", clipped);
	}
}
