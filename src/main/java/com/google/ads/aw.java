package com.google.ads;

class aw implements Runnable {
	final InterstitialAdView	c;
	final InterstitialAdListener	b;
	final String	a;
	aw( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		c = v;
		a = msg;
		b = l;
	}
	public void run() {
		// Any text other than "true" counts as a hide.
		if (a.equals("true"))
			b.onShow();
		else
			b.onHide();
	}
}
