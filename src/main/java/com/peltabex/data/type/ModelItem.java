package com.peltabex.data.type;

/**
 * One item of a category: its image name and its offset in dp from the model's top left.
 */
public class ModelItem {

	private int cateID;
	private int index;
	private String name;
	private float x;
	private float y;

	public ModelItem(int cateID, int index, String name, float x, float y) {
		this.cateID = cateID;
		this.index = index;
		this.name = name;
		this.x = x;
		this.y = y;
	}

	public int getCateID() { return cateID; }

	public int getIndex() { return index; }

	public String getName() { return name; }

	public float getX() { return x; }

	public float getY() { return y; }
}
