/*
 * Checks ModelData built from the bella model's assets: which categories get a blank item and what
 * each starts wearing, the category order, the exclusion and link rules that changeItem applies,
 * and that resetToDefaultParts restores the defaults without altering them. A second model is
 * loaded from a zip written during the test and served through a ContextWrapper whose AssetManager
 * reads that zip, so info.gson can be edited without touching the app's assets.
 */
package com.peltabex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.peltabex.data.type.ModelItem;
import com.peltabex.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ModelDataTest {
	/**
	 * Built anew for each test, since JUnit makes a new instance per method, so changes never
	 * carry over.
	 */
	private final ModelData data = new ModelData(RuntimeEnvironment.getApplication(), "bella");

	@Test
	public void blankItemsDefaultsAndCategoryOrder() {
		// removable categories start blank, with the blank item first
		assertEquals(ModelData.BLANK_ITEM_INDEX, data.getCurrentParts().get(4));
		assertEquals(ModelData.BLANK_ITEM_INDEX, data.getItems(4).valueAt(0).getIndex());
		assertEquals(GameAssets.NULL_IMAGE, data.getItemImagePath(data.getItems(4).valueAt(0)));
		// unremoveable ones and the backgrounds have no blank and start at their first item
		assertEquals(2, data.getItems(16).size());
		assertEquals(0, data.getCurrentParts().get(16));
		// The background starts at item 1, not 0.
		assertEquals(1, data.getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		assertTrue(data.getCategoryInfo(16).isUnremoveable());
		// dress-up categories in GameAssets' order, the backgrounds last
		assertEquals(Arrays.asList(16, 4, 5, 6, 9, 1, 3, 0), data.getCateoryList());
		assertEquals(0, data.getCategoryInfo(16).getOrderID());
		// Category 50 is missing from the order list and cannot be changed.
		assertFalse(data.getCategoryInfo(50).isChangeable());
	}

	@Test
	public void modelWithNoUnremoveableCategoriesLoads() throws Exception {
		// Empties bella's unremoveable list by text replacement; the replace only matches that
		// exact spacing in the file.
		String info = IOUtil.readStringFromAppAssets(RuntimeEnvironment.getApplication(), "models/bella/info.gson")
				.replace("\"unremoveableCates\": \"50,16\"", "\"unremoveableCates\": \"\"");
		File apk = File.createTempFile("plain", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// The entry mirrors an APK's assets folder, so the AssetManager finds
			// models/plain/info.gson.
			zip.putNextEntry(new ZipEntry("assets/models/plain/info.gson"));
			zip.write(info.getBytes("UTF-8"));
		}
		// The AssetManager constructor and addAssetPath are called through reflection to point a
		// fresh instance at the zip.
		AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
		ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, apk.getPath()));
		ModelData plain = new ModelData(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		}, "plain");
		// Without the list, hair becomes removable and starts blank.
		assertFalse(plain.getCategoryInfo(16).isUnremoveable());
		assertEquals(ModelData.BLANK_ITEM_INDEX, plain.getCurrentParts().get(16));
	}

	@Test
	public void exclusionsEmptyTheOtherCategories() {
		// Wears a top first, so the dress's exclusion has something to empty.
		data.changeItem(5, 1);
		// The second argument is a position: position 2 is index 1 after the blank. The returned
		// list holds the dress and then each excluded category set to blank.
		ArrayList<ModelItem> changed = data.changeItem(4, 2);
		assertEquals(1, data.getCurrentParts().get(4));
		assertEquals(ModelData.BLANK_ITEM_INDEX, data.getCurrentParts().get(5));
		assertEquals(ModelData.BLANK_ITEM_INDEX, data.getCurrentParts().get(6));
		assertEquals(3, changed.size());
		assertEquals(5, changed.get(1).getCateID());
		assertEquals(ModelData.BLANK_ITEM_INDEX, changed.get(1).getIndex());
	}

	@Test
	public void linkedCategoriesFollowWithTheSameIndex() {
		// Earrings position 3 is index 2, and the linked category 1 takes the same index 2.
		ArrayList<ModelItem> changed = data.changeItem(3, 3);
		assertEquals(2, data.getCurrentParts().get(1));
		assertEquals(1, changed.get(1).getCateID());
		assertEquals(2, changed.get(1).getIndex());
	}

	@Test
	public void resetBringsBackTheDefaults() {
		data.changeItem(16, 1);
		data.changeItem(ModelDataBgPlugIn.cateID(), 4);
		data.resetToDefaultParts();
		assertEquals(0, data.getCurrentParts().get(16));
		assertEquals(1, data.getCurrentParts().get(ModelDataBgPlugIn.cateID()));
		// the defaults themselves were not changed by the reset copy
		data.changeItem(16, 1);
		data.resetToDefaultParts();
		assertEquals(0, data.getCurrentParts().get(16));
	}
}
