package com.pridano.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group whose opacity (tween type 4) fades all its children. */
public class TweenableGroup extends Group {
	public void setOpacity(float opacity) {
		color.a = opacity;
	}
}
