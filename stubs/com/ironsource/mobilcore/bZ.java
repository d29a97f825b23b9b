// Stand-in for the ad SDK's full-screen ad (not rebuilt): it shows nothing and counts what it is
// asked to do.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class bZ {
	public static int loads;
	public static int caches;
	public static int interactions;

	/** Setup with the web view the ad would show in. */
	public static void a(Activity activity, WebView view, JSONObject config) {
	}

	/** Loads (shows) the ad. */
	public static void a(Activity activity) {
		loads++;
	}

	/** Caches the next ad. */
	public static void c(Activity activity) {
		caches++;
	}

	/** An interaction, as counted on the calling thread or on the UI thread. */
	public static void b(Activity activity) {
		interactions++;
	}

	public static void d(Activity activity) {
		interactions++;
	}
}
