/*
 * Hosts the game as an Android activity whose only view is the engine's GL surface, and passes
 * activity lifecycle events on to the engine director, the analytics agent and the ad client. The
 * first scene, model selection, starts from onSurfaceChanged once the surface matches the
 * requested orientation, not from onCreate. Static helpers let engine-side code reach the activity
 * through the director's context. Ad client callbacks store the banner height and show or hide the
 * dress-up scene's bars.
 */
package com.peltabex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.peltabex.wy.scene.DressUpScene;
import com.peltabex.wy.scene.ModelSelScene;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.MobileCoreClientCallBack;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import girl.game.bella1.R;

public class Dressup extends Activity implements
		Director.IDirectorLifecycleListener, MobileCoreClientCallBack {

	protected WYGLSurfaceView dressupGLSurfaceView;

	static {
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// instantiate translucent GLSurfaceView
		dressupGLSurfaceView = new WYGLSurfaceView(this, false);
		setContentView(dressupGLSurfaceView);

		Director.getInstance().setDisplayFPS(false);
		// Registering here routes surface and director events, above all onSurfaceChanged, back to
		// this activity.
		Director.getInstance().addLifecycleListener(this);

		// mobile core, promotion
		MobileCoreClient.init(this, this,
				MobileCoreClient.CoreLevel.ADS,
				R.drawable.color_black);
	}

	public static int getRatePosterResID() {
		return R.drawable.rate_poster;
	}

	public static void showToast(final String str) {
		// The director's context must be this activity or the cast fails; posting to the UI thread
		// lets engine-thread code call this.
		final Dressup dressup = (Dressup) Director.getInstance().getContext();
		dressup.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(dressup, str, Toast.LENGTH_LONG).show();
			}
		});
	}

	protected void onStart() {
		super.onStart();
		MobileCoreClient.onStart(this);
	}

	protected void onStop() {
		super.onStop();
		MobileCoreClient.onStop(this);
	}
	
	protected void onPause() {
		MobileCoreClient.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
		// pause wy engine
		Director.getInstance().pause();
	}

	protected void onResume() {
		MobileCoreClient.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
		// resume wy engine
		Director.getInstance().resume();
	}

	protected void onDestroy() {
		// terminate wy engine
		Director.getInstance().end();
		super.onDestroy();
	}

	public void onSurfaceCreated() {}

	public void onSurfaceDestroyed() {}

	public void onDirectorEnded() {}

	public void onDirectorPaused() {}

	public void onDirectorResumed() {}

	public void onDirectorScreenCaptured(String filepath) {}

	private boolean mStarted;

	public void onSurfaceChanged(int width, int height) {
		boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		// Example: with landscape requested, a 480x800 callback is skipped and a later 800x480 one
		// starts the scene; mStarted keeps later surface changes from restarting it.
		if (!mStarted && ((isLandscape && width >= height) || (!isLandscape && height >= width))) {
			// Start the game after the view is correctly initialized
			mStarted = true;
			Director.getInstance().runWithScene(ModelSelScene.makeScene());
		}
	}

	// /////////Mobile Core////////////
	public void onBannerAdHeightChanged(int adviewH) {
		// Heights of 0 or 1 and unchanged values are ignored, so only a real new banner height is
		// stored.
		if (adviewH != DressupGameSizeUtil.getDressupAdHeight() && adviewH > 1) {
			DressupGameSizeUtil.setDressupAdHeight(adviewH);
		}
	}

	public void onPromotionClose() {
		DressUpScene.showBars();
	}

	public void onPromotionShow() {
		DressUpScene.hideBars();
	}

	public void onPromotionUnlocked() {
		DressUpScene.didUserUnlockedApp();
	}
}
