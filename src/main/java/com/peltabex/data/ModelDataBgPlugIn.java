/*
 * Supplies the background category, ID 0, with nine items whose indices run 1 to 9, named
 * "bg1.jpg" to "bg9.jpg". The item set and the category are built on first call and cached in
 * statics, so every ModelData shares the same instances.
 */
package com.peltabex.data;

import android.util.SparseArray;

import com.peltabex.data.type.ModelCategory;
import com.peltabex.data.type.ModelItem;

public class ModelDataBgPlugIn {

	private static SparseArray<ModelItem> items = null;
	private static ModelCategory category = null;
	
	public static int cateID() { return 0; }
	public static boolean isCateBg(int cateID) {return cateID == cateID();}
	
	public static SparseArray<ModelItem> items() {
		if(items == null){
			items = new SparseArray<ModelItem>();
			for (int i = 1; i < 10; i++) {
				items.put(i, new ModelItem(cateID(), i, "bg"+String.valueOf(i)+".jpg",0,0));
			}
		}
		return items;
	}
	
	public static ModelCategory cateInfo() {
		if(category == null){
			category = new ModelCategory(cateID());
			category.setCateIcon(GameAssets.SCENE_DRESSUP_BOTTOM_CATE_ICON_NAME(cateID(),false));
			category.setCateIconSelected(GameAssets.SCENE_DRESSUP_BOTTOM_CATE_ICON_NAME(cateID(),true));
		}
		return category;
	}
}
