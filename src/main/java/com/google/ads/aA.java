package com.google.ads;

class aA implements Runnable {
	final InterstitialAdView c;
	final InterstitialAdListener b;
	final String a;
	aA( InterstitialAdView v, String msg, InterstitialAdListener l ) {
		c = v;
		a = msg;
		b = l;
	}

	public void run() {
		// Only "entered" calls onEnter, and other texts are ignored.
		if (a.equals("entered"))
			b.onEnter();
	}
}
