package com.syveno.setting_module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Orders settings by the index of their exact runtime class in the constructor array. Subclasses
 * of a listed class count as unlisted.
 */
public class SettingOrder {

	// Map that maps a setting to an order value
	private Hashtable mPositions = new Hashtable();

/**
 * Creates an order in which each class gets its index in the array as position.
 */
public SettingOrder(Class[] order) {
	int len = order.length;

	for (int i=0; i<len; i++) {
		Integer orderValue = new Integer(i);

		// A class listed twice keeps its last index.
		mPositions.put(order[i], orderValue);
	}
}
/**
 * Compares to setting based on the ordering. Returns -1, 0 or 1 if the order
 * of setting1 is lower, equeal or higher then the order of setting2
 */
public int compare(ISetting setting1, ISetting setting2) {
	Integer order1, order2;
	int result;

	order1 = (Integer) mPositions.get(setting1.getClass());
	order2 = (Integer) mPositions.get(setting2.getClass());

	if (order1!=null && order2!=null) {
		int o1 = order1.intValue();
		int o2 = order2.intValue();

		if (o1<o2) {
			result = -1;
		} else if (o1>o2) {
			result = 1;
		} else {
			result = 0;
		}
	} else if (order1==null && order2==null) {
		result = 0;
	} else if (order1==null && order2!=null) {
		// Unlisted settings sort before listed ones and tie with each other. Collections.sort is
		// stable, so they keep their input order.
		result = -1;
	} else {
		result = 1;
	}
	return result;
}
/**
 * Sorts a list of settings based on the order.
 */
public List sort(ISetting[] list) {
	// Sorts a copy; the caller's array is left in its original order.
	List sortedList = new ArrayList(Arrays.asList(list));
	
	Collections.sort(sortedList,new SettingComparator());

	return sortedList;
}
/**
 * Sorts a list of settings based on the order.
 */
public void sort(List list) {
	// Sorts in place. Every element must be an ISetting, or the comparator throws
	// ClassCastException.
	Collections.sort(list,new SettingComparator());
}
/**
 * Compares settings by their position in this order.
 */
private final class SettingComparator implements Comparator {
	public int compare(Object object1,Object object2) {
		ISetting setting1 = (ISetting) object1;
		ISetting setting2 = (ISetting) object2;

		return SettingOrder.this.compare(setting1,setting2);
	}
}
}
