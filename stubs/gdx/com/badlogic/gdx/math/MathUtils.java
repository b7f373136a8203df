/* Stand-in for libGDX's early API (see README): random numbers. */
package com.badlogic.gdx.math;

import java.util.Random;

/** Random helpers; int bounds are inclusive. */
public class MathUtils {
	public static Random random = new Random();

	public static int random(int range) {
		return random.nextInt(range + 1);
	}

	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}
}
