/*
 * Drives MobileCoreClient through its three CoreLevel settings on a plain Robolectric activity and
 * checks what each level does with the banner, full-screen ads, more apps, exit and the unlock
 * poster. Each test first calls init, which runs the client's init, onStart and onResume in that
 * order. Every callback the client fires is appended as a short string to the shared heard list,
 * so a test can assert the exact order of events. Work the client posts to the main looper only
 * runs when a test idles it, which is why checks on deferred effects follow an idle call.
 */
package com.ironsource.mobilcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MobileCoreClientTest {
	private Activity activity;
	/**
	 * Callback events in arrival order; JUnit builds a new test object for each method, so each
	 * test starts with an empty list.
	 */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Turns each callback into a string: a banner height of 50 pixels becomes "banner 50", a
	 * hidden banner "banner 0".
	 */
	private final MobileCoreClientCallBack callback = new MobileCoreClientCallBack() {
		public void onBannerAdHeightChanged(int height) {
			heard.add("banner " + height);
		}

		public void onPromotionShow() {
			heard.add("show");
		}

		public void onPromotionClose() {
			heard.add("close");
		}

		public void onPromotionUnlocked() {
			heard.add("unlocked");
		}
	};

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Every test makes these lifecycle calls in this order before using the client; only the level
	 * varies, and the last init argument is always 0 here.
	 */
	void init(MobileCoreClient.CoreLevel level) {
		MobileCoreClient.init(activity, callback, level, 0);
		MobileCoreClient.onStart(activity);
		MobileCoreClient.onResume(activity);
	}

	@Test
	public void adsLevelShowsAdsAndCountsUnlocked() {
		init(MobileCoreClient.CoreLevel.ADS);
		MobileCoreClient.showBannerAd(activity, true);
		assertTrue(MobileCoreClient.isBannerAdAtTop());
		MobileCoreClient.refreshBannerAd();
		MobileCoreClient.hideBannerAd(activity);
		// Taken after the banner calls, so the expected growth of exactly two per counter covers
		// only the full-screen ad, more apps and the two interaction calls below.
		int loads = bZ.loads, caches = bZ.caches, interactions = bZ.interactions;
		MobileCoreClient.showFullScreenAd(activity);
		MobileCoreClient.showMoreApps(activity, "market://search?q=x");
		MobileCoreClient.onInteraction(activity);
		MobileCoreClient.onInteraction2(activity);
		// Runs the deferred work; without it the counters would still hold their old values.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(loads + 2, bZ.loads);
		assertEquals(caches + 2, bZ.caches);
		assertEquals(interactions + 2, bZ.interactions);
		// At ADS level more apps starts no activity, unlike the FREE test below.
		assertNull(shadowOf(activity).getNextStartedActivity());
		MobileCoreClient.showStickeez(activity, MobileCore.EStickeezPosition.LEFT, 0);
		assertEquals(MobileCore.EStickeezPosition.LEFT, bJ.showing());
		MobileCoreClient.hideStickeez(activity);
		assertNull(bJ.showing());
		assertTrue(MobileCoreClient.hasUnlocked(activity));
		MobileCoreClient.showUnlockPoster(activity, 0, false);
		// bF reports 50 dp times density, so "banner 50" holds at density 1; hiding reports 0, and
		// the poster on an already unlocked client adds only "unlocked", with no show or close.
		assertEquals("[banner 50, banner 0, unlocked]", heard.toString());
		MobileCoreClient.onPause(activity);
		MobileCoreClient.onStop(activity);
	}

	@Test
	public void freeLevelMoreAppsOpensTheUrlAndExitAsks() {
		init(MobileCoreClient.CoreLevel.FREE);
		MobileCoreClient.showMoreApps(activity, "market://search?q=x");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=x", intent.getDataString());
		// onExit raises an AlertDialog; its positive button, once the looper runs, must finish the
		// activity.
		MobileCoreClient.onExit(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promotionLevelPosterCloseAndUnlock() {
		init(MobileCoreClient.CoreLevel.PROMOTION);
		// PROMOTION starts locked, unlike ADS.
		assertFalse(MobileCoreClient.hasUnlocked(activity));
		MobileCoreClient.showUnlockPoster(activity, 0, true);
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs the poster is up, which has fired show.
		assertTrue(MobileCoreClient.isInPromotion(activity));
		// exit while the poster shows only closes it
		MobileCoreClient.onExit(activity);
		assertFalse(MobileCoreClient.isInPromotion(activity));
		// No exit dialog appears, since the exit was spent on the poster.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Unlocking through cO.f(activity) fires unlocked after close, giving the full order
		// asserted next.
		cO.f(activity).unlock();
		assertTrue(MobileCoreClient.hasUnlocked(activity));
		assertEquals("[show, close, unlocked]", heard.toString());
	}
}
