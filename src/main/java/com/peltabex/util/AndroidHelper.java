package com.peltabex.util;

import android.util.SparseIntArray;

public class AndroidHelper {

	/**
	 * A copy of the array that shares nothing with it.
	 */
	public static SparseIntArray cloneSparseIntArray(SparseIntArray array) {
		SparseIntArray copy = new SparseIntArray(array.size());
		for (int i = 0; i < array.size(); i++) {
			copy.put(array.keyAt(i), array.valueAt(i));
		}
		return copy;
	}
}
