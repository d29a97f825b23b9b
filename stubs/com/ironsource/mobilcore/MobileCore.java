// Stand-in for the ad SDK (not rebuilt): only the stickeez positions.
package com.ironsource.mobilcore;

public class MobileCore {
	public static enum EStickeezPosition {
		LEFT, RIGHT
	}
}
