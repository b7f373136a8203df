/* Stand-in for libGDX's early API (see README): the root of the scene graph and its touch dispatch. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Holds the root group and hands it the screen touches. */
public class Stage {
	final float width, height;
	final SpriteBatch batch;
	final Group root = new Group();

	public Stage(float width, float height, SpriteBatch batch) {
		this.width = width;
		this.height = height;
		this.batch = batch;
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

	/** Screen touches (y down) go to the root group in stage coordinates (y up). */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return root.touchDown(screenX - root.x, height - screenY - root.y, pointer);
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		root.touchUp(screenX - root.x, height - screenY - root.y, pointer);
		return true;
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
