/* Stand-in for libGDX's early API (see README): a rectangle of a texture. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, by default all of it. */
public class TextureRegion {
	Texture texture;
	int x, y, width, height;

	public TextureRegion() {
	}

	public TextureRegion(Texture t) {
		this(t, 0, 0, t.getWidth(), t.getHeight());
	}

	public TextureRegion(Texture t, int x, int y, int width, int height) {
		texture = t;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	/** The name recorded for draws: the texture's path. */
	public String getName() {
		return texture.getPath();
	}
}
