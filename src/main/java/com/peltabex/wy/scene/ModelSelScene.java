/*
 * Builds a model-picking screen in which each model's icon is one swipeable page of a page
 * control, drawn over a layered background with a dot indicator. The constructor registers the
 * atlas and creates the background sprites. It then adds one page per name from the shared Models,
 * opens on the current model index and lays everything out against the screen size. Paging
 * callbacks hide the stage-lights sprite while pages are dragged and show it again once a page
 * settles or is clicked. Clicking a page stores that index as the current model and pushes the
 * dress-up scene with a one-second fade through black.
 */
package com.peltabex.wy.scene;

import com.peltabex.data.GameAssets;
import com.peltabex.data.Models;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.peltabex.wy.util.DressupNode;
import com.peltabex.wy.util.DressupSprite;
import com.ironsource.mobilcore.MobileCoreClient;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;

public class ModelSelScene extends BaseScene implements PageControl.IPageControlCallback {

	private DotPageIndicator modelIndicator;
	private Sprite bgSprite;
	private Sprite bgTopSprite;
	private Sprite bgLightsSprite;

	/**
	 * Wraps a new selection node in an auto-released Scene, which is what the Director expects to
	 * run or push.
	 */
	public static Scene makeScene() {
		Scene mScene = Scene.make();
		mScene.autoRelease(true);
		mScene.addChild(new ModelSelScene());
		return mScene;
	}

	protected ModelSelScene() {
		setKeyEnabled(true);
		setKeyPriority(1);

		// The atlas must be registered before the atlasSprite calls below look up their frames in
		// it; the plain background sprite loads its own file.
		DressupSprite.addAtlas(GameAssets.SCENE_SEL_MODEL_ATLAS);

		// background
		this.bgSprite = DressupSprite.sprite(GameAssets.SCENE_SEL_MODEL_BG, AnchorPosition.BottomLeft);
		this.addChild(this.bgSprite);
		this.bgTopSprite = DressupSprite.atlasSprite(GameAssets.SCENE_SEL_MODEL_BG_TOP, AnchorPosition.TopLeft);
		this.addChild(this.bgTopSprite);
		this.bgLightsSprite = DressupSprite.atlasSprite(GameAssets.SCENE_SEL_MODEL_STAGE_LIGHTS, AnchorPosition.TopLeft);
		this.addChild(this.bgLightsSprite);

		// pageControl
		PageControl pageControl = PageControl.make();
		String[] modelNames = Models.getSharedModels(this.getDressupActivity()).getAllModels();
		for (int i = 0; i < modelNames.length; i++) {
			String modelIconPath = GameAssets.MODEL_ICON_PATH(modelNames[i]);
			Sprite model = DressupSprite.sprite(modelIconPath, AnchorPosition.Center);
			// Each icon is scaled to 82% of the stage height; for example, a stage 800 high gives
			// icons 656 high.
			DressupNode.setFitHeight(model, this.getStageSize().height * 0.82f);
			pageControl.addPage(model);
		}
		// Spacing pages one screen width apart means each swipe moves a whole screen between
		// icons.
		pageControl.setPageSpacing(this.getScreenSize().width);
		pageControl.setCallback(this);
		// Starting on the stored model index makes a return to this scene show the model chosen
		// last.
		pageControl.setInitialPage(Models.getSharedModels(this.getDressupActivity()).getCurrentModelIndex());
		this.addChild(pageControl);

		// indicator
		this.modelIndicator = DotPageIndicator.make(Texture2D.make(GameAssets.SCENE_SEL_MODEL_IND_DOT),
				Texture2D.make(GameAssets.SCENE_SEL_MODEL_IND_DOT_SEL));
		pageControl.setPageIndicator(this.modelIndicator);

		// layout
		WYSize size = this.getScreenSize();

		DressupNode.setFitWidth(this.bgSprite, size.width);
		this.bgSprite.setPosition(0.0f, 0.0f);

		DressupNode.setFitWidth(this.bgTopSprite, size.width);
		this.bgTopSprite.setPosition(0.0f, size.height);

		// The lights fill the height left once 58% of the screen width is scaled by the top
		// sprite's height-to-width ratio; for a 480x800 screen and a 480x400 top image this is 800
		// - 480*0.58*400/480 = 521.6.
		float lightHeight = size.height - size.width * 0.58f * this.bgTopSprite.getHeight()
				/ this.bgTopSprite.getWidth();
		DressupNode.setFillSize(this.bgLightsSprite, size.width, lightHeight);
		// Anchored top-left at lightHeight with that same height, the lights span from the bottom
		// edge up to lightHeight.
		this.bgLightsSprite.setPosition(0.0f, lightHeight);
		// Alpha is on a 0-255 scale, so 220 leaves the lights slightly see-through.
		this.bgLightsSprite.setAlpha(220);

		// Giving the dots the background's scale keeps them in proportion with the artwork on any
		// screen.
		this.modelIndicator.setScale(this.bgSprite.getScale());
		this.modelIndicator.setPosition(size.width / 2.0f, size.height * 0.05f);

		// autorelease
		this.autoRelease();

		// onStageSizeChanged
		this.onStageSizeChanged(this.getStageSize());
	}

	@Override
	public void onEnterStage() {
		DressupGameSizeUtil.hideAd();
	}

	@Override
	protected void onStageSizeChanged(WYSize sizeIn) {
	}

	/**
	 * A settled page shows the lights again after onPagePositionChanged hid them during the drag.
	 */
	@Override
	public void onPageChanged(int oldPage, int newPage) {
		this.bgLightsSprite.setVisible(true);
	}

	@Override
	public void onPageClicked(int page, int index) {
		this.bgLightsSprite.setVisible(true);

		// set current model
		Models.getSharedModels(this.getDressupActivity()).setCurrentModel(index);
		// push scene
		Director.getInstance()
				.pushScene(
						ColorFadeTransition.make(1.0f, DressUpScene.makeScene(), WYColor3B.make(0, 0, 0)));
	}

	/**
	 * The lights stay hidden for as long as the pages are moving.
	 */
	@Override
	public void onPagePositionChanged(int fromPage, int toPage, float offset) {
		this.bgLightsSprite.setVisible(false);
	}

	public void onEnteredStage() {
	}

	public void onExitStage() {
	}

	@Override
	protected boolean onBackButton() {
		this.getDressupActivity().runOnUiThread(new Runnable() {
			public void run() {
				MobileCoreClient.onExit(ModelSelScene.this.getDressupActivity());
			}
		});
		return super.onBackButton();
	}
}
