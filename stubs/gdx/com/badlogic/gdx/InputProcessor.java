/* Stand-in for libGDX's early API (see README): input events. */
package com.badlogic.gdx;

/** Receives keys and touches; touch coordinates are screen pixels, origin top-left, y down. */
public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchUp(int screenX, int screenY, int pointer, int button);
}
