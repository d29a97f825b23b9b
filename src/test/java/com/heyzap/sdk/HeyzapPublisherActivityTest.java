/*
 * Robolectric tests that launch the publisher activity with the view's native calls shadowed, then
 * drive it through player commands, banner heights, touches, keys, focus and lifecycle. Each test
 * checks what reaches the player in ShadowInterstitialAdView's record list and what reaches bF, bZ
 * and aF through their static state. launch leaves the main looper idle and the record list empty,
 * so a test sees only the records its own steps cause, and it must call idle after posting steps
 * before asserting.
 */
package com.heyzap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.ads.InterstitialAdView;
import com.google.ads.ShadowInterstitialAdView;
import com.google.ads.aF;
import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.bF;
import com.ironsource.mobilcore.bZ;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.fmod.FMODAudioDevice;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInterstitialAdView.class)
public class HeyzapPublisherActivityTest {
	private ActivityController<HeyzapPublisherActivity> controller;
	private HeyzapPublisherActivity activity;
	private InterstitialAdView view;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(HeyzapPublisherActivity.class).setup().visible();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowInterstitialAdView.calls.clear();
		// The player view is the content frame's first child.
		view = (InterstitialAdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Runs every task queued on the main looper, so posted messages reach their listeners before
	 * the next assert.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsThePlayerView() {
		// mobile core was initialised at ADS level: every level but PROMOTION counts as unlocked
		assertTrue(MobileCoreClient.hasUnlocked(activity));
	}

	@Test
	public void playerMessagesReachAdsAndPlayer() {
		HeyzapPublisherActivity.FSCommand("admob", "true");
		idle();
		assertTrue(bF.isShowing());
		HeyzapPublisherActivity.FSCommand("admob", "false");
		idle();
		assertFalse(bF.isShowing());
		// bZ's counters are static and carry over from earlier tests, so they are read first; the
		// three commands below must add exactly two loads and two interactions in all.
		int loads = bZ.loads, interactions = bZ.interactions;
		HeyzapPublisherActivity.FSCommand("fsad", "true");
		HeyzapPublisherActivity.FSCommand("fsad", "action");
		HeyzapPublisherActivity.FSCommand("more", "games");
		idle();
		assertEquals(loads + 2, bZ.loads);
		assertEquals(interactions + 2, bZ.interactions);
		HeyzapPublisherActivity.FSCommand("lock", "pressed");
		idle();
		assertTrue(ShadowInterstitialAdView.sent("_root.setUnlock"));
		ShadowInterstitialAdView.calls.clear();
		// Entering the first frame twice must start the player only once, and setUnlock is sent
		// again after the clear.
		HeyzapPublisherActivity.FSCommand("firstFrame", "entered");
		HeyzapPublisherActivity.FSCommand("firstFrame", "entered");
		idle();
		assertEquals(1, ShadowInterstitialAdView.calls.stream().filter(c -> c.startsWith("start")).count());
		assertTrue(ShadowInterstitialAdView.sent("_root.setUnlock"));
		assertEquals("", HeyzapPublisherActivity.FSCommand("other", "x"));
	}

	/**
	 * At 768 by 1024 dp a height of 100 reaches the player as 100 and a height of 1 as 0, in call
	 * order; the rest checks heights held back while paused.
	 */
	@Test
	@Config(qualifiers = "w768dp-h1024dp-mdpi")
	public void bannerHeightGoesToThePlayerInMovieUnits() throws Exception {
		activity.onBannerAdHeightChanged(100);
		activity.onBannerAdHeightChanged(1);
		idle();
		assertEquals("[_root.setAdmob 100, _root.setAdmob 0]", ShadowInterstitialAdView.calls.toString());
		// held back while the window is not live
		ShadowInterstitialAdView.calls.clear();
		controller.pause();
		activity.onBannerAdHeightChanged(50);
		idle();
		assertFalse(ShadowInterstitialAdView.sent("_root.setAdmob"));
		controller.resume();
		// the held-back call polls every 500 ms on its own thread
		for (int wait = 0; wait < 50 && !ShadowInterstitialAdView.sent("_root.setAdmob 50"); wait++) {
			// Fifty rounds of 100 ms give the polling thread about five seconds, and each round
			// idles so anything it posts runs.
			Thread.sleep(100);
			idle();
		}
		assertTrue(ShadowInterstitialAdView.sent("_root.setAdmob 50"));
		// a call still held back when the window closes is dropped, and its thread ends
		controller.pause();
		// Threads alive before the call are snapshotted, so the set difference holds just the
		// threads started while sending height 60.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		activity.onBannerAdHeightChanged(60);
		Set<Thread> waiting = new HashSet<>(Thread.getAllStackTraces().keySet());
		waiting.removeAll(running);
		// After destroy each such thread must end within two seconds, and 60 must never reach the
		// player.
		controller.stop().destroy();
		for (Thread thread : waiting) {
			thread.join(2000);
			assertFalse(thread.isAlive());
		}
		idle();
		assertFalse(ShadowInterstitialAdView.sent("_root.setAdmob 60"));
	}

	/**
	 * At 800 dp wide the player starts clipped, recorded as "start true", while height 100 still
	 * goes as 100.
	 */
	@Test
	@Config(qualifiers = "w800dp-h1024dp-mdpi")
	public void wideScreenClipsAndConvertsByHeight() {
		HeyzapPublisherActivity.FSCommand("firstFrame", "entered");
		activity.onBannerAdHeightChanged(100);
		idle();
		assertTrue(ShadowInterstitialAdView.sent("start true"));
		assertTrue(ShadowInterstitialAdView.sent("_root.setAdmob 100"));
	}

	/**
	 * Builds a MotionEvent with one pointer per x,y pair in xy, ids counted from 0 and down time
	 * equal to event time; an odd trailing value is ignored.
	 */
	MotionEvent event(long time, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int p = 0; p < count; p++) {
			props[p] = new MotionEvent.PointerProperties();
			props[p].id = p;
			coords[p] = new MotionEvent.PointerCoords();
			coords[p].x = xy[2 * p];
			coords[p].y = xy[2 * p + 1];
		}
		return MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Advances the main looper clock by advance ms before dispatching, so the test sets the gaps
	 * between touches.
	 */
	void touch(int action, long advance, float... xy) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advance));
		activity.dispatchTouchEvent(event(SystemClock.uptimeMillis(), action, xy));
	}

	/**
	 * Touches are ignored until a frame is drawn; after that each step gives touch, gesture and
	 * pointer records in the fixed order asserted below.
	 */
	@Test
	public void touchesBecomePlayerGestures() {
		touch(MotionEvent.ACTION_DOWN, 10, 100, 100);
		assertTrue(ShadowInterstitialAdView.calls.isEmpty());
		// a frame drawn as the GL thread draws it
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
		// As in PlayerRenderer, drawing a frame sets rendererReady, so the following touches are
		// handled.
		renderer.onDrawFrame(null);
		touch(MotionEvent.ACTION_DOWN, 10, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 100, 105, 100);
		// This 200 px move in 1 ms is the only step that adds a second gesture record, "gesture 3
		// 3 195.0".
		touch(MotionEvent.ACTION_MOVE, 1, 305, 100);
		touch(MotionEvent.ACTION_UP, 100, 305, 100);
		assertEquals("[touch 0, gesture 1 1 1.0, pointer 0 0, touch 2, gesture 2 1 1.0, pointer 0 2, "
				+ "touch 2, gesture 0 1 1.0, gesture 3 3 195.0, pointer 0 2, touch 1, gesture 0 1 1.0, pointer 0 1]",
				ShadowInterstitialAdView.calls.toString());
		// two fingers, with multi-touch switched on: a zoom
		InterstitialAdView.setMultiTouch(true);
		ShadowInterstitialAdView.calls.clear();
		// The fingers start 100 px apart and the move spreads them to 200 px; the record must show
		// 2.0 in the zoom slot.
		touch(MotionEvent.ACTION_POINTER_2_DOWN, 10, 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 10, 100, 100, 300, 100);
		// Multi-touch is static, so it is switched off before the assert, leaving later tests
		// unaffected even if the assert fails.
		InterstitialAdView.setMultiTouch(false);
		assertTrue(ShadowInterstitialAdView.sent("gesture 2 2 2.0"));
	}

	/**
	 * Menu down and up reach the player as key records with 19, and "a" typed through the view's
	 * input connection as char 97.
	 */
	@Test
	public void keysReachPlayerAndExitDialog() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		view.onCreateInputConnection(new EditorInfo()).sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("[key true 19, key false 19, char 97]", ShadowInterstitialAdView.calls.toString());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button must leave the activity running, while the positive one below must
		// finish it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Focus and lifecycle must start and stop the sound device, set sticky immersive mode on
	 * focus, keep aF live while resumed and clear it on destroy.
	 */
	@Test
	public void focusAndLifecycleReachSoundPlayerAndAds() {
		FMODAudioDevice sound = ReflectionHelpers.getField(activity, "sound");
		activity.onWindowFocusChanged(true);
		assertTrue(sound.isRunning());
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		controller.pause();
		assertFalse(sound.isRunning());
		controller.resume();
		assertTrue(sound.isRunning() && aF.live);
		// Losing focus alone stops the sound and sends the player pause and focus false.
		activity.onWindowFocusChanged(false);
		assertFalse(sound.isRunning());
		assertTrue(ShadowInterstitialAdView.sent("pause") && ShadowInterstitialAdView.sent("focus false"));
		controller.pause().stop().destroy();
		assertFalse(aF.live);
	}
}
