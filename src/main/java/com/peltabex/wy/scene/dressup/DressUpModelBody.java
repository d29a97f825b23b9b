/*
 * Draws the dressed model as stacked sprites, one per non-background category in the model's
 * current parts. Draw order comes from each category's order ID (z = 1000 − orderID, so a lower ID
 * draws on top). Each sprite starts with a placeholder image, and refreshModelParts then loads the
 * current item for every category.
 */
package com.peltabex.wy.scene.dressup;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.peltabex.data.GameAssets;
import com.peltabex.data.ModelData;
import com.peltabex.data.ModelDataBgPlugIn;
import com.peltabex.data.type.ModelCategory;
import com.peltabex.data.type.ModelInfo;
import com.peltabex.data.type.ModelItem;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class DressUpModelBody extends Node {

	private ModelData modelData;
	
	private WYSize modelSize;
	
	private float modelBodyHeight;
	
	private SparseArray<Sprite> modelParts;
	
	public static DressUpModelBody make(ModelData modelData) {
		return new DressUpModelBody(modelData);
	}
	
	protected DressUpModelBody(ModelData modelData){
		super();
		
		this.modelData = modelData;
		
		ModelInfo info = modelData.getModelInfo();
		modelSize = WYSize.make(DP(info.getModelW()), DP(info.getModelH()));
		
		// Only this fraction of the model's height counts when fitting the model to the screen.
		modelBodyHeight = modelSize.height * info.getModelDressupRatio();
		
		setContentSize(modelSize.width, modelSize.height);
		setAnchor(info.getModelAnchorX(), info.getModelAnchorY());
		autoRelease();
		
		SparseIntArray currentParts =  modelData.getCurrentParts();
		modelParts = new SparseArray<Sprite>(currentParts.size());
		
		
		for (int i = 0; i < currentParts.size(); i++) {
			int cateID = currentParts.keyAt(i);
			if(!ModelDataBgPlugIn.isCateBg(cateID)){
				Sprite part = DressupSprite.sprite(GameAssets.NULL_IMAGE, AnchorPosition.TopLeft);
				modelParts.put(cateID, part);
				ModelCategory c_t = modelData.getCategoryInfo(cateID);
				addChild(part,1000 - c_t.getOrderID());
			}
		}
		
		refreshModelParts();
	}
	
	private float DP(float v){
		return ResolutionIndependent.resolveDp(v);
	}
	
	public void refreshModelParts() {
		
		SparseIntArray currentParts =  modelData.getCurrentParts();
		
		for (int i = 0; i < modelParts.size(); i++) {
			int cateID = modelParts.keyAt(i);
			if(!ModelDataBgPlugIn.isCateBg(cateID)){
				// A category missing from the current parts reads as item 0, the SparseIntArray
				// default.
				ModelItem item = modelData.getItem(cateID, currentParts.get(cateID));
				changeItem(item);
			}
		}
		
		
	}
	
	/**
	 * The item's category must have a sprite from the constructor. Item y is measured down from
	 * the top, so it is flipped: with a height of 600, y 100 places the sprite at 500.
	 */
	public void changeItem(ModelItem item) {
		
		Sprite itemSprite = modelParts.get(item.getCateID());
		DressupSprite.setImage(itemSprite, modelData.getItemImagePath(item));
		itemSprite.setPosition(DP(item.getX()), modelSize.height - DP(item.getY()));
		
	}
	
	public void setFitHeigt(float desireHeight){
		// Leaves a 10% margin. Example: a body height of 500 fitted to 550 gives scale 1.
		float scale = desireHeight / (modelBodyHeight * 1.1f);
		
		setScale(scale);
	}
	
	public void clear(){
		for (int i = 0; i < modelParts.size(); i++) {
			// Unloads every part's texture from the shared texture manager.
			TextureManager.getInstance().removeTexture(modelParts.valueAt(i).getTexture(), true);
		} 
	}
}
