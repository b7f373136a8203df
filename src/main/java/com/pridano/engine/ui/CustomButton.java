/*
 * Image button that shows press feedback and calls its listener when a touch is released over it.
 * With two distinct regions a press swaps the texture; with one shared region it lowers alpha
 * instead.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class CustomButton extends CustomImage {
	TextureRegion upRegion;
	TextureRegion downRegion;
	ClickListener clickListener;
	
	public CustomButton () {
		super();
	}
	
	public CustomButton(String name, TextureRegion upRegion) {
		super(name, upRegion);
		this.upRegion = upRegion;
		this.downRegion = upRegion;
	}

	public CustomButton(TextureRegion upRegion, TextureRegion downRegion) {
		super(upRegion);
		this.upRegion = upRegion;
		this.downRegion = downRegion;
	}
	
	public CustomButton(String name,TextureRegion upRegion, TextureRegion downRegion) {
		super(name,upRegion);
		this.upRegion = upRegion;
		this.downRegion = downRegion;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// The check compares references, so two different but identical-looking regions still
		// count as a texture swap.
		if(downRegion != upRegion) {
			setRegion(downRegion);
		} else {
			if(clickListener != null) {
				color.set(color.r, color.g, color.b, 0.6f);
			}
		}
		// Returning true claims the touch, so the matching touchUp reaches this button.
		return true;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		if(downRegion != upRegion) {
			setRegion(upRegion);
		} else {
			color.set(color.r, color.g, color.b, 1f);
		}
		// The listener fires only if the release point still hits this button, so dragging off
		// cancels the click.
		if(this == hit(x, y)) {
			if(clickListener != null) {
				clickListener.click(this, x, y);
			}
		}
	}
	
	@Override
	public void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}
	
	public void setUpRegion(TextureRegion upRegion) {
		this.upRegion = upRegion;
		setRegion(upRegion);
	}
	
	public void setDownRegion(TextureRegion downRegion) {
		// Unlike setUpRegion, the new region is not shown until the next press.
		this.downRegion = downRegion;
	}
}
