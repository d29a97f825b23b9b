/*
 * Runs the dress-up screen: it puts a background, the model body, a category bar, a detail bar, a
 * control box and a camera button on the stage, and updateUI lays them out from the stage size and
 * two flags. A touch toggles whether the bars and buttons slide off screen. Picking a category
 * slides the detail bar in over the category bar, and closing the detail bar slides it back. The
 * camera button plays a white flash and then captures the stage pixels into a save-and-share
 * layer, with touch toggling off until that layer closes.
 */
package com.peltabex.wy.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.peltabex.Dressup;
import com.peltabex.data.GameAssets;
import com.peltabex.data.ModelData;
import com.peltabex.data.ModelDataBgPlugIn;
import com.peltabex.data.Models;
import com.peltabex.data.type.ModelItem;
import com.peltabex.util.GLScreenShoot;
import com.peltabex.wy.scene.dressup.DressUpCateBar;
import com.peltabex.wy.scene.dressup.DressUpCtrlBox;
import com.peltabex.wy.scene.dressup.DressUpDetailBar;
import com.peltabex.wy.scene.dressup.DressUpModelBody;
import com.peltabex.wy.scene.dressup.DressUpSaveAndShareLayer;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.peltabex.wy.util.DressupNode;
import com.peltabex.wy.util.DressupSprite;
import com.ironsource.mobilcore.MobileCoreClient;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseIn;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;

