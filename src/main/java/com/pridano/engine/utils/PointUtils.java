/*
 * Straight-line distance between two points; for example, (0,0) to (3,4) gives 5.
 */
package com.pridano.engine.utils;

/** Point helpers. */
public class PointUtils {
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
}
