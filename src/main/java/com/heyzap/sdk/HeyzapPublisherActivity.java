/*
 * Sets an InterstitialAdView as the content view of a full-screen activity, ties it to
 * MobileCoreClient ads and promotion, and relays lifecycle, focus, key and touch events to
 * InterstitialAdView and to native code. Calls come back in through the static FSCommand, which
 * uses the activity stored by onResume. Calls into the movie go through SAFE_CALL and
 * SAFE_INIT_PLAYER. These run on the UI thread while isWindowLive is set, between onResume and
 * onPause, and otherwise start a polling thread that waits until then. Banner heights from the ad
 * layer are converted from screen pixels to movie units using the 768 by 1024 movie size from
 * HeyzapPublisherConfig.
 */
package com.heyzap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.InterstitialAdListener;
import com.google.ads.InterstitialAdView;
import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.MobileCoreClientCallBack;
import com.umeng.analytics.MobclickAgent;

import girl.game.bella1.R;

import org.fmod.FMODAudioDevice;

/**
 * @class HeyzapPublisherActivity
 * @overview 

 * Activity hosting the flash player view and handling its ad callbacks.

 */

public class HeyzapPublisherActivity extends Activity implements InterstitialAdListener, MobileCoreClientCallBack {
	
	/**
	 * Created in onCreate; handleMsg, the lifecycle methods and touch handling all use it, so none
	 * of them may run before onCreate.
	 */
	private InterstitialAdView adView;		
	//Native functions
	private native void NativeOnCreate();	
	/**
	 * NativeCacheObject and NativeClearObject are paired in onStart and onStop.
	 */
	private native void NativeCacheObject();
	private native void NativeClearObject();

	//Action Script FSCommand entry point
	private static HeyzapPublisherActivity activity = null;
	/**
	 * Forwards a command and its argument to adView through the activity stored by the latest
	 * onResume, so it needs onResume to have run once, since activity starts as null.
	 */
	public static String FSCommand(String command, String arg)		{
		return activity.handleMsg(command, arg);
	}
	

	private String handleMsg(String command, String arg) {
		return adView.handleMsg(command, arg, this);
	}
	
	static	{
		// Both libraries load when the class is initialised, before any native method here can be
		// called.
		System.loadLibrary("fmodex");
		System.loadLibrary("app");
		InterstitialAdView.d();
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        NativeOnCreate();
        adView = new InterstitialAdView(getApplication(), this);        
        setContentView(adView);     
        // Starts the ad session in ADS mode with ratio 0.0 and margin -1; this also stores the
        // callback that showUnlockPoster uses, so it must come before any poster request.
        MobileCoreClient.init(this, this, MobileCoreClient.CoreLevel.ADS, R.drawable.color_black, 0.0d, -1);
    }    

    /**
     * Reached through the callback interface: applies an unlock already earned, then sets up the
     * player once the window is live.
     */
    @Override
    public void onEnter()    {
        //Check to see if the user has an unlock
        if (MobileCoreClient.hasUnlocked(this) ) {
        	setUnlock();
    	}
        //Init sound lib
        SAFE_INIT_PLAYER();
    }                   
    
