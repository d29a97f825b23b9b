// Stand-in for the ad SDK (not rebuilt): the source of its hidden ad configuration. The
// stand-in has no configuration, so MobileCoreClient.init's parse falls to its own catch.
package com.ironsource.mobilcore;

public class bx {
	public static String g() {
		return "";
	}
}
