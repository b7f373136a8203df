/* Stand-in for libGDX's early API (see README): a hash map. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;

/** A hash map; values() is a snapshot, so entries may be removed while iterating. */
public class ObjectMap<K, V> {
	final HashMap<K, V> map = new HashMap<K, V>();

	public V put(K key, V value) {
		return map.put(key, value);
	}

	public V get(K key) {
		return map.get(key);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public V remove(K key) {
		return map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	public Iterable<V> values() {
		return new ArrayList<V>(map.values());
	}
}
