/*
 * Builds a vertical side bar of category buttons held in a scrollable layer over a background
 * sprite. Buttons are made from ModelData's category list, and each is bound through a
 * TargetSelector to onButtonClicked with its own category id. They are also kept in a SparseArray
 * keyed by that id so setFitHeight can find them again. setFitHeight rescales the background and
 * resizes and staggers the buttons, placing the first category highest. A click records the
 * showing category in ModelData before notifying the callback, if one is set.
 */
package com.peltabex.wy.scene.dressup;

import android.util.SparseArray;

import com.peltabex.data.GameAssets;
import com.peltabex.data.ModelData;
import com.peltabex.data.type.ModelCategory;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.peltabex.wy.util.DressupNode;
import com.peltabex.wy.util.DressupSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class DressUpCateBar extends Node {

	public interface IDressUpCateBarCallback {
		public void onCategoryClicked(int categoryID);
	}

	private IDressUpCateBarCallback dressUpCateBarCallback;

	private ModelData modelData;

	private Sprite sideBarBg;

	private ScrollableLayer scrollLayer;

	/**
	 * Keyed by category id; a repeated id replaces the earlier entry, while both buttons stay in
	 * the scroll layer.
	 */
	private SparseArray<Button> cateBtns;

	public void setDressUpCateBarCallback(IDressUpCateBarCallback dressUpCateBarCallback) {
		this.dressUpCateBarCallback = dressUpCateBarCallback;
	}

	public static DressUpCateBar make(ModelData modelData, AnchorPosition anchor) {
		return new DressUpCateBar(modelData, anchor);
	}

	protected DressUpCateBar(ModelData modelData, AnchorPosition anchor) {
		this.modelData = modelData;

		this.sideBarBg = DressupSprite.atlasSprite(GameAssets.SCENE_DRESSUP_CATE_BAR, AnchorPosition.BottomLeft);
		this.sideBarBg.setPosition(0.0f, 0.0f);
		this.addChild(this.sideBarBg);

		this.scrollLayer = ScrollableLayer.make();
		// These scroll-area proportions only hold until setFitHeight replaces them with sizes
		// based on the fitted width.
		this.scrollLayer.setContentSize(this.sideBarBg.getWidth() * 0.67f, this.sideBarBg.getHeight() * 0.78f);
		this.scrollLayer.setAnchor(0.0f, 0.0f);
		this.scrollLayer.setVertical(true);
		this.scrollLayer.setHorizontal(false);
		this.addChild(this.scrollLayer);

		ArrayList<Integer> cateList = modelData.getCateoryList();
		this.cateBtns = new SparseArray<Button>(cateList.size());

		for (int i = 0; i < cateList.size(); i++) {
			int cateID = cateList.get(i);
			ModelCategory category = modelData.getCategoryInfo(cateID);
			Button cateButton = DressupButton.buttton(category.getCateIcon(), null, true,
					new TargetSelector(this, "onButtonClicked(int)", new Object[] { cateID }), AnchorPosition.BottomLeft);
			// Placement here stacks buttons upward in list order; setFitHeight later recomputes
			// every position with the order reversed.
			cateButton.setPosition(0.0f, i * cateButton.getHeight() * 1.25f);
			this.scrollLayer.addScrollableChild(cateButton);
			this.cateBtns.put(cateID, cateButton);
		}

		this.setAnchor(anchor.getAnchorX(), anchor.getAnchorY());
		this.autoRelease();

		// Until setFitHeight is called, the bar reports the background's native size.
		this.setContentSize(this.sideBarBg.getWidth(), this.sideBarBg.getHeight());
	}

	public void setFitHeight(float fittedHeight) {
		// Everything is derived from one scale; for a 100x400 background fitted to 800, the scale
		// is 2, the content is 200 wide and the buttons are 104 wide.
		float bgScale = fittedHeight / this.sideBarBg.getHeight();
		float contentHeight = fittedHeight;
		float contentWidth = this.sideBarBg.getWidth() * bgScale;

		this.setContentSize(contentWidth, contentHeight);
		this.sideBarBg.setScale(bgScale); // background is anchored bottom-left
		float scrollBtnWitdh = contentWidth * 0.52f;

		ArrayList<Integer> cateList = modelData.getCateoryList();

		for (int i = 0; i < cateList.size(); i++) {
			int cateID = cateList.get(i);
			Button cateBtn = this.cateBtns.get(cateID);
			DressupNode.setFitWidth(cateBtn, scrollBtnWitdh);
			float xPosition = 0.0f;
			// Odd positions shift right by 13% of the width, which zigzags the column.
			if (i % 2 == 1) {
				xPosition = contentWidth * 0.13f;
			}
			// y = (count - i) * scaled button height * 1.15, so index 0 sits highest; with three
			// categories and a scaled height of 50 the rows are at 172.5, 115 and 57.5.
			cateBtn.setPosition(xPosition, (cateList.size() - i) * cateBtn.getHeight() * cateBtn.getScale() * 1.15f);
		}

		// The scroll window is 62% by 74% of the bar, offset 18% and 13% from its bottom-left, so
		// it sits inside the background's frame.
		this.scrollLayer.setLeftMargin(0.07f * contentWidth);
		this.scrollLayer.setContentSize(0.62f * contentWidth, 0.74f * contentHeight);
		this.scrollLayer.setPosition(0.18f * contentWidth, contentHeight * 0.13f);
	}

	public void onButtonClicked(int cateID) {
		// The showing category is updated even when no callback is set.
		this.modelData.setShowingCategory(cateID);
		if (this.dressUpCateBarCallback != null) {
			this.dressUpCateBarCallback.onCategoryClicked(cateID);
		}
	}
}
