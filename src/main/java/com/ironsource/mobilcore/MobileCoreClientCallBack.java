package com.ironsource.mobilcore;

/**
 * What the app hears from MobileCoreClient: banner height changes and the promotion's course.
 */
public interface MobileCoreClientCallBack {
	public void onBannerAdHeightChanged(int height);

	public void onPromotionShow();

	public void onPromotionClose();

	public void onPromotionUnlocked();
}
