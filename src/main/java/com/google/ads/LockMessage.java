/*
 * Runs on its own to pass a lock press on to the listener.
 */
package com.google.ads;

class LockMessage implements Runnable {
	final InterstitialAdView	view;
	final InterstitialAdListener	listener;
	final String	message;
	LockMessage( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		view = v;
		message = msg;
		listener = l;
	}
	public void run() {
		// Only the exact text "pressed" calls onLock; other text does nothing.
		if (message.equals("pressed"))
			listener.onLock();
	}
}
