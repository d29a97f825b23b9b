/*
 * Mutable holder keyed by a category id that is fixed in the constructor, while icons, order and
 * the flags arrive through setters. The excluded and linked id lists are created empty with the
 * object and handed out by reference, so callers fill them through their getters.
 */
package com.peltabex.data.type;

import java.util.ArrayList;

/**
 * What ModelData knows of a category: its icons and its dress-up rules.
 */
public class ModelCategory {

	private final int cateID;
	private String cateIcon;
	private String cateIconSelected;
	private boolean unremoveable;
	private int orderID;
	private boolean changeable;
	private boolean exclusive;
	/**
	 * getExcludedIDs returns this list itself, and no setter replaces it, so it stays the same
	 * list for the category's whole life.
	 */
	private final ArrayList<Integer> excludedIDs = new ArrayList<Integer>();
	private boolean linkable;
	/**
	 * Filled the same way as excludedIDs, through the list getLinkedIDs returns.
	 */
	private final ArrayList<Integer> linkedIDs = new ArrayList<Integer>();

	public ModelCategory(int cateID) {
		this.cateID = cateID;
	}

	public String getCateIcon() { return cateIcon; }

	public void setCateIcon(String cateIcon) { this.cateIcon = cateIcon; }

	public void setCateIconSelected(String cateIconSelected) { this.cateIconSelected = cateIconSelected; }

	public boolean isUnremoveable() { return unremoveable; }

	public void setUnremoveable(boolean unremoveable) { this.unremoveable = unremoveable; }

	public int getOrderID() { return orderID; }

	public void setOrderID(int orderID) { this.orderID = orderID; }

	public boolean isChangeable() { return changeable; }

	public void setChangeable(boolean changeable) { this.changeable = changeable; }

	public boolean isExclusive() { return exclusive; }

	public void setExclusive(boolean exclusive) { this.exclusive = exclusive; }

	public ArrayList<Integer> getExcludedIDs() { return excludedIDs; }

	public boolean isLinkable() { return linkable; }

	public void setLinkable(boolean linkable) { this.linkable = linkable; }

	public ArrayList<Integer> getLinkedIDs() { return linkedIDs; }
}
