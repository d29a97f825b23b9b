// Stand-in for the ad SDK (not rebuilt): the promotion listener type that PromotionListener
// implements.
package com.ironsource.mobilcore;

public interface cN {
	/** The unlock poster shows. */
	void a();

	/** The unlock poster closed. */
	void b();

	/** The app was unlocked. */
	void c();
}
