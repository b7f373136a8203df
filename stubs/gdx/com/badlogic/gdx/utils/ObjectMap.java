/* Stand-in for libGDX's early API (see README): a hash map with a public size. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;

/** A hash map; values() and keys() are snapshots, so entries may be removed while iterating. */
public class ObjectMap<K, V> {
	public int size;
	final HashMap<K, V> map = new HashMap<K, V>();

	public V put(K key, V value) {
		V old = map.put(key, value);
		size = map.size();
		return old;
	}

	public V get(K key) {
		return map.get(key);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public V remove(K key) {
		V old = map.remove(key);
		size = map.size();
		return old;
	}

	public void clear() {
		map.clear();
		size = 0;
	}

	public Iterable<V> values() {
		return new ArrayList<V>(map.values());
	}

	public Iterable<K> keys() {
		return new ArrayList<K>(map.keySet());
	}
}
