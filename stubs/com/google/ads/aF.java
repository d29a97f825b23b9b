// Stand-in for the ad SDK's ad view keeper (not rebuilt): it only records whether the view is live.
package com.google.ads;

import android.content.Context;

public class aF {
	public static boolean live;

	/** Destroys the ad view. */
	public static void a(Context context) {
		live = false;
	}

	/** Resumes the ad view. */
	public static void b(Context context) {
		live = true;
	}
}
