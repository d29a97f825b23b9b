/*
 * Runs the Dressup activity under Robolectric with its game engine and checks the paths a player
 * can take: picking a model from the pager or from ModelSelScene2, the dress-up scene with its
 * category, detail and control bars, locked items and the promotion poster, the camera card, the
 * back key, banner resizing and lifecycle. Input goes in as MotionEvents on the GL view, converted
 * from engine coordinates, where y grows upward, to Android's, where y grows downward. After each
 * touch the main looper is idled long enough for slides and scene changes to finish. The running
 * scene's first child is the layer the tests inspect, and node searches walk the engine's tree
 * depth first.
 */
package com.peltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.bF;
import com.ironsource.mobilcore.cO;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.data.Models;
import com.peltabex.wy.scene.DressUpScene;
import com.peltabex.wy.scene.ModelSelScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import com.peltabex.data.ModelData;
import com.peltabex.data.ModelDataBgPlugIn;
import com.peltabex.data.type.ModelItem;
import com.peltabex.wy.scene.ModelSelScene2;
import com.peltabex.wy.scene.dressup.DressUpCateBar;
import com.peltabex.wy.scene.dressup.DressUpCtrlBox;
import com.peltabex.wy.scene.dressup.DressUpDetailBar;
import com.peltabex.wy.scene.dressup.DressUpModelBody;
import com.peltabex.wy.scene.dressup.DressUpSaveAndShareLayer;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import girl.game.bella1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DressupTest {
	/**
	 * Kept so the lifecycle test can pause, resume, stop and destroy this same activity.
	 */
	private ActivityController<Dressup> controller;
	private Dressup activity;

	@Before
	public void launch() {
		// setup runs create, start and resume; visible attaches the window, so the GL view gets
		// the height that touch relies on.
		controller = Robolectric.buildActivity(Dressup.class).setup().visible();
		activity = controller.get();
		// Lets the scene posted during launch start running before any test looks at it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Node layer() {
		// The running scene's first child; tests expect it to be a ModelSelScene or a
		// DressUpScene, depending on the screen.
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	/**
	 * Pre-order depth-first search: the node itself if it matches, else the first match among its
	 * children in child order, or null when the subtree holds none.
	 */
	static <T extends Node> T find(Node node, Class<T> type) {
		if (type.isInstance(node)) {
			return type.cast(node);
		}
		for (Node child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A touch from one GL point to another on the game view, then time for what it starts. */
	void touch(float x1, float y1, float x2, float y2) {
		// Flips y against the view height: with a 480-pixel view, engine y 200 becomes Android y
		// 280.
		int h = activity.dressupGLSurfaceView.getHeight();
		long t = SystemClock.uptimeMillis();
		activity.dressupGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, h - y1, 0));
		// The up event comes 50 ms after the down; equal points make a tap, different points a
		// swipe or drag.
		activity.dressupGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, h - y2, 0));
		// 1500 ms of looper time lets the animations and scene changes a touch starts complete
		// before any assertion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	/**
	 * Maps the local corners (0,0) and (width,height) to world space and averages them, so
	 * position and scale are included; corners at (10,20) and (110,60) give (60,40).
	 */
	static WYPoint center(Node node) {
		WYPoint a = node.nodeToWorldSpace(0, 0);
		WYPoint b = node.nodeToWorldSpace(node.getWidth(), node.getHeight());
		return WYPoint.make((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	/**
	 * A touch that starts and ends on the node's world-space centre, so it counts as a tap.
	 */
	void tap(Node node) {
		WYPoint c = center(node);
		touch(c.x, c.y, c.x, c.y);
	}

	@Test
	public void launchShowsModelSelection() {
		assertTrue(layer() instanceof ModelSelScene);
		// one page per model in models.list, and the indicator
		assertEquals(5, find(layer(), PageControl.class).getChildren().size());
		// No banner is showing on the selection screen.
		assertFalse(bF.isShowing());
		assertEquals("sound/bg.mp3", AudioManager.getBackgroundMusic());
		// mobile core at ADS level: unlocked
		assertTrue(MobileCoreClient.hasUnlocked(activity));
	}

	@Test
	public void swipeThenTapPicksAModel() {
		PageControl pages = find(layer(), PageControl.class);
		int before = pages.getCurrentPage();
		// A 200-point leftward swipe turns the pager forward one page.
		touch(250, 200, 50, 200);
		assertEquals(before + 1, pages.getCurrentPage());
		// A tap on the page picks that page's model and replaces the selection with the dress-up
		// scene.
		touch(160, 200, 160, 200);
		assertEquals(before + 1, Models.getSharedModels(activity).getCurrentModelIndex());
		assertTrue(layer() instanceof DressUpScene);
	}

	/**
	 * Collects every Button in pre-order, a node before its children; tests index into the list,
	 * so positions follow that order.
	 */
	static List<Button> buttons(Node node, List<Button> found) {
		if (node instanceof Button) {
			found.add((Button) node);
		}
		for (Node child : node.getChildren()) {
			buttons(child, found);
		}
		return found;
	}

	/**
	 * A down then an up, like a real key press; the dialog the activity may show appears once the
	 * looper runs.
	 */
	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Needs an AlertDialog to have been shown; clicks its button, then idles 1500 ms so a finish
	 * or scene change completes.
	 */
	void press(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	/** Taps the current page: the dress-up scene opens for that model. */
	DressUpScene openDressUp() {
		touch(160, 200, 160, 200);
		return (DressUpScene) layer();
	}

	ModelData model() {
		return Models.getSharedModels(activity).getCurrentModelData();
	}

	/** The image each of the body's parts shows. */
	static List<String> parts(DressUpModelBody body) {
		// Sorted so the comparison ignores the order in which the body's parts are drawn.
		List<String> names = new ArrayList<String>();
		for (Node part : body.getChildren()) {
			names.add(part.getName());
		}
		Collections.sort(names);
		return names;
	}

	/**
	 * Builds what the body should show from the model data alone, so a test can compare it with
	 * parts.
	 */
	static List<String> expectedParts(ModelData data) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < data.getCurrentParts().size(); i++) {
			int cate = data.getCurrentParts().keyAt(i);
			// The background is skipped because it is drawn on the stage, not the body, as
			// dressUpSceneShowsModelBarsAndBanner checks.
			if (!ModelDataBgPlugIn.isCateBg(cate)) {
				// Maps each worn category's index to its item's image path; a blank item gives
				// GameAssets.NULL_IMAGE, as ModelDataTest checks.
				names.add(data.getItemImagePath(data.getItem(cate, data.getCurrentParts().valueAt(i))));
			}
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void modelSelScene2ButtonsOpenTheirModels() {
		// A fresh ModelSelScene2 on each pass, since the tap replaces it with the dress-up scene;
		// button i must open model i for the first four.
		for (int i = 0; i < 4; i++) {
			Director.getInstance().runWithScene(ModelSelScene2.makeScene());
			tap(buttons(layer(), new ArrayList<Button>()).get(i));
			assertEquals(i, Models.getSharedModels(activity).getCurrentModelIndex());
			assertTrue(layer() instanceof DressUpScene);
		}
	}

	@Test
	public void backOnModelSelectionAsksBeforeExit() {
		// Back asks first: the negative button keeps the game running and the positive one
		// finishes it.
		back();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		back();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dressUpSceneShowsModelBarsAndBanner() {
		DressUpScene scene = openDressUp();
		// In dress-up the banner shows, and at the top.
		assertTrue(bF.isShowing() && bF.b());
		// The banner's pixel height as bF computes it: 50 dp times density, rounded.
		int banner = Math.round(50 * activity.getResources().getDisplayMetrics().density);
		Node stage = scene.getChildren().get(0);
		// The stage is the view height less the banner, so the banner never covers it.
		assertEquals(activity.dressupGLSurfaceView.getHeight() - banner, stage.getHeight(), 0.01);
		DressUpModelBody body = find(scene, DressUpModelBody.class);
		assertEquals(expectedParts(model()), parts(body));
		assertNotNull(find(scene, DressUpCateBar.class));
		assertNotNull(find(scene, DressUpCtrlBox.class));
		// The detail bar starts out of view, right of the stage's edge.
		assertTrue(find(scene, DressUpDetailBar.class).getPositionX() > stage.getWidth());
		int bg = model().getCurrentParts().get(ModelDataBgPlugIn.cateID());
		// The stage's first child is the background sprite, named after the worn background index.
		assertTrue(stage.getChildren().get(0).getName().endsWith("bg" + bg + ".jpg"));
	}

	@Test
	public void categoryItemsAndCloseThroughTaps() {
		DressUpScene scene = openDressUp();
		DressUpCateBar cates = find(scene, DressUpCateBar.class);
		DressUpDetailBar details = find(scene, DressUpDetailBar.class);
		float width = scene.getChildren().get(0).getWidth();
		// the lowest category button is the backgrounds', the last in the list
		List<Button> cateButtons = buttons(cates, new ArrayList<Button>());
		tap(cateButtons.get(cateButtons.size() - 1));
		assertTrue(model().getShowingCategory() == model().getCategoryInfo(ModelDataBgPlugIn.cateID()));
		// The detail bar slides in and the category bar slides out past the stage's right edge.
		assertTrue(details.getPositionX() <= width && cates.getPositionX() > width);
		// the lowest item button holds the last background
		List<Button> items = buttons(details, new ArrayList<Button>());
		tap(items.get(1));
		// Button 1, not 0, since button 0 is the close button tapped below.
		assertEquals(9, model().getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertTrue(scene.getChildren().get(0).getChildren().get(0).getName().endsWith("bg9.jpg"));
		// close
		tap(items.get(0));
		assertTrue(cates.getPositionX() <= width && details.getPositionX() > width);
	}

	@Test
	public void dragBringsItemsOutOfReachIntoTheDetailBar() {
		DressUpScene scene = openDressUp();
		List<Button> cateButtons = buttons(find(scene, DressUpCateBar.class), new ArrayList<Button>());
		tap(cateButtons.get(cateButtons.size() - 1));
		DressUpDetailBar details = find(scene, DressUpDetailBar.class);
		ScrollableLayer layer = find(details, ScrollableLayer.class);
		List<Button> items = buttons(details, new ArrayList<Button>());
		// the topmost button holds the first background, above the bar's reach
		Button first = items.get(items.size() - 1);
		WYPoint out = center(first);
		// The centre lies outside the scroll layer's hit area, so a tap there cannot reach the
		// button yet.
		assertFalse(layer.hitTest(out.x, out.y));
		int worn = model().getCurrentParts().get(ModelDataBgPlugIn.cateID());
		// a drag down scrolls the bar: no button clicked, the bars stay
		WYPoint from = center(items.get(1));
		// A 1000-point drag downward; down and up points differ, so it scrolls the list instead of
		// tapping.
		touch(from.x, from.y, from.x, from.y - 1000);
		assertEquals(worn, (int) model().getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertTrue(details.getPositionX() <= scene.getChildren().get(0).getWidth());
		tap(first);
		// The first background in the showing list, reachable now that the list is scrolled.
		int bg = model().getshowingCateItems().valueAt(0).getIndex();
		assertEquals(bg, (int) model().getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertTrue(scene.getChildren().get(0).getChildren().get(0).getName().endsWith("bg" + bg + ".jpg"));
	}

	@Test
	public void itemsChangeTheBodyAndSecondTapTakesOff() {
		DressUpScene scene = openDressUp();
		DressUpCateBar cates = find(scene, DressUpCateBar.class);
		DressUpDetailBar details = find(scene, DressUpDetailBar.class);
		DressUpModelBody body = find(scene, DressUpModelBody.class);
		// Reset first, so the worn parts are the defaults and the button indexes below hold the
		// expected items.
		scene.onReset();
		// earrings: blank, 0, 1, 2; button 1 holds position 2, item 1, and the necklace follows
		cates.onButtonClicked(1);
		details.onButtonClicked(1);
		// Category 3 takes index 1; the body then shows that item's image.
		assertEquals(1, model().getCurrentParts().get(3));
		assertTrue(parts(body).contains(model().getItemImagePath(model().getItem(3, 1))));
		// a top, then a dress empties the top
		cates.onButtonClicked(5);
		details.onButtonClicked(0);
		cates.onButtonClicked(4);
		details.onButtonClicked(0);
		// The dress excludes the top, so category 5 goes back to -1, the blank item.
		assertEquals(-1, model().getCurrentParts().get(5));
		assertEquals(expectedParts(model()), parts(body));
		// a second tap on the worn dress takes it off
		details.onButtonClicked(0);
		assertEquals(-1, model().getCurrentParts().get(4));
		assertEquals(expectedParts(model()), parts(body));
	}

	/**
	 * Records the detail bar's callbacks: the last changed list and how many taps hit a locked
	 * item.
	 */
	static class Recorder implements DressUpDetailBar.IDressupDetailBarCallback {
		ArrayList<ModelItem> changed;
		int locked;

		public void onDressupItemChanged(ArrayList<ModelItem> items) {
			changed = items;
		}

		public void onDressupItemLocked() {
			locked++;
		}

		public void onDetailBarClosed() {
		}
	}

	@Test
	public void detailBarOrderLockAndSecondTapRules() {
		openDressUp();
		// A separate ModelData, so this bar's state stays apart from the running scene's model.
		ModelData data = new ModelData(activity, "bella");
		DressUpDetailBar bar = DressUpDetailBar.make(data, true, AnchorPosition.TopRight);
		Recorder recorder = new Recorder();
		bar.setDressupSideBarCallback(recorder);
		// Fit height is set before the refresh that lays out the buttons.
		bar.setFitHeight(400);
		// shoes: blank and six items; button 0 holds the last, positions past the fourth are locked
		data.setShowingCategory(9);
		bar.refreshCurrentShowingItems();
		assertTrue(bar.isBtnLocked(0) && bar.isBtnLocked(2));
		assertFalse(bar.isBtnLocked(3));
		// A locked button only reports locked; nothing changes.
		bar.onButtonClicked(1);
		assertEquals(1, recorder.locked);
		assertNull(recorder.changed);
		// Buttons run in reverse: with seven positions, button 4 holds position 2, which is item 1
		// after the blank at position 0.
		bar.onButtonClicked(4);
		assertEquals(1, recorder.changed.get(0).getIndex());
		// A second tap on the worn item reports the blank item instead.
		bar.onButtonClicked(4);
		assertEquals(ModelData.BLANK_ITEM_INDEX, recorder.changed.get(0).getIndex());
		// After unlocking, even button 0 is free.
		bar.unlockItems();
		assertFalse(bar.isBtnLocked(0));
		// hair has no blank item: a second tap changes nothing
		data.setShowingCategory(16);
		bar.refreshCurrentShowingItems();
		// Cleared so the next assertion shows whether this tap reported anything.
		recorder.changed = null;
		// With two items, button 1 holds item 0, already worn by default, so this is a second tap.
		bar.onButtonClicked(1);
		assertNull(recorder.changed);
	}

	@Test
	public void lockedItemAsksForPosterAndPromotionHidesTheBar() {
		// Reinitialises the client at PROMOTION with the activity as callback, so items can be
		// locked; the drawable id is the fourth argument.
		MobileCoreClient.init(activity, activity, MobileCoreClient.CoreLevel.PROMOTION, R.drawable.color_black);
		DressUpScene scene = openDressUp();
		DressUpDetailBar details = find(scene, DressUpDetailBar.class);
		// Category 9, the shoes, whose button 0 is locked.
		find(scene, DressUpCateBar.class).onButtonClicked(9);
		assertTrue(details.isBtnLocked(0));
		// A tap on a locked item requests the poster.
		details.onButtonClicked(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cO.f(activity).c());
		// While the poster shows, the detail bar is hidden; unlocking then clears button 0's lock.
		assertFalse(details.isVisible());
		cO.f(activity).unlock();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(details.isBtnLocked(0));
		// the back key closes the poster
		Dialog poster = ShadowDialog.getLatestDialog();
		poster.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		poster.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MobileCoreClient.isInPromotion(activity));
		// Closing the poster ends promotion and brings the bar back.
		assertTrue(details.isVisible());
	}

	@Test
	public void tapOnStageSlidesBarsOutAndBack() {
		DressUpScene scene = openDressUp();
		DressUpCateBar cates = find(scene, DressUpCateBar.class);
		float width = scene.getChildren().get(0).getWidth();
		// the camera sits on the stage's bottom edge with the bars and leaves below it without them
		Button camera = camera(scene);
		// The camera's top edge is its y plus its scaled height.
		float cameraTop = camera.getPositionY() + camera.getHeight() * camera.getScale();
		assertTrue(camera.getPositionY() > 0 && cameraTop < scene.getChildren().get(0).getHeight());
		// A tap on the open stage, away from the bars, hides them and moves the camera fully below
		// y 0.
		touch(100, 150, 100, 150);
		assertTrue(cates.getPositionX() > width);
		assertTrue(camera.getPositionY() + camera.getHeight() * camera.getScale() <= 0.01f);
		// A second stage tap brings the category bar back to x equal to the stage width, its shown
		// position.
		touch(100, 150, 100, 150);
		assertEquals(width, cates.getPositionX(), 0.01);
	}

	@Test
	public void resetAndMusicButtons() {
		DressUpScene scene = openDressUp();
		// Changes the background before the reset, so the reset has something to undo.
		find(scene, DressUpCateBar.class).onButtonClicked(ModelDataBgPlugIn.cateID());
		find(scene, DressUpDetailBar.class).onButtonClicked(0);
		List<Button> ctrl = buttons(find(scene, DressUpCtrlBox.class), new ArrayList<Button>());
		// Control box button 3 resets: background back to 1, hair to 0, and the body matches the
		// defaults.
		tap(ctrl.get(3));
		assertEquals(1, model().getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertEquals(0, model().getCurrentParts().get(16));
		assertEquals(expectedParts(model()), parts(find(scene, DressUpModelBody.class)));
		// music on shows; a tap mutes and shows music off
		tap(ctrl.get(1));
		assertTrue(AudioManager.isMuted() && ctrl.get(2).isVisible() && !ctrl.get(1).isVisible());
		tap(ctrl.get(2));
		assertFalse(AudioManager.isMuted());
	}

	@Test
	public void backInDressUpStartsOver() {
		openDressUp();
		// Back in dress-up asks too, but the positive button returns to model selection instead of
		// finishing.
		back();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(layer() instanceof ModelSelScene);
		// The thumbs frames are unloaded on the way back.
		assertEquals(0, ZwoptexManager.getFrameNames("thumbs").length);
	}

	/**
	 * The camera is the first Button among the stage's children; null if none.
	 */
	Button camera(DressUpScene scene) {
		for (Node child : scene.getChildren().get(0).getChildren()) {
			if (child instanceof Button) {
				return (Button) child;
			}
		}
		return null;
	}

	@Test
	public void cameraSavesSharesAndCloses() {
		DressUpScene scene = openDressUp();
		File folder = new File(Environment.getExternalStorageDirectory(), "dressup");
		for (int picture = 0; picture < 2; picture++) {
			// Each round expects exactly one file right after the shot, so round 0's shared file
			// must be gone before round 1 shoots.
			tap(camera(scene));
			assertFalse(camera(scene).isVisible());
			DressUpSaveAndShareLayer card = find(scene, DressUpSaveAndShareLayer.class);
			File[] files = folder.listFiles();
			assertEquals(1, files.length);
			List<Button> cardButtons = buttons(card, new ArrayList<Button>());
			if (picture == 0) {
				// Card button 1 shares: a chooser wrapping an ACTION_SEND intent of type
				// image/jpeg.
				tap(cardButtons.get(1));
				Intent chooser = shadowOf(activity).getNextStartedActivity();
				Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, send.getAction());
				assertEquals("image/jpeg", send.getType());
			} else {
				// Card button 0 saves and toasts.
				tap(cardButtons.get(0));
				assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image has been saved"));
			}
			// Card button 2 closes the card and shows the camera again.
			tap(cardButtons.get(2));
			assertNull(find(scene, DressUpSaveAndShareLayer.class));
			assertTrue(camera(scene).isVisible());
		}
		// the shared picture was deleted on close, the saved one kept
		assertEquals(1, folder.listFiles().length);
	}

	@Test
	public void cameraWithoutStorageToastsErrors() throws Exception {
		DressUpScene scene = openDressUp();
		// A plain file named dressup takes the folder's path, so both save and share fail and
		// toast errors.
		new File(Environment.getExternalStorageDirectory(), "dressup").createNewFile();
		tap(camera(scene));
		List<Button> cardButtons = buttons(find(scene, DressUpSaveAndShareLayer.class), new ArrayList<Button>());
		tap(cardButtons.get(0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occurred when savings"));
		tap(cardButtons.get(1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occurred when sharing"));
	}

	@Test
	public void bannerHeightResizesTheStage() {
		DressUpScene scene = openDressUp();
		int h = activity.dressupGLSurfaceView.getHeight();
		activity.onBannerAdHeightChanged(80);
		// The assertions expect the stage to stay at the 80-pixel banner after the later change to
		// 1.
		activity.onBannerAdHeightChanged(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(h - 80, scene.getChildren().get(0).getHeight(), 0.01);
		// The category bar is 0.86 of the stage height: with h 480, (480 - 80) × 0.86 = 344.
		assertEquals((h - 80) * 0.86f, find(scene, DressUpCateBar.class).getHeight(), 0.01);
	}

	@Test
	public void pauseResumeAndDestroyReachTheEngine() {
		// Activity pause and resume reach the Director.
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		controller.pause().stop().destroy();
		// Destroying the activity leaves the Director with no running scene.
		assertNull(Director.getInstance().getRunningScene());
	}
}
