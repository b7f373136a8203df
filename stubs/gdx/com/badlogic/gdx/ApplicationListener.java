/* Stand-in for libGDX's early API (see README): the game's life cycle callbacks. */
package com.badlogic.gdx;

/** Life cycle of a game, called by the backend. */
public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
