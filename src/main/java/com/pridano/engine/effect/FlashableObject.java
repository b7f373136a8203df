package com.pridano.engine.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Steps an actor's colour to the next of its colours every interval seconds. */
public class FlashableObject {
	Actor actor;
	Color[] colors;
	float interval;
	float timer;
	int index;
	OnColorChanged colorChanged;

	public FlashableObject(Actor actor, Color[] colors, float interval) {
		this.actor = actor;
		this.colors = colors;
		this.interval = interval;
	}

	public void setColorChanged(OnColorChanged colorChanged) {
		this.colorChanged = colorChanged;
	}

	public void update(float delta) {
		timer += delta;
		if (timer >= interval) {
			timer -= interval;
			index = (index + 1) % colors.length;
			actor.color.set(colors[index]);
			if (colorChanged != null)
				colorChanged.onColorChanged(colors[index]);
		}
	}

	/** Told each time the colour changes. */
	public interface OnColorChanged {
		void onColorChanged(Color color);
	}
}
