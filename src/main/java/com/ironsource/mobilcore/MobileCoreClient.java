/*
 * Static front for the ad and promotion layer, with coreLevel deciding most branches; it stays
 * PROMOTION until init changes it. init clears all WebView cookies, records the level and
 * callback, and calls cO with promotionListener in PROMOTION mode or with the activity otherwise.
 * It then parses an optional JSON config and passes its three sections on. Banner setup runs on
 * every init, while stickeez and full-screen setup run on the first init only. The other methods
 * forward lifecycle, banner, full-screen, exit and unlock requests to helper classes.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import org.json.JSONObject;

public class MobileCoreClient{
    
    public static enum CoreLevel {
    	FREE,PROMOTION,ADS;
    	/**
    	 * For any value exactly one of the three checks is true.
    	 */
    	public boolean isAd() {
    		return this == ADS;
    	}
    	public boolean isFree() {
    		return this == FREE;
    	}
    	public boolean isPromotion() {
    		return this == PROMOTION;
    	}
    }
    
    /**
     * Set only in init and called by showUnlockPoster, so init must come first.
     */
    static MobileCoreClientCallBack callBack;
    
    /**
     * Guards the one-time stickeez and full-screen setup and is never reset, so a later init with
     * another activity does not repeat it.
     */
    private static boolean initialized = false;
    
    /**
     * Default before init, so hasUnlocked and isInPromotion consult cO until init picks a level.
     */
    private static CoreLevel coreLevel = CoreLevel.PROMOTION;
    
    //Banner ad listener
    private static bD bannerListener = new BannerHeightListener();
    
    //Promotion listener
    private static cN promotionListener = new PromotionListener();
    
    //Static helper functions
    public static void cacheFullScreenAd(Activity activity) {
    	bZ.c(activity);
    }
	
	public static void closePromotion(Activity activity) {    	
    	// Does nothing unless isInPromotion reports a running promotion.
    	if (isInPromotion(activity)) {
    		cO.f(activity).d(activity);
    	}    	
    }
	
	public static boolean hasUnlocked(Activity activity) {
		// Any level other than PROMOTION counts as unlocked without consulting cO, so ADS mode
		// always returns true.
		return (!coreLevel.isPromotion()) || (cO.f(activity).b());
	}
	
	public static void hideBannerAd(Activity activity) {
		bF.a(activity);
	}
	
	public static void hideStickeez(Activity activity) {
		bJ.c(activity);
	}
    
	/**
     * Initialize the Mobile Core session
     * 
     * @param activity
     * @param callback
     * @param coreLevel
     * @param gravity
     */
	public static void init(Activity activity, MobileCoreClientCallBack callback, CoreLevel level, int gravity) {
    	// Passes ratio -1.0 and margin -1 to the full overload.
    	init(activity, callback, level,gravity, -1.0, -1);
	}
	
    public static void init(Activity activity,MobileCoreClientCallBack callback, CoreLevel level, int gravity, double ratio, int margin) {
		// Cookies are cleared on every init call, not only the first.
		CookieSyncManager.createInstance(activity); 
		CookieManager cm = CookieManager.getInstance(); 
		cm.removeAllCookie();
        coreLevel = level;
        callBack = callback;
		if (coreLevel.isPromotion()) {
            cO.f(activity).a(promotionListener);
		}	else {
			cO.f(activity)
			.c(activity);
		}
		JSONObject adBanner = null;
		JSONObject adStickeez = null;
		JSONObject adFullScreen = null;
		try {
			// A failure in reading or parsing leaves all three sections null, and a missing key
			// gives null too; the nulls are still passed on.
			String tadops = cZ.c(bx.g());
			JSONObject ad = new JSONObject(tadops);			
			//Banner
			adBanner = ad.optJSONObject("b");			
			//Stickeez
			adStickeez = ad.optJSONObject("i");			
		    //Full screen
            adFullScreen = ad.optJSONObject("m");            
		} catch (Exception e) {};
		
		
		// Runs on every init with the current activity, gravity, ratio and margin.
		bF.a(activity, adBanner, bannerListener, gravity, ratio, margin);
		
		if (!initialized) {								
	        bJ.a(activity, coreLevel.isAd(), adStickeez);
	        bZ.a(activity, new WebView(activity), adFullScreen);
	        bZ.a(activity); //Cache ad now
	        initialized = true;
		}
	}
    
	public static boolean isBannerAdAtTop() {
		return bF.b();
	}
	
    public static boolean isInPromotion(Activity activity) {
    	try {
    		// Levels other than PROMOTION give false without calling cO, and an exception also
    		// gives false.
    		return coreLevel.isPromotion() ? cO.f(activity).c() : false;
    	}   catch (Exception ex)    {};
    	return false;
    }
    
    public static void loadFullScreenAd(Activity activity) {
    	activity.runOnUiThread( new LoadFullScreenAd(activity) );
    }
    
	public static void onExit(Activity activity) {
		//promotion mode
        if (isInPromotion(activity)) {
        	// During a promotion the back press closes it and no exit dialog appears.
        	closePromotion(activity);
            return;
        }
        // Otherwise a dialog asks for confirmation, and the two listeners handle its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure to exit the game?");
        builder.setNegativeButton("CANCEL", new ExitCancelListener());
        builder.setPositiveButton("YES", new ExitConfirmListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	//For full screen ad
	public static void onInteraction(Activity activity) {
		activity.runOnUiThread( new FullScreenAdInteraction(activity) );
	}
	
	public static void onInteraction2(Activity activity) {
		bZ.b(activity);
	}

	public static void onPause(Activity activity) {
		bF.c(activity);
    	bJ.g(activity);
    }
	
    public static void onResume(Activity activity) {
    	bF.b(activity);
    	bJ.f(activity);
    }
	
	public static void onStart(Activity activity) {
		bJ.d(activity);
	}
	public static void onStop(Activity activity) {
		bJ.e(activity);
	}
    
    public static void refreshBannerAd() {
    	bF.a();
    }
    
    //Banner Ad
    public static void showBannerAd(Activity activity, boolean toTop) {
    	bF.a(activity, toTop);
    }
    
    public static void showFullScreenAd(Activity activity) {
    	loadFullScreenAd(activity);
    	// On the UI thread runOnUiThread runs the load at once, before the cache call; from
    	// another thread the posted load may run after it.
    	cacheFullScreenAd(activity);
    }
    
    public static void showMoreApps(Activity activity, String url) {
    	// At ADS level the url is ignored and a full-screen ad is shown instead; otherwise a
    	// failure to open the url is swallowed.
    	if (coreLevel.isAd()) {
    		showFullScreenAd(activity);
    	}	else {
    		try {
        		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        		activity.startActivity(i);
    		}	catch	(Exception ex)	{};
    	}
    }
    
    public static void showStickeez(Activity activity, MobileCore.EStickeezPosition pos, int hororientedImage) {
    	bJ.a(activity, pos, hororientedImage);
    }
    
    public static void showUnlockPoster(Activity activity, int id , boolean fullscreen) {
    	if (hasUnlocked(activity)) {
    		// When the unlock is already granted, the poster is skipped and the callback stored by
    		// init is told directly.
    		callBack.onPromotionUnlocked();
    	}	else	{
    		activity.runOnUiThread( new ShowUnlockPoster(activity, id, fullscreen) );
    	}
    }
}
