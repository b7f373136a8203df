/* Stand-in for libGDX's early API (see README): a 2D vector. */
package com.badlogic.gdx.math;

/** A 2D point or vector. */
public class Vector2 {
	public float x, y;
}
