package com.ironsource.mobilcore;

import android.app.Activity;

/** Passes an interaction on to the full-screen ad. */
class FullScreenAdInteraction implements Runnable {
	final Activity activity;

	FullScreenAdInteraction(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		bZ.d(activity);
	}
}
