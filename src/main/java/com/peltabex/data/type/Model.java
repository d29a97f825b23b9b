package com.peltabex.data.type;

import java.util.HashMap;

/**
 * A model as Gson reads it from models/&lt;name&gt;/info.gson. The category lists are comma-separated
 * ids; excludedCates and linkedCates are pairs "a,b" joined by ";".
 */
public class Model {

	private ModelInfo modelInfo;
	/** category id -> item index -> item */
	private HashMap<Integer, HashMap<Integer, ModelItem>> itemData;
	private String unremoveableCates;
	private String catesOrder;
	private String dressupCates;
	private String excludedCates = "";
	private String linkedCates = "";

	public ModelInfo getModelInfo() { return modelInfo; }

	public HashMap<Integer, HashMap<Integer, ModelItem>> getItemData() { return itemData; }

	public String getUnremoveableCates() { return unremoveableCates; }

	public String getCatesOrder() { return catesOrder; }

	public String getDressupCates() { return dressupCates; }

	public String getExcludedCates() { return excludedCates; }

	public String getLinkedCates() { return linkedCates; }
}
