/* Stand-in for libGDX's early API (see README): records each frame's draws as text instead of rendering. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Records draws, one line each, and keeps the last finished frame. */
public class SpriteBatch {
	static final List<SpriteBatch> batches = new ArrayList<SpriteBatch>();
	final Color color = new Color(1, 1, 1, 1);
	float offsetX, offsetY;
	List<String> frame = new ArrayList<String>();
	List<String> lastFrame = new ArrayList<String>();

	public SpriteBatch() {
		batches.add(this);
	}

	/** Ends the current frame of every batch; the backend calls it after each render. */
	public static void endFrame() {
		for (SpriteBatch b : batches) {
			b.lastFrame = b.frame;
			b.frame = new ArrayList<String>();
		}
	}

	public void begin() {
	}

	public void end() {
	}

	public void setColor(Color c) {
		color.set(c);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		draw(region, x + originX * (1 - scaleX), y + originY * (1 - scaleY), width * scaleX, height * scaleY);
	}

	/** Zero-sized draws are not recorded. */
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		if (width != 0 && height != 0)
			record((region instanceof TextureAtlas.AtlasRegion ? "region " : "texture ") + region.getName() + " at "
					+ at(x, y) + " size " + Math.round(width) + "x" + Math.round(height));
	}

	public void drawText(String text, float x, float y) {
		record("text \"" + text + "\" at " + at(x, y));
	}

	/** Adds an offset to every later draw. */
	public void translate(float dx, float dy) {
		offsetX += dx;
		offsetY += dy;
	}

	String at(float x, float y) {
		return Math.round(x + offsetX) + "," + Math.round(y + offsetY);
	}

	void record(String line) {
		if (color.a >= 0.01f)
			frame.add(line);
	}

	/** The draws of the last finished frame, in order. */
	public List<String> getLastFrame() {
		return lastFrame;
	}

	public void dispose() {
		batches.remove(this);
	}
}
