/*
 * Builds the dress-up state of one model from its JSON info file: item sets per category, category
 * flags and icons, the ordered list of categories to show, and the item worn in each category. The
 * constructor parses the file with Gson and applies the comma- and semicolon-separated settings.
 * It then gives every category a starting item and appends the shared background category.
 * changeItem later updates worn items, applying links and exclusions, and the showing-category
 * methods route the same work through the category on screen.
 */
package com.peltabex.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.peltabex.data.type.Model;
import com.peltabex.data.type.ModelCategory;
import com.peltabex.data.type.ModelInfo;
import com.peltabex.data.type.ModelItem;
import com.peltabex.util.AndroidHelper;
import com.peltabex.util.IOUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ModelData {

	public static final int UNLOCKED_ITEMS = 3;
	public static final int BLANK_ITEM_INDEX = -1;

	private static final boolean addBgPlugIn = true;

	private String modelName;

	/*	Item's informations	*/
	private SparseArray<SparseArray<ModelItem>>	modelParts		= null;
	private SparseArray<ModelCategory>			modelCategories	= null;
	/**
	 * Maps category ID to the index of the worn item; BLANK_ITEM_INDEX means the category is
	 * empty.
	 */
	private SparseIntArray						currentParts	= null;
	/**
	 * Snapshot of currentParts taken at the end of the constructor and restored by
	 * resetToDefaultParts.
	 */
	private SparseIntArray     defaultParts;
	/*	model's informations	*/
	private ModelInfo    modelInfo	 = null;
	private ArrayList<Integer> categoriesList = null;

	private DressupAtlas itemsIconAtlas = null;

	public DressupAtlas getItemsIconAtlas() {
		return itemsIconAtlas;
	}

	public final SparseIntArray getCurrentParts() {
		return currentParts;
	}

	public void resetToDefaultParts() {
		currentParts.clear();
		// A fresh clone replaces the field, so the cleared array is the old one; a reference a
		// caller took earlier from getCurrentParts is left empty rather than updated.
		currentParts = AndroidHelper.cloneSparseIntArray(defaultParts);
	}

	private int showingCategory = 16;

	public ModelData(Context context, String modelFileName) {
		this.modelName = modelFileName;
		Gson gson = new Gson();
		
		String jsonInfo = IOUtil.readStringFromAppAssets(context, GameAssets.MODEL_JSON_PATH(modelFileName));
		Model model = gson.fromJson(jsonInfo, Model.class);
		
		modelParts 	   = new SparseArray<SparseArray<ModelItem>>();
		modelCategories= new SparseArray<ModelCategory>();
		currentParts   = new SparseIntArray();
		categoriesList = new ArrayList<Integer>();
		
		modelInfo  = model.getModelInfo();
		
		// Items are keyed by item index in a SparseArray, which keeps keys sorted, so the
		// HashMap's iteration order does not matter.
		Iterator<Integer> cateIterator = model.getItemData().keySet().iterator();
		while (cateIterator.hasNext()) {
			int cateID = cateIterator.next();
			SparseArray<ModelItem> itemSets = new SparseArray<ModelItem>();
			HashMap<Integer, ModelItem> items = model.getItemData().get(cateID);

			Iterator<Integer> itemIterator = items.keySet().iterator();
			while (itemIterator.hasNext()) {
				int itemIndex = itemIterator.next();
				ModelItem item = items.get(itemIndex);
				itemSets.put(itemIndex, item);
				
				//Detect whether the item exist or not
				if(GameAssets.DEBUG){
					boolean exist = false;
					try {
						// Opening and closing the stream only probes whether the asset exists; a
						// failed open leaves exist false and logs the item name.
						context.getAssets()
						.open(GameAssets.MODEL_ITEMS_FOLDER_PATH(modelFileName)
						+item.getName()).close();
						exist = true;
					} catch (IOException e) { }
					if(exist == false)
						Log.e("FILE_DOESNOT_EXIST", item.getName());
				}
			}
			modelParts.put(cateID, itemSets);
			//categories icons // categories information
			ModelCategory category = new ModelCategory(cateID);
			category.setCateIcon(GameAssets.SCENE_DRESSUP_BOTTOM_CATE_ICON_NAME(cateID,false));
			category.setCateIconSelected(GameAssets.SCENE_DRESSUP_BOTTOM_CATE_ICON_NAME(cateID,true));
			modelCategories.put(cateID, category);
		}
		
		//默认的categories的信息
		// An empty list gives no pieces.
		String unremoveableCate[] = TextUtils.split(model.getUnremoveableCates(), ",");
		for (int i = 0; i < unremoveableCate.length; i++) {
			modelCategories.get(Integer.valueOf(unremoveableCate[i])).setUnremoveable(true);
		}
		
		// Each category's position in this comma list becomes its order ID, e.g. "16,14" gives 16
		// order 0 and 14 order 1.
		String cates[] = model.getCatesOrder().split(",");
		for(int i=0;i<cates.length;i++){
			modelCategories.get(Integer.valueOf(cates[i])).setOrderID(i);
		}
		
		SparseBooleanArray categoriesFlag = new SparseBooleanArray();
		//换装的，通过配置文件的设定
		String dressup[] = model.getDressupCates().split(",");
		for(int i=0;i<dressup.length;i++){
			int cateID = Integer.valueOf(dressup[i]);
			categoriesFlag.put(cateID, true);
			// insert this for the switcher
			modelCategories.get(cateID).setChangeable(true);
		}
		
		//针对试穿列表，通过设定sort列表来实现
		for(int i=0;i<GameAssets.MODEL_CATEGORY_ALL_DRESSUP_IDS.length;i++){
			// Example: dressup cates "16,4,14" give the list [14, 16, 4], since the order follows
			// MODEL_CATEGORY_ALL_DRESSUP_IDS, not the file.
			int cateID = GameAssets.MODEL_CATEGORY_ALL_DRESSUP_IDS[i];
			if(categoriesFlag.get(cateID, false))
				categoriesList.add(cateID);
		}
		//Initialize the first categories In Use.
		setShowingCategory(categoriesList.get(0));
		
		//具有独斥行的情况，加入两个colleciton中去
		String exculdecateStr = model.getExcludedCates();
		// Pairs are separated by semicolons and split on commas; "14,11;4,5" makes 14 and 11
		// exclude each other, and likewise 4 and 5, while a piece without exactly two IDs is
		// skipped.
		String excluedes[] = exculdecateStr.split(";");
		
		for(int i=0;i<excluedes.length;i++){
			String exStr[] = excluedes[i].split(",");
			if(exStr.length == 2){
				int cateID1 = Integer.valueOf(exStr[0]);
				int cateID2 = Integer.valueOf(exStr[1]);
				
				ModelCategory c1 = modelCategories.get(cateID1);
				ModelCategory c2 = modelCategories.get(cateID2);
				
				c1.setExclusive(true);
				c2.setExclusive(true);
				
				c1.getExcludedIDs().add(cateID2);
				c2.getExcludedIDs().add(cateID1);
			} 
		}
		
		String linkedCateStr = model.getLinkedCates();
		String linkedCates[] = linkedCateStr.split(";");
		
		for(int i=0;i<linkedCates.length;i++){
			String lStr[] = linkedCates[i].split(",");
			if(lStr.length == 2){
				int cateID1 = Integer.valueOf(lStr[0]);
				int cateID2 = Integer.valueOf(lStr[1]);
				
				ModelCategory c1 = modelCategories.get(cateID1);
				ModelCategory c2 = modelCategories.get(cateID2);
				
				// Unlike exclusion, a link is recorded only on a side that is changeable, so a
				// pair may be linked in one direction only.
				if(c1.isChangeable()){
					c1.setLinkable(true);
					c1.getLinkedIDs().add(cateID2);
				}
				if(c2.isChangeable()){
					c2.setLinkable(true);
					c2.getLinkedIDs().add(cateID1);
				}
			}
		}
		
		//初始化，防止NUll异常
		for(int i=0;i<modelCategories.size();i++){
			int cateID = modelCategories.keyAt(i);
			ModelCategory c = modelCategories.valueAt(i);
			SparseArray<ModelItem> cItems = modelParts.get(cateID);
			// The get default marks a missing entry, so a category that already has an item, such
			// as a partner set by an earlier linked category, keeps it.
			if(currentParts.get(cateID,-237415) == -237415){
				if(c.isUnremoveable()){
					// default initial it for the 0th items
					int defaultItemID = cItems.keyAt(0);
					currentParts.put(cateID, defaultItemID);
					if(c.isLinkable()){
						ArrayList<Integer> linkedIDs = c.getLinkedIDs();
						for(int lcateID : linkedIDs){
							currentParts.put(lcateID, defaultItemID);
						}
					}
				} else {
					// we will add one more "NULL" item if it could be changed.
					ModelItem  blankNoneItem = getBlankItem(cateID);
					SparseArray<ModelItem> coreItems = modelParts.get(cateID);
					// With index -1 the blank item sorts before non-negative indices and becomes
					// position 0 for changeItem; e.g. items {3, 5} become {-1, 3, 5}.
					coreItems.put(blankNoneItem.getIndex(), blankNoneItem);
					// if not, means it is "Empty an item"
					currentParts.put(cateID, blankNoneItem.getIndex());
				}
			}
		}
		//add bg
		if(addBgPlugIn){
			// The background category comes from the plug-in, so it gets no blank item, starts on
			// its lowest index and is listed after all dress-up categories.
			modelParts.put(ModelDataBgPlugIn.cateID(), ModelDataBgPlugIn.items());
			modelCategories.put(ModelDataBgPlugIn.cateID(), ModelDataBgPlugIn.cateInfo());
			currentParts.put(ModelDataBgPlugIn.cateID(), ModelDataBgPlugIn.items().keyAt(0));
			categoriesList.add(ModelDataBgPlugIn.cateID());
		}
		
		//cloneDefaultParts
		defaultParts = AndroidHelper.cloneSparseIntArray(currentParts);
		
		itemsIconAtlas = new DressupAtlas("thumbs", GameAssets.MODEL_FOLDER_PATH(modelName));
	}

	public ModelInfo getModelInfo() { return modelInfo; }
	
	public ModelCategory getCategoryInfo(int cateID) { return modelCategories.get(cateID); }
	
	public ArrayList<Integer> getCateoryList() { return categoriesList; }
	
	public SparseArray<ModelItem> getItems(int cateID) { return modelParts.get(cateID); }
	
	public ModelItem getItem(int cateID, int index){ return getItems(cateID).get(index);}

	/**
	 * position indexes the sorted item set through valueAt, not by item index; the returned list
	 * holds the chosen item first, then linked and emptied items to redraw.
	 */
	public ArrayList<ModelItem> changeItem(int cateID, int position){
		ArrayList<ModelItem> itemsToBeChanged = new ArrayList<ModelItem>();
		ModelItem selectedItem = modelParts.get(cateID).valueAt(position);
		itemsToBeChanged.add(selectedItem);
		
		currentParts.put(cateID, selectedItem.getIndex());
		
		ModelCategory category = getCategoryInfo(cateID);
		if(category.isLinkable()){
			for(int lcate : category.getLinkedIDs()){
				// A linked category takes the item with the same index as the selection.
				itemsToBeChanged.add(modelParts.get(lcate).get(selectedItem.getIndex()));
				currentParts.put(lcate, selectedItem.getIndex());
			}
		}
		
		if(category.isExclusive()){
			for(int excategory : category.getExcludedIDs()){
				// Only removable categories received a blank item, so excluded categories are
				// expected to be removable.
				itemsToBeChanged.add(modelParts.get(excategory).get(BLANK_ITEM_INDEX));
				currentParts.put(excategory, BLANK_ITEM_INDEX);
			}
		}		
		return itemsToBeChanged;
	}
	
	public String getItemImagePath(ModelItem item){
		// A blank item's name is already the full null-image path, so only real items get the
		// model's image folder prefix.
		return item.getIndex() != BLANK_ITEM_INDEX ?
				GameAssets.MODEL_ITEMS_FOLDER_PATH(modelName)+item.getName() : item.getName();
	}
	
	public String getItemIconPath(ModelItem item){
		return GameAssets.MODEL_ICONS_FOLDER_PATH(modelName)+item.getName();
	}

	public ModelItem getShowingCategoryInUsedItem() {
		// currentParts holds an item index, so the lookup here is by key, not by position.
		return getshowingCateItems().get(currentParts.get(showingCategory));
	}
	
	public ArrayList<ModelItem> setShowingCategoryInUsedItem(int position) {
		return changeItem(showingCategory, position);
	}

	public void setShowingCategory(int currentCategory) {
		this.showingCategory = currentCategory;
	}

	public ModelCategory getShowingCategory() { return getCategoryInfo(showingCategory); }
	
	//get categories items
	public SparseArray<ModelItem> getshowingCateItems() { return modelParts.get(showingCategory); }

	private ModelItem getBlankItem(int cateID) {
		return new ModelItem(cateID, BLANK_ITEM_INDEX, GameAssets.NULL_IMAGE,0,0);
	}
}
