package com.google.ads;

class ax implements Runnable {
	final InterstitialAdView	c;
	final InterstitialAdListener	b;
	final String	a;
	ax( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		c = v;
		a = msg;
		b = l;
	}
	public void run() {
		// Texts other than "true" and "action" are ignored.
		if (a.equals("true"))
			b.onDisplay();
		else if (a.equals("action"))
			b.onAction();
	}
}
