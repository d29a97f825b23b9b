package com.ironsource.mobilcore;

/** Banner listener: hands a new banner height to the app. */
class BannerHeightListener implements bD {
	public void a(int height) {
		MobileCoreClient.callBack.onBannerAdHeightChanged(height);
	}
}
