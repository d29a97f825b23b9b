/*
 * Runnable that keeps an activity, a poster resource id and a fullscreen flag, then on run passes
 * all three to the object cO.f returns for that activity.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

/** Shows the unlock poster for the activity. */
class ShowUnlockPoster implements Runnable {
	final Activity activity;
	final int posterResID;
	final boolean fullscreen;

	ShowUnlockPoster(Activity activity, int posterResID, boolean fullscreen) {
		this.activity = activity;
		this.posterResID = posterResID;
		this.fullscreen = fullscreen;
	}

	public void run() {
		cO.f(activity).a(activity, posterResID, fullscreen);
	}
}
