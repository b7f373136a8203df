/* Stand-in for libGDX's early API (see README): a text actor drawn through the batch. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/** Text aligned in its box (1 center, 2 top, 4 bottom, 8 left, 16 right), optionally wrapped. */
public class Label extends Actor {
	CharSequence text;
	final LabelStyle style;
	int align = 8;
	boolean wrap;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		this.style = style;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public void setAlignment(int align) {
		this.align = align;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	/** The text's lines, wrapped at spaces to the width when wrap is on. */
	List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (String paragraph : text.toString().split("\n")) {
			String line = null;
			for (String word : paragraph.split(" ", -1)) {
				String longer = line == null ? word : line + " " + word;
				if (wrap && line != null && style.font.getWidth(longer) > width) {
					lines.add(line);
					line = word;
				} else
					line = longer;
			}
			lines.add(line);
		}
		return lines;
	}

	public float getPrefWidth() {
		float w = 0;
		for (String line : lines())
			w = Math.max(w, style.font.getWidth(line));
		return w;
	}

	public float getPrefHeight() {
		return lines().size() * style.font.getLineHeight();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		BitmapFont font = style.font;
		Color c = style.fontColor, old = new Color(batch.getColor());
		batch.setColor(c.r * color.r, c.g * color.g, c.b * color.b, c.a * color.a * parentAlpha);
		List<String> lines = lines();
		float lineHeight = font.getLineHeight(), textHeight = lines.size() * lineHeight;
		float top = (align & 2) != 0 ? height : (align & 4) != 0 ? textHeight : (height + textHeight) / 2;
		for (String line : lines) {
			float w = font.getWidth(line);
			font.draw(batch, line, x + ((align & 8) != 0 ? 0 : (align & 16) != 0 ? width - w : (width - w) / 2), y + top);
			top -= lineHeight;
		}
		batch.setColor(old);
	}

	/** A label's font and colour. */
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle() {
		}

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
