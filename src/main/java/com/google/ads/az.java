package com.google.ads;

class az implements Runnable {
	final InterstitialAdView	c;
	final InterstitialAdListener	b;
	final String	a;
	az( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		c = v;
		a = msg;
		b = l;
	}
	public void run() {
		// Only "games" triggers onMore, and other texts are ignored.
		if (a.equals("games"))
			b.onMore();
	}
}
