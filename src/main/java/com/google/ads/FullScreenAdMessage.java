/*
 * Runnable that, when run, turns one full-screen-ad message text into a call on the stored
 * listener.
 */
package com.google.ads;

class FullScreenAdMessage implements Runnable {
	final InterstitialAdView	view;
	final InterstitialAdListener	listener;
	final String	message;
	FullScreenAdMessage( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		view = v;
		message = msg;
		listener = l;
	}
	/**
	 * message must not be null, since run calls equals on it.
	 */
	public void run() {
		// Texts other than "true" and "action" are ignored.
		if (message.equals("true"))
			listener.onDisplay();
		else if (message.equals("action"))
			listener.onAction();
	}
}
