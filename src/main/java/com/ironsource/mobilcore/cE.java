package com.ironsource.mobilcore;

import android.app.Activity;

/** Passes an interaction on to the full-screen ad. */
class cE implements Runnable {
	final Activity a;

	cE(Activity activity) {
		a = activity;
	}

	public void run() {
		bZ.d(a);
	}
}
