// Stand-in for the ad SDK (not rebuilt): the banner listener type that BannerHeightListener
// implements.
package com.ironsource.mobilcore;

public interface bD {
	/** The banner's height in pixels changed; 0 when it is hidden. */
	void a(int height);
}