    /**
     * Runs only while the window has focus and the activity is resumed; onPause and focus loss
     * both stop it.
     */
    private FMODAudioDevice sound = new FMODAudioDevice();
    
    
    @Override
    protected void onPause()    {
    	MobileCoreClient.onPause(this);
    	// Cleared first so that SAFE_CALL and SAFE_INIT_PLAYER hand work to a waiting thread
    	// instead of touching the paused UI.
    	isWindowLive = false;
    	sound.stop();
        super.onPause();
        InterstitialAdView.e();
        adView.onPause();
        //Umeng Analytics
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onStop()    {
        MobileCoreClient.onStop(this);
        NativeClearObject();
        super.onStop();
    }
    
    @Override
    public void onStart()    {
        super.onStart();
        NativeCacheObject();
        MobileCoreClient.onStart(this);
    }
    
    
    @Override
    protected void onResume()    {
    	// Stored on every resume so FSCommand reaches the current instance.
    	activity = this;
    	// After a pause, sound restarts here only if focus was kept; otherwise
    	// onWindowFocusChanged starts it when focus returns.
    	if (windowHasFocus) {
    		sound.start();
    	}
        super.onResume();
        InterstitialAdView.f();
        adView.onResume();
        //Umeng Analytics
        MobclickAgent.onResume(this);
        // Set after the view has resumed, which lets any thread waiting in SAFE_CALL or
        // SAFE_INIT_PLAYER go ahead within one 500 ms step.
        isWindowLive = true;
        MobileCoreClient.onResume(this);
        InterstitialAdView.resume(this);
    }    
    
    @Override
    protected void onDestroy()   {
    	// Ends the threads that still wait for the window, without their calls.
    	isWindowDestroyed = true;
    	InterstitialAdView.destroy(this);
        super.onDestroy();
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {		
		super.onWindowFocusChanged(hasFocus);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The flags are applied again each time focus returns; nothing is done on focus loss.
			if(hasFocus) {
				// Sticky immersive fullscreen with the navigation bar hidden
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			
		}	    	
		if (hasFocus){
	    	sound.start();
		} else {
			sound.stop();
		}
		// Remembered so onResume knows whether to restart the sound.
		windowHasFocus = hasFocus;
    	InterstitialAdView.g(hasFocus);
	}
    
	private boolean windowHasFocus = false;
        
    //Key press event handling
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)    {
    	boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)     {
			// Only the first down event of the back key is consumed and turned into the exit flow;
			// the up event and key repeats go to the default handling.
			if ( (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
				MobileCoreClient.onExit(this);
				ret = true;
			} else {
				ret = super.dispatchKeyEvent(event);
			}
		}	else	{
            ret = super.dispatchKeyEvent(event);
		}    
    	return ret;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)    {
    	boolean ret = false;
    	//Tell the native code on Menu key pressed
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
        	// Press and release both pass 19 and differ only in the boolean; the key is consumed
        	// so the default menu handling never sees it.
        	InterstitialAdView.l(true, 19);
        	ret = true;
    	} else {
        	ret = super.onKeyDown(keyCode, event);
    	}
    	return ret;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)    {
    	boolean ret = false;
    	//Tell the native code on Menu key released
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	InterstitialAdView.l(false, 19);
        	ret = true;
        }    else {
        	ret = super.onKeyUp(keyCode, event);
        }
    	return ret;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)   {
    	// Every touch goes to InterstitialAdView, and its return value is reported as whether the
    	// event was handled.
    	return InterstitialAdView.handleTouchEvent(event, adView);
    }
    
    
	@Override
	public void onDisplay() {
		MobileCoreClient.showFullScreenAd(this);
	}
	
	@Override
	public void onAction() {
        //Mob Core
    	MobileCoreClient.onInteraction(this);
    	// Both interaction hooks run: the first goes through runOnUiThread, the second is called
    	// directly.
    	MobileCoreClient.onInteraction2(this);
	}

    /**
     * -1 means not yet measured; checkGameMetrices fills these on its first call only.
     */
    private float screenH = -1, screenW = -1, movieH = -1, movieW = -1, smRatioH = -1, smRatioW = -1;
    /**
     * landscape is true for a movie wider than tall; clipping records which screen-to-movie ratio
     * is larger, as set in checkGameMetrices.
     */
    private boolean landscape = false, clipping = false;
    
    @Override
	public void onBannerAdHeightChanged(int h) {
    	// Result in movie ad height
    	h = getMovieAdH(h);
    	//too small
    	if (h <= 0) {
    		h = 0;
    	}
		// The height reaches the movie as a string and is held back while the window is paused.
		SAFE_CALL("_root.setAdmob", String.valueOf(h));
	}
    
    
    /**
     * Divides by the smaller of the two screen-to-movie ratios. Example: a 1080 by 1920 screen
     * gives smRatioW 1080/768 = 1.40625 and smRatioH 1920/1024 = 1.875, so a 100 pixel banner
     * becomes ceil(71.1) = 72 movie units. Heights of 0 or 1 pixel give 0.
     */
    private int getMovieAdH(int h)    {
    	//Convert screen pixels to movie units, do ceil-up
    	if (h <= 1)	{
    		return 0;
    	}
    	checkGameMetrices();
    	float tRet = 0;    	
    	// Portrait without clipping has smRatioW <= smRatioH and portrait with clipping has
    	// smRatioW > smRatioH, and landscape reverses both, so the XOR is true exactly when
    	// smRatioH is the smaller ratio.
    	if (landscape ^ clipping)	{
    		tRet = h / smRatioH;
    	}	else if (h > 0 )	{
    		tRet = h / smRatioW;
    	}
    	return (int) Math.ceil(tRet);
    }
      
    /**
     * The inverse of getMovieAdH: multiplies by the same smaller ratio and rounds up, so 72 units
     * on the 1080 by 1920 screen give ceil(101.25) = 102 pixels; zero or negative input gives 0.
     */
    private int getScreenMaxAdH(int maxAdHeightMovie){
    	if (maxAdHeightMovie <= 0)	{
    		return 0;
    	}
    	checkGameMetrices();
    	float tRet = 0;
    	if (landscape ^ clipping)	{
    		tRet = maxAdHeightMovie * smRatioH;
    	}	else 	{
    		tRet = maxAdHeightMovie * smRatioW;
    	}
    	return (int) Math.ceil(tRet);
    }
    
    private void checkGameMetrices()    {
    	// Measured only on the first call, so the display size at that moment is kept for the life
    	// of this instance.
    	if (screenH == -1) {
	    	// Get a DisplayMetrics object for the current display
	    	DisplayMetrics displaymetrics = new DisplayMetrics();
	    	this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    	screenH = displaymetrics.heightPixels;
	    	screenW = displaymetrics.widthPixels;
	    	//Some settings in project
	    	movieH = HeyzapPublisherConfig.H;
	    	movieW = HeyzapPublisherConfig.W;
	    	smRatioH = screenH / movieH;
	    	smRatioW = screenW / movieW;
	    	// A square movie counts as portrait.
	    	landscape = movieW > movieH;
	    	if (landscape) {
	    		// clipping is true when the ratio along the movie's shorter side is the larger
	    		// one.
	    		clipping = smRatioW < smRatioH;
	    	}	else {
	    		clipping = smRatioW > smRatioH;
	    	}
    	}
    }
     
    @Override
    public void onShow()    {
        //Show banner ad    	
    	try	  {
    		if (MobileCoreClient.isBannerAdAtTop())	{
    		}
    		// The banner is always requested at the top, and any exception from the ad layer is
    		// dropped.
    		MobileCoreClient.showBannerAd(this, true);
    	}	catch (Exception e)	{}
    }

    @Override
    public void onHide()    {
        //Hide banner ad
    	try {
    		MobileCoreClient.hideBannerAd(this);
    	}	catch (Exception e)	{}
    }

    @Override
    public void onLock() {
    	String pkgName = getPackageName();    	
    	// Package names containing "xmas" open this app's own store page instead of the unlock
    	// poster, and a failed launch is ignored.
    	if (pkgName.contains("xmas")) {
    		Uri uri = Uri.parse("market://details?id=" + pkgName);
    		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    		try {
    			startActivity(goToMarket);	
    		} catch (Exception e) {}
    	} else {
    		//Poster
    		if (MobileCoreClient.hasUnlocked(this)) {
    			setUnlock();
    		}	else	{
    			// showUnlockPoster checks the unlock again and calls onPromotionUnlocked directly
    			// if it is already granted.
    			MobileCoreClient.showUnlockPoster(this, R.drawable.rate_poster_p, false);
    		}
    	}
    }

    @Override
	public void onPromotionUnlocked() {
    	setUnlock();
	}
	
	@Override
 	public void onPromotionShow() {}

	@Override
	public void onPromotionClose() {}


	@Override
	public void onMore() {
		MobileCoreClient.showMoreApps(this, HeyzapPublisherConfig.MORE_APPS_URL);
	}

	@Override
	public String onDispatch(String command, String arg) {
		return "";
	}

	
	
    //=============================================
    // All needed action script handler void here
    //=============================================
    private volatile boolean isWindowLive = false;    	
    /**
     * Both flags are volatile because polling threads read them while the UI thread writes them;
     * isWindowDestroyed is set once, in onDestroy, and never cleared.
     */
    private volatile boolean isWindowDestroyed = false;
    private void setUnlock() {
    	// Sends an empty argument and goes through SAFE_CALL, so it waits for a live window.
    	SAFE_CALL("_root.setUnlock", "");
    }
        
    /**
     * Runs the call on the UI thread at once if the window is live. Otherwise each call gets its
     * own thread that polls every 500 ms. Several deferred calls wake in no fixed order. An
     * interrupt ends the wait early, and the call still goes ahead; onDestroy drops the call.
     */
    private void SAFE_CALL (final String method, final String arg)    {
    	if (isWindowLive)		{
    		callFlashOnUiThread(method, arg);
    	}	else	{
    		new Thread(
    			new Runnable()		{
    				@Override
					public void run()	{
    					// Wait until the window is live again
    					try	{
    						while (!isWindowLive)	{
    							if (isWindowDestroyed)	return;
    							Thread.sleep(500);
    						}
    					}	catch (Exception e)	{};    				
    					callFlashOnUiThread(method, arg);
    				}
    			}
    		).start();
    	}
    } 
    
    /**
     * Whichever thread calls this, the call into InterstitialAdView runs on the UI thread.
     */
    private void callFlashOnUiThread(final String method, final String arg) {
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				InterstitialAdView.n(method, arg);
			}
		});
    }
    
    private void SAFE_INIT_PLAYER()    {
    	// Measured first so that clipping is set before initPlayer reads it, including in the
    	// deferred thread.
    	checkGameMetrices();
    	if (isWindowLive)		{
    		// The second argument is false on both paths.
    		initPlayer(clipping, false);
    	}	else	{
    		new Thread(
    			new Runnable()		{
    				@Override
					public void run()	{
    					// Wait until the window is live again
    					try	{
    						while (!isWindowLive)	{
    							if (isWindowDestroyed)	return;
    							Thread.sleep(500);
    						}
    					}	catch (Exception e)	{};    				
    					// clipping is read when the wait ends, not when the thread starts.
    					initPlayer(clipping, false);
    				}
    			}
    		).start();
    	}
    } 
    
    private void initPlayer(final boolean clipped, final boolean option1) {
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				InterstitialAdView.o(clipped, option1);
			}
		});
    }
}
