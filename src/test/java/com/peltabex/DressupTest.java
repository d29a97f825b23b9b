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

import com.ironsource.mobilcore.bF;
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
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DressupTest {
	private Dressup activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(Dressup.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Node layer() {
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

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
		int h = activity.dressupGLSurfaceView.getHeight();
		long t = SystemClock.uptimeMillis();
		activity.dressupGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, h - y1, 0));
		activity.dressupGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, h - y2, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	void tap(Node node) {
		WYPoint a = node.nodeToWorldSpace(0, 0);
		WYPoint b = node.nodeToWorldSpace(node.getWidth(), node.getHeight());
		touch((a.x + b.x) / 2, (a.y + b.y) / 2, (a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	@Test
	public void launchShowsModelSelection() {
		assertTrue(layer() instanceof ModelSelScene);
		// one page per model in models.list, and the indicator
		assertEquals(5, find(layer(), PageControl.class).getChildren().size());
		assertFalse(bF.isShowing());
		assertEquals("sound/bg.mp3", AudioManager.getBackgroundMusic());
	}

	@Test
	public void swipeThenTapPicksAModel() {
		PageControl pages = find(layer(), PageControl.class);
		int before = pages.getCurrentPage();
		touch(250, 200, 50, 200);
		assertEquals(before + 1, pages.getCurrentPage());
		touch(160, 200, 160, 200);
		assertEquals(before + 1, Models.getSharedModels(activity).getCurrentModelIndex());
		assertTrue(layer() instanceof DressUpScene);
	}

	static List<Button> buttons(Node node, List<Button> found) {
		if (node instanceof Button) {
			found.add((Button) node);
		}
		for (Node child : node.getChildren()) {
			buttons(child, found);
		}
		return found;
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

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
		List<String> names = new ArrayList<String>();
		for (Node part : body.getChildren()) {
			names.add(part.getName());
		}
		Collections.sort(names);
		return names;
	}

	static List<String> expectedParts(ModelData data) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < data.getCurrentParts().size(); i++) {
			int cate = data.getCurrentParts().keyAt(i);
			if (!ModelDataBgPlugIn.isCateBg(cate)) {
				names.add(data.getItemImagePath(data.getItem(cate, data.getCurrentParts().valueAt(i))));
			}
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void modelSelScene2ButtonsOpenTheirModels() {
		for (int i = 0; i < 4; i++) {
			Director.getInstance().runWithScene(ModelSelScene2.makeScene());
			tap(buttons(layer(), new ArrayList<Button>()).get(i));
			assertEquals(i, Models.getSharedModels(activity).getCurrentModelIndex());
			assertTrue(layer() instanceof DressUpScene);
		}
	}

	@Test
	public void backOnModelSelectionAsksBeforeExit() {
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
		assertTrue(bF.isShowing() && bF.b());
		int banner = Math.round(50 * activity.getResources().getDisplayMetrics().density);
		Node stage = scene.getChildren().get(0);
		assertEquals(activity.dressupGLSurfaceView.getHeight() - banner, stage.getHeight(), 0.01);
		DressUpModelBody body = find(scene, DressUpModelBody.class);
		assertEquals(expectedParts(model()), parts(body));
		assertNotNull(find(scene, DressUpCateBar.class));
		assertNotNull(find(scene, DressUpCtrlBox.class));
		assertTrue(find(scene, DressUpDetailBar.class).getPositionX() > stage.getWidth());
		int bg = model().getCurrentParts().get(ModelDataBgPlugIn.cateID());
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
		assertTrue(details.getPositionX() <= width && cates.getPositionX() > width);
		// the lowest item button holds the last background
		List<Button> items = buttons(details, new ArrayList<Button>());
		tap(items.get(1));
		assertEquals(9, model().getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertTrue(scene.getChildren().get(0).getChildren().get(0).getName().endsWith("bg9.jpg"));
		// close
		tap(items.get(0));
		assertTrue(cates.getPositionX() <= width && details.getPositionX() > width);
	}
}
