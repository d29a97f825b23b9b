/*
 * Tracks the screen area left for the game stage after a banner ad takes part of its height.
 * getScreenSize caches the window height. setDressupAdHeight later uses that height to shrink the
 * stage, and raises the stage's origin by the ad height when the banner is not at the top. The
 * listener then receives the new rectangle.
 */
package com.peltabex.wy.util;

import android.content.Context;

import com.peltabex.Dressup;
import com.ironsource.mobilcore.MobileCoreClient;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class DressupGameSizeUtil {
	private static float		screenH			= -1;
	private static float		stageW			= -1;
	private static float		stageH			= -1;
	private static float		stageX			= 0;
	private static float		stageY			= 0;
	private static int			adHeight		= 0;

	private static IDressupGameSizeListener	listener	= null;

	public interface IDressupGameSizeListener {
		public void onSizedChanged( WYRect rec );
	}

	public static WYSize getScreenSize() {
		WYSize win_size = Director.getInstance().getWindowSize();

		screenH = win_size.height;

		return win_size;
	}

	public static WYRect getDressupStageRect() {
		if (stageW <= 0)
			stageW = getScreenSize().width;
		if (stageH <= 0)
			stageH = getScreenSize().height - getDressupAdHeight();
		return WYRect.make(stageX, stageY, stageW, stageH);
	}

	public static int getDressupAdHeight() {
		return adHeight;
	}

	public static void setDressupAdHeight( int adHeight ) {
		DressupGameSizeUtil.adHeight = adHeight;

		if (MobileCoreClient.isBannerAdAtTop())// put on top
			stageY = 0;
		else
			stageY = adHeight;

		// screenH stays -1 until getScreenSize runs, so calling this first makes stageH negative.
		// getDressupStageRect then recomputes it from the window size.
		stageH = screenH - adHeight;

		if (listener != null)
			listener.onSizedChanged(getDressupStageRect());
	}

	public static void setDressupStageSizeChangedListener( IDressupGameSizeListener listener ) {
		DressupGameSizeUtil.listener = listener;
	}

	public static float dip2px( float dpValue ) {
		return ResolutionIndependent.resolveDp(dpValue);
	}

	public static int px2dip( Context context, float pxValue ) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 301 px at density 2.0 gives 150.5 +
		// 0.5, which becomes 151.
		return (int) (pxValue / scale + 0.5f);
	}

	public static void showAd() {
		MobileCoreClient.showBannerAd((Dressup) Director.getInstance().getContext(), true);
	}

	public static void hideAd() {
		MobileCoreClient.hideBannerAd((Dressup) Director.getInstance().getContext());
	}

}