public class DressUpScene extends BaseScene implements DressUpCateBar.IDressUpCateBarCallback,
		DressUpDetailBar.IDressupDetailBarCallback, DressUpCtrlBox.IDressUpCtrlBoxCallback,
		DressUpSaveAndShareLayer.IDressUpSaveAndShareLayerCallback {

	/**
	 * These tags let the share layer and the flash layer be found and removed later.
	 */
	private static final int DRESSUP_SHARE_LAYER_TAG = 199871;
	private static final int WHITE_SPLASH_LAYER_TAG = 199875;

	public static Scene makeScene() {
		Scene mScene = Scene.make();
		mScene.autoRelease(true);
		mScene.addChild(new DressUpScene());
		return mScene;
	}

	private Sprite bgSprite;
	private DressUpCateBar cateBar;
	/**
	 * Static so that the static showBars, hideBars and didUserUnlockedApp can reach it; it holds
	 * the detail bar of the most recently built scene.
	 */
	private static DressUpDetailBar detailBar;
	private DressUpCtrlBox ctrlBox;
	private DressUpModelBody modelBody;
	private Button cameraBtn;

	private ModelData modelData;
	/**
	 * barsHideShowEnabled gates touch toggling, barsHided selects the off-screen layout, and
	 * catesSelMode shows the category bar when true and the detail bar when false.
	 */
	private boolean barsHideShowEnabled = true;
	private boolean barsHided = false;
	private boolean catesSelMode = true;

	/**
	 * The three atlases are registered before any sprite or bar below is built from their images;
	 * only the item-icon atlas is removed again, when the user confirms leaving.
	 */
	@SuppressWarnings("synthetic-access")
	protected DressUpScene() {
		modelData = Models.getSharedModels(getDressupActivity())
				.getCurrentModelData();

		DressupSprite.addAtlas(GameAssets.SCENE_DRESSUP_ATLAS);
		DressupSprite.addAtlas(GameAssets.SCENE_DRESSUP_BG_ATLAS);
		DressupSprite.addAtlas(modelData.getItemsIconAtlas());

		setKeyEnabled(true);
		setKeyPriority(2);
		setTouchEnabled(true);

		bgSprite = DressupSprite.sprite(GameAssets.NULL_IMAGE,
				AnchorPosition.BottomLeft);
		refreshBgSprite();
		addToStage(bgSprite);

		modelBody = DressUpModelBody.make(modelData);
		addToStage(modelBody);

		cateBar = DressUpCateBar.make(modelData, AnchorPosition.TopRight);
		cateBar.setDressUpCateBarCallback(this);
		addToStage(cateBar);

		detailBar = DressUpDetailBar.make(modelData,
				!MobileCoreClient.hasUnlocked(getDressupActivity()),
				AnchorPosition.TopRight);
		detailBar.setDressupSideBarCallback(this);
		addToStage(detailBar);

		ctrlBox = DressUpCtrlBox.make(AnchorPosition.TopLeft);
		ctrlBox.setDressUpCtrlBoxCallback(this);
		addToStage(ctrlBox);

		cameraBtn = DressupButton.buttton(GameAssets.SCENE_DRESSUP_CAMERA, null, true, this,
				"onCamera", AnchorPosition.BottomRight);
		addToStage(cameraBtn);

		autoRelease();

		// Gives every child its first layout, without animation, before the scene is entered.
		onStageSizeChanged(getStageSize());
	}

	/**
	 * The background comes from the part id stored under the background category in the model
	 * data, so it follows the data rather than any item passed in.
	 */
	@SuppressWarnings("synthetic-access")
	private void refreshBgSprite() {
		int currentShowingBgID = modelData.getCurrentParts().get(
				ModelDataBgPlugIn.cateID());
		ModelItem bgItem = ModelDataBgPlugIn.items().get(currentShowingBgID);
		DressupSprite.setImage(bgSprite,
				GameAssets.SCENE_DRESSUP_BG(bgItem.getName()));
	}

	/**
	 * A touch anywhere flips the hidden state with a 0.2 s slide, unless toggling is off during a
	 * photo; the touch is still passed to the superclass.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		if (barsHideShowEnabled) {
			barsHided = !barsHided;
			updateUI(true, 0.2f);
		}
		return super.wyTouchesBegan(e);
	}

	/**
	 * Sizes are set before positions because positions use the fitted widths. The bars are fitted
	 * to 86% of the stage height, and the detail bar's resulting width sets the button size; a
	 * stage 480 high gives bars 412.8 high.
	 */
	private void updateUI(boolean animate, float duration) {
		WYSize s = getStageSize();
		float sideHeight = s.height * 0.86f;
		
		DressupNode.setFitWidth(bgSprite, s.width);
		
		cateBar.setFitHeight(sideHeight);
		detailBar.setFitHeight(sideHeight);
		detailBar.refreshCurrentShowingItems();

		float normalButtonSize = detailBar.getWidth() * 0.8f;

		DressupNode.setFitWidth(ctrlBox,
				normalButtonSize * 0.6f);
		DressupNode.setFitWidth(cameraBtn,
				normalButtonSize * 0.6f);
		modelBody.setFitHeigt(s.height * 0.9f);

		// For example, a stage of 800 by 480 with a fitted detail bar 100 wide gives a button size
		// of 80, padding of 8, and a control box and camera button each 48 wide.
		float btnPadding = normalButtonSize * 0.1f;

		// With the same numbers: sideP (800, 446.4), ctrlP (8, 472), cameraP (792, 8).
		WYPoint sideP = WYPoint.make(s.width, s.height * 0.93f);
		WYPoint ctrlP = WYPoint.make(btnPadding, s.height - btnPadding);
		WYPoint cameraP = WYPoint.make(s.width - btnPadding, btnPadding);
		// The model sits midway between half the control box's scaled width and the point left of
		// 80% of the detail bar: with those numbers, (24 + 800 - 80) / 2 = 372, at a height of
		// 432.
		WYPoint modelP = WYPoint.make(
				(ctrlBox.getWidth() * ctrlBox.getScale() * 0.5f + s.width - detailBar
						.getWidth() * 0.8f) / 2.0f, s.height * 0.9f);

		// When hidden, the bars move right by 1.2 times the wider bar, the control box moves left
		// by its scaled width plus padding (8 - 48 - 8 = -48), the camera button moves down the
		// same way, and the model recentres at 400, 436.8.
		if (barsHided) {
			sideP.x = sideP.x + Math.max(detailBar.getWidth() * 1.2f, cateBar.getWidth() * 1.2f);	
			ctrlP.x = ctrlP.x - ctrlBox.getWidth() * ctrlBox.getScale() - btnPadding;
			cameraP.y = cameraP.y - cameraBtn.getHeight() * cameraBtn.getScale()
					- btnPadding;
			
			modelP.x = s.width / 2.0f;
			modelP.y = s.height * 0.91f;
		}

		bgSprite.setPosition(0.0f, 0.0f);
		WYPoint catesBarP = WYPoint.make(sideP.x, sideP.y);
		WYPoint detailBarP = WYPoint.make(sideP.x, sideP.y);

		// Both bars share one anchor; the bar not in use is pushed another 1.2 widths to the
		// right, off the stage.
		if (catesSelMode) {
			detailBarP.x += detailBar.getWidth() * 1.2f;
		} else {
			catesBarP.x += cateBar.getWidth() * 1.2f;
		}

		// Each slide starts from the node's current position, not from its last target.
		if (animate) {
			cateBar.runAction(getMoveToAction(cateBar, duration, catesBarP));
			detailBar
					.runAction(getMoveToAction(detailBar, duration, detailBarP));
			ctrlBox.runAction(getMoveToAction(ctrlBox, duration, ctrlP));
			cameraBtn
					.runAction(getMoveToAction(cameraBtn, duration, cameraP));
			modelBody.runAction(getMoveToAction(modelBody, duration, modelP));
		} else {
			cateBar.setPosition(catesBarP);
			detailBar.setPosition(detailBarP);
			ctrlBox.setPosition(ctrlP);
			cameraBtn.setPosition(cameraP);
			modelBody.setPosition(modelP);
		}
	}

	private MoveTo getMoveToAction(Node node, float duration, WYPoint endP) {
		return (MoveTo) MoveTo.make(duration, node.getPositionX(),
				node.getPositionY(), endP.x, endP.y).autoRelease();
	}

	@Override
	protected void onStageSizeChanged(WYSize newSize) {
		updateUI(false, 0.0f);
	}

	/**
	 * Each time the scene is entered, this asks for the ad and then sets the control box's music
	 * toggle from the global mute state.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void onEnterStage() {
		DressupGameSizeUtil.showAd();

		if (AudioManager.isMuted()) {
			ctrlBox.setMusicStatus(false);
		} else {
			ctrlBox.setMusicStatus(true);
		}
	}

	@Override
	public void onEnteredStage() {

	}

	@Override
	public void onExitStage() {

	}

	/**
	 * The detail items are refreshed before that bar slides in over 0.3 s in place of the category
	 * bar.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void onCategoryClicked(int cateID) {
		MobileCoreClient.onInteraction(getDressupActivity());
		MobileCoreClient.onInteraction2(getDressupActivity());
		AudioManager.playEffect(GameAssets.SOUND_EFFECT_DI);
		detailBar.refreshCurrentShowingItems();
		catesSelMode = false;
		updateUI(true, 0.3f);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void onDetailBarClosed() {
		catesSelMode = true;
		updateUI(true, 0.3f);
	}

	/**
	 * A background item only triggers a background refresh from the model data; every other item
	 * is passed to the model body one at a time.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void onDressupItemChanged(ArrayList<ModelItem> items) {
		MobileCoreClient.onInteraction(getDressupActivity());
		MobileCoreClient.onInteraction2(getDressupActivity());
		AudioManager.playEffect(GameAssets.SOUND_EFFECT_BIU);
		for (int i = 0; i < items.size(); i++) {
			ModelItem item = items.get(i);
			if (!ModelDataBgPlugIn.isCateBg(item.getCateID())) {
				modelBody.changeItem(item);
			} else {
				refreshBgSprite();
			}
		}
	}

	@Override
	public void onDressupItemLocked() {
		MobileCoreClient.showUnlockPoster(getDressupActivity(),
				Dressup.getRatePosterResID(), false);
	}

	@Override
	public void onBack() {
		onBackButton();
	}

	/**
	 * The camera button is hidden so it is left out of the capture. The white layer fades in over
	 * 0.2 s and out over 0.5 s, both eased at rate 2, and the picture is taken when that 0.7 s
	 * sequence stops.
	 */
	@SuppressWarnings("synthetic-access")
	public void onCamera() {
		MobileCoreClient.showFullScreenAd(getDressupActivity());

		AudioManager.playEffect(GameAssets.SOUND_EFFECT_KACHA);

		cameraBtn.setVisible(false);

		ColorLayer layer = ColorLayer.make(WYColor4B.make(255, 255, 255, 255));
		layer.setAlpha(0);
		layer.autoRelease();
		layer.setTag(WHITE_SPLASH_LAYER_TAG);
		addChild(layer);

		IntervalAction fadeIn = (IntervalAction) FadeIn.make(0.2f).autoRelease();
		IntervalAction fadeOut = (IntervalAction) FadeOut.make(0.5f).autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(EaseIn.make(fadeIn, 2),
				EaseIn.make(fadeOut, 2)).autoRelease();

		layer.runAction(seq);

		seq.setCallback(new Action.Callback() {

			@SuppressWarnings("synthetic-access")
			@Override
			public void onUpdate(int nTag, float dt) {

			}

			@SuppressWarnings("synthetic-access")
			@Override
			public void onStop(int nTag) {
				takePic();
			}

			@Override
			public void onStart(int nTag) {

			}
		});

		// Stays off until onSaveAndShareLayerClosed, so touches during the flash or while the
		// share layer is open do not slide the bars.
		barsHideShowEnabled = false;
	}

	/**
	 * The flash layer is removed before the pixels are read, so it is not captured; the capture
	 * covers only the stage rect, and the tag lets the close handler remove the share layer.
	 */
	@SuppressWarnings("synthetic-access")
	private void takePic() {
		removeChild(WHITE_SPLASH_LAYER_TAG, true);

		Bitmap bitmap = GLScreenShoot.savePixels(getStagePosition().x,
				getStagePosition().y, getStageSize().width,
				getStageSize().height, Director.getInstance().gl);

		DressUpSaveAndShareLayer shareLayer = DressUpSaveAndShareLayer.make(
				bitmap, getStageSize());
		shareLayer.setCallback(this);
		shareLayer.setTag(DRESSUP_SHARE_LAYER_TAG);

		addToStage(shareLayer);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void onSaveAndShareLayerClosed() {
		barsHideShowEnabled = true;
		AudioManager.playEffect(GameAssets.SOUND_EFFECT_DI);
		cameraBtn.setVisible(true);
		removeFromStage(DRESSUP_SHARE_LAYER_TAG, true);
	}

	/**
	 * The data is reset first, so the background, model body and detail bar all redraw from the
	 * defaults.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void onReset() {
		AudioManager.playEffect(GameAssets.SOUND_EFFECT_BIU);
		modelData.resetToDefaultParts();
		refreshBgSprite();
		modelBody.refreshModelParts();
		detailBar.refreshCurrentShowingItems();
	}

	@Override
	public void onMusicStateChangedTo(boolean on) {
		AudioManager.setMute(!on);
	}

	/**
	 * Both branches post to the Android UI thread, since dialogs must be built there; the
	 * superclass result is returned at once and does not wait for the user's answer.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	protected boolean onBackButton() {
		AudioManager.playEffect(GameAssets.SOUND_EFFECT_DI);
		if (MobileCoreClient.isInPromotion(getDressupActivity())) {
			getDressupActivity().runOnUiThread(new Runnable() {

				@SuppressWarnings("synthetic-access")
				@Override
				public void run() {
					MobileCoreClient.closePromotion(getDressupActivity());
				}
			});
		} else {
			getDressupActivity().runOnUiThread(new Runnable() {

				@SuppressWarnings("synthetic-access")
				@Override
				public void run() {
					new AlertDialog.Builder(getDressupActivity())
							.setTitle("Exit")
							.setMessage(
									"Are you sure to start over and pick up a new model?")
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									})
							.setPositiveButton("YES",
									new DialogInterface.OnClickListener() {
										@SuppressWarnings("synthetic-access")
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Confirming clears the model, drops the item-icon
											// atlas and pops back to the previous scene through a
											// one-second fade via black.
											modelBody.clear();
											DressupSprite.removeAtlas(modelData.getItemsIconAtlas());
											Director director = Director
													.getInstance();
											director.popSceneWithTransition(
													ColorFadeTransition.make(
															1.0f, director
																	.getPreviousScene(),
															WYColor3B.make(0, 0,
																	0)));
										}
									}).show();
				}
			});
		}

		return super.onBackButton();
	}

	/**
	 * Posted to the GL thread because the detail bar is an engine node; it acts on the static
	 * detail bar of the last built scene.
	 */
	public static void didUserUnlockedApp() {
		Director.getInstance().runOnGLThread(new Runnable() {

			@SuppressWarnings("synthetic-access")
			@Override
			public void run() {
				detailBar.unlockItems();
			}
		});
	}

	/**
	 * Only the detail bar's visibility changes, on the GL thread, and hideBars below does the
	 * reverse.
	 */
	public static void showBars() {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				detailBar.setVisible(true);
			}
		});
	}

	public static void hideBars() {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				detailBar.setVisible(false);
			}
		});
	}
}
