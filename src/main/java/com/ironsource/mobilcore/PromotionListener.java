package com.ironsource.mobilcore;

/** Promotion listener: tells the app that the promotion shows, closes or unlocked the app. */
class PromotionListener implements cN {
	public void a() {
		MobileCoreClient.callBack.onPromotionShow();
	}

	public void b() {
		MobileCoreClient.callBack.onPromotionClose();
	}

	public void c() {
		MobileCoreClient.callBack.onPromotionUnlocked();
	}
}
