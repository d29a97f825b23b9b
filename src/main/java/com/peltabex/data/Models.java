/*
 * Keeps one shared list of model names read from the model list file, and builds each model's
 * ModelData only when it is first requested as current, caching it by index. getSharedModels
 * replaces the stored context on every call, so later loads use the latest context.
 */
package com.peltabex.data;

import android.content.Context;
import android.util.SparseArray;

import com.peltabex.util.IOUtil;

/**
 * Holds the list of models and lazily loads their data
 */

public class Models {

	private String[] modelsName = null;
	private SparseArray<ModelData> allModelData = null;
	private int currentModelIndex = 0;
	private Context context;
	
	private static Models sharedModels;
	
	private Models(Context context) {
		modelsName  = IOUtil.readStringFromAppAssets(context,
				GameAssets.MODEL_ALL_NAME).split(",");
		allModelData= new SparseArray<ModelData>(modelsName.length);
	}
	
	public static synchronized Models getSharedModels(Context context) {
		if(sharedModels == null)
			sharedModels = new Models(context);
		sharedModels.context = context;
		return sharedModels;
	}
	
	public final String[] getAllModels() { return modelsName;}
	
	public void setCurrentModel(int currentModel) {
		this.currentModelIndex = currentModel;
	}

	public int getCurrentModelIndex() {
		return currentModelIndex;
	}

	public ModelData getCurrentModelData() {
		ModelData modelData = allModelData.get(currentModelIndex);
		if (modelData == null) {
			// The current index must lie within the names array; e.g. with "a,b", index 1 loads
			// "b".
			modelData = new ModelData(context, modelsName[currentModelIndex]);
			allModelData.put(currentModelIndex, modelData);
		}
		return modelData;
	}

}
