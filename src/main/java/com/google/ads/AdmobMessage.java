/*
 * Runs on its own to pass one show-or-hide message to the listener.
 */
package com.google.ads;

class AdmobMessage implements Runnable {
	final InterstitialAdView	view;
	final InterstitialAdListener	listener;
	final String	message;
	AdmobMessage( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		view = v;
		message = msg;
		listener = l;
	}
	public void run() {
		// Exactly "true" shows; any other text, even "TRUE", hides.
		if (message.equals("true"))
			listener.onShow();
		else
			listener.onHide();
	}
}
