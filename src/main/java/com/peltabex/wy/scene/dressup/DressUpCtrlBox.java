/*
 * Builds a vertical column of control buttons: reset at the bottom, a music toggle in the middle
 * and back at the top. The toggle is made of two buttons in the same spot, only one of them
 * visible at a time. Each button's TargetSelector passes its tag to onButtonClicked, which
 * switches the toggle's visible state and forwards the event to the callback. With no callback
 * set, clicks do nothing, not even switching the toggle.
 */
package com.peltabex.wy.scene.dressup;

import com.peltabex.data.GameAssets;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

public class DressUpCtrlBox extends Node {

	/**
	 * Tags are passed as the TargetSelector argument and must stay distinct for the switch in
	 * onButtonClicked.
	 */
	private static final int BACK_TAG = 1;
	private static final int MUSIC_ON_TAG = 2;
	private static final int MUSIC_OFF_TAG = 3;
	private static final int RESET_TAG = 4;

	public interface IDressUpCtrlBoxCallback {
		public void onBack();

		/**
		 * Receives the new state: false after the on icon is tapped, true after the off icon.
		 */
		public void onMusicStateChangedTo(boolean on);

		public void onReset();
	}

	private IDressUpCtrlBoxCallback dressUpCtrlBoxCallback;

	private Button music_on;
	private Button music_off;

	public void setDressUpCtrlBoxCallback(IDressUpCtrlBoxCallback dressUpCtrlBoxCallback) {
		this.dressUpCtrlBoxCallback = dressUpCtrlBoxCallback;
	}

	public static DressUpCtrlBox make(AnchorPosition anchor) {
		return new DressUpCtrlBox(anchor);
	}

	protected DressUpCtrlBox(AnchorPosition anchor) {
		Button back = DressupButton.buttton(GameAssets.SCENE_DRESSUP_GOBACK, null, true,
				new TargetSelector(this, "onButtonClicked(int)", new Object[] { BACK_TAG }), AnchorPosition.BottomLeft);

		this.music_on = DressupButton.buttton(GameAssets.SCENE_DRESSUP_SOUND_ON, null, true,
				new TargetSelector(this, "onButtonClicked(int)", new Object[] { MUSIC_ON_TAG }), AnchorPosition.BottomLeft);

		this.music_off = DressupButton.buttton(GameAssets.SCENE_DRESSUP_SOUND_OFF, null, true, new TargetSelector(this,
				"onButtonClicked(int)", new Object[] { MUSIC_OFF_TAG }), AnchorPosition.BottomLeft);

		Button reset = DressupButton.buttton(GameAssets.SCENE_DRESSUP_RESET, null, true,
				new TargetSelector(this, "onButtonClicked(int)", new Object[] { RESET_TAG }), AnchorPosition.BottomLeft);

		// The reset button's height is the spacing unit; at 60, music sits at 69, back at 138 and
		// the content is 198 high.
		float btnSize = reset.getHeight();
		reset.setPosition(0.0f, 0.0f);
		this.music_on.setPosition(0.0f, btnSize * 1.15f);
		this.music_off.setPosition(0.0f, btnSize * 1.15f);
		back.setPosition(0.0f, btnSize * 2.3f);

		this.addChild(back);
		this.addChild(this.music_on);
		this.addChild(this.music_off);
		this.addChild(reset);

		this.setContentSize(btnSize, btnSize * 3.3f);
		this.setAnchor(anchor.getAnchorX(), anchor.getAnchorY());
		this.autoRelease();

		// The box shows the music-on icon until setMusicStatus(false) is called.
		this.setMusicStatus(true);
	}

	public void setMusicStatus(boolean status) {
		if (status) {
			this.music_on.setVisible(true);
			this.music_off.setVisible(false);
		} else {
			this.music_on.setVisible(false);
			this.music_off.setVisible(true);
		}
	}

	public void onButtonClicked(int clickedButtonTag) {

		// The null check wraps the whole switch, so without a callback even the music icon does
		// not flip.
		if (this.dressUpCtrlBoxCallback != null) {
			switch (clickedButtonTag) {
			case BACK_TAG:
				this.dressUpCtrlBoxCallback.onBack();
				break;
			case MUSIC_ON_TAG:
				// Tapping the visible on icon switches the display to off before reporting false.
				this.setMusicStatus(false);
				this.dressUpCtrlBoxCallback.onMusicStateChangedTo(false);
				break;
			case MUSIC_OFF_TAG:
				this.setMusicStatus(true);
				this.dressUpCtrlBoxCallback.onMusicStateChangedTo(true);
				break;
			case RESET_TAG:
				this.dressUpCtrlBoxCallback.onReset();
				break;
			default:
				break;
			}
		}
	}
}
