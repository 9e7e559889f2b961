/*
 * Keeps values keyed by an int sort index and iterates them in ascending index order through a
 * TreeMap. Putting an existing index replaces its value.
 */
package com.ixvetor.plugin.photoalbum.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SortedValueMap implements Iterable<Map.Entry<Integer, Object>> {

	private TreeMap<Integer, Object> sortedEntries;
	private HashMap<Integer, Integer> intIndex;

	public SortedValueMap() {
		sortedEntries = new TreeMap<Integer, Object>();
		intIndex = new HashMap<Integer, Integer>();
	}

	public void put(int sortIndex, Object value) {
		sortedEntries.put(sortIndex, value);
	}

	@Override
	public Iterator<Map.Entry<Integer,Object>> iterator() {
		return sortedEntries.entrySet().iterator();
	}
}
