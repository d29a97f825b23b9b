/*
 * Shows one clothing category's items as a vertical, scrollable column of buttons inside a side
 * bar and reports choices to a callback. Buttons map to the category's items in reverse order, so
 * button 0 shows the last item. Buttons are created once and reused by stored native pointer on
 * each refresh. setFitHeight must run before refreshCurrentShowingItems, because the button width
 * it sets starts at 0 and scales every button from it. Clicks pass through lock checks and
 * selection swapping, then update the model's in-use item and send the resulting change list to
 * the callback.
 */
package com.peltabex.wy.scene.dressup;

import android.util.SparseArray;

import com.peltabex.data.GameAssets;
import com.peltabex.data.ModelData;
import com.peltabex.data.ModelDataBgPlugIn;
import com.peltabex.data.type.ModelItem;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.peltabex.wy.util.DressupNode;
import com.peltabex.wy.util.DressupSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class DressUpDetailBar extends Node {
	
	private ModelData modelData;
	private IDressupDetailBarCallback dressupSideBarCallback;
	
	private Sprite sideBarBg;
	private Sprite itemBgSpriteNormal;
	
	/**
	 * Button width in scroll-layer units, set by setFitHeight; while 0, refreshed buttons get
	 * scale 0.
	 */
	private float scrollBtnWitdh = 0;
	private boolean locked = true;
	
	private ScrollableLayer scrollLayer;
	
	private int currentSelBtnIndex = 0;
	/**
	 * Sentinel meaning the showing category has no blank item to clear to.
	 */
	private int CLEAR_NULL_BTN_INDEX = -1;
	private int clearBtnIndex = CLEAR_NULL_BTN_INDEX;
	/**
	 * Native pointers of created buttons, indexed by button index; Button.from_2 turns them back
	 * into Button objects.
	 */
	private ArrayList<Integer> itemBtnList = new ArrayList<Integer>();
	
	public interface IDressupDetailBarCallback {
		public void onDressupItemChanged(ArrayList<ModelItem> modelDressupItemChanged);
		public void onDressupItemLocked();
		public void onDetailBarClosed();
	}
	
	public void setDressupSideBarCallback(
			IDressupDetailBarCallback dressupSideBarCallback) {
		this.dressupSideBarCallback = dressupSideBarCallback;
	}

	/**
	 * The background is anchored bottom-left at the origin, and the close button sits centred on
	 * its top edge, calling onClose.
	 */
	protected DressUpDetailBar(ModelData modelData, boolean isLocked, AnchorPosition anchorPosition) {
		
		super();
		
		this.modelData = modelData;
		this.locked = isLocked;
		
		sideBarBg = DressupSprite.atlasSprite(GameAssets.SCENE_DRESSUP_SIDE_BAR, AnchorPosition.BottomLeft);
		sideBarBg.setPosition(0, 0);
		addChild(sideBarBg);
		
		itemBgSpriteNormal = ZwoptexManager.makeSprite(GameAssets.SCENE_DRESSUP_SIDE_ITEM_BG);
		
		setAnchor(anchorPosition.getAnchorX(), anchorPosition.getAnchorY());
		autoRelease();
		
		scrollLayer = ScrollableLayer.make();
		scrollLayer.setAnchor(0, 0);
		scrollLayer.setVertical(true);
		scrollLayer.setHorizontal(true);
		addChild(scrollLayer);
		
		Button closeBtn = DressupButton.buttton(GameAssets.SCENE_DRESSUP_SIDE_BAR_CLOSE, GameAssets.SCENE_DRESSUP_SIDE_BAR_CLOSE, 
								true, this, "onClose", 
								AnchorPosition.Center);
		closeBtn.setPosition(sideBarBg.getWidth() / 2, sideBarBg.getHeight());
		sideBarBg.addChild(closeBtn);
		
	}

	public static DressUpDetailBar make(ModelData modelData, boolean isLocked, AnchorPosition anchorPosition) {
		return new DressUpDetailBar(modelData, isLocked, anchorPosition);
	}
	
	public void onClose(){
		if(dressupSideBarCallback != null)
			dressupSideBarCallback.onDetailBarClosed();
	}
	
	/**
	 * Scales everything from the background's height. Example: a 100x400 background fitted to 800
	 * gives scale 2, a 200x800 bar, a 152-wide button column and a 152x672 scroll area placed at
	 * (24, 64).
	 */
	public void setFitHeight(float fittedHeight){
		float scale = fittedHeight / sideBarBg.getHeight();
		float bw,bh;
		bh = fittedHeight;
		bw = sideBarBg.getWidth() * scale;
		
		scrollBtnWitdh = bw * 0.76f;
		
		setContentSize(bw, bh);
		
		sideBarBg.setScale(scale);
		scrollLayer.setContentSize(bw * 0.76f, bh * 0.84f);
		scrollLayer.setPosition(bw * 0.12f, bh * 0.08f);
		
	}
	
	public void unlockItems(){
		locked = false;
		refreshCurrentShowingItems();		
	}
	
	/**
	 * Reverses the order. With 6 items, button 0 maps to position 5 and button 5 to position 0.
	 */
	private int itemPositonOfBtnIndex(int btnIndex){
		SparseArray<ModelItem> cateItems = modelData.getshowingCateItems();
		
		return cateItems.size() - 1 - btnIndex;
	}
	
	private Button getButtonOfIndex(int btnIndex){
		return Button.from_2(itemBtnList.get(btnIndex));
	}
	
	private ModelItem getItemOfBtnIndex(int btnIndex){
		SparseArray<ModelItem> cateItems = modelData.getshowingCateItems();
		return cateItems.valueAt(itemPositonOfBtnIndex(btnIndex));
	}
	
	/**
	 * With 6 items and the bar locked, buttons 0 and 1 (positions 5 and 4) are locked.
	 */
	public boolean isBtnLocked(int btnIndex){		
		// items past the first four positions stay locked until unlocked
		return (itemPositonOfBtnIndex(btnIndex) > 3) &&  locked;
	}
	
	public void refreshCurrentShowingItems(){
		
		SparseArray<ModelItem> cateItems = modelData.getshowingCateItems();
		
		// Removes the old buttons from the scroll layer only; they stay in itemBtnList and are
		// reused below.
		scrollLayer.removeAllScrollableChildrenLocked(true);
		
		clearBtnIndex = CLEAR_NULL_BTN_INDEX;
		
		int showingBtnCount = 0;
		for (int btnIndex = 0; btnIndex < cateItems.size(); btnIndex ++ ) {
			
			ModelItem item = getItemOfBtnIndex(btnIndex);
			
			Button btn;
			if(btnIndex < itemBtnList.size()){
				btn = getButtonOfIndex(btnIndex);
			} else{
				// Each new button carries its own index into onButtonClicked through the
				// TargetSelector arguments.
				btn = Button.make(itemBgSpriteNormal, null, null,
						null, new TargetSelector(this, "onButtonClicked(int)", new Object[] { Integer.valueOf(btnIndex)}));
				btn.setAnchor(0, 0);
				btn.setTag(btnIndex);
				itemBtnList.add(btn.getPointer());
			}
			
			// The blank item gets no visible button; its index is only remembered so that clicking
			// the selected item again can clear to it.
			if(item.getIndex() != ModelData.BLANK_ITEM_INDEX){
				
				scrollLayer.addScrollableChild(btn);
				
				btn.setScale(scrollBtnWitdh / itemBgSpriteNormal.getWidth());
				// Stacked upward from one button pitch (1.1 widths), so button 0 is lowest.
				// Example: width 152 places shown buttons at y 167.2, 334.4, and so on.
				btn.setPosition(0, scrollBtnWitdh * 1.1f * (++showingBtnCount));
				
				// Clears the old icon and lock sprite; setBtnNormal clears again before adding the
				// icon, then the lock is layered on top.
				btn.removeAllChildren(true); 
				
				setBtnNormal(btnIndex);
				
				if(isBtnLocked(btnIndex)){
					btn.addChild(DressupSprite.atlasSprite(GameAssets.SCENE_DRESSUP_SIDE_ITEM_LOCK, AnchorPosition.BottomLeft));
				}
			}else{
				clearBtnIndex = btnIndex;
			}
			
			// Marks as selected the button whose item matches the category's in-use item. If none
			// matches, the previous index is kept.
			int c_index = modelData.getShowingCategoryInUsedItem().getIndex();
			
			if(item.getIndex() == c_index){
				currentSelBtnIndex = btnIndex;
			}
			
		}
		
		setBtnSel(currentSelBtnIndex);
		
		scrollLayer.setContentSize(scrollLayer.getWidth(), scrollLayer.getHeight());
		// Returns to the top of the list when the buttons overflow the visible height.
		if (scrollLayer.getScrollExtent().height > scrollLayer.getHeight()) {
			scrollLayer.setOffsetY(0);
		}
		
	}
	
	private Sprite getItemIcon(Button btn, ModelItem item){
		
		Sprite itemSprite;
        
		// Background-category items and ordinary items load by name from the atlas; only a blank
		// item in another category loads its icon from a file path.
		if(ModelDataBgPlugIn.isCateBg(item.getCateID())) {
			itemSprite = DressupSprite.atlasSprite(item.getName(), AnchorPosition.Center);
		}else if(item.getIndex() != ModelData.BLANK_ITEM_INDEX){
			itemSprite = DressupSprite.atlasSprite(item.getName(), AnchorPosition.Center);
		}else{
			itemSprite = DressupSprite.sprite(modelData.getItemIconPath(item), AnchorPosition.Center);
		}
        
        // Fits the icon within 58% by 64% of the button and centres it.
        DressupNode.setFitSize(itemSprite, btn.getWidth() * 0.58f, btn.getHeight() * 0.64f);
        itemSprite.setPosition((btn.getWidth()) / 2f, btn.getHeight() / 2f);
        
		return itemSprite;
	}
	
	private void setBtnNormal(int btnIndex){
		Button btn = getButtonOfIndex(btnIndex);
		
		btn.removeAllChildren(true);
		
		ModelItem item = getItemOfBtnIndex(btnIndex);
		Sprite itemSprite = getItemIcon(btn, item);
        
		btn.addChild(itemSprite);
		
	}
	
	private void setBtnSel(int btnIndex){
		Button btn = getButtonOfIndex(btnIndex);
		
		btn.removeAllChildren(true);
		
		// The selected look replaces the normal background with a highlighted sprite that holds
		// the icon as its child.
		Sprite itemSpriteSel = DressupSprite.atlasSprite(GameAssets.SCENE_DRESSUP_SIDE_ITEM_BG_S, AnchorPosition.BottomLeft);
		ModelItem item = getItemOfBtnIndex(btnIndex);
		Sprite itemSprite = getItemIcon(btn, item);
		itemSpriteSel.addChild(itemSprite);
        
		btn.addChild(itemSpriteSel);
		
	}
	
	public void onButtonClicked(int clickedButtonIndex){
					
		if(isBtnLocked(clickedButtonIndex)){
			if(dressupSideBarCallback != null)
				dressupSideBarCallback.onDressupItemLocked();
			return;
		}
		// Clicking the selected item again re-dispatches as a click on the blank item when there
		// is one, which takes it off the model.
		if(clickedButtonIndex == currentSelBtnIndex){
			if(clearBtnIndex != CLEAR_NULL_BTN_INDEX)
				onButtonClicked(clearBtnIndex);
			return;
		}
		setBtnNormal(currentSelBtnIndex);

		setBtnSel(clickedButtonIndex);
		
		currentSelBtnIndex = clickedButtonIndex;
		
		if(dressupSideBarCallback != null){
			int itemPosition = itemPositonOfBtnIndex(clickedButtonIndex);
			// The model update and the change list both happen only when a callback is set.
			dressupSideBarCallback.onDressupItemChanged(modelData.setShowingCategoryInUsedItem(itemPosition));
		}
		
	}

}
