/*
 * Runnable that, when run, passes the activity it holds to bZ.a.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

/** Loads the full-screen ad. */
class LoadFullScreenAd implements Runnable {
	final Activity activity;

	LoadFullScreenAd(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		bZ.a(activity);
	}
}
