/* Stand-in for libGDX's early API (see README): a scene graph node. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** A node of the scene graph; x, y is its bottom-left in its parent's coordinates, y up. */
public class Actor {
	public String name;
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	public Group parent;

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public void act(float delta) {
	}

	/** This actor if the local point lies inside it, else null. */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/** Returning true makes this actor receive the matching touchUp. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}
}
