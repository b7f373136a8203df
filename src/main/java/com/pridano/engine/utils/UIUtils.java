package com.pridano.engine.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;

/** Builds images and buttons from atlas regions, sized to the region times the engine's scale. */
public class UIUtils {
	public static CustomImage createImage(String name, String region) {
		return scaled(new CustomImage(name, BaseEngine.textureRegion(region)));
	}

	public static CustomButton createButton(String name, String region) {
		return scaled(new CustomButton(name, BaseEngine.textureRegion(region)));
	}

	static <T extends Actor> T scaled(T a) {
		a.width *= BaseEngine.scaleX();
		a.height *= BaseEngine.scaleY();
		return a;
	}
}
