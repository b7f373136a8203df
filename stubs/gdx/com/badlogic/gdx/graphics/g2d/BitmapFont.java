/* Stand-in for libGDX's early API (see README): reads an AngelCode .fnt for line height and advances; draws through the batch. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A bitmap font's metrics, scaled. */
public class BitmapFont {
	final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
	int lineHeight;
	float scale = 1;

	public BitmapFont(FileHandle fntFile) {
		for (String line : fntFile.readString().split("\n")) {
			if (line.startsWith("common "))
				lineHeight = value(line, "lineHeight");
			else if (line.startsWith("char "))
				advances.put(value(line, "id"), value(line, "xadvance"));
		}
	}

	static int value(String line, String key) {
		Matcher m = Pattern.compile(" " + key + "=(-?\\d+)").matcher(line);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getLineHeight() {
		return lineHeight * scale;
	}

	/** Scaled sum of the characters' advances. */
	public float getWidth(CharSequence text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			Integer a = advances.get((int) text.charAt(i));
			if (a != null)
				w += a;
		}
		return w * scale;
	}

	/** Records the text at x, y (its top-left). */
	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
		batch.drawText(text.toString(), x, y);
	}

	public void dispose() {
	}
}
