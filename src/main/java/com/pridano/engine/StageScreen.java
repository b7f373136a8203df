package com.pridano.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** A screen: a full-screen stage with a bottom, a middle and a top layer, drawn in that order. */
public abstract class StageScreen {
	final Stage stage = new Stage(BaseEngine.screenWidth(), BaseEngine.screenHeight(), BaseEngine.getBatch());
	final Group bottomLayer = new Group();
	final Group middleLayer = new Group();
	final Group topLayer = new Group();

	public StageScreen() {
		stage.addActor(bottomLayer);
		stage.addActor(middleLayer);
		stage.addActor(topLayer);
	}

	/** Builds the screen's actors; called before show. */
	public abstract void init();

	public void show() {
	}

	public void hide() {
	}

	public void update(float delta) {
		stage.act(delta);
	}

	public void render(float delta) {
		stage.draw();
	}

	/** isFramework: the activity is pausing, rather than the game asking (BaseEngine.doPause). */
	public void pause(boolean isFramework) {
	}

	/** Returns whether the key was handled. */
	public boolean onKeyDown(int keycode) {
		return false;
	}

	public void dispose() {
		stage.dispose();
	}

	public BaseEngine getEngine() {
		return BaseEngine.get();
	}

	public Group getBottomLayer() {
		return bottomLayer;
	}

	public Group getMiddleLayer() {
		return middleLayer;
	}

	public Group getTopLayer() {
		return topLayer;
	}
}
