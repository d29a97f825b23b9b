// Stand-in for the ad SDK's banner (not rebuilt): no ad is fetched or drawn. Showing it reports a
// 50 dp banner's height in pixels to the listener, hiding it reports 0.
package com.ironsource.mobilcore;

import android.app.Activity;

import org.json.JSONObject;

public class bF {
	private static final int BANNER_HEIGHT_DP = 50;

	private static bD listener;
	private static boolean top;
	private static boolean showing;

	/** Setup: keeps the listener. */
	public static void a(Activity activity, JSONObject config, bD bannerListener, int gravity, double ratio, int margin) {
		listener = bannerListener;
	}

	/** Shows the banner at the top or the bottom. */
	public static void a(Activity activity, boolean toTop) {
		top = toTop;
		showing = true;
		listener.a(Math.round(BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density));
	}

	/** Hides the banner. */
	public static void a(Activity activity) {
		showing = false;
		listener.a(0);
	}

	/** Whether the banner was last shown at the top. */
	public static boolean b() {
		return top;
	}

	public static boolean isShowing() {
		return showing;
	}

	/** Refresh: there is no ad to fetch again. */
	public static void a() {
	}

	/** Resume. */
	public static void b(Activity activity) {
	}

	/** Pause. */
	public static void c(Activity activity) {
	}
}
