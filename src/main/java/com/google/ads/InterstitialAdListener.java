package com.google.ads;

/**
 * What the player view's messages call on the hosting activity.
 */
public interface InterstitialAdListener {
	public void onEnter();

	public void onShow();

	public void onHide();

	public void onDisplay();

	public void onAction();

	public void onLock();

	public void onMore();

	public String onDispatch(String command, String arg);
}
