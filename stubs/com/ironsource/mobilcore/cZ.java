// Stand-in for the ad SDK (not rebuilt): it decodes nothing and hands the text back as it is.
package com.ironsource.mobilcore;

public class cZ {
	public static String c(String text) {
		return text;
	}
}
