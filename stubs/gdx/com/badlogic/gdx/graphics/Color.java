/* Stand-in for libGDX's early API (see README): an RGBA colour. */
package com.badlogic.gdx.graphics;

/** An RGBA colour, components 0..1. */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color BLUE = new Color(0, 0, 1, 1);
	public static final Color GRAY = new Color(0.5f, 0.5f, 0.5f, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);

	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color(Color c) {
		set(c);
	}

	public Color set(Color c) {
		return set(c.r, c.g, c.b, c.a);
	}

	/**
	 * Values outside 0..1 are kept as given in this stub, while libGDX clamps each component.
	 */
	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}
}
