/* Stand-in for libGDX's early API (see README): a 2D vector. */
package com.badlogic.gdx.math;

/** A 2D point or vector. */
public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		set(x, y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
}
