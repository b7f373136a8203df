/* Stand-in for libGDX's early API (see README): a resizable int array. */
package com.badlogic.gdx.utils;

import java.util.Arrays;

/** An ordered, resizable array of ints. */
public class IntArray {
	public int size;
	int[] items = new int[16];

	public void add(int value) {
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public int get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(index + " >= " + size);
		return items[index];
	}

	public boolean contains(int value) {
		for (int i = 0; i < size; i++)
			if (items[i] == value)
				return true;
		return false;
	}

	public void clear() {
		size = 0;
	}
}
