// Stand-in for the ad SDK's stickeez (not rebuilt): it keeps where the stickeez shows, draws
// nothing.
package com.ironsource.mobilcore;

import android.app.Activity;

import org.json.JSONObject;

public class bJ {
	private static MobileCore.EStickeezPosition showing;

	/** Setup. */
	public static void a(Activity activity, boolean isAds, JSONObject config) {
	}

	/** Shows the stickeez at a position. */
	public static void a(Activity activity, MobileCore.EStickeezPosition position, int image) {
		showing = position;
	}

	/** Hides it. */
	public static void c(Activity activity) {
		showing = null;
	}

	public static MobileCore.EStickeezPosition showing() {
		return showing;
	}

	/** Start, stop, resume, pause: nothing runs in the stand-in. */
	public static void d(Activity activity) {
	}

	public static void e(Activity activity) {
	}

	public static void f(Activity activity) {
	}

	public static void g(Activity activity) {
	}
}
