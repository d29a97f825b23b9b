/*
 * Runs on its own to tell the listener that the view was entered.
 */
package com.google.ads;

class FirstFrameMessage implements Runnable {
	final InterstitialAdView view;
	final InterstitialAdListener listener;
	final String message;
	FirstFrameMessage( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		view = v;
		message = msg;
		listener = l;
	}

	public void run() {
		// Only the exact text "entered" calls onEnter; other text does nothing.
		if (message.equals("entered"))
			listener.onEnter();
	}
}
