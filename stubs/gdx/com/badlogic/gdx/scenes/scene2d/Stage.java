/* Stand-in for libGDX's early API (see README): the root of the scene graph and its touch dispatch. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Holds the root group; turns screen touches (y down) into actor touches (y up). */
public class Stage {
	final float width, height;
	final SpriteBatch batch;
	final Group root = new Group();
	final Actor[] touched = new Actor[20];

	public Stage(float width, float height, SpriteBatch batch) {
		this.width = width;
		this.height = height;
		this.batch = batch;
		root.stage = this;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** Offers the touch to the actor hit, then its parents; the first accepting one gets the touchUp. */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float y = height - screenY;
		for (Actor a = root.hit(screenX - root.x, y - root.y); a != null; a = a.parent) {
			float[] p = toLocal(a, screenX, y);
			if (a.touchDown(p[0], p[1], pointer)) {
				touched[pointer] = a;
				return true;
			}
		}
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Actor a = touched[pointer];
		if (a == null)
			return false;
		touched[pointer] = null;
		float[] p = toLocal(a, screenX, height - screenY);
		a.touchUp(p[0], p[1], pointer);
		return true;
	}

	static float[] toLocal(Actor a, float x, float y) {
		for (; a != null; a = a.parent) {
			x -= a.x;
			y -= a.y;
		}
		return new float[] { x, y };
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void clear() {
		root.clear();
	}

	public void dispose() {
	}
}
