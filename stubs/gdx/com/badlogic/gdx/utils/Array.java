/* Stand-in for libGDX's early API (see README): a resizable ordered array. */
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

/** An ordered, resizable array with a public size. */
@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
	public int size;
	Object[] items = new Object[16];

	public void add(T value) {
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public void addAll(Array<? extends T> array) {
		for (int i = 0, n = array.size; i < n; i++)
			add(array.get(i));
	}

	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(index + " >= " + size);
		return (T) items[index];
	}

	/** identity false compares with equals(). */
	public boolean contains(T value, boolean identity) {
		return indexOf(value, identity) >= 0;
	}

	int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++)
			if (items[i] == value || !identity && value != null && value.equals(items[i]))
				return i;
		return -1;
	}

	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, --size - index);
		items[size] = null;
		return value;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	/** Sorts Comparable elements ascending. */
	public void sort() {
		Arrays.sort(items, 0, size);
	}

	public void reverse() {
		for (int i = 0, j = size - 1; i < j; i++, j--) {
			Object t = items[i];
			items[i] = items[j];
			items[j] = t;
		}
	}

	/** A new iterator each call, so loops may nest. */
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int i;

			public boolean hasNext() {
				return i < size;
			}

			public T next() {
				return get(i++);
			}
		};
	}
}
