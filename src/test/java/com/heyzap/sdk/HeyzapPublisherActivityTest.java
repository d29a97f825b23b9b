package com.heyzap.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.InterstitialAdView;
import com.ironsource.mobilcore.MobileCoreClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeyzapPublisherActivityTest {

	@Test
	public void launchShowsThePlayerView() {
		HeyzapPublisherActivity activity = Robolectric.buildActivity(HeyzapPublisherActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof InterstitialAdView);
		// mobile core was initialised at ADS level: every level but PROMOTION counts as unlocked
		assertTrue(MobileCoreClient.hasUnlocked(activity));
	}
}
