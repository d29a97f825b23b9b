/*
 * Runs on its own to pass a more-games request to the listener.
 */
package com.google.ads;

class MoreGamesMessage implements Runnable {
	final InterstitialAdView	view;
	final InterstitialAdListener	listener;
	final String	message;
	MoreGamesMessage( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		view = v;
		message = msg;
		listener = l;
	}
	public void run() {
		// Only the exact text "games" calls onMore; other text does nothing.
		if (message.equals("games"))
			listener.onMore();
	}
}
