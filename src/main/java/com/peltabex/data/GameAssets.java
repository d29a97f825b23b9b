/*
 * Central table of asset paths and names used by the scenes and the model data. Fixed paths are
 * constants, per-model paths are built from "models/" plus the model name, and category icon names
 * come from a lazily filled map from category ID to icon base name. The ordered dress-up ID list
 * decides which categories appear in each model's category list, and in what order.
 */
package com.peltabex.data;

import android.util.SparseArray;

/**
 * This class contains every thing about the assets <br>
 * The general interface for asset related methods
 * 
 */

public class GameAssets {

	/**
	 * When true, ModelData opens every item image while loading a model and logs each one that
	 * cannot be opened.
	 */
	public static final boolean DEBUG = true;

	/*	 ModelSelScene	*/
	public static final DressupAtlas SCENE_SEL_MODEL_ATLAS = new DressupAtlas("sel_model",
			"scene_selmodel");
	public static final String SCENE_SEL_MODEL_BG          = "scene_selmodel/bg.jpg";
	public static final String SCENE_SEL_MODEL_IND_DOT     = "scene_selmodel/indicator_dot.png";
	public static final String SCENE_SEL_MODEL_IND_DOT_SEL = "scene_selmodel/indicator_dot_sel.png";
	/**
	 * These UI entries are bare file names with no folder, unlike the scene-relative paths above.
	 */
	public static final String SCENE_SEL_MODEL_BG_TOP      = "tops.png";
	public static final String SCENE_SEL_MODEL_STAGE_LIGHTS = "lights.png";
	
	/*     DressUpScene    */
	public static final DressupAtlas SCENE_DRESSUP_ATLAS         = new DressupAtlas("dressup_ui",
			"scene_dressup");
	public static final DressupAtlas SCENE_DRESSUP_BG_ATLAS      = new DressupAtlas("dressup_bg",
			"scene_dressup");
	/**
	 * Joins a background file name to the dress-up background folder, e.g. "bg1.jpg" gives
	 * "scene_dressup/bg/bg1.jpg".
	 */
	public static final String SCENE_DRESSUP_BG(final String path) {
		return "scene_dressup/bg/"+path;
	}
	/*返回装饰界面菜单Icon的名字*/
	public static final String SCENE_DRESSUP_BOTTOM_CATE_ICON_NAME (
			int cate,
			boolean isSel
	){
		// Fills the icon map on first use, so callers need no separate setup step.
		initCateIcons();
		final String cateName = MODEL_CATEGORY_ICON_NAME.get(cate);
		// Example: category 16 gives "hair_s.png" when selected and "hair.png" otherwise; an ID
		// missing from the map, such as 10, gives null.
		if(cateName != null)
			return isSel ? cateName + "_s.png" : cateName + ".png";
		else { 
			return null;
		}
	}
	public static final String SCENE_DRESSUP_CATE_BAR        = "ui_cate_bar.png";
	public static final String SCENE_DRESSUP_SIDE_BAR	     = "ui_detail_bar.png";
	public static final String SCENE_DRESSUP_SIDE_BAR_CLOSE	 = "ui_side_bar_close.png";
	public static final String SCENE_DRESSUP_RESET		     = "ui_reset.png";
	public static final String SCENE_DRESSUP_CAMERA		     = "ui_camera.png";
	public static final String SCENE_DRESSUP_CAMERA_SAVE_BTN	     = "ui_share_save.png";
	public static final String SCENE_DRESSUP_CAMERA_CLOSE_BTN     = "ui_share_close.png";
	public static final String SCENE_DRESSUP_CAMERA_SHARE_BTN	     = "ui_share_share.png";
	public static final String SCENE_DRESSUP_SOUND_ON        = "ui_sound_on.png";
	public static final String SCENE_DRESSUP_SOUND_OFF       = "ui_sound_off.png";
	public static final String SCENE_DRESSUP_GOBACK          = "ui_back.png";
	public static final String SCENE_DRESSUP_SIDE_ITEM_BG    = "ui_side_item_bg.png";
	public static final String SCENE_DRESSUP_SIDE_ITEM_BG_S  = "ui_side_item_bg_s.png";
	public static final String SCENE_DRESSUP_SIDE_ITEM_LOCK  = "ui_locker.png";
	//null image for missing items
	public static final String NULL_IMAGE     = "game_commons/null.png";
	public static final String NULL_IMAGE_ICON= "game_commons/null_icon.png";
	

