package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** An actor that draws a region with its origin, scale, rotation and colour, and can be clicked. */
public class CustomImage extends Actor {
	TextureRegion region;
	ClickListener listener;

	public CustomImage() {
	}

	public CustomImage(String name, TextureRegion region) {
		super(name);
		setRegion(region);
	}

	public CustomImage(TextureRegion region) {
		setRegion(region);
	}

	/** Also sets width and height to the region's size. */
	public void setRegion(TextureRegion region) {
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return listener != null;
	}

	/** Clicks only when the release still hits this image. */
	@Override
	public void touchUp(float x, float y, int pointer) {
		if (hit(x, y) == this)
			listener.click(this, x, y);
	}
}
