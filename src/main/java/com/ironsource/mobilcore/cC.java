package com.ironsource.mobilcore;

import android.app.Activity;

/** Shows the unlock poster for the activity. */
class cC implements Runnable {
	final Activity a;
	final int b;
	final boolean c;

	cC(Activity activity, int posterResID, boolean fullscreen) {
		a = activity;
		b = posterResID;
		c = fullscreen;
	}

	public void run() {
		cO.f(a).a(a, b, c);
	}
}