	/*	sounds	*/
	public static final String SOUND_MUSIC_BG = "sound/bg.mp3";
	public static final String SOUND_EFFECT_BIU = "sound/biu.wav";
	public static final String SOUND_EFFECT_KACHA = "sound/kacha.wav";
	public static final String SOUND_EFFECT_DI = "sound/di.wav";

	/**
	 * Category IDs that can be dressed up, in the order they are listed
	 */
	public static final Integer[] MODEL_CATEGORY_ALL_DRESSUP_IDS = {
			14, 11, 16,
			4, 5, 6, 24, 7, 8, 9,
			1, 2, 3, 22, 23, 21, 26, 27, 28, 29, 32, 50
	};

	/**
	 * Stays null until initCateIcons runs; several IDs share a base name, as 28 and 29 share
	 * "others" and 30, 32 and 50 share "skin".
	 */
	private static SparseArray<String> MODEL_CATEGORY_ICON_NAME = null;

	private static final void initCateIcons() {
		// The null check makes the fill run once; later calls reuse the same map.
		if (MODEL_CATEGORY_ICON_NAME == null) {
			MODEL_CATEGORY_ICON_NAME = new SparseArray<String>();
			MODEL_CATEGORY_ICON_NAME.put(0,"bg");
			MODEL_CATEGORY_ICON_NAME.put(1,"earring");
			MODEL_CATEGORY_ICON_NAME.put(2,"bracelet");
			MODEL_CATEGORY_ICON_NAME.put(3,"necklace");
			MODEL_CATEGORY_ICON_NAME.put(4,"dress");
			MODEL_CATEGORY_ICON_NAME.put(5,"top");
			MODEL_CATEGORY_ICON_NAME.put(6,"bottom");
			MODEL_CATEGORY_ICON_NAME.put(7,"coat");
			MODEL_CATEGORY_ICON_NAME.put(8,"stocking");
			MODEL_CATEGORY_ICON_NAME.put(9,"shoe");
			MODEL_CATEGORY_ICON_NAME.put(14,"eyes");
			MODEL_CATEGORY_ICON_NAME.put(11,"lips");
			MODEL_CATEGORY_ICON_NAME.put(16,"hair");
			MODEL_CATEGORY_ICON_NAME.put(21,"belt");
			MODEL_CATEGORY_ICON_NAME.put(22,"glass");
			MODEL_CATEGORY_ICON_NAME.put(23,"hat");
			MODEL_CATEGORY_ICON_NAME.put(24,"bag");
			MODEL_CATEGORY_ICON_NAME.put(26,"scarf");
			MODEL_CATEGORY_ICON_NAME.put(27,"glove");
			
			MODEL_CATEGORY_ICON_NAME.put(28,"others");
			MODEL_CATEGORY_ICON_NAME.put(29,"others");
			
			MODEL_CATEGORY_ICON_NAME.put(30,"skin");
			MODEL_CATEGORY_ICON_NAME.put(32, "skin");
			MODEL_CATEGORY_ICON_NAME.put(50, "skin");
		}
	}

	private static String MODEL_PATH_PREFIX = "models/";
	/**
	 * Path of the model list file, "models/models.list", which Models splits on commas into model
	 * names.
	 */
	public static String MODEL_ALL_NAME = GameAssets.MODEL_PATH_PREFIX + "models.list";

	/**
	 * Every per-model path below starts here; for a model named "a" the folder is "models/a/", the
	 * info file "models/a/info.gson", item images sit under "models/a/image/" and icons under
	 * "models/a/icon/".
	 */
	public static String MODEL_FOLDER_PATH(String modelName) {
		return MODEL_PATH_PREFIX + modelName + "/";
	}

	public static String MODEL_ICON_PATH(String modelName) {
		return MODEL_FOLDER_PATH(modelName) + "icon.png";
	}

	public static String MODEL_JSON_PATH(String modelName) {
		return MODEL_FOLDER_PATH(modelName) + "info.gson";
	}

	public static String MODEL_ITEMS_FOLDER_PATH(String modelName) {
		return MODEL_FOLDER_PATH(modelName) + "image/";
	}

	public static String MODEL_ICONS_FOLDER_PATH(String modelName) {
		return MODEL_FOLDER_PATH(modelName) + "icon/";
	}

}
