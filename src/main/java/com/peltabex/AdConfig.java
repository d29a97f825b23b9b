/*
 * Ad-related constants; static final primitives like these get inlined into the classes that read
 * them.
 */
package com.peltabex;

public class AdConfig {

	public static final double AD_ADMOB_SHOW_AT_BOTTOM_POSSIBILITY = 0.6;

	public static final boolean isFreeWithAds = true;
}
