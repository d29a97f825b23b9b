package com.google.ads;

class ay implements Runnable {
	final InterstitialAdView	c;
	final InterstitialAdListener	b;
	final String	a;
	ay( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		c = v;
		a = msg;
		b = l;
	}
	public void run() {
		// Only "pressed" triggers onLock, and other texts are ignored.
		if (a.equals("pressed"))
			b.onLock();
	}
}
