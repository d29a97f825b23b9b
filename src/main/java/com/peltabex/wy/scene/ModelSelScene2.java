/*
 * Shows a fixed two-by-two grid of model buttons with a logo centred in the space above it. The
 * constructor reads the first four model names, builds one button per name and places them inside
 * a square-ish frame 1.15 screen widths tall at the bottom. It then fits the logo into the
 * remaining height. Each button calls a named handler, and every handler passes its fixed index to
 * onModel. onModel stores that index as the current model and pushes the dress-up scene with a
 * fade through black.
 */
package com.peltabex.wy.scene;

import com.peltabex.data.GameAssets;
import com.peltabex.data.Models;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.peltabex.wy.util.DressupNode;
import com.peltabex.wy.util.DressupSprite;
import com.ironsource.mobilcore.MobileCoreClient;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;

public class ModelSelScene2 extends BaseScene {

	private Sprite bgSprite;

	private Sprite logosSprite;

	private Button model1;
	private Button model2;
	private Button model3;
	private Button model4;

	/**
	 * Wraps a new grid node in an auto-released Scene so the Director can push it.
	 */
	public static Scene makeScene() {
		Scene mScene = Scene.make();
		mScene.autoRelease(true);
		mScene.addChild(new ModelSelScene2());
		return mScene;
	}

	protected ModelSelScene2() {
		this.setKeyEnabled(true);
		this.setKeyPriority(1);

		// background
		this.bgSprite = DressupSprite.sprite("scene_selmodel/bg2.jpg", AnchorPosition.BottomLeft);
		this.addChild(this.bgSprite);

		this.logosSprite = DressupSprite.sprite("scene_selmodel/logo.png", AnchorPosition.Center);
		this.addChild(this.logosSprite);

		// buttons
		String[] modelNames = Models.getSharedModels(this.getDressupActivity()).getAllModels();
		// The button is given this node and the handler name "onModel1", so the string must match
		// a public method below; each of the four buttons pairs with its own handler.
		this.model1 = DressupButton.buttton(this.getIconPath(modelNames[0]), null, false, this, "onModel1", AnchorPosition.Center);
		this.addChild(this.model1);

		this.model2 = DressupButton.buttton(this.getIconPath(modelNames[1]), null, false, this, "onModel2", AnchorPosition.Center);
		this.addChild(this.model2);

		this.model3 = DressupButton.buttton(this.getIconPath(modelNames[2]), null, false, this, "onModel3", AnchorPosition.Center);
		this.addChild(this.model3);

		this.model4 = DressupButton.buttton(this.getIconPath(modelNames[3]), null, false, this, "onModel4", AnchorPosition.Center);
		this.addChild(this.model4);

		WYSize size = this.getScreenSize();

		// The grid region spans from the bottom up to 1.15 screen widths; on a 480x800 screen that
		// is 552, which leaves 248 for the logo.
		float modelframeH = size.width * 1.15f;
		DressupNode.setFitWidth(this.bgSprite, size.width);
		this.bgSprite.setPosition(0.0f, 0.0f);

		DressupNode.setFitWidth(this.model1, size.width * 0.4f);
		// Positions give index 0 bottom-left, 1 top-left, 2 bottom-right and 3 top-right, each
		// button 40% of the screen wide.
		this.model1.setPosition(size.width * 0.28f, 0.28f * modelframeH);

		DressupNode.setFitWidth(this.model2, size.width * 0.4f);
		this.model2.setPosition(size.width * 0.28f, 0.78f * modelframeH);

		DressupNode.setFitWidth(this.model3, size.width * 0.4f);
		this.model3.setPosition(size.width * 0.72f, 0.28f * modelframeH);

		DressupNode.setFitWidth(this.model4, size.width * 0.4f);
		this.model4.setPosition(size.width * 0.72f, 0.78f * modelframeH);

		// The logo scale is the smallest of three values: 80% of the free height, 80% of the
		// screen width and the background scale. For a 400x200 logo on 480x800, the first two are
		// 0.992 and 0.96, so the logo uses 0.96 unless the background scale is smaller.
		float logoScale = (size.height - modelframeH) * 0.8f / this.logosSprite.getHeight();
		float tempScale = size.width * 0.8f / this.logosSprite.getWidth();
		logoScale = logoScale < tempScale ? logoScale : tempScale;
		this.logosSprite.setScale(this.bgSprite.getScale() < logoScale ? this.bgSprite.getScale() : logoScale);
		// The vertical centre is halfway between the top of the grid and the top of the screen,
		// (800 + 552) / 2 = 676 in the example.
		this.logosSprite.setPosition(size.width * 0.5f, (size.height + modelframeH) / 2.0f);

		// autorelease
		this.autoRelease();

		// onStageSizeChanged
		this.onStageSizeChanged(this.getStageSize());
	}

	private String getIconPath(String modelName) {
		// Icons for this grid come from each model's folder as icon2.png.
		return GameAssets.MODEL_FOLDER_PATH(modelName) + "icon2.png";
	}

	public void onModel1() {
		this.onModel(0);
	}

	public void onModel2() {
		this.onModel(1);
	}

	public void onModel3() {
		this.onModel(2);
	}

	public void onModel4() {
		this.onModel(3);
	}

	/**
	 * The index must fall within the shared model list; the fade lasts 1.0 second through black.
	 */
	private void onModel(int index) {
		Models.getSharedModels(this.getDressupActivity()).setCurrentModel(index);
		Director.getInstance()
				.pushScene(
						ColorFadeTransition.make(1.0f, DressUpScene.makeScene(), WYColor3B.make(0, 0, 0)));
	}

	@Override
	public void onEnterStage() {
		DressupGameSizeUtil.hideAd();
	}

	@Override
	protected void onStageSizeChanged(WYSize sizeIn) {
	}

	public void onEnteredStage() {
	}

	public void onExitStage() {
	}

	@Override
	protected boolean onBackButton() {
		this.getDressupActivity().runOnUiThread(new Runnable() {
			public void run() {
				MobileCoreClient.onExit(ModelSelScene2.this.getDressupActivity());
			}
		});
		return super.onBackButton();
	}
}
