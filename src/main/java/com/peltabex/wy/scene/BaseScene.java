/*
 * Provides the base for the game's layers: it owns a stage sprite anchored at the bottom left and
 * sized from DressupGameSizeUtil, and subclasses put their content into it. It maps the engine's
 * enter, transition-finished and exit callbacks onto the abstract stage hooks. It also listens for
 * changes to the stage rect and, only while the layer is entered, moves and resizes the stage on
 * the GL thread before telling the subclass.
 */
package com.peltabex.wy.scene;

import com.peltabex.Dressup;
import com.peltabex.data.GameAssets;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupGameSizeUtil;
import com.peltabex.wy.util.DressupSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public abstract class BaseScene extends Layer implements
		DressupGameSizeUtil.IDressupGameSizeListener, INodeVirtualMethods {

	public abstract void onEnterStage();

	public abstract void onExitStage();

	public abstract void onEnteredStage();

	protected abstract void onStageSizeChanged(WYSize newSize);

	/**
	 * Static, so sound preloading and the start of background music happen once per process, for
	 * the first scene built.
	 */
	private static boolean soundCached = false;

	private final WYSize screenSize;

	private boolean hasEnteredStage = false;
	private Sprite dressupStage;

	protected BaseScene() {
		// Routes engine virtual calls such as jOnEnter and jDraw to this object.
		setJavaVirtualMethods(this);

		DressupGameSizeUtil.setDressupStageSizeChangedListener(this);
		WYSize startupStageSize = DressupGameSizeUtil.getDressupStageRect().size;
		screenSize = DressupGameSizeUtil.getScreenSize();

		dressupStage = DressupSprite.sprite(startupStageSize,
				AnchorPosition.BottomLeft);
		addChild(dressupStage);

		if (!soundCached) {
			soundCached = true;
			AudioManager.preloadBackgroundMusic(GameAssets.SOUND_MUSIC_BG, false);
			AudioManager.preloadEffect(GameAssets.SOUND_EFFECT_BIU, false);
			AudioManager.preloadEffect(GameAssets.SOUND_EFFECT_DI, false);
			AudioManager.preloadEffect(GameAssets.SOUND_EFFECT_KACHA, false);
			AudioManager.playBackgroundMusic(GameAssets.SOUND_MUSIC_BG, false, -1);
		}
	}

	protected void addToStage(Node child) {
		dressupStage.addChild(child);
	}

	protected void removeFromStage(int tag, boolean cleanup) {
		dressupStage.removeChild(tag, cleanup);
	}

	protected Dressup getDressupActivity() {
		return (Dressup) Director.getInstance().getContext();
	}

	public WYSize getScreenSize() {
		return screenSize;
	}

	protected WYPoint getStagePosition() {
		return WYPoint.make(dressupStage.getPositionX(),
				dressupStage.getPositionY());
	}

	protected WYSize getStageSize() {
		return WYSize.make(dressupStage.getWidth(), dressupStage.getHeight());
	}

	@Override
	public void jDraw() {

	}

	@Override
	public void jOnEnter() {
		onEnterStage();
		hasEnteredStage = true;
		// Size changes that arrived before entry were skipped by the flag check, so the current
		// rect is applied here; hasEnteredStage must already be true or this call does nothing.
		onSizedChanged(DressupGameSizeUtil.getDressupStageRect());
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		onEnteredStage();
	}

	@Override
	public void jOnExit() {
		// Cleared first, so a size change that arrives during exit is ignored.
		hasEnteredStage = false;
		onExitStage();
	}

	@Override
	public void onSizedChanged(final WYRect newRect) {
		if (hasEnteredStage) {
			// The stage update is posted to the GL thread, so it takes effect after this call
			// returns, and onStageSizeChanged runs there as well.
			Director.getInstance().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					dressupStage.setPosition(newRect.origin);
					dressupStage.setContentSize(newRect.size.width,
							newRect.size.height);
					onStageSizeChanged(newRect.size);
				}
			});
		}
	}
}
