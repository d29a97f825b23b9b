package com.ironsource.mobilcore;

import android.app.Activity;

/** Loads the full-screen ad. */
class cD implements Runnable {
	final Activity a;

	cD(Activity activity) {
		a = activity;
	}

	public void run() {
		bZ.a(a);
	}
}
